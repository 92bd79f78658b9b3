/*
 * Gives the tests the jdbc/auth/mag DataSource looked up in JNDI under java:comp/env, as the
 * application does. reset runs the REFMAG script only on the first call in the JVM, then empties
 * both tables and refills three stores and their parameters. It is synchronized so that the flag
 * and the reload cannot interleave across threads.
 */
package wg4.bean.ancestor;

import java.sql.Connection;
import java.sql.PreparedStatement;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.sql.DataSource;

/**
 * Base H2 des tests, trouvée en JNDI comme par l'application : charge le
 * schéma REFMAG livré une fois, puis remet les magasins de test.
 */
public class DbFixture {
	/**
	 * Set only after RUNSCRIPT succeeds, so a failed load is tried again on the next reset.
	 */
	private static boolean schema = false;

	public static Connection connection() throws Exception {
		Context ctx = (Context) new InitialContext().lookup("java:comp/env");
		return ((DataSource) ctx.lookup("jdbc/auth/mag")).getConnection();
	}

	public static synchronized void reset() throws Exception {
		Connection c = connection();
		try {
			if (!schema) {
				c.createStatement().execute("RUNSCRIPT FROM 'classpath:/evviria/auth/magasin/refmag.sql'");
				schema = true;
			}
			// Parameter rows, which carry a store code, are removed before the stores.
			c.createStatement().execute("DELETE FROM REFMAG.RMA_PARAM");
			c.createStatement().execute("DELETE FROM REFMAG.RMA_MAGASIN");
			// le magasin 2 d'abord : sa liste contient aussi le motif de 127.0.0.1
			Object[][] mags = { { 2, "Madrid", "PM" }, { 1, "Lille", "GM" }, { 3, "Berlin", "GM" } };
			// Store 3 has no ADR_IP row, which makes it the store that cannot be found without an
			// address.
			Object[][] params = { { 2, "ADR_IP", "127.0.0.11;127.0.0.12" }, { 2, "LANGUE", "es" },
					{ 1, "ADR_IP", "127.0.0.10;127.0.0.1" }, { 1, "LANGUE", "fr" }, { 3, "LANGUE", "de" } };
			insert(c, "insert into REFMAG.RMA_MAGASIN (COD_MAGASIN, LIB_MAGASIN, TYPE_MAG) values (?, ?, ?)", mags);
			insert(c, "insert into REFMAG.RMA_PARAM (COD_MAG, CODE_PARAM, VAL_ALPHA) values (?, ?, ?)", params);
		} finally {
			c.close();
		}
	}

	/**
	 * One prepared statement serves every row. Values are bound by position, so each row needs
	 * exactly one value per placeholder.
	 */
	private static void insert(Connection c, String sql, Object[][] rows) throws Exception {
		PreparedStatement ps = c.prepareStatement(sql);
		for (int i = 0; i < rows.length; i++) {
			for (int j = 0; j < rows[i].length; j++)
				ps.setObject(j + 1, rows[i][j]);
			ps.executeUpdate();
		}
		ps.close();
	}
}
