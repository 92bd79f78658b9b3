package wg4.fwk.ldap;

import javax.naming.NamingException;
import javax.naming.directory.BasicAttributes;

/**
 * Objet construit à partir d'une entrée de l'annuaire.
 */
public interface LdapDataObject {
	/**
	 * Construit un nouvel objet à partir des attributs d'une entrée.
	 * 
	 * @param dn nom de l'entrée
	 * @param attributes attributs lus dans l'annuaire
	 * @return le nouvel objet
	 */
	public LdapDataObject setValue(String dn, BasicAttributes attributes)
			throws NamingException;
}
