package wg4.fwk.ldap;

import java.io.UnsupportedEncodingException;

import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.BasicAttributes;

/**
 * Lecture des valeurs d'attributs LDAP sous forme de chaînes.
 */
public class LdapUtil {

	/**
	 * @return la première valeur de l'attribut id, null s'il est absent
	 */
	public static String get(String id, BasicAttributes attributes)
			throws NamingException {
		Attribute att = attributes.get(id);
		if (att == null || att.size() == 0)
			return null;
		return toString(att.get());
	}

	/**
	 * @return toutes les valeurs de l'attribut id, null s'il est absent
	 */
	public static String[] getAll(String id, BasicAttributes attributes)
			throws NamingException {
		Attribute att = attributes.get(id);
		if (att == null)
			return null;
		String[] res = new String[att.size()];
		for (int i = 0; i < res.length; i++) {
			res[i] = toString(att.get(i));
		}
		return res;
	}

	// Le fournisseur LDAP de JNDI rend les attributs binaires (userPassword...) en byte[]
	private static String toString(Object value) {
		if (value instanceof byte[]) {
			try {
				return new String((byte[]) value, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				return new String((byte[]) value);
			}
		}
		return (String) value;
	}
}
