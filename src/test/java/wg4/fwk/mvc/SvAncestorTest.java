/*
 * Tests the controller base SvAncestor together with JspFilter. The filter records in the session
 * the page just shown, as jsp, and a copy of its request attributes, as jsp_enum. When a
 * controller later throws, SvAncestor forwards to that page again with the attributes restored,
 * adding the error as erreur for a MetierException. forward also compares the query string with
 * the session's lastCall and answers 500 when they differ.
 */
package wg4.fwk.mvc;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.util.HashMap;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockFilterChain;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockServletConfig;

import wg4.bean.ancestor.MetierException;
import wg4.bean.ancestor.TechniqueException;
import wg4.fwk.context.DefaultContext;

class SvAncestorTest {
	/** Contrôleur de l'application : action=ok affiche ok.jsp, sinon l'erreur demandée. */
	static class Controleur extends SvAncestor {
		public void start(HttpServletRequest req, HttpServletResponse res) throws IOException, MetierException, TechniqueException {
			String action = req.getParameter("action");
			if ("ok".equals(action)) {
				req.setAttribute("resultat", "fait");
				forward("/ok.jsp", req, res);
			} else if ("metier".equals(action))
				throw new MetierException("Saisie incorrecte");
			else
				throw new TechniqueException("Base indisponible");
		}
	}

	Controleur sv = new Controleur();
	/**
	 * The page request shares its session with every request built by next, which is how the
	 * filter's records reach the controller.
	 */
	MockHttpServletRequest req = new MockHttpServletRequest("GET", "/app/page.jsp");
	MockHttpServletResponse res = new MockHttpServletResponse();
	{ req.setContextPath("/app"); }

	/** La page passe par JspFilter, comme dans le conteneur. */
	private void pageSeen() throws Exception {
		// The attribute is removed after filtering, so any later value of liste on a request can
		// only come from the session copy.
		req.setAttribute("liste", "a,b");
		MockFilterChain chain = new MockFilterChain();
		new JspFilter().doFilter(req, res, chain);
		// The filter must pass the same request down the chain.
		assertSame(req, chain.getRequest());
		req.removeAttribute("liste");
	}

	private MockHttpServletRequest next(String action) {
		MockHttpServletRequest r = new MockHttpServletRequest("GET", "/app/ctrl.do");
		r.setContextPath("/app");
		r.setSession(req.getSession());
		// The action goes both into the query string, which forward compares with lastCall, and
		// into the parameters read by start.
		r.setQueryString("action=" + action);
		r.addParameter("action", action);
		return r;
	}

	@Test
	void filterRecordsPageAndAttributes() throws Exception {
		pageSeen();
		// The recorded page path is relative to the context, with /app stripped.
		assertEquals("/page.jsp", req.getSession().getAttribute("jsp"));
		assertEquals("a,b", ((HashMap) req.getSession().getAttribute("jsp_enum")).get("liste"));
	}

	@Test
	void startForwardsAndRecordsThePage() throws Exception {
		sv.init(new MockServletConfig("ctrl"));
		// req is reassigned so the session checks below read from the controller's request.
		sv.service(req = next("ok"), res);
		assertEquals("/ok.jsp", res.getForwardedUrl());
		assertEquals("/ok.jsp", req.getSession().getAttribute("jsp"));
		assertEquals("fait", ((HashMap) req.getSession().getAttribute("jsp_enum")).get("resultat"));
	}

	@Test
	void errorShowsTheLastPageAgain() throws Exception {
		sv.init(new MockServletConfig("ctrl"));
		// première requête de la session : aucune page à réafficher, l'erreur remonte
		ServletException e = assertThrows(ServletException.class, () -> sv.service(next("metier"), res));
		assertTrue(e.getCause() instanceof MetierException);
		pageSeen();
		MockHttpServletRequest r = next("metier");
		sv.service(r, res);
		assertEquals("/page.jsp", res.getForwardedUrl());
		// liste comes back from jsp_enum, and the MetierException is exposed as erreur.
		assertEquals("a,b", r.getAttribute("liste"));
		assertEquals("Saisie incorrecte", ((MetierException) r.getAttribute("erreur")).getErrors()[0]);

		r = next("technique");
		// A fresh response ensures the forwarded URL checked comes from this call.
		sv.service(r, res = new MockHttpServletResponse());
		assertEquals("/page.jsp", res.getForwardedUrl());
		// A TechniqueException also redisplays the page but sets no erreur attribute.
		assertNull(r.getAttribute("erreur"));
	}

	@Test
	void forwardRefusesAnotherLastCall() throws Exception {
		MockHttpServletRequest r = next("ok");
		r.getSession().setAttribute("lastCall", "action=autre");
		sv.forward("/ok.jsp", r, res);
		// A lastCall that differs from the query string, action=autre against action=ok, answers
		// 500 and forwards nowhere.
		assertEquals(500, res.getStatus());
		assertNull(res.getForwardedUrl());
	}

	@Test
	void processPath() {
		MockHttpServletRequest r = new MockHttpServletRequest();
		r.setServletPath("/client/edit.do");
		// The extension is stripped only from the last segment, so the dot in client.v2 stays.
		assertEquals("/client/edit", SvAncestor.processPath(r));
		r.setServletPath("/client.v2/edit");
		assertEquals("/client.v2/edit", SvAncestor.processPath(r));
		r.setPathInfo("/liste");
		// When present, path info replaces the servlet path, and the include path_info attribute
		// takes precedence over both.
		assertEquals("/liste", SvAncestor.processPath(r));
		r.setAttribute("javax.servlet.include.path_info", "/inclus");
		assertEquals("/inclus", SvAncestor.processPath(r));
	}

	@Test
	void profilAndContextFromSession() {
		DefaultContext ctx = new DefaultContext();
		req.getSession().setAttribute("CONTEXT", ctx);
		req.getSession().setAttribute("PROFIL", new web.ProfilPrincipal("jdupont", new HashMap()));
		assertSame(ctx, SvAncestor.getContext(req));
		// The profile's rights map is empty, and getDroit gives 2 for the missing key.
		assertEquals(2, SvAncestor.getProfil(req).getDroit("T#app"));
		// fermerContext removes both the context and the profile from the session.
		SvAncestor.fermerContext(req);
		assertNull(SvAncestor.getContext(req));
		assertNull(SvAncestor.getProfil(req));
	}
}
