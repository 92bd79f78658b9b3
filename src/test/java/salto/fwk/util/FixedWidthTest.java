/*
 * Tests fixed-width files, with layouts read from property files under DIR. It covers parsing into
 * one DataObject array per class, the tolerance for bad lines, padding and number patterns on
 * output, and a parse-then-format round trip. DATA ends its first line with "\r\n" and its second
 * with "\n", so both line ends are exercised.
 */
package salto.fwk.util;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import evviria.auth.magasin.DoMagasin;
import evviria.auth.magasin.DoParam;
import wg4.bean.ancestor.TechniqueException;
import wg4.fwk.dataobject.DataObject;

class FixedWidthTest {
	static final String DIR = "src/test/resources/salto/fwk/util/";
	static final String DATA = "I0001Lille     002.5020241231\r\nS0012Lens      000.00        \n";

	@Test
	void parseToDataObjects() throws Exception {
		// dos[0] holds the stores and dos[1] the parameters, one entry per good line in file
		// order.
		DataObject[][] dos = new FixedWitdhFileParser(DATA, DIR + "magasin-lecture.properties").mapToDo();
		DoMagasin lille = (DoMagasin) dos[0][0];
		assertEquals(1, lille.getCodMagasin());
		assertEquals("Lille", lille.getLibMagasin());
		assertEquals(DataObject.PERSIST_INSERT, lille.getPersist());
		assertEquals(DataObject.PERSIST_DELETE, dos[0][1].getPersist());
		assertEquals(2.5, ((DoParam) dos[1][0]).getValNum().doubleValue());
		// Timestamp.toString format, so the parsed date carries a zero time.
		assertEquals("2024-12-31 00:00:00.0", ((DoParam) dos[1][0]).getValDate().toString());
		assertNull(((DoParam) dos[1][1]).getValDate());
	}

	@Test
	void badLinesCountedUpToTolerance() throws Exception {
		// The "00x1" and "ABCD" codes are not numeric. With a tolerance of 2, both bad lines are
		// recorded with their raw text and the two good lines still give objects. With a tolerance
		// of 1, the whole parse fails.
		String bad = DATA + "I00x1Nice      001.0020240101\nIABCDMetz      001.0020240101\n";
		FixedWitdhFileParser parser = new FixedWitdhFileParser(bad, DIR + "magasin-lecture.properties");
		assertEquals(2, parser.mapToDo(2)[0].length);
		assertEquals(2, parser.getParseExceptions().size());
		assertEquals("I00x1Nice      001.0020240101", ((FileParser.FileParserException) parser.getParseExceptions().get(0)).getLineToParse());
		assertThrows(TechniqueException.class, () -> new FixedWitdhFileParser(bad, DIR + "magasin-lecture.properties").mapToDo(1));
		// toutes les lignes mauvaises, dont une trop courte, dans la tolérance : aucun objet
		parser = new FixedWitdhFileParser("I00x1Nice      001.0020240101\nI0002Lens\n", DIR + "magasin-lecture.properties");
		assertEquals(0, parser.mapToDo(2)[0].length);
		assertEquals(2, parser.getParseExceptions().size());
	}

	@Test
	void formatPadsAndAppliesPatterns() throws Exception {
		// Expected output: the update state writes M, code 7 becomes "0007", the name is cut to
		// its first 10 characters "Villeneuve", 3.5 becomes "003.50", and the null date becomes 8
		// spaces.
		DoMagasin mag = new DoMagasin(DataObject.PERSIST_UPDATE);
		mag.set(0, Integer.valueOf(7));
		mag.set(1, "Villeneuve d'Ascq");
		DoParam param = new DoParam();
		param.set(3, Double.valueOf(3.5));
		FixedWidthFileFormat format = new FixedWidthFileFormat(DIR + "magasin-ecriture.properties", FixedWidthFileFormat.LINE_SEPARATOR_UNIX);
		format.formatDos(new DataObject[][] { { mag }, { param } });
		assertEquals("M0007Villeneuve003.50        \n", format.getText());
	}

	@Test
	void parseThenFormatGivesTheSameText() throws Exception {
		DataObject[][] dos = new FixedWitdhFileParser(DATA, DIR + "magasin-lecture.properties").mapToDo();
		FixedWidthFileFormat format = new FixedWidthFileFormat(DIR + "magasin-ecriture.properties", FixedWidthFileFormat.LINE_SEPARATOR_WINDOWS);
		format.formatDos(dos);
		// The Windows separator ends every line, the last one included, with "\r\n". The expected
		// text is DATA with both of its line ends turned into "\r\n".
		assertEquals(DATA.replace("\r\n", "\n").replace("\n", "\r\n"), format.getText());
	}
}
