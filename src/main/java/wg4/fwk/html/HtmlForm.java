/*
 * Wraps child objects in a FORM element whose METHOD, name, action and target come from fields set
 * by the constructors or setters. Each shorter constructor delegates to the three-argument one, so
 * the default is POST with no action, name or target. toString builds each attribute with
 * createAttribut, which drops null values, and inserts the children rendered by
 * HtmlObject.toString between the opening and closing tags.
 */
package wg4.fwk.html;

public class HtmlForm extends HtmlObject {
    private String  name = null;
    private boolean methode = POST;
    private String  action = null;
    private String  target = null;
        
    public HtmlForm() {
        this(null);
    }
    public HtmlForm(String action) {
        this(POST, action);
    }
    public HtmlForm(boolean methode, String action) {
        this(methode, action, null);
    }
    public HtmlForm(boolean methode, String action, String name) {
        super();
        
        setMethode(methode);
        setAction(action);
        setName(name);
        // Target has no constructor argument; it starts null and is set only through setTarget.
        setTarget(null);
    }
    public String getAction() {
        return action;
    }
    public boolean getMethode() {
        return methode;
    }
    public String getName() {
        return name;
    }
    public String getTarget() {
        return target;
    }
    public void setAction(String newValue) {
        this.action = newValue;
    }
    public void setMethode(boolean newValue) {
        methode = newValue;
    }
    public void setName(String newValue) {
        name = newValue;
    }
    public void setTarget(String newValue) {
        target = newValue;
    }
    public String toString() {
        // Clearing first keeps a repeated call from appending to the previous output left in the
        // shared buffer.
        buffer.setLength(0);
        String attMethode  = createAttribut("METHOD",   getMethode()?POST_NAME:GET_NAME);
        String attName     = createAttribut("name",     getName());
        String attTarget   = createAttribut("target",   getTarget());
        String attAction   = createAttribut("action",   getAction());
        // Attributes are written in the order method, name, action, target, each already padded
        // with spaces by createAttribut.
        buffer.append("<FORM ").
               append(attMethode).
               append(attName).
               append(attAction).
               append(attTarget).
               append(">\r\n").
               append(super.toString()).
               append("\r\n</FORM>\r\n");
        return buffer.toString();
    }
}
