package ldap;

import java.net.InetAddress;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;
import com.unboundid.ldap.sdk.schema.Schema;

/**
 * Remplaçant de l'annuaire : le serveur LDAP en mémoire d'UnboundID, sur
 * localhost, avec le schéma standard complété de schema.ldif et les données
 * de data.ldif (dossier stubs/ldap).
 */
public class LdapServer {

	/**
	 * @param port port d'écoute, 0 pour un port libre
	 */
	public static InMemoryDirectoryServer start(int port) throws Exception {
		InMemoryDirectoryServerConfig cfg = new InMemoryDirectoryServerConfig("o=decathlon", "o=examplecorp", "o=example");
		cfg.addAdditionalBindCredentials("cn=Directory Manager", "secret");
		cfg.setSchema(Schema.mergeSchemas(Schema.getDefaultStandardSchema(), Schema.getSchema("stubs/ldap/schema.ldif")));
		cfg.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap", InetAddress.getLoopbackAddress(), port, null));
		InMemoryDirectoryServer server = new InMemoryDirectoryServer(cfg);
		server.importFromLDIF(true, "stubs/ldap/data.ldif");
		server.startListening();
		return server;
	}

	/**
	 * Démarrage à la main, sur le port du paramétrage livré (10389) ou celui donné.
	 */
	public static void main(String[] args) throws Exception {
		InMemoryDirectoryServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 10389);
		System.out.println("Annuaire en mémoire sur ldap://localhost:" + server.getListenPort());
		Thread.sleep(Long.MAX_VALUE);
	}
}
