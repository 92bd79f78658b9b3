package wg4.fwk.mvc;

import java.io.IOException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;

import javax.servlet.GenericServlet;
import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Category;
import org.apache.log4j.Priority;

import wg4.bean.ancestor.MetierException;
import wg4.bean.ancestor.TechniqueException;
import wg4.fwk.context.Context;
import wg4.fwk.context.Profil;

/**
 * Servlet ancetre de toute les servlets. Les descendants de cette servlet
 * sont obligés de définir une méthode start
 */

public abstract class SvAncestor extends HttpServlet {
    /**
     * Stays "" until init runs; after init it holds the "application" init parameter, which is
     * null when not configured.
     */
    String application = "";

    String uid_dev = "devuser01";

    String urlIdent;

    String controlerName;

    /**
     * Before dispatching, stores the target URL and an attribute snapshot in the session so
     * service can return to this page after an error.
     */
    protected void forward(String url, HttpServletRequest req,
            HttpServletResponse res) throws TechniqueException {
        try {
            HttpSession session = req.getSession(true);
            String lastCall = (String) session.getAttribute("lastCall");
            // Forwards only when no lastCall is recorded or it equals this request's query string;
            // any other value sends a 500 instead.
            if ((lastCall == null) || (lastCall.equals(req.getQueryString()))) {
                Enumeration enu = req.getAttributeNames();
                HashMap map = new HashMap();
                while (enu.hasMoreElements()) {
                    String key = (String) enu.nextElement();
                    map.put(key, req.getAttribute(key));
                }
                session.setAttribute("jsp", url);
                session.setAttribute("jsp_enum", map);
                RequestDispatcher rd = req.getRequestDispatcher(url);
                rd.forward(req, res);
            } else {
                // Erreur qui force l'arret de la requete car sendError
                // positionne le code de retour et
                // interdit toutes nouvelles écritures
                res.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
                return;
            }
        } catch (Exception e) {
            // Any failure, including one from sendError or the dispatcher, is reported as a
            // missing page named by the URL.
            throw new TechniqueException("La page " + url + " n'existe pas");
        }
    }

    public ClassLoader getClassLoader() {
        return this.getClass().getClassLoader();
    }

    /**
     * Fonction définie par les controleurs. Doit être appelée par la méthode
     * service standard
     * 
     * @param req :
     *            la valeur du HttpServletRequest
     * @param res :
     *            la valeur du HttpServletResponse
     */
    abstract public void start(HttpServletRequest req, HttpServletResponse res)
            throws ServletException, IOException, MetierException,
            TechniqueException;

    /**
     * Final, so subclasses put their logic in start. Any Throwable from start, Errors included,
     * sends the user back to the last recorded page with that page's attributes restored; with no
     * recorded page, or a committed response, it is rethrown in a ServletException.
     */
    public final void service(HttpServletRequest req, HttpServletResponse res)
            throws ServletException, IOException {
        String forward = null;
        try {
            try {
                res.setDateHeader("Expires", 0);
                res.setHeader("pragma", "no-cache");
                res.setHeader("Cache-Control", "no-cache");
                res.addHeader("Cache-Control", "no-store");
            } catch (Exception ex) {
                // Exception non bloquante
            }
            // Recorded before start so that forward compares against the query string of this same
            // request.
            req.getSession().setAttribute("lastCall", req.getQueryString());
            
            start(req, res);
        } catch (Throwable t) {
            if (t instanceof MetierException) {
                // Only business errors reach the page, as the "erreur" request attribute; other
                // throwables are not exposed, only logged under the controller's category.
                req.setAttribute("erreur", t);
            } else {
                Category.getInstance(controlerName).error(t.getMessage(), t);
            }
            // Written by forward or by JspFilter during an earlier request in this session.
            forward = (String) req.getSession().getAttribute("jsp");
            // On restaure les attributs de la derniere page JSP
            HashMap map = (HashMap) req.getSession().getAttribute("jsp_enum");

            if (map != null)
                for (Iterator iterator = map.keySet().iterator(); iterator.hasNext();) {
                    String key = (String) iterator.next();
                    req.setAttribute(key, map.get(key));
                }

            // On ne revient sur la derniere page que si elle existe et que la réponse n'est pas
            // déja commitée ; sinon l'erreur remonte au conteneur
            if (forward == null || res.isCommitted())
                throw new ServletException(t);
            req.getRequestDispatcher(forward).forward(req, res);
        }
    }

    public static String getCodeLangue() {
        return "FRA";
    }

    public static void fermerContext(HttpServletRequest req) {
        req.getSession(true).removeAttribute(Context.SESSION_NAME);
        req.getSession(true).removeAttribute("PROFIL");
    }

    public static Context getContext(HttpServletRequest req) {
        // Returns null when no context is stored; creates the session if needed.
        Object o = req.getSession(true).getAttribute(Context.SESSION_NAME);
        if (o == null)
            return null;
        return (Context) o;
    }

    public static Profil getProfil(HttpServletRequest req) {
        HttpSession session = req.getSession(true);
        return (Profil) session.getAttribute("PROFIL");
    }

    /**
     * The category is the servlet name, so init must have run first. typ is a log4j priority level
     * number.
     */
    public final void logger(String message, int typ) {
        Category logger = Category.getInstance(controlerName);
        logger.log(Priority.toPriority(typ), message);
    }

    public void init() throws ServletException {
        application = this.getInitParameter("application");
        urlIdent = this.getInitParameter("urlIdent");
        // controlerName comes from the servlet name.
        controlerName = this.getServletName();
    }

    /**
     * This method computes the path of the current request. If there is
     * "extra path" information (included or not), return it; otherwise return
     * the servlet path without its extension.
     * 
     * @param request
     *            The http request we are processing
     */
    public static String processPath(HttpServletRequest request) {
        // Is there an "extra path" path information for this request?

        // (if so, use it!)
        String path = null;

        // In an include, the included servlet's path info is a request attribute
        path = (String) request.getAttribute("javax.servlet.include.path_info");
        if (path == null)
            path = request.getPathInfo();
        // An empty path info counts as absent and falls through to the servlet path.
        if ((path != null) && (path.length() > 0)) {
            return (path);
        }

        // Otherwise use the servlet path, stripped of its extension
        path = (String) request.getAttribute("javax.servlet.include.servlet_path");
        if (path == null)
            path = request.getServletPath();
        // Only a period after the last slash is an extension: "/a/edit.do" becomes "/a/edit",
        // while "/a.b/edit" is unchanged.
        int slash = path.lastIndexOf("/");
        int period = path.lastIndexOf(".");
        if ((period >= 0) && (period > slash)) {
            path = path.substring(0, period);
        }
        return (path);
    }
}
