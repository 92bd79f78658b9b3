/*
 * Wraps child objects in an A element whose HREF is escaped by createAttribut; a null href gives
 * the tag with no HREF attribute.
 */
package wg4.fwk.html;

public class HtmlLink extends HtmlObject {

    private String href = null;

    public HtmlLink() {
        this(null);
    }
    public HtmlLink(String href) {
        super();
        setHref(href);
    }
    public String getHref() {
        return href;
    }
    public void setHref(String newValue) {
        href = newValue;
    }
    public String toString() {
        // The children follow the opening tag, rendered by HtmlObject.toString after the shared
        // buffer is cleared.
        buffer.setLength(0);
        String attHref = createAttribut("HREF", getHref());
        buffer.append("<A ").
                append(attHref).
                append(">").
                append(super.toString()).
                append("</A>");
        return buffer.toString();
    }
}
