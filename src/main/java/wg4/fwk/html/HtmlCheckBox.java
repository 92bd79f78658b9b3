/*
 * Models one checkbox input with a name, a value and a checked flag, and renders it as a single
 * input tag. Rendering goes through the shared buffer and createAttribut inherited from
 * HtmlObject.
 */
package wg4.fwk.html;

public class HtmlCheckBox extends HtmlObject {

    //Un groupe de checkbox est caracterise par un meme nom

    private boolean selected = false;
    private String  name     = null;
    private String  value    = null;
    
    
    public HtmlCheckBox() {
        super();
    }

    public HtmlCheckBox(String name, String value, boolean selected) {
        super();
        this.name=name;
        this.value=value;
        this.selected=selected;
    }

    
    public String getName() {
        return name;
    }

    
    public boolean getSelected() {
        return selected;
    }

    
    public String getValue() {
        return value;
    }

    
    public void setName(String newName) {
        name = newName;
    }
    
    public void setSelected(boolean newValue) {
        selected = newValue;
    }

    
    public void setValue(String newValue) {
        value = newValue;
    }

    public String toString() {
        // The inherited buffer persists between calls, so it is replaced when it already holds
        // output; without this a second toString would append to the first result.
        if (buffer.length() > 0)
            buffer = new StringBuffer();
            
        // A null value or name makes createAttribut return an empty string, so that attribute is
        // left out; child objects added with add are not written by this toString.
        String attValue = createAttribut("value",   getValue());
        String attName  = createAttribut("name",    getName());
        // For example name "opt", value "1" and selected give '<input type=checkbox name="opt"
        // value="1"  checked>'.
        buffer.append("<input type=checkbox").
                append(attName).
                append(attValue).
                append(getSelected()?" checked":"").
                append(">");
                
        return buffer.toString();
    }
}
