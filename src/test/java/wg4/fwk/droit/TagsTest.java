/*
 * Drives the JSP rights tags and the error tag through Spring mock servlet objects and checks the
 * HTML each writes at each right level, then checks the tag library descriptor against the tag
 * classes. A right is stored in the principal under the task name, a hash and the context path
 * without its slash, so task T under /app is looked up as T#app. Right 0 renders the full element,
 * right 1 a reduced or disabled one, and right 2 nothing.
 */
package wg4.fwk.droit;

import static org.junit.jupiter.api.Assertions.*;

import java.util.HashMap;

import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagSupport;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockPageContext;
import org.springframework.mock.web.MockServletContext;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import wg4.bean.ancestor.MetierException;
import wg4.fwk.tags.TagError;
import web.ProfilPrincipal;

class TagsTest {
	/**
	 * The request is reused by every render call, so its attributes, such as the error set in
	 * tagErrorShowsErrors, carry from one call to the next; only the response and page context are
	 * rebuilt.
	 */
	MockHttpServletRequest request = new MockHttpServletRequest();
	MockHttpServletResponse response = new MockHttpServletResponse();
	MockPageContext page = new MockPageContext(new MockServletContext(), request, response);

	/**
	 * Gives the principal the single right droit on task T for context /app, runs the tag's start
	 * and end, and returns what it wrote. A new response and page each time keep one call's output
	 * out of the next, and the flush is needed because the page's JspWriter buffers what the tag
	 * writes until then.
	 */
	private String render(TagSupport tag, int droit, int startResult) throws Exception {
		HashMap droits = new HashMap();
		droits.put("T#app", Integer.valueOf(droit));
		request.setUserPrincipal(new ProfilPrincipal("jdupont", droits));
		request.setContextPath("/app");
		response = new MockHttpServletResponse();
		page = new MockPageContext(new MockServletContext(), request, response);
		tag.setPageContext(page);
		assertEquals(startResult, tag.doStartTag());
		tag.doEndTag();
		page.getOut().flush();
		return response.getContentAsString();
	}

	@Test
	void ancreByRight() throws Exception {
		Ancre a = new Ancre();
		a.setTache("T");
		a.setHref("liste.do");
		a.setClassCss("menu");
		assertEquals("<a href=\"liste.do\" class=\"menu\"></a>", render(a, 0, Tag.EVAL_BODY_INCLUDE));
		// With right 1 the link becomes a div that keeps the class but drops the href; the double
		// space before class is part of the expected output.
		assertEquals("<div  class=\"menu\"></div>", render(a, 1, Tag.EVAL_BODY_INCLUDE));
		// Right 2 writes nothing and skips the body.
		assertEquals("", render(a, 2, Tag.SKIP_BODY));
		// la clé porte le contexte : sous un autre contexte, aucun droit
		request.setContextPath("/autre");
		// The page built by the last render shares this request, so the new context path is seen;
		// T#autre is absent from the principal, and an absent key yields no right.
		a.setPageContext(page);
		assertEquals(Tag.SKIP_BODY, a.doStartTag());
	}

	@Test
	void blockImageAndInputByRight() throws Exception {
		Block b = new Block();
		b.setTache("T");
		// Block writes no markup of its own; the right only decides whether the body is included.
		assertEquals("", render(b, 1, Tag.EVAL_BODY_INCLUDE));
		assertEquals("", render(b, 2, Tag.SKIP_BODY));

		Image img = new Image();
		img.setTache("T");
		img.setName("suppr");
		img.setSrc("suppr.gif");
		img.setOnClick("supprimer()");
		assertEquals("<img name=\"suppr\" src=\"suppr.gif\" onClick=\"supprimer()\">", render(img, 0, Tag.SKIP_BODY));
		// At right 1 the image keeps its name and source but loses its onClick handler.
		assertEquals("<img name=\"suppr\" src=\"suppr.gif\">", render(img, 1, Tag.SKIP_BODY));
		assertEquals("", render(img, 2, Tag.SKIP_BODY));

		Input in = new Input();
		in.setTache("T");
		in.setType("text");
		in.setName("nom");
		in.setValue("Dupont");
		assertEquals("<input type=\"text\" name=\"nom\" value=\"Dupont\">", render(in, 0, Tag.EVAL_BODY_INCLUDE));
		// Right 1 appends DISABLED with a space on each side, and right 2 writes nothing even
		// though the start result stays EVAL_BODY_INCLUDE.
		assertEquals("<input type=\"text\" name=\"nom\" value=\"Dupont\" DISABLED >", render(in, 1, Tag.EVAL_BODY_INCLUDE));
		assertEquals("", render(in, 2, Tag.EVAL_BODY_INCLUDE));
		in.setClassCss("saisie");
		// A CSS class is written between name and value.
		assertEquals("<input type=\"text\" name=\"nom\" class=\"saisie\" value=\"Dupont\">", render(in, 0, Tag.EVAL_BODY_INCLUDE));
	}

	@Test
	void tagErrorShowsErrors() throws Exception {
		TagError t = new TagError();
		t.setClasseCss("err");
		t.setPreMessage("- ");
		// Without an erreur request attribute the tag writes nothing.
		assertEquals("", render(t, 0, Tag.EVAL_PAGE));
		MetierException e = new MetierException("Nom obligatoire");
		e.addError("Date incorrecte");
		request.setAttribute("erreur", e);
		// Each message of a MetierException gets the pre-message prefix, and the messages are
		// joined with <BR>.
		assertEquals("<div class=\"err\" >- Nom obligatoire<BR>- Date incorrecte</div>", render(t, 0, Tag.EVAL_PAGE));
		request.setAttribute("erreur", new IllegalStateException("Panne"));
		// Any other exception shows only its own message.
		assertEquals("<div class=\"err\" >- Panne</div>", render(t, 0, Tag.EVAL_PAGE));
		request.setAttribute("erreur", new IllegalStateException("Code <b>X</b> inconnu"));
		// Markup in the message is escaped, so it prints as text instead of forming tags.
		assertEquals("<div class=\"err\" >- Code &lt;b&gt;X&lt;/b&gt; inconnu</div>", render(t, 0, Tag.EVAL_PAGE));
	}

	@Test
	void descriptorDeclaresEachTagAndItsSetters() throws Exception {
		// The descriptor path is relative to the working directory, so the test must run from the
		// project root.
		NodeList tags = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse("src/main/webapp/WEB-INF/wg4.tld").getElementsByTagName("tag");
		// The count pins the descriptor to five tags, so adding or removing a tag means updating
		// this number.
		assertEquals(5, tags.getLength());
		for (int i = 0; i < tags.getLength(); i++) {
			Element tag = (Element) tags.item(i);
			Class c = Class.forName(tag.getElementsByTagName("tag-class").item(0).getTextContent());
			assertTrue(Tag.class.isAssignableFrom(c));
			NodeList attrs = tag.getElementsByTagName("attribute");
			for (int j = 0; j < attrs.getLength(); j++) {
				String name = ((Element) attrs.item(j)).getElementsByTagName("name").item(0).getTextContent();
				// getMethod throws NoSuchMethodException when no public setter taking a String
				// matches, which fails the test; attribute classCss, for example, must map to
				// setClassCss(String).
				c.getMethod("set" + Character.toUpperCase(name.charAt(0)) + name.substring(1), String.class);
			}
		}
	}
}
