/*
 * Reads people, sites, structure units, jobs and labels from the in-memory directory started by
 * LdapFixture and checks how entry attributes map onto the directory objects. The fixture person
 * is loaded once in directory() and shared by all tests through a static field, so no test should
 * change it.
 */
package wg4.fwk.ldap.authent;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import wg4.bean.ancestor.TechniqueException;
import wg4.fwk.ldap.Ldap;
import wg4.fwk.ldap.LdapFixture;

class DirectoryObjectsTest {
	static Person jean;

	@BeforeAll
	static void directory() throws Exception {
		LdapFixture.start();
		jean = (Person) Ldap.getElement("uid=jdupont,ou=people,ou=FR,o=decathlon", Person.getInstance());
	}

	@Test
	void personReadFromEntry() throws Exception {
		assertEquals("secret", jean.getPwd());
		assertEquals(2, jean.getTelephonenumber().length);
		// Multi-valued attributes come back as String arrays.
		assertArrayEquals(new String[] { "sport", "vente" }, jean.getJobdomain());
		assertEquals("FR", jean.getC());
		// entrée sans pays (c)
		assertNull(((Person) Ldap.getElement("uid=sansmdp,ou=people,ou=FR,o=decathlon", Person.getInstance())).getC());
	}

	@Test
	void personManagerSiteAndJob() throws Exception {
		assertEquals("mchef", jean.getManager().getUid());
		Site site = jean.getSite();
		assertEquals(2, site.getPerson().length);
		// Job labels are chosen by language regardless of case; a language with no label of its
		// own, here de, gives Vendeur.
		assertEquals("Salesman", jean.getJobLbl("EN"));
		assertEquals("Vendeur", jean.getJobLbl("de"));
		// métier absent de l'annuaire : le code
		assertEquals("DIR", jean.getManager().getJobLbl("fr"));
		// A person with no site reference makes getSite throw instead of returning null.
		assertThrows(TechniqueException.class, () -> new Person().getSite());
	}

	@Test
	void structureUnitJobAndLabel() throws Exception {
		StructureUnit su = StructureUnit.get("SU1");
		assertEquals(2, su.getPerson().length);
		Job job = Job.getJob("VEND");
		assertEquals("Salesman", job.getName("en"));
		assertEquals("Vendeur", job.getName("it"));
		// Labels sit under a separate base DN from people and sites.
		Label label = (Label) Ldap.getElement("id=LBL1,ou=label,o=example", Label.getInstance());
		assertEquals("Libelle", label.getName());
		assertArrayEquals(new String[] { "lecture" }, label.getAci());
	}
}
