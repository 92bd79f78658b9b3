package wg4.fwk.ldap;

import javax.lang.model.SourceVersion;

/**
 * Description d'une classe d'objets du schéma de l'annuaire, et source Java
 * de l'objet LdapDataObject correspondant.
 */
public class ShemaDesc {
	private String ldapName;
	private String[] classes;
	private String[] attributes;
	private boolean[] single;

	/**
	 * @param classes la classe et ses supérieures, de top jusqu'à elle
	 * @param attributes les attributs de toutes ces classes, chacun une fois
	 */
	public ShemaDesc(String ldapName, String[] classes, String[] attributes, boolean[] single) {
		this.ldapName = ldapName;
		this.classes = classes;
		this.attributes = attributes;
		this.single = single;
	}

	/**
	 * @return le nom de la classe Java, qui est aussi celui de son fichier
	 */
	public String getName() {
		return javaName(ldapName);
	}

	/**
	 * @param pck package de la classe générée
	 * @return le source Java de la classe
	 */
	public String toString(String pck) {
		String name = getName();
		StringBuffer fields = new StringBuffer();
		StringBuffer values = new StringBuffer();
		StringBuffer methods = new StringBuffer();
		StringBuffer chain = new StringBuffer();
		for (int i = 0; i < classes.length; i++)
			chain.append(i == 0 ? "\"" : ",\"").append(classes[i]).append('"');
		for (int i = 0; i < attributes.length; i++) {
			String field = javaName(attributes[i].toLowerCase());
			if (field.equals("objectclass"))
				continue;
			String type = single[i] ? "String" : "String[]";
			String prop = Character.toUpperCase(field.charAt(0)) + field.substring(1);
			fields.append("\t/**\n\t * LDAP : ").append(attributes[i]).append("\n\t */\n\t")
					.append(type).append(' ').append(field).append(" = null;\n");
			values.append("\t\tres.").append(field).append(" = LdapUtil.")
					.append(single[i] ? "get" : "getAll").append("(\"").append(attributes[i])
					.append("\", value);\n");
			methods.append("\t/**\n\t * Get the value of ").append(field).append("\n\t * @return ")
					.append(field).append("\n\t */\n\tpublic ").append(type).append(" get")
					.append(prop).append("() {\n\t\treturn this.").append(field).append(";\n\t}\n\n")
					.append("\t/**\n\t * Set the value of ").append(field).append("\n\t * @param ")
					.append(field).append(' ').append(field).append("\n\t */\n\tpublic void set")
					.append(prop).append('(').append(type).append(' ').append(field)
					.append(") {\n\t\tthis.").append(field).append(" = ").append(field)
					.append(";\n\t}\n\n");
		}
		return new StringBuffer("package ").append(pck).append(";\n\n")
				.append("import javax.naming.NamingException;\n")
				.append("import javax.naming.directory.BasicAttributes;\n\n")
				.append("import wg4.fwk.ldap.LdapDataObject;\n")
				.append("import wg4.fwk.ldap.LdapUtil;\n\n")
				.append("/**\n * Description : Objet LDAP nommé ").append(ldapName)
				.append(".\n * Fichier : ").append(name).append(".java\n */\n\n")
				.append("public class ").append(name).append(" implements LdapDataObject {\n\n")
				.append("\t/**\n\t * Objectclass est la liste des objectclass défini dans ldap pour cet objet.\n\t */\n")
				.append("\tString[] objectclass = {").append(chain).append("};\n").append(fields)
				.append("\n\tpublic LdapDataObject setValue(String dn, BasicAttributes value) throws NamingException {\n\t\t")
				.append(name).append(" res = new ").append(name).append("();\n")
				.append("\t\tres.objectclass = LdapUtil.getAll(\"objectclass\", value);\n")
				.append(values).append("\t\treturn res;\n\t}\n\n").append(methods).append("}\n")
				.toString();
	}

	// Nom LDAP rendu valide en Java (tirets, mots réservés)
	private static String javaName(String s) {
		String res = s.replaceAll("[^A-Za-z0-9_]", "_");
		return SourceVersion.isName(res) ? res : "_" + res;
	}
}
