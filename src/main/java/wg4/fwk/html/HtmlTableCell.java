/*
 * Renders a TD element, indented by two tabs, around its child objects, with an optional ALIGN
 * attribute such as the CENTER, LEFT or RIGHT constants.
 */
package wg4.fwk.html;

public class HtmlTableCell extends HtmlObject {

    private String alignement = null;

    public HtmlTableCell() {
        super();
    }

    public HtmlTableCell(String alignement) {
        super();
        setAlignement(alignement);
    }

    public String getAlignement() {
        return alignement;
    }

    public void setAlignement(String newValue) {
        this.alignement = newValue;
    }

    public String toString() {
        buffer.setLength(0);
        // A null alignment makes createAttribut return an empty string, so no ALIGN is written;
        // HtmlTable.setAlignementColonne can set it after rows are built.
        String alignAtt = createAttribut("ALIGN",   getAlignement());
        buffer.append(new StringBuffer("\t\t<TD").
                append(alignAtt).
                append(">").toString()).
                append(super.toString()).
                append("</TD>\r\n");
        return buffer.toString();
    }
}
