/*
 * Builds the log4j category tree with LogUtil and renders it two ways: as nested HTML divs of
 * links to cfgCat.jsp, and as a JavaScript menu script built by JavascriptUtil.createJsTree
 * through the TreeNode accessors.
 */
package wg4.fwk.mvc.js;

import static org.junit.jupiter.api.Assertions.*;

import org.apache.log4j.Category;
import org.junit.jupiter.api.Test;

import wg4.fwk.log.CategorieTree;
import wg4.fwk.log.LogUtil;

class JavascriptUtilTest {

	@Test
	void categoriesAsTreeHtmlAndMenuScript() {
		// These calls create the categories in the global log4j hierarchy, where
		// LogUtil.getCategories finds them.
		Category.getInstance("menu.a.x");
		Category.getInstance("menu.b");
		CategorieTree root = LogUtil.getCategories();
		CategorieTree menu = null;
		for (int i = 0; i < root.getChilds().length; i++)
			if (root.getChilds()[i].getName().equals("menu"))
				menu = root.getChilds()[i];
		assertEquals(2, menu.getChilds().length);
		CategorieTree arbre = new CategorieTree(Category.getRoot());
		arbre.setChilds(new Category[] { Category.getInstance("menu.b") });
		assertEquals("menu.b", arbre.getChilds()[0].getName());

		// Depth sets both the indentation and the padding: depth 1 gives one leading space and
		// padding-left:10, and its child at depth 2 gets two spaces and padding-left:20.
		String html = LogUtil.afficheChild(menu, 1);
		assertTrue(html.startsWith(" <div style=\"padding-left:10\"><a href=\"cfgCat.jsp?name=menu\" target=\"main\">menu</a>"));
		assertTrue(html.contains("  <div style=\"padding-left:20\"><a href=\"cfgCat.jsp?name=menu.b\" target=\"main\">menu.b</a></div>"));

		// The top menu variable is menu and each submenu gets a numbered variable such as menu1,
		// attached to its parent item with MTMakeSubmenu; statements are separated by carriage
		// returns and the script ends with MTMStartMenu().
		String js = JavascriptUtil.createJsTree(new Object[] { menu }, menu);
		assertTrue(js.startsWith("var menu = null;\r menu = new MTMenu();\r menu.MTMAddItem(new MTMenuItem(\"menu\",\"cfgCat.jsp?name=menu\",\"main\"));\r"));
		assertTrue(js.contains("var menu1 = null;\r menu1 = new MTMenu();\r"));
		assertTrue(js.contains("menu1.MTMAddItem(new MTMenuItem(\"menu.b\",\"cfgCat.jsp?name=menu.b\",\"main\"));"));
		assertTrue(js.contains("menu.items[0].MTMakeSubmenu(menu1);\rMTMStartMenu();\r"));
		// An empty root array gives an empty script, with no MTMStartMenu call.
		assertEquals("", JavascriptUtil.createJsTree(new Object[0], menu));

		TreeNode sansTexte = new TreeNode() {
			public String getText(Object o) { return null; }
			public String getUrl(Object o) { return null; }
			public String getTarget(Object o) { return null; }
			public Object[] getChilds(Object o) { return null; }
		};
		// A node with null text, URL and target yields an item with an empty label and no other
		// arguments.
		assertTrue(JavascriptUtil.createJsTree(new Object[] { "x" }, sansTexte).contains("menu.MTMAddItem(new MTMenuItem(\"\"));"));
	}
}
