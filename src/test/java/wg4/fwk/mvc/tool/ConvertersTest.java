/*
 * Checks the string and number conversion helpers: StrConvertor from strings to typed values,
 * StringParser for French-style numbers, vectors and dates, and StringConverter and DoubleParser
 * for formatting with comma decimals. One test parses dates from several threads at once.
 */
package wg4.fwk.mvc.tool;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Timestamp;
import java.text.ParseException;
import java.util.Vector;

import org.junit.jupiter.api.Test;

import wg4.bean.ancestor.MetierException;
import wg4.fwk.dataobject.ParameterException;

class ConvertersTest {

	@Test
	void strConvertor() throws Exception {
		assertEquals(Integer.valueOf(12), StrConvertor.convert("12", Integer.class));
		assertEquals(Long.valueOf(12), StrConvertor.convert("12", Long.class));
		assertEquals(Double.valueOf(1.5), StrConvertor.convert("1.5", Double.class));
		assertEquals(Short.valueOf((short) 3), StrConvertor.convert("3", Short.class));
		// Dates are read day first; the two-digit year 24 gives 2024.
		assertEquals(Timestamp.valueOf("2024-03-01 00:00:00"), StrConvertor.convert("01/03/2024", Timestamp.class));
		assertEquals(Timestamp.valueOf("2024-03-01 00:00:00"), StrConvertor.convert("01/03/24", Timestamp.class));
		// A time alone lands on 1 January 1970 in local time.
		assertEquals(Timestamp.valueOf("1970-01-01 12:30:00"), StrConvertor.convert("12:30:00", Timestamp.class));
		// An empty string gives null rather than an error.
		assertNull(StrConvertor.convert("", Integer.class));
		// String is not a supported target here and yields null.
		assertNull(StrConvertor.convert("x", String.class));
		ParameterException erreurs = new ParameterException();
		// With a ParameterException passed in, a failed conversion returns null and records the
		// error, so the two failures below leave two errors.
		assertNull(StrConvertor.convert("1.5", Integer.class, erreurs));
		assertNull(StrConvertor.convert("pas une date", Timestamp.class, erreurs));
		assertEquals(2, erreurs.getErrors().length);
	}

	@Test
	void stringParser() throws Exception {
		// A space groups thousands and the comma marks decimals: 1 234,5 gives 1234.5.
		assertEquals(1234.5, StringParser.doubleValue("1 234,5").doubleValue());
		Vector v = StringParser.StringArraytoVector(new String[] { "a", "b" });
		assertEquals(v, StringParser.StringtoVector(StringParser.VectortoString(v)));
		// Six digits are read as ddMMyy: 010324 is 1 March 2024.
		assertEquals(Timestamp.valueOf("2024-03-01 00:00:00"), StringParser.timestampValue("010324"));
		assertEquals(Timestamp.valueOf("2024-03-01 00:00:00"), StringParser.timestampValue("01/03/2024"));
		assertEquals(Timestamp.valueOf("2024-03-15 12:30:00"), StringParser.timestampValue("15/03/2024 12:30:00"));
		assertThrows(ParseException.class, () -> StringParser.timestampValue("bientôt"));
	}

	@Test
	void datesParsedFromSeveralThreads() throws Exception {
		Thread[] threads = new Thread[4];
		// An assertion failing in a worker thread would not fail the test by itself, so a
		// Throwable is stored here and checked after all threads join.
		final Throwable[] panne = new Throwable[1];
		for (int t = 0; t < threads.length; t++) {
			// Each thread parses its own day, 10 to 13, so a result mixed up between threads shows
			// as a wrong date.
			final int jour = t + 10;
			threads[t] = new Thread(() -> {
				try {
					for (int i = 0; i < 2000; i++) {
						assertEquals(Timestamp.valueOf("2024-03-" + jour + " 00:00:00"), StrConvertor.convert(jour + "/03/2024", Timestamp.class));
						assertEquals(Timestamp.valueOf("2024-03-" + jour + " 00:00:00"), StringParser.timestampValue(jour + "/03/2024"));
					}
				} catch (Throwable e) {
					panne[0] = e;
				}
			});
			threads[t].start();
		}
		for (int t = 0; t < threads.length; t++)
			threads[t].join();
		assertNull(panne[0]);
	}

	@Test
	void stringConverter() {
		// Without a pattern the value gets three decimals and a comma: 2.5 gives 2,500, and null
		// gives 0,000.
		assertEquals("2,500", StringConverter.valueOf(2.5));
		assertEquals("0,000", StringConverter.valueOf((Double) null));
		// With a pattern the result uses a dot, and null gives a non-breaking space entity instead
		// of zero.
		assertEquals("2.50", StringConverter.valueOf(Double.valueOf(2.5), "0.00"));
		assertEquals("&nbsp;", StringConverter.valueOf((Double) null, "0.00"));
		assertEquals("défaut", StringConverter.valueOf((String) null, "défaut"));
		assertEquals("01/03/2024", StringConverter.valueOf(Timestamp.valueOf("2024-03-01 10:00:00"), "dd/MM/yyyy"));
	}

	@Test
	void doubleParser() throws Exception {
		assertEquals("2,50", DoubleParser.doubleToString(2.5));
		// A null Double prints as a single dot.
		assertEquals(".", DoubleParser.doubleToString((Double) null));
		// The second flag lets an empty value give null and the third allows negatives;
		// surrounding spaces are trimmed.
		assertEquals(Double.valueOf(-2.5), DoubleParser.StringToDouble(" -2.5 ", false, true));
		assertNull(DoubleParser.StringToDouble(" ", true, false));
		assertEquals("Valeur non renseignee", assertThrows(MetierException.class, () -> DoubleParser.StringToDouble("", false, false)).getMessage());
		assertEquals("Valeur negative", assertThrows(MetierException.class, () -> DoubleParser.StringToDouble("-1", true, false)).getMessage());
		// Only a dot is accepted as the decimal separator here, so 1,5 is refused.
		assertEquals("Valeur incorrecte", assertThrows(MetierException.class, () -> DoubleParser.StringToDouble("1,5", true, true)).getMessage());
	}
}
