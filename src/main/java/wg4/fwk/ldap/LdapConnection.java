/*
 * Wraps a JNDI DirContext opened by LdapConnectionPool; Ldap searches on ctx directly from within
 * the package. listObjectDesc reads the directory schema. For each object class it follows the SUP
 * links up to the root, merges MUST then MAY attributes from the root down without duplicates,
 * looks up SINGLE-VALUE for each attribute and builds a ShemaDesc. It closes the connection in
 * finally, so the object is of no further use after that call.
 */
package wg4.fwk.ldap;

import java.util.ArrayList;

import javax.naming.NameClassPair;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;

import wg4.bean.ancestor.TechniqueException;

/**
 * Connexion ouverte sur l'annuaire LDAP.
 */
public class LdapConnection {
	/**
	 * Package-private so that Ldap's static methods can search on it without an accessor.
	 */
	DirContext ctx;

	LdapConnection(DirContext ctx) {
		this.ctx = ctx;
	}

	/**
	 * Lit les classes d'objets décrites dans le schéma de l'annuaire. Chaque
	 * classe reçoit aussi les attributs de ses classes supérieures (SUP),
	 * jusqu'à top, ceux des supérieures d'abord.
	 * 
	 * @return une description par classe
	 */
	public ShemaDesc[] listObjectDesc() throws TechniqueException {
		ArrayList res = new ArrayList();
		try {
			DirContext schema = ctx.getSchema("");
			NamingEnumeration classes = schema.list("ClassDefinition");
			while (classes.hasMore()) {
				String name = ((NameClassPair) classes.next()).getName();
				ArrayList chain = new ArrayList();
				ArrayList defs = new ArrayList();
				// The walk stops at the first definition without SUP, and only its first value is
				// followed. Each step inserts at index 0, so a class C with SUP B, where B has SUP
				// top, gives chain [top, B, C] and defs in the same order.
				for (String sup = name; sup != null;) {
					Attributes def = schema.getAttributes("ClassDefinition/" + sup);
					chain.add(0, sup);
					defs.add(0, def);
					Attribute att = def.get("SUP");
					sup = att == null ? null : (String) att.get();
				}
				ArrayList atts = new ArrayList();
				// Going root first puts inherited attributes before the class's own. addValues
				// keeps an attribute named at several levels only at its first position.
				for (int i = 0; i < defs.size(); i++) {
					addValues(atts, ((Attributes) defs.get(i)).get("MUST"));
					addValues(atts, ((Attributes) defs.get(i)).get("MAY"));
				}
				// Stays parallel to atts: single[i] describes atts.get(i). It defaults to false,
				// which marks the attribute multi-valued; this default is also kept when the
				// definition lookup fails.
				boolean[] single = new boolean[atts.size()];
				for (int i = 0; i < single.length; i++) {
					try {
						Attribute sv = schema.getAttributes(
								"AttributeDefinition/" + atts.get(i)).get("SINGLE-VALUE");
						// String.valueOf accepts any value type; only a value reading "true", in
						// any case, marks the attribute single-valued.
						single[i] = sv != null && "true".equalsIgnoreCase(String.valueOf(sv.get()));
					} catch (NamingException e) {
						// attribut non décrit : multivalué
					}
				}
				res.add(new ShemaDesc(name, (String[]) chain.toArray(new String[0]),
						(String[]) atts.toArray(new String[0]), single));
			}
			schema.close();
		} catch (NamingException e) {
			throw new TechniqueException("Lecture du schéma impossible", e);
		} finally {
			// Closes the main context even when reading the schema fails. The schema context
			// itself is closed only on the success path.
			close();
		}
		return (ShemaDesc[]) res.toArray(new ShemaDesc[0]);
	}

	/**
	 * A null attribute adds nothing. contains relies on equals, so names differing only in case
	 * are both kept.
	 */
	private static void addValues(ArrayList list, Attribute att)
			throws NamingException {
		if (att != null)
			for (int i = 0; i < att.size(); i++)
				if (!list.contains(att.get(i)))
					list.add(att.get(i));
	}

	/**
	 * Ignores a failing close so that it can be called from finally blocks without hiding the
	 * exception being thrown.
	 */
	public void close() {
		try {
			ctx.close();
		} catch (NamingException e) {
		}
	}
}
