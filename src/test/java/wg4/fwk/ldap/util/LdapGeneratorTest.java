/*
 * Runs LdapGenerator against the in-memory directory to write one Java source per object class
 * into a temporary folder, compiles them with the system Java compiler, loads a generated class
 * and reads a directory entry through it. A second test checks that a wrong argument count prints
 * the usage text.
 */
package wg4.fwk.ldap.util;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.tools.ToolProvider;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import wg4.fwk.ldap.Ldap;
import wg4.fwk.ldap.LdapDataObject;
import wg4.fwk.ldap.LdapFixture;

class LdapGeneratorTest {
	@TempDir
	Path dir;

	@Test
	void writesOneCompilableSourcePerObjectClass() throws Exception {
		LdapFixture.start();
		// The arguments are the output folder, then the package name of the generated classes.
		LdapGenerator.main(new String[] { dir.toString(), "gen" });
		assertTrue(new File(dir.toFile(), "ocExtendedPerson.java").exists());
		assertTrue(new File(dir.toFile(), "inetOrgPerson.java").exists());
		String src = new String(Files.readAllBytes(dir.resolve("ocSite.java")), "UTF-8");
		assertTrue(src.contains("String sid = null;"));
		assertTrue(src.contains("String[] telephonenumber = null;"));
		File[] sources = dir.toFile().listFiles();
		String[] args = new String[sources.length + 5];
		// The first five compiler arguments are fixed options and the rest are the generated file
		// paths; with three sources the array has eight slots. -proc:none turns off annotation
		// processing, and target/classes supplies the framework classes the sources use.
		System.arraycopy(new String[] { "-proc:none", "-cp", "target/classes", "-d", dir.toString() }, 0, args, 0, 5);
		for (int i = 0; i < sources.length; i++)
			args[i + 5] = sources[i].getPath();
		// The compiler returns 0 only when every file compiles.
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, args));

		// la classe générée reprend les attributs de ses classes supérieures
		Class c = new URLClassLoader(new URL[] { dir.toUri().toURL() }, getClass().getClassLoader()).loadClass("gen.ocExtendedPerson");
		Field oc = c.getDeclaredField("objectclass");
		oc.setAccessible(true);
		// The objectclass field lists the whole superclass chain, from top down to the class
		// itself.
		assertArrayEquals(new String[] { "top", "person", "organizationalPerson", "inetOrgPerson", "ocExtendedPerson" },
				(String[]) oc.get(c.newInstance()));
		LdapDataObject jean = Ldap.getElement("uid=jdupont,ou=people,ou=FR,o=decathlon", (LdapDataObject) c.newInstance());
		assertEquals("jdupont", first(c.getMethod("getUid").invoke(jean)));
		assertEquals("Jean Dupont", first(c.getMethod("getCn").invoke(jean)));
		assertEquals("Dupont", first(c.getMethod("getSn").invoke(jean)));
		assertEquals("S1", first(c.getMethod("getSite").invoke(jean)));
	}

	/**
	 * Generated getters may return a String array for multi-valued attributes; this takes its
	 * first element and passes any other value through.
	 */
	private static Object first(Object value) {
		return value instanceof String[] ? ((String[]) value)[0] : value;
	}

	@Test
	void wrongArgumentsPrintUsage() {
		// System.out is swapped for a buffer to capture the usage text, and restored in finally so
		// later output prints normally.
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
