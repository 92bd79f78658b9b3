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

/**
 * Description : Objet LDAP nommé StructureUnit.  
 * Fichier : StructureUnit.java
 */

public class StructureUnit implements LdapDataObject{
	public static final String BASE_DN = "ou=structureunit,o=decathlon" ;
	private final static StructureUnit instance = new StructureUnit() ;

	/**
	 * Objectclass de l'objet.
	 * LDAP : objectclass
	 */
	String objectclass = "StructureUnit" ;

	/**
	 * L'identifiant de la structure.
	 * LDAP : id
	 */
	String id = null;

	/**
	 * Le nom de la structure.
	 * LDAP : name
	 */
	String name = null;

	/**
	 * LDAP : aci
	 */
	String aci = null;

	/**
	 * LDAP : account
	 */
	String account = null;


	/**
	 * LDAP : c
	 */
	String c = null;

	/**
	 * LDAP : costcenter
	 */
	String costcenter = null ;

	/**
	 * LDAP : jdenumber
	 */
	String jdenumber = null ;

	/**
	 * LDAP : manager
	 */
	String manager = null ;

	/**
	 * LDAP : objectid
	 */
	String objectid = null ;

	/**
	 * LDAP : parentname
	 */
	String parentname = null ;

	/**
	 * LDAP : partynumber
	 */
	String partynumber = null ;

	/**
	 * LDAP : secretary
	 */
	String secretary = null ;

	/**
	 * LDAP : siteid 
	 */
	String siteid = null ;

	HashMap language = new HashMap() ;
/**
 * Permet d'affecter une hashtable représentant un objet ldap à un bean de
 * manière homogène.
 * 
 * @param	value	BasicAttributes résultat de l'interrogation de l'annuaire.
 */
public LdapDataObject setValue(String dn,BasicAttributes value) throws NamingException {
	StructureUnit res = new StructureUnit() ;
	
	res.objectclass = LdapUtil.get("objectclass",value);
	res.id = (String) value.get("id").get();
	res.name = LdapUtil.get("name",value);
	res.aci = LdapUtil.get("aci",value);
	res.account = LdapUtil.get("account",value);
	res.c = LdapUtil.get("c",value);
	res.costcenter = LdapUtil.get("costcenter",value);
	res.jdenumber = LdapUtil.get("jdenumber",value);
	res.manager = LdapUtil.get("manager",value);
	res.objectid = LdapUtil.get("objectid",value);
	res.parentname = LdapUtil.get("parentname",value);
	res.partynumber = LdapUtil.get("partynumber",value);
	res.secretary = LdapUtil.get("secretary",value);
	res.siteid = LdapUtil.get("siteid",value);
	
	
	// Les noms traduits sont stockés par code langue
	Enumeration ldapAttr = value.getAll() ;
		while(ldapAttr.hasMoreElements())  {
			BasicAttribute att = (BasicAttribute) ldapAttr.nextElement() ;
			if(att.getID().indexOf("name;lang-")==0) {
				res.language.put(att.getID().substring(10),att.get()) ;
			}	
	}

		
	return res ;
}


public StructureUnit getInstance() {
	return instance ;
}
public static StructureUnit get(String id) throws TechniqueException {
	return (StructureUnit) Ldap.getElement("id="+id+","+BASE_DN,instance) ;
}
public Person[] getPerson() throws TechniqueException {
	return (Person[]) Ldap.search("o=decathlon","(&(objectclass=person)(servicename="+id+"))",Person.getInstance()) ;
	}

}
