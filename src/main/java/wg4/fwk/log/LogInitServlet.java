/*
 * Sets up log4j when the servlet starts, then lets web pages list, reset and reconfigure
 * categories and their appenders at runtime. init stores the log folder in a static field, and
 * resolveLogFile later uses that field to place file appenders. A log4j-init-file parameter ending
 * in .properties or .xml is passed to the matching configurator, and any other ending leaves log4j
 * unchanged. Without that parameter, initDefaultLog loads the wg4.fwk.log.log bundle. service
 * picks an action from the last segment of the request path and forwards to a JSP.
 */
package wg4.fwk.log;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Appender;
import org.apache.log4j.Category;
import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.FileAppender;
import org.apache.log4j.HTMLLayout;
import org.apache.log4j.Layout;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.Priority;
import org.apache.log4j.PropertyConfigurator;
import org.apache.log4j.RollingFileAppender;
import org.apache.log4j.nt.NTEventLogAppender;
import org.apache.log4j.xml.DOMConfigurator;

public class LogInitServlet extends HttpServlet {
	private static String folder ;
	
    private static boolean init = false ;

    public void init() {
    	init = true ;
    	folder = this.getInitParameter("folder") ;
    	if(folder == null) {
    		folder = "log" ;
    	}
    	String file = this.getInitParameter("log4j-init-file") ;
    	if ( file != null ) {
    		if(file.endsWith(".properties"))
    			PropertyConfigurator.configure(file);
    		else
    		if(file.endsWith(".xml"))
    			DOMConfigurator.configure(file);
    	}
    	else {
    		initDefaultLog() ;
    	}
    	
    }

    /**
     * Returns a canonical path that must lie strictly inside the log folder, which is "log" when
     * none is set. With folder "log", "app.log" resolves to <working dir>/log/app.log. "../x.log"
     * canonicalizes outside the folder, so it throws IOException. A null name returns null.
     */
    private static String resolveLogFile(String fileName) throws IOException {
    	if (fileName == null)
    		return null ;
    	File base = new File(folder == null ? "log" : folder).getCanonicalFile() ;
    	File target = new File(base, fileName).getCanonicalFile() ;
    	if (!target.getPath().startsWith(base.getPath() + File.separator))
    		throw new IOException("Fichier hors du dossier de log : " + fileName) ;
    	return target.getPath() ;
    }

    public static void initDefaultLog() {
    	    	
    	// Copies every key of the bundle into a Properties object, because PropertyConfigurator
    	// takes Properties rather than a ResourceBundle.
    	PropertyResourceBundle bundle = (PropertyResourceBundle) ResourceBundle.getBundle("wg4.fwk.log.log") ;
		Enumeration keys = bundle.getKeys() ;
		
		Properties props = new Properties() ;
		while ( keys.hasMoreElements() ) {
			String key = (String) keys.nextElement() ;
			props.put(key, bundle.getString(key)) ;
		}
		PropertyConfigurator.configure(props);

    }
    
    public void service(HttpServletRequest request,HttpServletResponse response) throws ServletException,IOException {
    	String query = request.getRequestURI() ;
    	// Keeps only the text after the last slash. For example, "/app/log/majCat.ajs" becomes
    	// "majCat.ajs" before the comparisons below.
    	int index=query.indexOf('?') ;
    	if(index>0)
    		query=query.substring(0,index) ;
    	index = query.lastIndexOf('/') ;
    	if(index>=0)
    		query=query.substring(index+1) ;

    	if(query.equals("lstCat.ajs")) {
    		request.setAttribute("root", LogUtil.getCategories()) ;
    		request.getRequestDispatcher( "/lstCat.jsp").forward(request,response) ;
				
		}
		else 
			if(query.equals("delCat.ajs")) {
				String name = request.getParameter("name") ;
				// The root category is never reset. For any other category that already exists,
				// its priority is cleared so the parent's is inherited, its appenders are removed
				// and additivity is set back on. The name parameter must be present.
				if(! name.equals("root") ) {
					Category theCat = Category.exists(name) ;
					if ( theCat != null ) {
						theCat.setPriority(null) ;
						theCat.removeAllAppenders() ;
						theCat.setAdditivity(true) ;
					}
				}
				request.getRequestDispatcher("/cfgCat.jsp").forward(request,response) ;
				
			}
			else
				if(query.equals("majCat.ajs")) {
					// On extrait le nom de la catégorie
					Category cat ;
					String name = request.getParameter("name") ;
					if(name.equals("root"))
						cat = Category.getRoot() ;
					else
						cat = Category.getInstance(name) ;
						
					// On extrait la priorite attendu
					int level = Integer.parseInt(request.getParameter("priorite")) ;
					cat.setPriority(Priority.toPriority(level));
				
					// On regarde si la catégorie est hérité ou non.
					if( request.getParameter("heritage").equals("o") ) 
						cat.setAdditivity(true) ;
					else
						cat.setAdditivity(false) ;
						
					// On regarde si une mise à jour du type d'appender est demandé 
					String type = request.getParameter("type") ;
					// A type or layout of "none" changes only priority and additivity. Any layout
					// other than HtmlLayout is built as a PatternLayout from the pattern
					// parameter.
					if ( ! type.equals("none") ) {
						String layoutName = request.getParameter("layout") ;
						String pattern = request.getParameter("pattern") ;
						String fileName = request.getParameter("fileName") ;
					
						if ( ! layoutName.equals("none") ) {
							Layout layout ;
							Appender appender= null ;
							// On définit le layout
							if ( layoutName.equals("HtmlLayout") ){
								layout = new HTMLLayout() ;
							}
							else {
								layout = new PatternLayout(pattern);						
							}

							// On définit le appender
							if ( type.equals("FileAppender") ){
								appender = new FileAppender(layout,resolveLogFile(fileName)) ;
							}
							else 
								if ( type.equals("ConsoleAppender") ){
									appender = new ConsoleAppender(layout) ;
								}
								else 
									if ( type.equals("RollingFileAppender") ){
										appender = new RollingFileAppender(layout,resolveLogFile(fileName)) ;
									}
									else 
										if ( type.equals("NTEventLogAppender") ){
											appender = new NTEventLogAppender(layout) ;
										}
							
						
							// An unknown type leaves appender null, so the existing appenders stay
							// and the JSP receives an error message. Otherwise the new appender
							// replaces all existing ones.
							if ( appender != null ) {
								cat.removeAllAppenders() ;
								cat.addAppender(appender) ;
							}
							else {
								request.setAttribute("error","Aucune mise à jour") ;
							}
						}
					}
					request.getRequestDispatcher("/cfgCat.jsp").forward(request,response) ;
				
				}
				else
					if(query.equals("init.ajs")) {
						// Reruns init, re-reading the init parameters and reconfiguring log4j from
						// scratch.
						init() ;
						request.getRequestDispatcher("/cfgCat.jsp").forward(request,response) ;
						
					}
					else {			
						response.sendError(HttpServletResponse.SC_NOT_FOUND) ;
					}
	}
    
    public void configureCategorie(HttpServletRequest request) {
		// On extrait le nom de la catégorie
		Category cat ;
		String categoryName = request.getParameter("name") ;
		// Unlike service, this selects root when the name is absent or empty rather than when it
		// is "root". The priorite and heritage parameters must be present.
		if ( categoryName != null && !categoryName.equals("") )
		  cat = Category.getInstance(categoryName) ;
		else
	      cat = Category.getRoot() ;


    	// On extrait la priorite attendu
		String prioriteName = request.getParameter("priorite") ;
		cat.setPriority(Priority.toPriority(Integer.parseInt(prioriteName)));
		
		// On regarde si la catégorie est hérité ou non.
		String heritage = request.getParameter("heritage") ;
		if( heritage.equals("o") ) 
			cat.setAdditivity(true) ;
		else
			cat.setAdditivity(false) ;

			
    }
    
    public void configureAppender(HttpServletRequest request) throws IOException {
		
		// On extrait le layout
		Layout layout ;
		// An unknown layout or appender type returns before the category is touched. The target
		// category comes from the "category" parameter, not from "name".
		String layoutName = request.getParameter("layout") ;
		// On définit le layout
		if ( layoutName.equals("HtmlLayout") ){
			layout = new HTMLLayout() ;
		}
		else 
		if ( layoutName.equals("PatternLayout") ){
			layout = new PatternLayout(request.getParameter("pattern"));						
		}
		else
		  return ;

		// On extrait le appender
		Appender appender ;
		String appenderName = request.getParameter("type") ;
		String fileName = request.getParameter("fileName") ;
			// On définit le appender
		if ( appenderName.equals("FileAppender") ){
			appender = new FileAppender(layout,resolveLogFile(fileName)) ;
		}
		else 
			if ( appenderName.equals("ConsoleAppender") ){
				appender = new ConsoleAppender(layout) ;
		}
		else 
			if ( appenderName.equals("RollingFileAppender") ){
				appender = new RollingFileAppender(layout,resolveLogFile(fileName)) ;
		}
		else 
			if ( appenderName.equals("NTEventLogAppender") ){
				appender = new NTEventLogAppender(layout) ;
		}
		else return ;
		
		// On extrait la catégorie
		Category cat ;
		String categoryName = request.getParameter("category") ;
		if ( categoryName != null && !categoryName.equals("") )
		  cat = Category.getInstance(categoryName) ;
		else
	      cat = Category.getRoot() ;

	    // On met à jour le log
		cat.removeAllAppenders() ;
		cat.addAppender(appender) ;

    }
    

}
