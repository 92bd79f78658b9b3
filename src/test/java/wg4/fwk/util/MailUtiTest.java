package wg4.fwk.util;

import static org.junit.jupiter.api.Assertions.*;

import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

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
		try {
			new MailUti("Commande 12", "Votre commande est prête", "Service client", "client@example.com").send("jean@example.com");
			MimeMessage[] recus = smtp.getReceivedMessages();
			assertEquals(1, recus.length);
			assertEquals("Commande 12", recus[0].getSubject());
			assertEquals("Votre commande est prête", ((String) recus[0].getContent()).trim());
			assertEquals("Service client", ((InternetAddress) recus[0].getFrom()[0]).getPersonal());
			assertEquals("wg4-test", recus[0].getHeader("X-Mailer")[0]);
			assertThrows(TechniqueException.class, () -> new MailUti("s", "m").send("(jean"));
		} finally {
			smtp.stop();
		}
	}
}
