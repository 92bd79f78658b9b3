package wg4.fwk.ldap.util;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.tools.ToolProvider;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import wg4.fwk.ldap.LdapFixture;

class LdapGeneratorTest {
	@TempDir
	Path dir;

	@Test
	void writesOneCompilableSourcePerObjectClass() throws Exception {
		LdapFixture.start();
		LdapGenerator.main(new String[] { dir.toString(), "gen" });
		assertTrue(new File(dir.toFile(), "ocExtendedPerson.java").exists());
		assertTrue(new File(dir.toFile(), "inetOrgPerson.java").exists());
		String src = new String(Files.readAllBytes(dir.resolve("ocSite.java")), "UTF-8");
		assertTrue(src.contains("String sid = null;"));
		assertTrue(src.contains("String[] telephonenumber = null;"));
		int rc = ToolProvider.getSystemJavaCompiler().run(null, null, null, "-proc:none", "-cp", "target/classes", "-d", dir.toString(),
				dir.resolve("ocSite.java").toString(), dir.resolve("ocExtendedPerson.java").toString());
		assertEquals(0, rc);
	}

	@Test
	void wrongArgumentsPrintUsage() {
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf));
		try {
			LdapGenerator.main(new String[] { "seul" });
		} finally {
			System.setOut(out);
		}
		assertTrue(buf.toString().startsWith("usage : java LdapGenerator dossier package"));
	}
}
