/*
 * Writes an HTML input element whose presence and state depend on the current user's right on a
 * task, looked up from the request principal under the key task#context. doStartTag builds the
 * whole element in one pass from the tag attributes. Nothing is written at the end tag, and output
 * errors are silently ignored.
 */
package wg4.fwk.droit;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyTagSupport;

import wg4.fwk.context.Profil;

/**
 * Champ input soumis au droit de l'utilisateur sur une tache.
 */

public class Input extends BodyTagSupport {

	/**
	 * Overwritten on every doStartTag call and read only within that same call.
	 */
	private int droit = 0;
	private boolean admin = false;
	private String tache = null;
	private String name = null;
	private String onMouseOver = null;
	private String onMouseOut = null;
	private String onClick = null;
	private String type;
	private String value;
	private String classCss = null;

	/**
	 * Ecrit la balise input sauf si le droit est 2 ; le champ est desactive
	 * avec le droit 1.
	 */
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
		droit = profil.getDroit(tache + "#" + context);

		if (droit != 2) {
			// type and name have no default, so an unset one is written as the text null.
			tag.append("<input type=\"" + type + "\" name=\"" + name + "\"");

			if (onMouseOut != null) {
				tag.append(" onMouseOut=\"" + onMouseOut + "\"");
			}

			if (onMouseOver != null) {
				tag.append(" onMouseOver=\"" + onMouseOver + "\"");
			}

			if (onClick != null)
				tag.append(" onClick=\"" + onClick + "\"");

			// Optional attributes are appended in a fixed order: handlers, class, value, then the
			// disabled flag.
			if (classCss != null)
				tag.append(" class=\"" + classCss + "\"");

			if (value != null)
				tag.append(" value=\"" + value + "\"");

			// Only right 1 adds the flag; with right 0 the field stays editable.
			if (droit == 1)
				tag.append(" DISABLED ");

			tag.append(">");
			try {
				out.print(tag.toString());
			} catch (IOException e) {

			}

		}

		// The body is included for every right, including 2, where no input was written.
		return EVAL_BODY_INCLUDE;
	}

	public String getName() {
		return name;
	}

	public String getOnClick() {
		return onClick;
	}

	public String getOnMouseOut() {
		return onMouseOut;
	}

	public String getOnMouseOver() {
		return onMouseOver;
	}

	public String getClassCss() {
		return classCss;
	}

	public String getType() {
		return type;
	}

	public String getValue() {
		return value;
	}

	public String getTache() {
		return tache;
	}

	public void setName(String newName) {
		name = newName;
	}

	public void setOnClick(String newOnClick) {
		onClick = newOnClick;
	}

	public void setOnMouseOut(String newOnMouseOut) {
		onMouseOut = newOnMouseOut;
	}

	public void setOnMouseOver(String newOnMouseOver) {
		onMouseOver = newOnMouseOver;
	}

	public void setType(String newType) {
		type = newType;
	}

	public void setValue(String newValue) {
		value = newValue;
	}

	public void setClassCss(String classCss) {
		this.classCss = classCss;
	}

	public void setTache(String tache) {
		this.tache = tache;
	}

}
