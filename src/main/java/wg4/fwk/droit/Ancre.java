/*
 * Renders a JSP tag whose output depends on the current user's right on a task, looked up from the
 * request principal under the key task#context. doStartTag computes that right, stores it in the
 * droit field and opens an a or div element from the tag attributes. doEndTag reads the stored
 * value to write the matching closing tag, so both must run in that order on the same instance.
 * Output errors are silently ignored.
 */
package wg4.fwk.droit;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyTagSupport;

import wg4.fwk.context.Profil;

/**
 * Lien soumis au droit de l'utilisateur sur une tache : droit 0 donne un lien
 * actif, droit 1 un bloc div sans lien, droit 2 n'affiche rien.
 */

public class Ancre extends BodyTagSupport {

	private String name = null;
	private String onClick = null;
	private String tache = null;

	private String href = "";

	private String onMouseOut = null;
	private String onMouseOver = null;
	private String target = null;
	private String classCss = null;
	/**
	 * Set by doStartTag and read back by doEndTag to choose which closing tag, if any, to write.
	 */
	private int droit = 0;
	private boolean admin = false;
	private String application;


	/**
	 * Ferme la balise ouverte par doStartTag (div si droit 1, lien si droit 0),
	 * rien si droit 2.
	 */
	public final int doEndTag() throws JspException {
		if (droit != 2) {
			JspWriter out = pageContext.getOut();
			try {
				if (droit == 1)
					out.print("</div>");
				else
					out.print("</a>");

			} catch (IOException e) {

			}
		}

		// EVAL_PAGE lets the rest of the page render whatever the right was.
		return EVAL_PAGE;

	}

	public final int doStartTag() throws JspException {

		HttpServletRequest req = (HttpServletRequest) pageContext.getRequest();
		JspWriter out = pageContext.getOut();
		StringBuffer tag = new StringBuffer();

		String context = req.getContextPath();

		// Drops the leading slash so the key uses the bare context name: a context path of /shop
		// gives shop, while an empty root path stays empty.
		if (context != null && context.length() > 0 && context.charAt(0) == '/')
			context = context.substring(1);

		Profil profil = (Profil) req.getUserPrincipal();

		// The key is task, a hash sign, then context; for example, tache gestion under context
		// /shop queries gestion#shop, and an unset tache puts the text null in the key.
		droit = profil.getDroit(tache + "#" + context);

		if (droit == 0) {
			// href defaults to the empty string, so an unset href still writes href="".
			tag.append("<a href=\"" + href + "\"");

			if (onMouseOut != null) {
				tag.append(" onMouseOut=\"" + onMouseOut + "\"");
			}

			if (onMouseOver != null) {
				tag.append(" onMouseOver=\"" + onMouseOver + "\"");
			}

			if (target != null) {
				tag.append(" target=\"" + target + "\"");
			}
			
			if (onClick != null)
				tag.append(" onClick=\"" + onClick + "\"");
			
			if (classCss != null) {
				tag.append(" class=\"" + classCss + "\"");
			}
			tag.append(">");

		} else if (droit == 1) {
			// The div keeps the mouse and click handlers and the class but has no href or target,
			// so the content shows without navigating anywhere.
			tag.append("<div ");

			if (onMouseOut != null) {
				tag.append(" onMouseOut=\"" + onMouseOut + "\"");
			}

			if (onMouseOver != null) {
				tag.append(" onMouseOver=\"" + onMouseOver + "\"");
			}

			if (onClick != null)
				tag.append(" onClick=\"" + onClick + "\"");
			
			if (classCss != null) {
				tag.append(" class=\"" + classCss + "\"");
			}

			tag.append(">");

		} else
			return SKIP_BODY;

		try {
			out.print(tag.toString());
		} catch (IOException e) {

		}

		// The body is written straight into the element just opened, which doEndTag later closes.
		return EVAL_BODY_INCLUDE;
	}

	public String getClassCss() {
		return classCss;
	}

	public String getHref() {
		return href;
	}

	public String getOnMouseOut() {
		return onMouseOut;
	}

	public String getOnMouseOver() {
		return onMouseOver;
	}

	public String getTache() {
		return tache;
	}

	public String getTarget() {
		return target;
	}

	public void setClassCss(String classCss) {
		this.classCss = classCss;
	}

	public void setHref(String newHref) {
		href = newHref;
	}

	public void setOnMouseOut(String newOnMouseOut) {
		onMouseOut = newOnMouseOut;
	}

	public void setOnMouseOver(String newOnMouseOver) {
		onMouseOver = newOnMouseOver;
	}

	public void setTarget(String newTarget) {
		target = newTarget;
	}

	public String getName() {
		return name;
	}

	public String getOnClick() {
		return onClick;
	}

	public void setName(String newName) {
		name = newName;
	}

	public void setOnClick(String newOnClick) {
		onClick = newOnClick;
	}

	public void setTache(String tache) {
		this.tache = tache;
	}

}
