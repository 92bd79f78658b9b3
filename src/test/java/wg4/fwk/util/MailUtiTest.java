/*
 * Sends one mail through a local GreenMail SMTP server on the port set in the test mail bundle and
 * checks the subject, body, sender name and X-Mailer header, then a bad address and the log line
 * written on success.
 */
package wg4.fwk.util;

import static org.junit.jupiter.api.Assertions.*;

import java.io.StringWriter;

import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import org.apache.log4j.Category;
import org.apache.log4j.Level;
import org.apache.log4j.SimpleLayout;
import org.apache.log4j.WriterAppender;
import org.junit.jupiter.api.Test;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import wg4.bean.ancestor.TechniqueException;

class MailUtiTest {

	@Test
	void sendThroughTheBundleServer() throws Exception {
		// port du bundle de test wg4/fwk/util/mailServer.properties
		GreenMail smtp = new GreenMail(new ServerSetup(3025, "127.0.0.1", "smtp"));
		smtp.start();
		StringWriter journal = new StringWriter();
		// A writer appender on the MailUti category at DEBUG captures its log output for the final
		// check.
		Category.getInstance(MailUti.class).addAppender(new WriterAppender(new SimpleLayout(), journal));
		Category.getInstance(MailUti.class).setLevel(Level.DEBUG);
		try {
			new MailUti("Commande 12", "Votre commande est prête", "Service client", "client@example.com").send("jean@example.com");
			MimeMessage[] recus = smtp.getReceivedMessages();
			assertEquals(1, recus.length);
			assertEquals("Commande 12", recus[0].getSubject());
			// The body is trimmed because the received content may end with a line break.
			assertEquals("Votre commande est prête", ((String) recus[0].getContent()).trim());
			assertEquals("Service client", ((InternetAddress) recus[0].getFrom()[0]).getPersonal());
			assertEquals("wg4-test", recus[0].getHeader("X-Mailer")[0]);
			// An address that cannot be parsed makes send throw TechniqueException.
			assertThrows(TechniqueException.class, () -> new MailUti("s", "m").send("(jean"));
			assertTrue(journal.toString().contains("mail to jean@example.com was sent successfully."));
		} finally {
			// Stopping in finally frees port 3025 even when an assertion fails.
			smtp.stop();
		}
	}
}
