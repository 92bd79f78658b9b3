/*
 * Leaf text node: toString escapes the text with convertToHtmlString when conversion is on, wraps
 * it in the heading, bold, italic, center or font markup chosen by the style code, then appends
 * any child objects. With conversion off the text is written raw and the style is ignored, which
 * is how HtmlObject inserts BR, HR and nbsp markup.
 */
package wg4.fwk.html;

public class HtmlText extends HtmlObject {
    /**
     * When true the text is escaped and styled; when false it is written unchanged.
     */
    private boolean convertionAuto = true;
    private String  text = "";
    private int     style = N;
    
    
    public HtmlText() {
        this("");
    }

    /**
     * Conversion keeps its field default of true, so this text is both escaped and styled.
     */
    public HtmlText(int style, String text){
        super();
        setText(text);
        setStyle(style);
    }
    
    public HtmlText(String text){
        this(text, true);
    }
    
    public HtmlText(String text, boolean convertionAuto) {
        super();
        setText(text);
        setConvertionAuto(convertionAuto);
        // Style is reset to N, which no branch in toString tests, so such text is never wrapped.
        style = N;
    }
    
    public boolean getConvertionAuto() {
        return convertionAuto;
    }
    
    public int getStyle() {
        return style;
    }

    public String getText() {
        return text;
    }

    public void setConvertionAuto(boolean newValue) {
        convertionAuto = newValue;
    }
    
    public void setStyle(int newValue) {
        style = newValue;
    }

    public void setText(String newValue) {
        text = newValue;
    }

    public String toString() {
        buffer.setLength(0);
        String txt;
        if (getConvertionAuto())
            txt = HtmlObject.convertToHtmlString(getText());
        else
            txt = getText();
        
        // Styles apply only to converted text; a code with no branch, such as N or S8 to S10,
        // leaves the text unwrapped. Style S1 with text "a<b" yields "<B>a&lt;b</B>".
        if (getConvertionAuto()){
            if (getStyle()==T1)
                txt=new StringBuffer("<H2>").append(txt).append("</H2>\r\n").toString();
            else if (getStyle()==T2)
                txt=new StringBuffer("<H3>").append(txt).append("</H3>\r\n").toString();
            else if (getStyle()==T1GRAY)
                txt=new StringBuffer("<H2 STYLE='color=\"#808080\"'>").append(txt).append("</H2>\r\n").toString();
            else if (getStyle()==T1RED)
                txt=new StringBuffer("<H2 STYLE='color=\"#FF3333\"'>").append(txt).append("</H2>\r\n").toString();
            else if (getStyle()==S1)
                txt=new StringBuffer("<B>").append(txt).append("</B>").toString();
            else if (getStyle()==S2)
                txt=new StringBuffer("<B><I>").append(txt).append("</I></B>").toString();
            else if (getStyle()==S3)
                txt=new StringBuffer("<B><CENTER>").append(txt).append("</CENTER></B>").toString();
            else if (getStyle()==S4)
                txt = new StringBuffer("<I><B><FONT face=\"Arial, Helvetica, sans-serif\" size=\"2\" color=\"#808080\">").append(txt).append("</FONT></B></I>").toString();
            else if (getStyle()==S5)
                txt = new StringBuffer("<B><FONT face=\"Arial, Helvetica, sans-serif\" size=\"2\" color=\"#FF3333\">").append(txt).append("</FONT></B>").toString();
            else if (getStyle()==S6)
                txt = new StringBuffer("<I><B><FONT face=\"Arial, Helvetica, sans-serif\" size=\"2\" color=\"#FF3333\">").append(txt).append("</FONT></B></I>").toString();
            else if (getStyle()==S7)
                txt=new StringBuffer("<CENTER>").append(txt).append("</CENTER>").toString();
            else if (getStyle()==N_SMALL)
                txt = new StringBuffer("<FONT face=\"Arial, Helvetica, sans-serif\" size=\"1\">").append(txt).append("</FONT>").toString();
            else if (getStyle()==S50)
                txt = new StringBuffer("<FONT face='verdana, arial' size=2>").append(txt).append("</FONT>").toString();
            else if (getStyle()==S51)
                txt = new StringBuffer("<B><FONT face='verdana, arial' size=1>").append(txt).append("</FONT></B>").toString();
        }
        
        buffer.append(txt);
        // Children follow the text, so a text node can also carry nested objects.
        return buffer.append(super.toString()).toString();
    }
}
