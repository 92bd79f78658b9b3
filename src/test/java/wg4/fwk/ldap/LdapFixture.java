package wg4.fwk.ldap;

import ldap.LdapServer;

/**
 * Démarre une fois l'annuaire en mémoire (stubs/ldap) sur un port libre et y
 * pointe le paramétrage (wg4.fwk.ldap.url).
 */
public class LdapFixture {
	private static boolean started = false;

	public static synchronized void start() throws Exception {
		if (!started) {
			System.setProperty("wg4.fwk.ldap.url", "ldap://localhost:" + LdapServer.start(0).getListenPort());
			started = true;
		}
	}
}
