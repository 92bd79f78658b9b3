/*
 * Maps directory entries under ou=job to Job values. The shared instance is passed to
 * Ldap.getElement as a prototype, and its setValue builds a fresh Job from the entry's attributes,
 * including per-language names that getName(langue) reads back.
 */
package wg4.fwk.ldap.authent;

import java.util.Enumeration;
import java.util.HashMap;

import javax.naming.NamingException;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;

import wg4.bean.ancestor.TechniqueException;
import wg4.fwk.ldap.Ldap;
import wg4.fwk.ldap.LdapDataObject;
import wg4.fwk.ldap.LdapUtil;

public class Job implements LdapDataObject {
	private final static Job instance = new Job();
	String objectclass = "";
	String id = null;
	String[] aci = null;
	String name = null;
	HashMap language = new HashMap();
	String objectid = null;
	String dn = null;

	public LdapDataObject setValue(String dn, BasicAttributes attributes)
			throws NamingException {
		Job res = new Job();
		res.id = (String) attributes.get("id").get();
		res.aci = LdapUtil.getAll("aci", attributes);
		res.name = LdapUtil.get("name", attributes);
		res.objectid = LdapUtil.get("objectid", attributes);
		res.dn = LdapUtil.get("dn", attributes);
		Enumeration all = attributes.getAll();
		while (all.hasMoreElements()) {
			BasicAttribute att = (BasicAttribute) all.nextElement();
			// Attribute IDs that start with the 10-character prefix "name;lang-" carry a
			// translated name; substring(10) keeps only the tag, so "name;lang-fr" is stored under
			// "fr".
			if (att.getID().indexOf("name;lang-") == 0) {
				res.language.put(att.getID().substring(10), att.get());
			}
		}
		// The dn read above is replaced by one built from id in the same form getJob uses, so id
		// "42" gives "id=42,ou=job,o=example".
		res.dn = new StringBuffer("id=").append(res.id).append(",ou=job,o=example").toString();
		return res;
	}

	public static Job getInstance() {
		return instance;

	}

	public static Job getJob(String id) throws TechniqueException {
		return (Job) Ldap.getElement(new StringBuffer("id=").append(id).append(",ou=job,o=example").toString(), instance);
	}

	public String getId() {
		return id;
	}

	public String getName(String langue) {
		// Falls back to the untranslated name when no entry exists for the requested language.
		String res = (String) language.get(langue);
		if (res == null)
			res = name;
		return res;
	}

	public String getName() {
		return name;
	}

	public String getObjectid() {
		return objectid;
	}

}
