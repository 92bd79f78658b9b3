/*
 * Tests BoAncestorBean on the H2 fixture, through an empty anonymous subclass. It covers reads as
 * raw rows and as one DataObject array per class with paging, inserts and updates binding
 * DataObject fields or row arrays, persist driven by each object's state, stored procedure and
 * sequence calls, and transactions. Writes made with the last flag false stay pending until
 * commit, and an SQL error rolls back every pending write. Writes through jdbc/tetrix, or with no
 * data source name, are expected to show through jdbc/auth/mag.
 */
package wg4.bean.ancestor;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Connection;
import java.sql.SQLException;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import evviria.auth.magasin.DoMagasin;
import evviria.auth.magasin.DoParam;
import wg4.fwk.dataobject.DataObject;

public class BoAncestorBeanTest {
	static final String MAG = "jdbc/auth/mag";
	/**
	 * Empty anonymous subclass, so only inherited behaviour is tested. It is a new instance for
	 * each test, so pending transactions do not carry over between tests.
	 */
	BoAncestorBean bo = new BoAncestorBean() {
	};

	@BeforeEach
	void init() throws Exception {
		DbFixture.reset();
	}

	/**
	 * Fields 0, 1 and 2 are code, name and type. persistByState shows 1 as insert, 2 as update and
	 * 4 as delete.
	 */
	private DoMagasin mag(int persist, int code, String lib, String type) {
		DoMagasin m = new DoMagasin(persist);
		m.set(0, Integer.valueOf(code));
		m.set(1, lib);
		m.set(2, type);
		return m;
	}

	/**
	 * Returns null when the store is absent, so a single helper checks both presence and the
	 * stored name.
	 */
	private Object lib(int code) throws TechniqueException {
		Object[][] r = bo.retrieve(MAG, "select LIB_MAGASIN from REFMAG.RMA_MAGASIN where COD_MAGASIN = ?",
				new Object[] { Integer.valueOf(code) });
		return r.length == 0 ? null : r[0][0];
	}

	@Test
	void retrieveRows() throws Exception {
		Object[][] rows = bo.retrieve(MAG, "select COD_MAGASIN, LIB_MAGASIN from REFMAG.RMA_MAGASIN where TYPE_MAG = ? order by COD_MAGASIN",
				new Object[] { "GM" });
		// Only Lille (1) and Berlin (3) have type GM in the fixture, returned in code order.
		assertEquals(2, rows.length);
		assertEquals("Lille", rows[0][1]);
		assertEquals("Berlin", rows[1][1]);
	}

	@Test
	void retrieveOneArrayPerClassWithPaging() throws Exception {
		// Joins stores to their LANGUE parameter. Ordered by store code, this gives 1 Lille fr, 2
		// Madrid es and 3 Berlin de.
		String q = "select RMA_MAGASIN.COD_MAGASIN,LIB_MAGASIN,TYPE_MAG,CODE_PARAM,VAL_ALPHA from REFMAG.RMA_MAGASIN, REFMAG.RMA_PARAM where COD_MAG = RMA_MAGASIN.COD_MAGASIN and CODE_PARAM = ? order by COD_MAG";
		DataObject[][] dos = bo.retrieve(MAG, q, new Object[] { "LANGUE" }, new Class[] { DoMagasin.class, DoParam.class });
		DoMagasin[] mags = (DoMagasin[]) dos[0];
		DoParam[] params = (DoParam[]) dos[1];
		assertEquals(3, mags.length);
		assertEquals("Madrid", mags[1].getLibMagasin());
		assertEquals("es", params[1].getValAlpha());
		assertEquals("LANGUE", params[1].getCodeParam());
		// même requête, classes dans l'autre ordre
		dos = bo.retrieve(MAG, q, new Object[] { "LANGUE" }, new Class[] { DoParam.class, DoMagasin.class });
		assertEquals("es", ((DoParam) dos[0][1]).getValAlpha());
		assertEquals("Madrid", ((DoMagasin) dos[1][1]).getLibMagasin());

		// The last two arguments skip rows and then take rows. Skipping 1 of stores 1, 2 and 3 and
		// taking 1 gives store 2.
		DataObject[][] page = bo.retrieve(MAG, q, new Object[] { "LANGUE" }, new Class[] { DoMagasin.class }, 1, 1);
		assertEquals(1, page[0].length);
		assertEquals(2, ((DoMagasin) page[0][0]).getCodMagasin());
		// plus de lignes sautées que de lignes demandées
		page = bo.retrieve(MAG, q, new Object[] { "LANGUE" }, new Class[] { DoMagasin.class }, 2, 1);
		assertEquals(3, ((DoMagasin) page[0][0]).getCodMagasin());
		// Skipping 5 of 3 rows gives an empty array, not an error.
		assertEquals(0, bo.retrieve(MAG, q, new Object[] { "LANGUE" }, new Class[] { DoMagasin.class }, 5, 2)[0].length);
	}

	@Test
	void insertAndUpdateBindColumnsByTheirPlace() throws Exception {
		// The columns are listed as type, code, name, yet the name lands in LIB_MAGASIN. So each
		// placeholder is bound from the field of the column it stands for, not from field order.
		// Both calls return the count of rows changed.
		assertEquals(1, bo.insert("insert into RMA_MAGASIN (TYPE_MAG, COD_MAGASIN, LIB_MAGASIN) values (?, ?, ?)",
				new DataObject[] { mag(1, 10, "Lyon", "GM") }, true));
		assertEquals("Lyon", lib(10));
		assertEquals(1, bo.update("jdbc/tetrix", "update RMA_MAGASIN set LIB_MAGASIN = ? where COD_MAGASIN = ?",
				new DataObject[] { mag(2, 10, "Lyon Part-Dieu", null) }, true));
		assertEquals("Lyon Part-Dieu", lib(10));
		// An empty DataObject array is refused by insert and by update alike.
		assertThrows(TechniqueException.class, () -> bo.insert("insert into RMA_MAGASIN (COD_MAGASIN) values (?)", new DataObject[0], true));
		assertThrows(TechniqueException.class, () -> bo.update("update RMA_MAGASIN set TYPE_MAG = ?", new DataObject[0]));
	}

	@Test
	void updateRowsByPosition() throws Exception {
		// Row arrays are bound by position; 2 is the total row count. A null value is stored as
		// SQL NULL, which the "is null" query checks.
		assertEquals(2, bo.update("jdbc/tetrix", "insert into RMA_MAGASIN (COD_MAGASIN, LIB_MAGASIN) values (?, ?)",
				new Object[][] { { 20, "Nantes" }, { 21, null } }, true));
		assertEquals("Nantes", lib(20));
		assertTrue(bo.retrieve(MAG, "select COD_MAGASIN from REFMAG.RMA_MAGASIN where COD_MAGASIN = ? and LIB_MAGASIN is null",
				new Object[] { 21 }).length == 1);
	}

	@Test
	void persistByState() throws Exception {
		// The default state with a code not yet in the table ends up inserted.
		DoMagasin updElseInsert = new DoMagasin();
		updElseInsert.set(0, Integer.valueOf(11));
		updElseInsert.set(1, "Nice");
		DoMagasin delete = new DoMagasin(4);
		delete.set(0, Integer.valueOf(2));
		bo.persist(new DataObject[] { mag(1, 10, "Lyon", "GM"), mag(2, 1, "Lille Nord", "GM"), updElseInsert, delete });
		assertEquals("Lyon", lib(10));
		assertEquals("Lille Nord", lib(1));
		assertEquals("Nice", lib(11));
		assertNull(lib(2));
		// Unlike insert and update, persist accepts an empty array and returns 0.
		assertEquals(0, bo.persist(new DataObject[0]));
	}

	/**
	 * Body of the ADD_MAG alias. H2 fills a leading Connection parameter with the calling
	 * session's connection, so the SQL call supplies only the code and the name.
	 */
	public static void addMag(Connection c, Integer code, String lib) throws SQLException {
		c.createStatement().execute("insert into REFMAG.RMA_MAGASIN (COD_MAGASIN, LIB_MAGASIN) values (" + code + ", '" + lib + "')");
	}

	@Test
	void callStoredProcedure() throws Exception {
		// DDL runs through update with no rows and autocommit.
		bo.update("jdbc/tetrix", "CREATE ALIAS IF NOT EXISTS ADD_MAG FOR \"wg4.bean.ancestor.BoAncestorBeanTest.addMag\"", new Object[0][], true);
		bo.callSP("jdbc/tetrix", "{call ADD_MAG(?, ?)}", new Object[] { 12, "Metz" });
		assertEquals("Metz", lib(12));
		// l'erreur SQL reste la cause
		assertTrue(assertThrows(TechniqueException.class, () -> bo.callSP("jdbc/tetrix", "{call ADD_MAG(?, ?)}", new Object[] { 12, "Metz" }))
				.getCause() instanceof SQLException);
	}

	@Test
	void sequenceNextValue() throws Exception {
		bo.update("jdbc/tetrix", "CREATE SEQUENCE IF NOT EXISTS SEQ", new Object[0][], true);
		// The one-argument form uses the default data source. The next value is expected to be one
		// more.
		double first = bo.getSequence("SEQ").doubleValue();
		assertEquals(first + 1, bo.getSequence("jdbc/tetrix", "SEQ").doubleValue());
	}

	@Test
	void oneTransactionEndedByCommit() throws Exception {
		// Both writes are pending, so another connection sees nothing. After commit the name is
		// "Tours Nord", which shows the update saw the uncommitted insert: both went through one
		// connection.
		bo.insert("insert into RMA_MAGASIN (COD_MAGASIN, LIB_MAGASIN) values (?, ?)", new DataObject[] { mag(1, 30, "Tours", null) }, false);
		bo.update("jdbc/tetrix", "update RMA_MAGASIN set LIB_MAGASIN = ? where COD_MAGASIN = ?", new Object[][] { { "Tours Nord", 30 } }, false);
		assertNull(lib(30));
		bo.commit();
		assertEquals("Tours Nord", lib(30));

		Connection own = DbFixture.connection();
		own.setAutoCommit(false);
		// A connection supplied by the caller is used for the following writes. Handing over a
		// second one while one is held is refused.
		bo.setConnUpdate(own);
		assertThrows(TechniqueException.class, () -> bo.setConnUpdate(own));
		bo.update(MAG, "delete from REFMAG.RMA_MAGASIN where COD_MAGASIN = ?", new Object[][] { { 30 } }, false);
		assertEquals("Tours Nord", lib(30));
		bo.commit();
		assertNull(lib(30));
		// commit also closes the connection that was handed over.
		assertTrue(own.isClosed());
	}

	@Test
	void sqlErrorRollsBackPendingWrites() throws Exception {
		bo.update("jdbc/tetrix", "insert into RMA_MAGASIN (COD_MAGASIN) values (?)", new Object[][] { { 40 } }, false);
		// Code 1 already exists, so this batch fails, and the rollback also removes the pending
		// 40. The later commit then finds nothing to write.
		assertThrows(TechniqueException.class, () -> bo.update("jdbc/tetrix", "insert into RMA_MAGASIN (COD_MAGASIN) values (?)",
				new Object[][] { { 41 }, { 1 } }, false));
		bo.commit();
		assertEquals(0, bo.retrieve(MAG, "select COD_MAGASIN from REFMAG.RMA_MAGASIN where COD_MAGASIN > ?", new Object[] { 39 }).length);
		// persist en erreur : la connexion est rendue
		Object sessions = bo.retrieve(MAG, "select count(*) from INFORMATION_SCHEMA.SESSIONS", new Object[0])[0][0];
		assertThrows(TechniqueException.class, () -> bo.persist(new DataObject[] { mag(1, 1, "Lille", "GM") }));
		assertEquals(sessions, bo.retrieve(MAG, "select count(*) from INFORMATION_SCHEMA.SESSIONS", new Object[0])[0][0]);
	}
}
