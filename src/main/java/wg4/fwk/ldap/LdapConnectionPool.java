/*
 * Opens a new JNDI LDAP context on every getConnection call, from the url, principal and
 * credentials of the wg4.fwk.ldap.ldap bundle; nothing is kept for reuse. The bundle also supplies
 * the default search base that Ldap uses. A connection failure surfaces as TechniqueException.
 */
package wg4.fwk.ldap;

import java.util.Hashtable;
import java.util.ResourceBundle;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.directory.InitialDirContext;

import wg4.bean.ancestor.TechniqueException;

/**
 * Fournit les connexions à l'annuaire décrit par le bundle wg4.fwk.ldap.ldap.
 */
public class LdapConnectionPool {
	/**
	 * Loaded once, at class initialisation, so a missing bundle makes the class itself fail to
	 * load.
	 */
	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle
			.getBundle("wg4.fwk.ldap.ldap");

	/**
	 * @return la base des recherches par défaut
	 */
	static String getBase() {
		return RESOURCE_BUNDLE.getString("base");
	}

	public static LdapConnection getConnection() throws TechniqueException {
		Hashtable env = new Hashtable();
		env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
		// The system property wg4.fwk.ldap.url, when set, replaces the bundle url. The bundle key
		// is still read first as the default argument, so it must exist in any case.
		env.put(Context.PROVIDER_URL, System.getProperty("wg4.fwk.ldap.url",
				RESOURCE_BUNDLE.getString("url")));
		env.put(Context.SECURITY_PRINCIPAL, RESOURCE_BUNDLE.getString("principal"));
		env.put(Context.SECURITY_CREDENTIALS, RESOURCE_BUNDLE.getString("credentials"));
		try {
			return new LdapConnection(new InitialDirContext(env));
		} catch (NamingException e) {
			throw new TechniqueException("Connexion à l'annuaire impossible", e);
		}
	}
}
