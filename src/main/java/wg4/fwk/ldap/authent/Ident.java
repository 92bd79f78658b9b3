package wg4.fwk.ldap.authent;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import wg4.bean.ancestor.TechniqueException;
import wg4.fwk.context.Profil;
import wg4.fwk.ldap.Ldap;
import wg4.fwk.ldap.LdapDataObject;

/**
 * Identifie l'utilisateur dans l'annuaire et range son PROFIL en session.
 */
public class Ident {
	private static String uidName = Messages.getString("ldapClassName");
	private static String className = Messages.getString("javaClassName");
	private static LdapDataObject personClass;
	static {
		try {
			personClass = (LdapDataObject) Class.forName(className)
					.newInstance();
		} catch (InstantiationException e) {
			throw new ExceptionInInitializerError(e);
		} catch (IllegalAccessException e) {
			throw new ExceptionInInitializerError(e);
		} catch (ClassNotFoundException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	public static Profil identifie(HttpServletRequest request)
			throws TechniqueException {
		HttpSession session = request.getSession();
		Profil profil = (Profil) session.getAttribute("PROFIL");
		if (profil == null) {
			String uid = request.getParameter("uid");
			String pwd = request.getParameter("pwd");
			Profil[] person = (Profil[]) Ldap.search(new StringBuffer("(&(objectclass=").append(uidName).append(")(").append("uid").append("=").append(escapeFilter(uid)).append("))").toString(),
					personClass);
			if (person == null || person.length != 1) {
				throw new TechniqueException(Messages.getString("err_msg1"));
			}
			String pwds = person[0].getPwd();
			if (pwds == null) {
				throw new TechniqueException(Messages.getString("err_msg2"));
			} else {
				if (pwd == null || !MessageDigest.isEqual(pwds.getBytes(StandardCharsets.UTF_8), pwd.getBytes(StandardCharsets.UTF_8))) {
					throw new TechniqueException(Messages.getString("err_msg3"));
				} else {
					profil = person[0];
					session.setAttribute("PROFIL", profil);
				}

			}
		}
		return profil;

	}

	// Echappe les caracteres speciaux d'un filtre LDAP (RFC 4515)
	private static String escapeFilter(String value) {
		if (value == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
			case '\\':
				sb.append("\\5c");
				break;
			case '*':
				sb.append("\\2a");
				break;
			case '(':
				sb.append("\\28");
				break;
			case ')':
				sb.append("\\29");
				break;
			case '\u0000':
				sb.append("\\00");
				break;
			default:
				sb.append(c);
			}
		}
		return sb.toString();
	}

}
