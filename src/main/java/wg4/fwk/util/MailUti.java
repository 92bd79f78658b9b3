package wg4.fwk.util;

import java.util.Properties;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import org.apache.log4j.Category;

import wg4.bean.ancestor.TechniqueException;

/**
 * <p>Cette classe permet d'envoyer des mails rapidement à partir d'un serveur Mail.
 * La configuration doit être indiqué dans le fichier <b>mailServer.properties</b>.</p>
 */

public class MailUti {

    private String _to = null;
    private String _subject = null;
    private String _from = null;
    private String _cc = null;
    private String _bcc = null;
    private String _message = null;
    private String _nomExpediteur = null;
    private static String _mailHost = "mailhost.example";
    private static String _mailPort = null;
    private static String _mailer = "LM";
    private static boolean init = false;
    Category logger = Category.getInstance(MailUti.class);


    /**
     * Ce bloc statique permet de configurer l'objet d'envoi de mail
     * à partir d'un fichier ressource.
     */

    static {

        /*
         * Test de l'existence d'un logger
         */

        Category initLogger = null;

        try {
            initLogger = Category.getInstance(MailUti.class);
            if (initLogger.isDebugEnabled()) initLogger.debug("Début de l'initlisation de l'objet d'envoi de mail");
        } catch (Exception eee) {
            System.err.println("Initialisation de l'objet de Log de la classe MailUti impossible. Cause :" + eee);
        }

        /*
         * Initialisation de l'objet d'envoi de mail
         */
        try {
            PropertyResourceBundle bundle = (PropertyResourceBundle) ResourceBundle.getBundle("wg4.fwk.util.mailServer");
            _mailHost = bundle.getString("host");
            _mailPort = bundle.getString("port");
            _mailer = bundle.getString("mailer");

            if ((_mailHost == null) || (_mailer == null)) {
                if (initLogger != null) {
                    initLogger.error("La configuration de l'hote ou du port su serveur mail est obligatoire. Voir l'objet MailUti");
                } else {
                    System.err.println("La configuration de l'hote ou du port su serveur mail est obligatoire. Voir l'objet MailUti");
                }
            } else {
                init = true;
                if (initLogger != null) initLogger.info("Initialisation de l'objet de Mail pour " + _mailHost + ":" + _mailer);
            }
        } catch (Exception eee) {
            if (initLogger != null) {
                initLogger.error("Initialisation impossible de l'objet de Mail", eee);
            } else {
                System.err.println("Initialisation impossible de l'objet de Mail" + eee);
            }
        }
    }


    /**
     * Constructeur avec le sujet et le message.
     *
     * @param sujet   Objet du mail.
     * @param message Le message du mail.
     */


    public MailUti(String sujet, String message) {
        _subject = sujet;
        _message = message;
    }


    /**
     * Constructeur utilisant le nom de l'expéditeur.
     */

    public MailUti(String sujet, String message, String nomExpediteur) {
        _subject = sujet;
        _message = message;
        _nomExpediteur = nomExpediteur;
    }

    /**
     * Constructeur utilisant le nom de l'expéditeur
     * et l'adresse de l'expediteur.
     */

    public MailUti(String sujet, String message, String nomExpediteur, String adresseRetour) {
        _subject = sujet;
        _message = message;
        _nomExpediteur = nomExpediteur;
        _from = adresseRetour;
    }


    public String getAdresseMail(String identifiant) {

        return null;

    }


    /**
     * Cette méthode permet d'envoyer le mail. Elle prend le destinataire en paramètre.
     *
     * @param to L'adresse d'envoi du destinataire
     * @exception wg4.bean.ancestor.TechniqueException Une exception technique est levée.
     * @see #init
     */
    public void send(String to) throws TechniqueException {

        boolean debug = false;

        try {

            Properties props = System.getProperties();

            /*
             * Configuration du host
             */

            if (_mailHost != null) props.put("mail.smtp.host", _mailHost);
            if (_mailPort != null) props.put("mail.smtp.port", _mailPort);

            Session session = Session.getDefaultInstance(props, null);
            if (debug) session.setDebug(true);

            Message msg = new MimeMessage(session);

            if (_from != null) {
                msg.setFrom(new InternetAddress(_from, _nomExpediteur));
            } else {
                msg.setFrom();
            }

            msg.setRecipients(Message.RecipientType.TO, InternetAddress.parse(to, false));
            if (_cc != null) msg.setRecipients(Message.RecipientType.CC, InternetAddress.parse(_cc, false));
            if (_bcc != null) msg.setRecipients(Message.RecipientType.BCC, InternetAddress.parse(_bcc, false));

            msg.setSubject(_subject);
            msg.setText(_message);

            msg.setHeader("X-Mailer", _mailer);
            Transport.send(msg);
            if (logger != null) logger.debug("mail to " + to + " was sent successfully.");

        } catch (Exception e) {
            if (logger != null) logger.error("Envoi mail impossible [" + "from " + _from + ";to " + to + ";message " + _message + "]", e);
            throw new TechniqueException("Envoi du mail impossible", e);
        }
    }

}
