package web;

import java.security.Principal;
import java.util.Map;

import wg4.fwk.context.Profil;

/**
 * Remplaçant de l'utilisateur connu du conteneur web : un principal qui est
 * aussi un Profil, avec ses droits par tâche ("tache#contexte" : 0, 1 ou 2).
 * Une tâche absente ne donne aucun droit (2).
 */
public class ProfilPrincipal implements Principal, Profil {
	private String name;
	private Map droits;

	public ProfilPrincipal(String name, Map droits) {
		this.name = name;
		this.droits = droits;
	}

	public String getName() {
		return name;
	}

	public String getPwd() {
		return null;
	}

	public int getDroit(String activite) {
		Integer droit = (Integer) droits.get(activite);
		return droit == null ? 2 : droit.intValue();
	}
}
