/*
 * Top-level document: renders an HTML skeleton with the title in the head and all child objects in
 * the body.
 */
package wg4.fwk.html;

public class HtmlPage extends HtmlObject {
    
    private String title = "Sans titre";

    public HtmlPage() {
        this("Sans titre");
    }

    public HtmlPage(String title){
        super();
        setTitle(title);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String newValue) {
        // The title is escaped when set rather than when rendered, so getTitle returns converted
        // text; "Réunion" is stored as "R&eacute;union".
        title = convertToHtmlString(newValue);
    }

    public String toString() {
        buffer.setLength(0);
        buffer.append("<HTML>\r\n").
                append("<HEAD><TITLE>").
                append(getTitle()).
                append("</TITLE></HEAD>\r\n").
                append("<BODY>\r\n  ").
                append(super.toString()).
                append("\r\n</BODY>\r\n").
                append("</HTML>");
        return buffer.toString();
    }
}
