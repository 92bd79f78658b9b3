package wg4.fwk.mvc;

import java.io.IOException;
import java.util.Enumeration;
import java.util.HashMap;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Records the path within the application and a snapshot of the request attributes of each
 * page passing through, before the chain runs. Non-HTTP requests pass through unchanged.
 */
public final class JspFilter implements Filter {
    public void init(FilterConfig c) throws ServletException {
    }

    public void doFilter(ServletRequest req, ServletResponse resp,
            FilterChain chain) throws IOException, ServletException {
        if (req instanceof javax.servlet.http.HttpServletRequest) {
            HttpServletRequest myRequest = (HttpServletRequest) req;
            // getSession() creates a session when none exists, so every HTTP request through this
            // filter gets one.
            HttpSession session = myRequest.getSession();
            // On ne met à jour que si la page n'a pas déja été commitée

            if (!resp.isCommitted()) {
                // Pour les Pages JSP, on mémorise l'url d'accès et les
                // attributs de la requete
                Enumeration enu = req.getAttributeNames();
                HashMap map = new HashMap();
                while (enu.hasMoreElements()) {
                    String key = (String) enu.nextElement();
                    map.put(key, req.getAttribute(key));
                }
                // SvAncestor.service reads "jsp" and "jsp_enum" back on error. The map holds the
                // same attribute objects, not copies.
                session.setAttribute("jsp_enum", map);
                session.setAttribute("jsp", myRequest.getRequestURI().substring(myRequest.getContextPath().length()));
                System.out.println(myRequest.getRequestURI());
            }
        }
        // On continue la chaine
        chain.doFilter(req, resp);
    }

    public void destroy() {
    }
}
