/*
 * Renders one radio input with a name, a value and a checked flag, followed by any child objects
 * and a line break. Radios sharing a name form one group in the browser.
 */
package wg4.fwk.html;

public class HtmlRadio extends HtmlObject {
    private boolean selected = false;
    private String  name     = null;
    private String  value    = null;

    /**
     * The name is fixed here, since no setter exists for it.
     */
    public HtmlRadio( String name, String value, boolean selected) {
        super();
        this.name = name;
        this.value = value;
        this.selected = selected;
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
        // For example name "c", value "1" and selected give '<input type=radio name="c"  value="1"
        // checked>' plus CRLF.
        buffer.setLength(0);
        String attValue  = createAttribut("value", getValue());
        String attName   = createAttribut("name", name);
        buffer.append("<input type=radio").
                append(attName).
                append(attValue).
                append(getSelected()?" checked":"").
                append(">").
                append(super.toString()).
                append("\r\n");
        return buffer.toString();
    }
}
