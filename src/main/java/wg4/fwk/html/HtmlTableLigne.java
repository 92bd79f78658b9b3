/*
 * Renders a TR element, indented one tab, around its cells, which HtmlTable.addLigne adds as
 * HtmlTableCell children.
 */
package wg4.fwk.html;

public class HtmlTableLigne extends HtmlObject {
    
    public String toString() {
        buffer.setLength(0);
        buffer.append("\t<TR>\r\n").
                append(super.toString()).
                append("\t</TR>\r\n");
        return buffer.toString();
    }
}
