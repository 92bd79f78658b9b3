/*
 * Builds a TABLE from HtmlTableLigne rows, each holding HtmlTableCell children, either row by row
 * through addLigne or at once from header titles and a two-dimensional array. toString writes
 * fixed cell padding and spacing, the border, an optional style and COL width tags before the rows
 * rendered by HtmlObject.toString.
 */
package wg4.fwk.html;

public class HtmlTable extends HtmlObject {
    
    private int border = 0;
    private int[] colWidths = null;
    private String style = "";
    
    public HtmlTable() {
        this(0);
    }
    
    /**
     * Titles become a first row of S3 text, which HtmlText renders bold and centered; the titles
     * row is skipped when titres is null or empty. o must not be null, since its length is read
     * directly.
     */
    public HtmlTable(String[] titres, Object[][] o, int border){
        this(border);
        
        if ((titres!=null) && (titres.length!=0)){
            HtmlObject[] cells = new HtmlObject[titres.length];
            for (int k=0; k<titres.length; k++)
                cells[k] = new HtmlText(S3, titres[k]);
            addLigne(cells);
        }
        
        for (int i=0; i<o.length; i++){
            HtmlObject[] cells = new HtmlObject[o[i].length];
            for (int j=0; j<o[i].length; j++){
                try{
                    HtmlObject htmlObj;
                    // Values that are already HtmlObject are used as they are; anything else is
                    // wrapped in an escaped HtmlText. A null value throws inside the try, leaving
                    // its slot null, so that cell renders empty.
                    if (o[i][j] instanceof HtmlObject)
                        htmlObj = (HtmlObject)o[i][j];
                    else
                        htmlObj = new HtmlText(o[i][j].toString());
                    cells[j]=htmlObj;
                }
                catch(Throwable e){}
            }
            addLigne(cells);
        }
    }
    
    public HtmlTable(int border) {
        super();
        setBorder(border);
    }

    /**
     * Each element is wrapped in a new HtmlTableCell, so a row has one cell per element; null
     * elements give empty cells.
     */
    public void addLigne(HtmlObject[] cellules) {
        HtmlTableLigne l = new HtmlTableLigne();
        for( int i = 0; i < cellules.length; i++) {
            HtmlTableCell c = new HtmlTableCell();
            c.add(cellules[i]);
            l.add(c);
        }
        this.add(l);
    }

    public HtmlObject fixColWidth(int[] colWidths){
        setColWidths(colWidths);
        return this;
    }

    public int getBorder() {
        return border;
    }
    
    public int[] getColWidths(){
        return colWidths;
    }

    public String getStyle(){
        return style;
    }

    /**
     * Call this after rows exist: it walks every row and sets the alignment of the cells at the
     * given column indexes. With no rows the list is null and this throws, as does an index beyond
     * a row's length.
     */
    public void setAlignementColonne(int[] colonnes, String alignement) {
        for (int i=0; i<htmlObjects.size(); i++){
            HtmlObject ligne = (HtmlObject)htmlObjects.elementAt(i);
            for (int j=0; j<colonnes.length; j++){
                HtmlTableCell cell = (HtmlTableCell)ligne.htmlObjects.elementAt(colonnes[j]);
                cell.setAlignement(alignement);
            }
        }
    }

    public void setBorder(int newValue) {
        border = newValue;
    }
    
    public void setColWidths(int[] newValue){
        // An empty array is stored as null, so toString treats it as no widths.
        if ((newValue==null) || (newValue.length==0))
            colWidths = null;
        else{
            colWidths = newValue;
        }
    }

    public void setStyle(String newValue){
        style = newValue;
    }

    public String toString() {
        buffer.setLength(0);
        // The border is always written, even when it is 0.
        String attBorder = createAttribut("border",  new Integer(getBorder()).toString());
        String colW="";
        if (getColWidths()!=null){
            // Fixed widths add fixed table layout to the style and one COL tag per width in
            // pixels; {100, 50} gives <COL WIDTH="100px"><COL WIDTH="50px">.
            setStyle(new StringBuffer(String.valueOf(getStyle())).append("table-layout:'fixed';").toString());
            for (int i=0; i<getColWidths().length; i++)
                colW=new StringBuffer(colW).append("<COL WIDTH=\"").append(getColWidths()[i]).append("px\">").toString();
        }
        String styleAttribut="";
        // An empty style writes no STYLE attribute; the style must not be null here, since equals
        // is called on it.
        if (!getStyle().equals(""))
            styleAttribut=createAttribut("STYLE", getStyle());
        buffer.append("<TABLE CELLPADDING=\"2\" CELLSPACING=\"0\"").
                append(styleAttribut).
                append(attBorder).
                append(">\r\n").
                append(colW).
                append(super.toString()).
                append("\r\n</TABLE>\r\n");
        return buffer.toString();
    }
}
