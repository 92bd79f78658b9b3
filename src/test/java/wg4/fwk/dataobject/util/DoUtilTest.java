/*
 * Tests DoUtil filtering, multi-column sorting and parent/child merging. Filters and sorts run on
 * four DoMagasin rows with codes 1 to 4 and a null type for store 2. Merges use Noeud objects for
 * tables CDE, LIG and ART, linked either by the foreign-key columns each node declares or by
 * explicit column arrays.
 */
package wg4.fwk.dataobject.util;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

import evviria.auth.magasin.DoMagasin;
import wg4.fwk.dataobject.DataObject;

class DoUtilTest {

	private static DoMagasin mag(int code, String lib, String type) {
		DoMagasin m = new DoMagasin();
		m.set(0, Integer.valueOf(code));
		m.set(1, lib);
		m.set(2, type);
		return m;
	}

	private static DoMagasin[] mags() {
		return new DoMagasin[] { mag(1, "Lille", "GM"), mag(2, "Lyon", null), mag(3, "Paris", "PM"), mag(4, "Lens", "GM") };
	}

	/**
	 * Concatenates column 0 of each object, so a result order reads as one string such as "14".
	 */
	private static String codes(DataObject[] dos) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < dos.length; i++)
			sb.append(dos[i].get(0));
		return sb.toString();
	}

	private static String filter(int col, int typ, Object value) throws Exception {
		return codes(DoUtil.filter(mags(), new DoFilterTyp[] { new DoFilterTyp(col, typ, value) }));
	}

	@Test
	void filterByEachExpression() throws Exception {
		// Types are GM, null, PM, GM. EQUAL gives 1 and 4, while NOT_EQUAL gives 2 and 3, so the
		// null type counts as not equal.
		assertEquals("14", filter(2, DoFilterTyp.EQUAL, "GM"));
		assertEquals("23", filter(2, DoFilterTyp.NOT_EQUAL, "GM"));
		assertEquals("34", filter(0, DoFilterTyp.SUP, Integer.valueOf(2)));
		assertEquals("1", filter(0, DoFilterTyp.INF, Integer.valueOf(2)));
		// Names are Lille, Lyon, Paris and Lens. Three begin with "L"; only Lens ends with "ns".
		assertEquals("124", filter(1, DoFilterTyp.BEGIN_WITH, "L"));
		assertEquals("4", filter(1, DoFilterTyp.END_WITH, "ns"));
		// colonne nulle (type de Lyon) : écartée
		assertEquals("14", filter(2, DoFilterTyp.BEGIN_WITH, "G"));
		assertEquals("134", filter(2, DoFilterTyp.END_WITH, "M"));
		// les filtres se cumulent
		assertEquals("4", codes(DoUtil.filter(mags(), new DoFilterTyp[] {
				new DoFilterTyp(2, DoFilterTyp.EQUAL, "GM"), new DoFilterTyp(0, DoFilterTyp.SUP, Integer.valueOf(1)) })));
		// Even with no filter, the result keeps the component type DoMagasin[].
		assertTrue(DoUtil.filter(mags(), new DoFilterTyp[0]) instanceof DoMagasin[]);
	}

	@Test
	void badFilterRefused() {
		// 6 is not a filter type and is refused, and so is a null value for BEGIN_WITH.
		assertThrows(BadFilterException.class, () -> new DoFilterTyp(0, 6, "x"));
		assertThrows(BadFilterException.class, () -> new DoFilterTyp(0, DoFilterTyp.BEGIN_WITH, null));
	}

	@Test
	void sortOnSeveralColumns() throws Exception {
		DoMagasin[] m = mags();
		// Ascending type puts the null type (2) first, then GM with names descending, Lille before
		// Lens (1, 4), then PM (3). Sorting again by type descending gives 3142, so equal GM rows
		// keep their previous order.
		DoUtil.sort(m, new int[] { 2, 1 }, new int[] { DoUtil.SORT_ASC, DoUtil.SORT_DESC });
		assertEquals("2143", codes(m));
		DoUtil.sort(m, new int[] { 2 }, new int[] { DoUtil.SORT_DESC });
		assertEquals("3142", codes(m));
	}

	private static Noeud[] commandes() {
		// Each command is keyed on column 0 and declares its link to LIG on that same column.
		return new Noeud[] { new Noeud("CDE", new Object[] { "C1" }).fk("LIG", new int[] { 0 }),
				new Noeud("CDE", new Object[] { "C2" }).fk("LIG", new int[] { 0 }) };
	}

	private static Noeud[] lignes() {
		// Columns are line id, command and article. L3 points to C9, which matches no command.
		return new Noeud[] { new Noeud("LIG", new Object[] { "L1", "C1", "A" }),
				new Noeud("LIG", new Object[] { "L2", "C1", "B" }), new Noeud("LIG", new Object[] { "L3", "C9", "A" }) };
	}

	private static Noeud[] articles() {
		return new Noeud[] { new Noeud("ART", new Object[] { "A" }).fk("LIG", new int[] { 0 }),
				new Noeud("ART", new Object[] { "B" }).fk("LIG", new int[] { 0 }) };
	}

	private static String children(Noeud n) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < n.getChildren().size(); i++)
			sb.append(((Noeud) n.getChildren().get(i)).get(0));
		return sb.toString();
	}

	@Test
	void mergeTwoLevels() {
		Noeud[] cdes = commandes();
		Noeud[] ligs = lignes();
		for (int i = 0; i < ligs.length; i++)
			ligs[i].fk("CDE", new int[] { 1 });
		// Line column 1 is matched with command column 0. C1 receives L1 and L2, C2 receives
		// nothing, and L3 is attached nowhere.
		DoUtil.merge(cdes, ligs);
		assertEquals("L1L2", children(cdes[0]));
		assertEquals("", children(cdes[1]));

		cdes = commandes();
		// The same match given explicitly: parent columns {0} against child columns {1}.
		DoUtil.merge(cdes, lignes(), new int[] { 0 }, new int[] { 1 });
		assertEquals("L1L2", children(cdes[0]));
		assertEquals(0, DoUtil.merge2(cdes, new Noeud[0]).length);
	}

	@Test
	void mergeThreeLevels() {
		Noeud[] cdes = commandes();
		Noeud[] ligs = lignes();
		for (int i = 0; i < ligs.length; i++)
			ligs[i].fk("CDE", new int[] { 1 }).fk("ART", new int[] { 2 });
		// Returns the two commands. C1's own child list is expected to hold L1 and L2 followed by
		// articles A and B.
		DataObject[] res = DoUtil.merge2(cdes, ligs, articles());
		assertEquals(2, res.length);
		assertEquals("L1L2AB", children(cdes[0]));

		cdes = commandes();
		// Column pairs are given per level. The child order is not asserted here, so the
		// characters are sorted before comparing.
		DoUtil.merge2(cdes, lignes(), new int[][] { { 0 }, { 1 } }, articles(), new int[][] { { 2 }, { 0 } });
		char[] c = children(cdes[0]).toCharArray();
		Arrays.sort(c);
		assertEquals("12ABLL", new String(c));
	}
}
