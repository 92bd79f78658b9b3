/*
 * Abstract base for input tags: it stores a type code from HtmlConstantes plus optional
 * attributes, and toString writes them into one input tag using the inherited buffer. Subclasses
 * such as HtmlButton only choose a constructor, so all their markup comes from this toString.
 * Child objects are not rendered.
 */
package wg4.fwk.html;

public abstract class HtmlInput extends HtmlObject {
    private String name     = null;
    private String value    = null;
    /**
     * One of BUTTON, SUBMIT, RESET, TEXT, PASSWORD, TEXTAREA or HIDDEN; toString turns it into the
     * type attribute value.
     */
    private int type;
    private String  onChange = null;
    private boolean disabled = false;
    private String  onClick  = null;
    private String  style    = null;
    private String  size     = null;
    private String  maxlength= null;
    
    public HtmlInput(int type){
        // Empty strings are passed here; toString skips both null and empty values, so an
        // attribute appears only when it has text.
        this(type, "", "", "");
    }
    public HtmlInput(int type, String name, String value, String onChange) {
        super();
        this.type = type;
        this.value = value;
        this.name = name;
        this.onChange = onChange;
    }
    public String getName() {
        return name;
    }
    public String getOnChange() {
        return onChange;
    }
    public String getOnClick() {
        return onClick;
    }
    public String getValue() {
        return value;
    }
    public boolean isDisabled() {
        return disabled;
    }
    public void setDisabled(boolean newDisabled) {
        disabled = newDisabled;
    }
    public void setMaxlength(String newMaxlength) {
        maxlength = newMaxlength;
    }
    public void setName(String newValue) {
        name = newValue;
    }
    public void setOnChange(String newValue) {
        onChange = newValue;
    }
    public void setOnClick(String newOnClick) {
        onClick = newOnClick;
    }
    public void setSize(String newSize) {
        size = newSize;
    }
    public void setStyle(String newStyle) {
        style = newStyle;
    }
    public void setValue(String newValue) {
        value = newValue;
    }
    public String toString() {
        buffer.setLength(0);
        buffer.append("<input type=");
        // A code outside the listed cases appends nothing, leaving '<input type=' directly
        // followed by the attributes.
        switch (type){
        case BUTTON: buffer.append("button"); break;
        case SUBMIT: buffer.append("submit"); break;
        case RESET: buffer.append("reset"); break;
        case TEXT: buffer.append("text"); break;
        case PASSWORD: buffer.append("password"); break;
        case TEXTAREA: buffer.append("textarea"); break;
        case HIDDEN: buffer.append("hidden"); break;
        }
        // For example type TEXT, name "q" and an empty value give '<input type=text name="q" >'.
        if (name!=null && name.length()>0)
            buffer.append(createAttribut("name",     name));
        if (value!=null && value.length()>0)
            buffer.append(createAttribut("value",    value));
        if (onChange!=null && onChange.length()>0)
            buffer.append(createAttribut("onChange", onChange));
        if (onClick!=null && onClick.length()>0)
            buffer.append(createAttribut("onClick",  onClick));
        if (size!=null && size.length()>0)
            buffer.append(createAttribut("size",     size));
        if (maxlength!=null && maxlength.length()>0)
            buffer.append(createAttribut("maxlength", maxlength));
        // Style is appended verbatim between spaces, without createAttribut or escaping, so the
        // caller must supply complete attribute markup.
        if (style!=null && style.length()>0)
            buffer.append(new StringBuffer(" ").append(style).append(" ").toString());

        // DISABLED is a bare flag attribute, written only when the flag is set.
        if (disabled)
            buffer.append(" DISABLED");
        
        buffer.append(">");
        return buffer.toString();
    }
}
