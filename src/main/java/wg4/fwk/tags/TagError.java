/*
 * JSP tag that renders the request attribute named erreur as an HTML div with one message per
 * line, and outputs nothing when that attribute is absent. doStartTag turns the attribute into a
 * string array: the error list of a MetierException, the message of any other exception, or
 * String.valueOf for anything else. Each message is escaped and wrapped in the configured prefix
 * and suffix, and messages are separated by BR. The JSP container sets the three attributes
 * through the setters before doStartTag runs, and both tag methods let the rest of the page be
 * evaluated.
 */
package wg4.fwk.tags;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

import wg4.bean.ancestor.MetierException;
import wg4.fwk.html.HtmlObject;

public class TagError extends TagSupport {

    /**
     * An empty value leaves the div without a class attribute.
     */
    private String classeCss = "";
    private String preMessage = "";
    private String postMessage = "";

    public final int doEndTag() throws JspException {

        return EVAL_PAGE;
    }

    public final int doStartTag() throws JspException {

        HttpServletRequest req = (HttpServletRequest) this.pageContext.getRequest();
        JspWriter out = this.pageContext.getOut();
        String erreur[] = null;

        Object o = req.getAttribute("erreur");
        if (o == null) {
            ;
        } else {

            if (o instanceof MetierException) {
                erreur = ((MetierException) o).getErrors();

            } else if (o instanceof Exception) {
                erreur = new String[]{((Exception) o).getMessage()};

            } else {
                erreur = new String[]{String.valueOf(o)};
            }

            try {
                out.print("<div ");
                if (!this.classeCss.equals("")) {
                    out.print("class=\"");
                    out.print(this.classeCss);
                    out.print("\" ");
                }
                out.print(">");

                for (int i = 0; i < erreur.length; i++) {
                    if (i != 0) {
                        out.print("<BR>");
                    }
                    // Only the message text goes through HtmlObject.convertToHtmlString, while
                    // preMessage and postMessage are printed as given, so they can carry markup.
                    out.print(this.preMessage + HtmlObject.convertToHtmlString(String.valueOf(erreur[i])) + this.postMessage);
                }
                out.print("</div>");
            } catch (IOException ee) {
                // On a write failure the remaining output is skipped and the page is still
                // evaluated.
                return EVAL_PAGE;
            }

        }

        return EVAL_PAGE;

    }

    /**
     * Returns the classeCss.
     *
     * @return String
     */
    public String getClasseCss() {
        return classeCss;
    }

    /**
     * Returns the postMessage.
     *
     * @return String
     */
    public String getPostMessage() {
        return postMessage;
    }

    /**
     * Returns the preMessage.
     *
     * @return String
     */
    public String getPreMessage() {
        return preMessage;
    }

    /**
     * Sets the classeCss.
     *
     * @param newClasseCss The classeCss to set
     */
    public void setClasseCss(String newClasseCss) {
        classeCss = newClasseCss;
    }

    /**
     * Sets the postMessage.
     *
     * @param newPostMessage The postMessage to set
     */
    public void setPostMessage(String newPostMessage) {
        postMessage = newPostMessage;
    }

    /**
     * Sets the preMessage.
     *
     * @param newPreMessage The preMessage to set
     */
    public void setPreMessage(String newPreMessage) {
        preMessage = newPreMessage;
    }

}
