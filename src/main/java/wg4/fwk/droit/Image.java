package wg4.fwk.droit;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyTagSupport;

import wg4.fwk.context.Profil;

/**
 * Image soumise au droit de l'utilisateur sur une tache.
 */

public class Image extends BodyTagSupport {

	private int droit = 0;
	private boolean admin = false;
	private String tache = null;
	/**
	 * Empty rather than null, so the quote test in doStartTag works when setSrc is never called.
	 */
	private String src = "";
	private String name = null;
	private String onMouseOver = null;
	private String onMouseOut = null;
	private String alt = null;
	private String classCSS = null;
	private String onClick = null;
	private String width = null;
	private String height = null;
	private String border = null;


	/**
	 * Ecrit la balise img sauf si le droit est 2 ; le onClick n'est ajoute
	 * qu'avec le droit 0.
	 */
	public final int doStartTag() throws JspException {

		HttpServletRequest req = (HttpServletRequest) pageContext.getRequest();
		JspWriter out = pageContext.getOut();
		StringBuffer tag = new StringBuffer();

		String context = req.getContextPath();

		if (context != null && context.length() > 0 && context.charAt(0) == '/')
			context = context.substring(1);

		Profil profil = (Profil) req.getUserPrincipal();
		// The key is the task, "#", then the context path without its leading slash, e.g. "T#app"
		// for "/app".
		droit = profil.getDroit(tache + "#" + context);

		// On n'affiche pas l'image si le droit est nul
		if (droit != 2) {

			// With droit 1 the image is still shown; only the onClick below is left out.
			tag.append("<img name=\"" + name + "\"");
			// A src already starting and ending with a double quote is written as given, with no
			// quotes added. Any other value is wrapped, e.g. a.gif gives src="a.gif".
			if (src.startsWith("\"") && src.endsWith("\""))
				tag.append(" src=" + src); // Support JavaScript
			else
				tag.append(" src=\"" + src + "\""); // Img directe

			if (onMouseOut != null) {
				tag.append(" onMouseOut=\"" + onMouseOut + "\"");
			}

			if (onMouseOver != null) {
				tag.append(" onMouseOver=\"" + onMouseOver + "\"");
			}

			if (height != null)
				tag.append(" height=\"" + height + "\"");

			if (width != null)
				tag.append(" width=\"" + width + "\"");

			if (border != null)
				tag.append(" border=\"" + border + "\"");

			if (alt != null)
				tag.append(" alt=\"" + alt + "\"");

			if (classCSS != null)
				tag.append(" class=\"" + classCSS + "\"");

			// Clicking is kept for droit 0, so with droit 1 the image shows but does nothing on
			// click.
			if (onClick != null && droit == 0)
				tag.append(" onClick=\"" + onClick + "\"");
			// The img element is written alone, with no closing tag.
			tag.append(">");

			try {
				out.print(tag.toString());
			} catch (IOException e) {

			}
		}

		return SKIP_BODY;
	}

	/**
	 * @return le contenu du tag BORDER
	 */
	public String getBorder() {
		return border;
	}

	/**
	 * @return le contenu du tag HEIGHT
	 */
	public String getHeight() {
		return height;
	}

	/**
	 * @return le contenu du tag NAME
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return le contenu du tag ON CLICK
	 */
	public String getOnClick() {
		return onClick;
	}

	/**
	 * @return le contenu du tag ON MOUSE OUT
	 */
	public String getOnMouseOut() {
		return onMouseOut;
	}

	/**
	 * @return le contenu du tag ON MOUSE OVER
	 */
	public String getOnMouseOver() {
		return onMouseOver;
	}

	/**
	 * @return le contenu du tag SRC
	 */
	public String getSrc() {
		return src;
	}

	/**
	 * @return le contenu du tag TACHE
	 */
	public String getTache() {
		return tache;
	}

	/**
	 * @return le contenu du tag WIDTH
	 */
	public String getWidth() {
		return width;
	}

	/**
	 * @param newBorder
	 *            le contenu du tag BORDER
	 */
	public void setBorder(String newBorder) {
		border = newBorder;
	}

	/**
	 * @param newHeight
	 *            le contenu du tag HEIGHT
	 */
	public void setHeight(String newHeight) {
		height = newHeight;
	}

	/**
	 * @param newName
	 *            le contenu du tag NAME
	 */
	public void setName(String newName) {
		name = newName;
	}

	/**
	 * @param newOnClick
	 *            le contenu du tag ON CLICK
	 */
	public void setOnClick(String newOnClick) {
		onClick = newOnClick;
	}

	/**
	 * @param newOnMouseOut
	 *            le contenu du tag ON MOUSE OUT
	 */
	public void setOnMouseOut(String newOnMouseOut) {
		onMouseOut = newOnMouseOut;
	}

	/**
	 * @param newOnMouseOver
	 *            le contenu du tag ON MOUSE OVER
	 */
	public void setOnMouseOver(String newOnMouseOver) {
		onMouseOver = newOnMouseOver;
	}

	/**
	 * @param newSrc
	 *            le contenu du tag SRC
	 */
	public void setSrc(String newSrc) {
		src = newSrc;
	}

	/**
	 * @param newWidth
	 *            le contenu du tag WIDTH
	 */
	public void setWidth(String newWidth) {
		width = newWidth;
	}

	public void setTache(String tache) {
		this.tache = tache;
	}

	public String getAlt() {
		return alt;
	}

	public void setAlt(String alt) {
		this.alt = alt;
	}

	public String getClassCSS() {
		return classCSS;
	}

	public void setClassCSS(String classCSS) {
		this.classCSS = classCSS;
	}

}
