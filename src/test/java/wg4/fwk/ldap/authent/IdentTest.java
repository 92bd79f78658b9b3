/*
 * Checks login against the in-memory directory: Ident.identifie reads uid and pwd from the
 * request, returns the matching Person as the profile and keeps it in the session under PROFIL.
 * Refusals surface as TechniqueException carrying messages from a resource bundle.
 */
package wg4.fwk.ldap.authent;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletRequest;

import wg4.bean.ancestor.TechniqueException;
import wg4.fwk.context.Profil;
import wg4.fwk.ldap.LdapFixture;

class IdentTest {
	@BeforeAll
	static void directory() throws Exception {
		LdapFixture.start();
	}

	/**
	 * A null pwd leaves the parameter out entirely, to test a login with no password field.
	 */
	private static MockHttpServletRequest login(String uid, String pwd) {
		MockHttpServletRequest req = new MockHttpServletRequest();
		req.addParameter("uid", uid);
		if (pwd != null)
			req.addParameter("pwd", pwd);
		return req;
	}

	private static String refused(String uid, String pwd) {
		return assertThrows(TechniqueException.class, () -> Ident.identifie(login(uid, pwd))).getMessage();
	}

	@Test
	void loginKeepsProfilInSession() throws Exception {
		MockHttpServletRequest req = login("jdupont", "secret");
		Profil profil = Ident.identifie(req);
		assertEquals("jdupont", ((Person) profil).getUid());
		assertSame(profil, req.getSession().getAttribute("PROFIL"));
		req.setParameter("pwd", "faux");
		// Once the session holds a profile, a later call returns it without checking the new wrong
		// password.
		assertSame(profil, Ident.identifie(req));
	}

	@Test
	void badLoginsRefusedWithBundleMessages() {
		assertEquals("Utilisateur inconnu", refused("personne", "x"));
		// A wildcard uid must not match entries as a search pattern; it is refused as an unknown
		// user.
		assertEquals("Utilisateur inconnu", refused("*", "secret"));
		assertEquals("Aucun mot de passe n'est défini pour cet utilisateur", refused("sansmdp", "x"));
		assertEquals("Mot de passe incorrect", refused("jdupont", "faux"));
		assertEquals("Mot de passe incorrect", refused("jdupont", null));
	}
}
