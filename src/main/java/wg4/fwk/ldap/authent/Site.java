package wg4.fwk.ldap.authent;

import javax.naming.NamingException;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;

import wg4.bean.ancestor.TechniqueException;
import wg4.fwk.ldap.Ldap;
import wg4.fwk.ldap.LdapDataObject;
import wg4.fwk.ldap.LdapUtil;

/**
 * Description : Objet LDAP nommé Site. Cet
 * objet correspond au point géographique où l'utilisateur travaille.  
 * Fichier : Site.java
 */

public class Site implements LdapDataObject {
	
	/**
	 * Objectclass est la liste des objectclass défini dans ldap pour cet objet.
	 */
	String[] objectclass = null;
	/**
	 * Nom de Site.
	 * LDAP : name
	 */
	String name  = null ;
	/**
	 * Identifiant de Site.
	 * LDAP : sid
	 */
	String sid  = null ;
	/**
	 * Type de Site.
	 * LDAP : type
	 */
	String type  = null ;
	/**
	 * Sowner de Site.
	 * LDAP : sowner
	 */
	String sowner  = null ;
	/**
	 * Contry Code du Site.
	 * LDAP : c
	 */
	String c  = null ;
	/**
	 * Localite du Site.
	 * LDAP : l
	 */
	String l  = null ;
	/**
	 * postalcode du Site.
	 * LDAP : postalcode
	 */
	String postalcode  = null ;
	/**
	 * street du Site.
	 * LDAP : street
	 */
	String street  = null ;
	/**
	 * area du Site.
	 * LDAP : area
	 */
	String area  = null ;
	/**
	 * labeleduri du Site.
	 * LDAP : labeleduri
	 */
	String labeleduri  = null ;
	/**
	 * partynumber du Site.
	 * LDAP : partynumber
	 */
	String partynumber  = null ;
	/**
	 * acl du Site.
	 * LDAP : aci
	 */
	String aci  = null ;
	/**
	 * fax du Site.
	 * LDAP : facsimiletelephonenumber
	 */
	String[] facsimiletelephonenumber = null ;
	/**
	 * telephonenumber du Site.
	 * LDAP : telephonenumber
	 */
	String[] telephonenumber = null ;

	
/**
 * Constructeur par défaut.
 */
public Site(){
	super();
}
/**
 * Permet d'affecter une hashtable représentant un objet ldap à un bean de
 * manière homogène.
 * 
 * @param	value	BasicAttributes résultat de l'interrogation de l'annuaire.
 */
public LdapDataObject setValue(String dn,BasicAttributes value) throws NamingException {
	Site res = new Site() ;
	res.objectclass = LdapUtil.getAll("objectclass", value) ;
	res.sid = (String) value.get("sid").get() ;
	res.name = (String) value.get("name").get() ;
	BasicAttribute att = (BasicAttribute) value.get("aci");
	if (att != null)
		res.aci = (String) att.get();
	att = (BasicAttribute) value.get("c");
	if (att != null)
		res.c = (String) att.get();
	att = (BasicAttribute) value.get("l");
	if (att != null)
		res.l = (String) att.get();
	att = (BasicAttribute) value.get("labeleduri");
	if (att != null)
		res.labeleduri = (String) att.get();
	att = (BasicAttribute) value.get("partynumber");
	if (att != null)
		res.partynumber = (String) att.get();
	att = (BasicAttribute) value.get("postalcode");
	if (att != null)
		res.postalcode = (String) att.get();
	att = (BasicAttribute) value.get("sowner");
	if (att != null)
		res.sowner = (String) att.get();
	att = (BasicAttribute) value.get("street");
	if (att != null)
		res.street = (String) att.get();
	res.telephonenumber = LdapUtil.getAll("telephonenumber", value);
	res.facsimiletelephonenumber = LdapUtil.getAll("facsimiletelephonenumber", value);
	att = (BasicAttribute) value.get("type");
	if (att != null)
		res.type = (String) att.get();
	
	return res ;
}

/**
 * Retourne la liste des personnes qui travaille sur ce site.
 * 
 * @return	les informations concernant les personnes;
 * @throws TechniqueException
 */
public Person[] getPerson() throws TechniqueException {
	return (Person []) Ldap.search("ou=people,ou="+c+",o=decathlon","site="+sid,new Person()) ;
	}

	

}
