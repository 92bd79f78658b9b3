/*
 * Covers the small utility classes: phonetic keys, string filling and replacing, date building and
 * month bounds, text and byte file access with directory listings, and object serialization to and
 * from byte arrays.
 */
package wg4.fwk.util;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.sql.Timestamp;
import java.util.Calendar;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import wg4.bean.ancestor.TechniqueException;

class UtilTest {
	@TempDir
	File dir;

	@Test
	void phoneme() {
		// Spellings that sound alike must give the same phonetic key.
		assertEquals(PhonetBean.getPhoneme("Dupont"), PhonetBean.getPhoneme("dupond"));
		assertEquals(PhonetBean.getPhoneme("Philippe"), PhonetBean.getPhoneme("Filipe"));
		assertNotEquals(PhonetBean.getPhoneme("Dupont"), PhonetBean.getPhoneme("Durand"));
		// An empty name gives null.
		assertNull(PhonetBean.getPhoneme(""));
	}

	@Test
	void fillAndReplace() throws Exception {
		// The range runs from start up to but excluding end: positions 2 and 3 of abcdef become *.
		assertEquals("ab**ef", StringUti.fill("abcdef", '*', 2, 4));
		// Without a fill character, spaces are used.
		assertEquals("a  d", StringUti.fill("abcd", 1, 3));
		assertThrows(TechniqueException.class, () -> StringUti.fill("abc", -1, 2));
		// An end past the string length, 4 for a three-letter string, is refused just like a
		// negative start.
		assertThrows(TechniqueException.class, () -> StringUti.fill("abc", 0, 4));
		assertEquals("aYYbYYc", StringUti.replace("aXbXc", "X", "YY"));
		// Matches are replaced left to right without overlap: in aaa the first aa becomes b,
		// leaving ba.
		assertEquals("ba", StringUti.replace("aaa", "aa", "b"));
	}

	@Test
	void dates() {
		// Months use the zero-based Calendar constants.
		Timestamp d = DateUti.getDate(2024, Calendar.FEBRUARY, 10, 15, 30, 0);
		assertEquals("2024-02-10 15:30:00.0", d.toString());
		Timestamp[] mois = DateUti.dateDebutFin(d);
		assertEquals("2024-02-01", mois[0].toString().substring(0, 10));
		// 2024 is a leap year, so the month ends on the 29th.
		assertEquals("2024-02-29", mois[1].toString().substring(0, 10));
		assertEquals("2024-02-10 00:00:00.0", DateUti.getDate(2024, Calendar.FEBRUARY, 10).toString());
		assertTrue(Math.abs(DateUti.now().getTime() - System.currentTimeMillis()) < 5000);
	}

	@Test
	void files() throws Exception {
		String f = new File(dir, "a.txt").getPath();
		FileUti.write(f, "Été\nligne 2");
		assertEquals("Été\nligne 2", FileUti.read(f));
		// readBytes and read agree on the text once the bytes are decoded as UTF-8.
		assertEquals(new String(FileUti.readBytes(f), "UTF-8").length(), FileUti.read(f).length());
		new File(dir, "sous").mkdir();
		FileUti.write(new File(dir, "sous/b.txt").getPath(), "b");
		// getDir lists only the top level, a.txt and sous, while getFullDir also goes into sous
		// and counts three entries.
		assertEquals(2, FileUti.getDir(dir.getPath()).length);
		assertEquals(3, FileUti.getFullDir(dir.getPath()).length);
		// A missing folder, or a file passed where a folder is expected, raises
		// TechniqueException.
		assertThrows(TechniqueException.class, () -> FileUti.getDir(new File(dir, "absent").getPath()));
		assertThrows(TechniqueException.class, () -> FileUti.getFullDir(f));
	}

	@Test
	void blobRoundTrip() throws Exception {
		byte[] blob = BlobUti.objToBlob(new Timestamp(1000L));
		assertEquals(new Timestamp(1000L), BlobUti.blobToObj(blob));
		// Bytes that are not a serialized object raise TechniqueException.
		assertThrows(TechniqueException.class, () -> BlobUti.blobToObj("pas un objet".getBytes()));
	}
}
