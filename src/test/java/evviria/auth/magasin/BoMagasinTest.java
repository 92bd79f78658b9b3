/*
 * Tests BoMagasin store lookups against the H2 data that DbFixture restores before each test. It
 * covers lookup by store code, lookup by the caller's IP address with the session answering later
 * calls, refusal of unknown addresses, and DoMagasin and DoParam built from request parameters.
 * JUnit Jupiter creates a new test instance, and so a fresh request and session, for every test
 * method.
 */
package evviria.auth.magasin;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletRequest;

import wg4.bean.ancestor.DbFixture;
import wg4.bean.ancestor.TechniqueException;
import wg4.fwk.dataobject.DataObject;

class BoMagasinTest {
	MockHttpServletRequest request = new MockHttpServletRequest();

	@BeforeEach
	void init() throws Exception {
		DbFixture.reset();
	}

	@Test
	void storeByCode() throws Exception {
		// Store 2 is Madrid with LANGUE "es" in the fixture. The found store must also be kept in
		// the session under "auth.magasin".
		DoMagasin mag = BoMagasin.getMagasin(Long.valueOf(2), request);
		assertEquals("Madrid", mag.getLibMagasin());
		assertEquals("es", mag.getCodeLangue());
		assertSame(mag, request.getSession().getAttribute("auth.magasin"));
		// sans adresse IP, le magasin 3 est inconnu
		TechniqueException e = assertThrows(TechniqueException.class, () -> BoMagasin.getMagasin(Long.valueOf(3), request));
		assertTrue(e.getMessage().contains("Le magasin 3"));
	}

	@Test
	void storeByExactAddress() throws Exception {
		// 127.0.0.1 est aussi dans "127.0.0.11;..." du magasin 2, lu en premier
		request.setRemoteAddr("127.0.0.1");
		// Store 1 is expected, which shows that an address must equal a whole ";"-separated entry
		// of the list, not just a part of it.
		DoMagasin mag = BoMagasin.getMagasin(request);
		assertEquals(1, mag.getCodMagasin());
		assertEquals("fr", mag.getCodeLangue());
		// ensuite la session répond, quelle que soit l'adresse
		request.setRemoteAddr("127.0.0.99");
		assertSame(mag, BoMagasin.getMagasin(request));
	}

	@Test
	void unknownAddressRefused() {
		request.setRemoteAddr("127.0.0.99");
		assertThrows(TechniqueException.class, () -> BoMagasin.getMagasin(request));
		// le motif est trouvé, mais aucune adresse n'est exacte
		request.setRemoteAddr("0.0.1");
		TechniqueException e = assertThrows(TechniqueException.class, () -> BoMagasin.getMagasin(request));
		assertTrue(e.getMessage().contains("0.0.1"));
	}

	@Test
	void dataObjectsFromRequestParameters() throws Exception {
		// Two codMagasin values give two objects. The single typeMag value is still expected on
		// the second one.
		request.addParameter("codMagasin", new String[] { "1", "2" });
		request.addParameter("typeMag", "GM");
		DataObject[] mags = new DoMagasin().setParameters(request);
		assertEquals(2, ((DoMagasin) mags[1]).getCodMagasin());
		assertEquals("GM", ((DoMagasin) mags[1]).getTypeMag());
		request.addParameter("codMag", "7");
		request.addParameter("valNum", "2.5");
		// DoParam takes codMag and valNum from the same request, converted to an int and a number;
		// the codMagasin and typeMag parameters already there do not get in its way.
		DoParam param = (DoParam) new DoParam().setParameters(request)[0];
		assertEquals(7, param.getCodMag());
		assertEquals(2.5, param.getValNum().doubleValue());
	}
}
