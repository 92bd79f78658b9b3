/*
 * Maps a directory entry to a Label holding its id, name and aci values; the shared instance
 * serves as a prototype whose setValue returns a new Label rather than filling itself.
 */
package wg4.fwk.ldap.authent;

import javax.naming.NamingException;
import javax.naming.directory.BasicAttributes;

import wg4.fwk.ldap.LdapDataObject;
import wg4.fwk.ldap.LdapUtil;

public class Label implements LdapDataObject {
	private final static Label instance = new Label();
	String objectclass = "oclabel";
	String id = null;
	String[] aci = null;
	String name = null;

	public LdapDataObject setValue(String dn, BasicAttributes attributes)
			throws NamingException {
		Label res = new Label();
		// id and name are read directly from the attributes, while aci goes through
		// LdapUtil.getAll.
		res.id = (String) attributes.get("id").get();
		res.name = (String) attributes.get("name").get();
		res.aci = LdapUtil.getAll("aci", attributes);
		return res;
	}

	public static Label getInstance() {
		return instance;
	}

	public String[] getAci() {
		return aci;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

}
