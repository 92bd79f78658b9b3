/*
 * Builds one HTML page from a form, a table and text blocks with the HtmlPage API, renders it, and
 * checks fragments of the markup: attribute layout, CRLF line ends, entity escaping of accents,
 * quotes and angle brackets, and raw text when escaping is turned off.
 */
package wg4.fwk.html;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class HtmlPageTest {

	@Test
	void pageWithFormTableAndText() {
		HtmlPage page = new HtmlPage("Clients");
		HtmlForm form = new HtmlForm(true, "client.do", "fc");
		HtmlSelect ville = new HtmlSelect("ville", "change()");
		ville.addOption("59", "Lille");
		ville.addOption("69", true, "Lyon");
		form.add(ville);
		HtmlButton ok = new HtmlButton(HtmlConstantes.SUBMIT, "ok", "Valider", null);
		ok.setDisabled(true);
		form.add(ok);
		HtmlButton reset = new HtmlButton(HtmlConstantes.RESET);
		reset.setDisabled(true);
		form.add(reset);
		form.add(new HtmlCheckBox("actif", "o", true));
		// The quote in this value is expected to come out as &quot; in the radio input.
		form.add(new HtmlRadio("type", "G\"M", false));
		form.add(new HtmlLink("aide.html").addText("Aide"));
		page.add(form);
		page.addTable(new String[] { "Code", "Nom" }, new Object[][] { { Integer.valueOf(1), "Crêpe <b>" } });
		page.addText(HtmlConstantes.T1, "Été à l'île");
		// Passing false writes the text as given, with no escaping.
		page.addText("<i>brut</i>", false);
		String html = page.toString();
		// Rendering twice must give the same string, so toString may not consume or change the
		// page.
		assertEquals(html, page.toString());

		assertTrue(html.startsWith("<HTML>\r\n<HEAD><TITLE>Clients</TITLE></HEAD>\r\n<BODY>"));
		assertTrue(html.contains("<FORM  METHOD=\"POST\"  name=\"fc\"  action=\"client.do\" >"));
		assertTrue(html.contains("<option  value=\"69\" selected>Lyon</option>"));
		assertTrue(html.contains("<input type=submit name=\"ok\"  value=\"Valider\"  DISABLED>"));
		assertTrue(html.contains("<input type=reset DISABLED>"));
		assertTrue(html.contains("<input type=checkbox name=\"actif\"  value=\"o\"  checked>"));
		assertTrue(html.contains("<input type=radio name=\"type\"  value=\"G&quot;M\" >\r\n"));
		assertTrue(html.contains("<A  HREF=\"aide.html\" >Aide</A>"));
		// Table cell text turns accented letters into named entities and < and > into &lt; and
		// &gt;.
		assertTrue(html.contains("<TD>Cr&ecirc;pe &lt;b&gt;</TD>"));
		// Level T1 renders as H2.
		assertTrue(html.contains("<H2>Ét&eacute; &agrave; l'&icirc;le</H2>"));
		assertTrue(html.contains("<i>brut</i>"));
		// unconvertToHtml reverses convertToHtmlString for this sample, including the accented
		// letter and the angle brackets.
		assertEquals("é <a>", HtmlObject.unconvertToHtml(HtmlObject.convertToHtmlString("é <a>")));
	}
}
