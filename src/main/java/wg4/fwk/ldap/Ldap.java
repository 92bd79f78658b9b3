/*
 * Runs subtree searches and single-entry reads against the directory and turns each entry found
 * into an object by calling setValue on the object passed in. Every call opens its own connection
 * from LdapConnectionPool and closes it in finally, whether the call succeeds or fails. The
 * one-filter search uses the default base from the bundle. A NamingException is rethrown as
 * TechniqueException, with the filter and base or the dn in the message.
 */
package wg4.fwk.ldap;

import java.lang.reflect.Array;
import java.util.ArrayList;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

import wg4.bean.ancestor.TechniqueException;

/**
 * Recherches dans l'annuaire. Chaque entrée trouvée devient un objet par
 * setValue(dn, attributs) de l'objet passé ; les tableaux rendus ont la
 * classe de cet objet.
 */
public class Ldap {

	public static LdapDataObject[] search(String filter, LdapDataObject obj)
			throws TechniqueException {
		return search(LdapConnectionPool.getBase(), filter, obj);
	}

	/**
	 * The passed object only serves as a factory: each entry's setValue result is collected, and
	 * the array is created with obj's runtime class, so a caller passing an X gets back an X[] it
	 * can cast. A search with no match gives a zero-length array of that class.
	 */
	public static LdapDataObject[] search(String base, String filter,
			LdapDataObject obj) throws TechniqueException {
		LdapConnection conn = LdapConnectionPool.getConnection();
		try {
			SearchControls ctls = new SearchControls();
			ctls.setSearchScope(SearchControls.SUBTREE_SCOPE);
			NamingEnumeration en = conn.ctx.search(base, filter, ctls);
			ArrayList list = new ArrayList();
			while (en.hasMore()) {
				SearchResult sr = (SearchResult) en.next();
				list.add(obj.setValue(sr.getNameInNamespace(), (BasicAttributes) sr.getAttributes()));
			}
			return (LdapDataObject[]) list.toArray((Object[]) Array.newInstance(obj.getClass(), list.size()));
		} catch (NamingException e) {
			throw new TechniqueException("Recherche " + filter + " sur " + base + " impossible", e);
		} finally {
			// LdapConnection.close swallows its own NamingException, so closing here cannot
			// replace an exception already on its way out.
			conn.close();
		}
	}

	/**
	 * Reads one entry's attributes directly by its dn, with no search.
	 */
	public static LdapDataObject getElement(String dn, LdapDataObject obj)
			throws TechniqueException {
		LdapConnection conn = LdapConnectionPool.getConnection();
		try {
			return obj.setValue(dn, (BasicAttributes) conn.ctx.getAttributes(dn));
		} catch (NamingException e) {
			throw new TechniqueException("Lecture de " + dn + " impossible", e);
		} finally {
			conn.close();
		}
	}
}
