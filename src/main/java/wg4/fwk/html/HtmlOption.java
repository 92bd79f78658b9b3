/*
 * Represents one option of a select list: a value attribute, a selected flag and child objects
 * rendered as the visible label. HtmlSelect.addOption creates these with an HtmlText child.
 */
package wg4.fwk.html;

public class HtmlOption extends HtmlObject {
    private boolean selected = false;
    private String  value    = null;

    public HtmlOption() {
        this(null);
    }
    public HtmlOption(String value) {
        this(value, false);
    }
    
    public HtmlOption(String value, boolean selected) {
        super();
        setValue(value);
        setSelected(selected);
    }
    public boolean getSelected() {
        return selected;
    }
    public String getValue() {
        return value;
    }
    public void setSelected(boolean newValue) {
        selected = newValue;
    }
    public void setValue(String newValue) {
        value = newValue;
    }
    public String toString() {
        // The trailing space from createAttribut separates the value from selected; a null value
        // gives "<option selected>", while value "1" gives '<option  value="1" selected>'.
        buffer.setLength(0);
        String attValue  = createAttribut("value", getValue());
        buffer.append("<option ").
                append(attValue).
                append(getSelected()?"selected":"").
                append(">").
                append(super.toString()).
                append("</option>\r\n");
        return buffer.toString();
    }
}
