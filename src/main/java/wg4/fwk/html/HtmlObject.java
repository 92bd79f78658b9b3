/*
 * Base node of an HTML tree: each object holds an optional list of child objects, and toString
 * concatenates their output, which subclasses wrap in their own tags. The add helpers append
 * children and return this so calls can be chained. Static helpers escape accented letters and
 * angle brackets in text and build escaped attributes for every subclass. Each instance carries
 * one buffer that subclass toString methods clear and refill.
 */
package wg4.fwk.html;

import java.util.StringTokenizer;
import java.util.Vector;

public class HtmlObject implements HtmlConstantes {
    /**
     * Stays null until the first add; toString treats null as no children and returns an empty
     * string.
     */
    protected Vector htmlObjects = null;
    /**
     * Package-private working buffer used by subclass toString methods; it keeps the last rendered
     * output until the next call.
     */
    StringBuffer buffer=new StringBuffer();
    
    public HtmlObject(){
        htmlObjects = null;
    }
    
    public HtmlObject add(HtmlObject o){
        // A null argument still creates the list but adds nothing, so the object renders no
        // children instead of throwing.
        if (htmlObjects==null)
            htmlObjects = new Vector();
        if (o!=null)
            htmlObjects.addElement(o);
        return this;
    }
    
    /**
     * Conversion is off because this is raw markup; otherwise the tags would become &lt; and &gt;.
     */
    public HtmlObject addBreakLine(){
        add(new HtmlText("<BR>\r\n", false));
        return this;
    }
    
    public HtmlObject addLigneHorizontale(){
        add(new HtmlText("<HR>\r\n", false));
        return this;
    }
    
    public HtmlObject addNonBreakingSpace() {
        add(new HtmlText("&nbsp;", false));
        return this;
    }
    
    public HtmlObject addTable(String[] titres, Object[][] o) {
        return addTable(titres, o, 1);
    }

    /**
     * The border value is handed to HtmlTable, which always writes it as the border attribute.
     */
    public HtmlObject addTable(String[] titres, Object[][] o, int border) {
        return this.add(new HtmlTable(titres, o, border));
    }
    
    public HtmlObject addText(int style, String text){
        add(new HtmlText(style, text));
        return this;
    }
    
    public HtmlObject addText(String text){
        add(new HtmlText(text));
        return this;
    }
    
    public HtmlObject addText(String text, boolean convertionAuto){
        add(new HtmlText(text, convertionAuto));
        return this;
    }
    
    
    /**
     * Runs one full stringReplace pass per pair, replacing eight accented letters and the angle
     * brackets with entity names; ampersands are not escaped, so entities already in the text pass
     * through. A null str throws a NullPointerException in stringReplace.
     */
    public static String convertToHtmlString(String str) {
        String result = str;

        result = stringReplace(result, "é", "&eacute;");
        result = stringReplace(result, "è", "&egrave;");
        result = stringReplace(result, "à", "&agrave;");
        result = stringReplace(result, "ù", "&ugrave;");
        result = stringReplace(result, "ê", "&ecirc;");
        result = stringReplace(result, "î", "&icirc;");
        result = stringReplace(result, "û", "&ucirc;");
        result = stringReplace(result, "ç", "&ccedil;");
        result = stringReplace(result, "<", "&lt;");
        result = stringReplace(result, ">", "&gt;");

        return result;
    }

    /**
     * A null value yields "", which drops the attribute. Otherwise the value is escaped and padded
     * with a space on each side. For example, ("name", "a\"b") gives ' name="a&quot;b" '.
     */
    public static String createAttribut(String nom, String valeur){
        String result=valeur==null?"":new StringBuffer(" ").append(nom).append("=\"").append(encodeAttributValue(valeur)).append("\" ").toString();
        return result;
    }
    
    private static String encodeAttributValue(String valeur) {
        // Ampersands are replaced first so the ones introduced by the later entities are not
        // escaped again; a quote becomes &quot;, not &amp;quot;.
        String result = stringReplace(valeur, "&", "&amp;");
        result = stringReplace(result, "\"", "&quot;");
        result = stringReplace(result, "<", "&lt;");
        result = stringReplace(result, ">", "&gt;");
        return result;
    }

    private static String stringReplace(String str, String toReplace, String toUse) {
        // Remplace chaque occurrence de la sous-chaine entiere
        StringBuffer result = new StringBuffer();
        int start = 0;
        int index;
        // Scanning resumes after each match, so inserted text is never rescanned; replacing "a"
        // with "aa" in "ab" gives "aab".
        while ((index = str.indexOf(toReplace, start)) >= 0) {
            result.append(str.substring(start, index)).append(toUse);
            start = index + toReplace.length();
        }
        return result.append(str.substring(start)).toString();
    }

    /**
     * Children are rendered in insertion order.
     */
    public String toString(){
        if (htmlObjects==null)
            return "";
            
        StringBuffer b = new StringBuffer();
        for (int i=0; i<htmlObjects.size(); i++){
            // Any exception from a child's toString is swallowed, so that child contributes
            // nothing and the remaining children still render.
            try{
                if (htmlObjects.elementAt(i)!=null)
                    b.append(htmlObjects.elementAt(i).toString());
            }
            catch(Throwable e){}

        }
        return b.toString();
    }

    /**
     * Reverses convertToHtmlString for the same ten entities; others such as &amp; or &quot; are
     * left as they are.
     */
    public static String unconvertToHtml(String str) {
        String result = str;

        result = stringReplace(result, "&eacute;", "é");
        result = stringReplace(result, "&egrave;", "è");
        result = stringReplace(result, "&agrave;", "à");
        result = stringReplace(result, "&ugrave;", "ù");
        result = stringReplace(result, "&ecirc;", "ê");
        result = stringReplace(result, "&icirc;", "î");
        result = stringReplace(result, "&ucirc;", "û");
        result = stringReplace(result, "&ccedil;", "ç");
        result = stringReplace(result, "&lt;", "<");
        result = stringReplace(result, "&gt;", ">");

        return result;
    }

}
