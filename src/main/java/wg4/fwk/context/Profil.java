package wg4.fwk.context;

/**
 * Profil de l'utilisateur connecté : rangé en session sous "PROFIL" par
 * l'identification, ou fourni comme principal par le conteneur.
 */
public interface Profil {
	/**
	 * @return le mot de passe connu de l'annuaire, null s'il n'y en a pas
	 */
	public String getPwd();

	/**
	 * @param activite clé de la tâche ("tache#contexte")
	 * @return 0 droit complet, 1 lecture seule, 2 aucun droit
	 */
	public int getDroit(String activite);
}
