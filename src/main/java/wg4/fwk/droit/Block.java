package wg4.fwk.droit;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

import wg4.fwk.context.Profil;

/**
 * Cette classe ne permet que d'isoler une portion de jsp.
 * Si le droit est 2 on efface le block
 */

public class Block extends BodyTagSupport {

	
	private String tache;
	

	/**
	 * Only shows or hides the body. Droit 2 skips it and any other value includes it unchanged.
	 * The rights key is built as in Ancre, e.g. "T#app" for "/app".
	 */
	public final int doStartTag() throws JspException {

		HttpServletRequest req = (HttpServletRequest) pageContext.getRequest();

		String context = req.getContextPath();

		if (context != null && context.length() > 0 && context.charAt(0) == '/')
			context = context.substring(1);

		Profil profil = (Profil) req.getUserPrincipal();
		int droit = profil.getDroit(tache + "#" + context);
		if (droit == 2) {
			return SKIP_BODY;
		}

		return EVAL_BODY_INCLUDE;
	}


	public String getTache() {
		return tache;
	}

	public void setTache(String tache) {
		this.tache = tache;
	}



}
