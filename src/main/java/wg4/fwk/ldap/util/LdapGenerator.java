package wg4.fwk.ldap.util;

import java.io.IOException;

import wg4.bean.ancestor.TechniqueException;
import wg4.fwk.ldap.LdapConnection;
import wg4.fwk.ldap.LdapConnectionPool;
import wg4.fwk.ldap.ShemaDesc;
import wg4.fwk.util.FileUti;

/**
 * Description : Classe permettant de géréner l'ensemble des objets décris dans
 * le serveur d'annuiare LDAP. Fichier : LdapGenerator.java
 */

public class LdapGenerator {

	public static void main(String[] args) {
		if (args.length != 2) {
			System.out.println("usage : java LdapGenerator dossier package");
			System.out
					.println("Dossier : nom du répertoire où les sources seront générées");
			System.out
					.println("Package : nom du package qui contiendra les Objets");
			return;
		}
		String folder, pck;
		LdapConnection conn;
		folder = args[0];
		pck = args[1];

		try {
			// On récupère une connection avec le serveur d'annuaire LDAP
			conn = LdapConnectionPool.getConnection();
			// On récupère la liste des classes décrites dans l'annuaire
			ShemaDesc[] shemas = conn.listObjectDesc();
			for (int i = 0; i < shemas.length; i++) {

				// On écrit dans les fichiers Java les sources correspondants à
				// chaque classe de l'annuaire.
				FileUti.write(folder + "/" + shemas[i].getName() + ".java",
						shemas[i].toString(pck));
			}
		} catch (TechniqueException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

}
