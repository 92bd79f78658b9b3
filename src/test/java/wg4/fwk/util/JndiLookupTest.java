/*
 * Binds a stub EJB home at ejb/Compte and checks that JndiLookup.create finds it under the ejb/
 * prefix and returns the object created through that home, while an unbound name raises
 * TechniqueException.
 */
package wg4.fwk.util;

import static org.junit.jupiter.api.Assertions.*;

import javax.naming.InitialContext;

import org.junit.jupiter.api.Test;

import ejb.StubHome;
import ejb.StubObject;
import wg4.bean.ancestor.TechniqueException;

class JndiLookupTest {

	@Test
	void createThroughTheHomeFoundInJndi() throws Exception {
		StubHome home = new StubHome();
		InitialContext ic = new InitialContext();
		ic.createSubcontext("ejb");
		ic.bind("ejb/Compte", home);
		StubObject obj = (StubObject) JndiLookup.create("Compte", StubHome.class, StubObject.class);
		assertSame(home, obj.getEJBHome());
		assertThrows(TechniqueException.class, () -> JndiLookup.create("Inconnu", StubHome.class, StubObject.class));
	}
}
