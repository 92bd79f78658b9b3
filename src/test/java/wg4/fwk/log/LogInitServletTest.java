/*
 * Exercises LogInitServlet, which serves .ajs pages that list, configure and reset log4j
 * categories and then forward to JSPs, writing file appenders inside the folder given at init.
 * log4j categories live in one global hierarchy, so categories and appenders set by one test stay
 * visible to the others. Each test starts from a fresh init on its temporary folder.
 */
package wg4.fwk.log;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.IOException;

import org.apache.log4j.Category;
import org.apache.log4j.FileAppender;
import org.apache.log4j.Level;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockServletConfig;

class LogInitServletTest {
	@TempDir
	File folder;
	/**
	 * The servlet and this one response are shared by every call in a test, so the forwarded URL
	 * and status reflect the latest call.
	 */
	LogInitServlet servlet = new LogInitServlet();
	MockHttpServletResponse response = new MockHttpServletResponse();

	@BeforeEach
	void init() throws Exception {
		MockServletConfig cfg = new MockServletConfig("log");
		cfg.addInitParameter("folder", folder.getPath());
		servlet.init(cfg);
	}

	/**
	 * Sends a POST to /page with params read as name, value pairs, and returns the request so
	 * attributes set by the servlet can be checked.
	 */
	private MockHttpServletRequest call(String page, String... params) throws Exception {
		MockHttpServletRequest req = new MockHttpServletRequest("POST", "/" + page);
		for (int i = 0; i < params.length; i += 2)
			req.addParameter(params[i], params[i + 1]);
		servlet.service(req, response);
		return req;
	}

	/**
	 * Parameters for majCat.ajs: priority 10000 is expected to give DEBUG, heritage n turns
	 * additivity off, and the file name is taken relative to the configured folder.
	 */
	private static String[] maj(String fileName) {
		return new String[] { "name", "wg4.essai", "priorite", "10000", "heritage", "n", "type", "FileAppender",
				"layout", "PatternLayout", "pattern", "%m%n", "fileName", fileName };
	}

	@Test
	void consoleListsAndConfiguresCategories() throws Exception {
		// init installs a console appender on the root category.
		assertNotNull(Category.getRoot().getAppender("console"));
		// Creating this category makes it appear in the tree listed by lstCat.ajs.
		Category.getInstance("wg4.essai.sous");
		MockHttpServletRequest req = call("lstCat.ajs");
		assertEquals("/lstCat.jsp", response.getForwardedUrl());
		assertTrue(LogUtil.afficheChild((CategorieTree) req.getAttribute("root"), 0).contains("cfgCat.jsp?name=wg4.essai.sous"));

		call("majCat.ajs", maj("essai.log"));
		Category cat = Category.getInstance("wg4.essai");
		assertEquals(Level.DEBUG, cat.getLevel());
		assertFalse(cat.getAdditivity());
		// The appender file is compared as a canonical path inside the folder.
		assertEquals(new File(folder, "essai.log").getCanonicalPath(), ((FileAppender) cat.getAllAppenders().nextElement()).getFile());
		assertEquals("/cfgCat.jsp", response.getForwardedUrl());

		// delCat clears the level, removes all appenders and turns additivity back on.
		call("delCat.ajs", "name", "wg4.essai");
		assertNull(cat.getLevel());
		assertFalse(cat.getAllAppenders().hasMoreElements());
		assertTrue(cat.getAdditivity());
	}

	@Test
	void logFileOutsideFolderRefused() {
		// A relative path that leaves the folder makes majCat fail with IOException.
		assertThrows(IOException.class, () -> call("majCat.ajs", maj("../dehors.log")));
	}

	@Test
	void rootKeptInitReconfiguresOtherPages404() throws Exception {
		// Deleting root keeps its console appender.
		call("delCat.ajs", "name", "root");
		assertNotNull(Category.getRoot().getAppender("console"));
		Category.getRoot().removeAllAppenders();
		// init.ajs runs the configuration again, putting the console appender back after all
		// appenders were removed.
		call("init.ajs");
		assertNotNull(Category.getRoot().getAppender("console"));
		call("autre.ajs");
		// Any other page name answers 404.
		assertEquals(404, response.getStatus());
	}

	@Test
	void initFromAGivenFile() throws Exception {
		File cfgFile = new File(folder, "log4j.properties");
		java.nio.file.Files.write(cfgFile.toPath(), "log4j.category.wg4.fichier=WARN\n".getBytes());
		MockServletConfig cfg = new MockServletConfig("log");
		// With log4j-init-file the servlet configures log4j from that properties file, here
		// setting wg4.fichier to WARN.
		cfg.addInitParameter("log4j-init-file", cfgFile.getPath());
		servlet.init(cfg);
		assertEquals(Level.WARN, Category.getInstance("wg4.fichier").getLevel());
	}

	@Test
	void configureCategorieAndAppender() throws Exception {
		MockHttpServletRequest req = new MockHttpServletRequest();
		req.addParameter("name", "wg4.appender");
		req.addParameter("category", "wg4.appender");
		req.addParameter("priorite", "40000");
		req.addParameter("heritage", "o");
		req.addParameter("type", "RollingFileAppender");
		req.addParameter("layout", "HtmlLayout");
		req.addParameter("fileName", "roll.log");
		// configureCategorie and configureAppender are called directly, without service; priority
		// 40000 is expected to give ERROR.
		servlet.configureCategorie(req);
		servlet.configureAppender(req);
		Category cat = Category.getInstance("wg4.appender");
		assertEquals(Level.ERROR, cat.getLevel());
		assertEquals(new File(folder, "roll.log").getCanonicalPath(), ((FileAppender) cat.getAllAppenders().nextElement()).getFile());
	}
}
