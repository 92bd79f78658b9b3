package wg4.fwk.ldap.authent;

import java.util.HashMap;

import javax.naming.NamingException;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;

import wg4.bean.ancestor.TechniqueException;
import wg4.fwk.context.Profil;
import wg4.fwk.ldap.Ldap;
import wg4.fwk.ldap.LdapDataObject;
import wg4.fwk.ldap.LdapUtil;

/**
 * <b>Role :</b>      Permet de remonter à l'application un Ldap Personne
 */

public class Person implements LdapDataObject, Profil {

/**
 * Shared blank Person returned by getInstance. setValue never writes to its receiver and always
 * builds a new Person. This single instance can therefore be the entry point for conversions
 * without its own fields changing.
 */
private static final Person instance = new Person();

	private HashMap adminMap = new HashMap();
	protected String dn = null;
	/**
	 * Default object classes, kept only by a Person built in code. setValue replaces this array
	 * with the list read from the entry, whatever LdapUtil.getAll returns for it.
	 */
	String[] objectclass = {"top","person","organizationalPerson","inetOrgPerson","ocExtendedPerson"};
	/**
	 * A String[] field holds every value of a multi-valued attribute, and a plain String field
	 * keeps one value only. Apart from objectclass, every field stays null until setValue or a
	 * setter assigns it.
	 */
	String[] sn = null;
	String[] cn = null;
	String[] telephonenumber = null;
	String[] userpassword = null;
	String[] destinationindicator = null;
	String[] facsimiletelephonenumber = null;
	String[] internationalisdnnumber = null;
	String[] l = null;
	String[] ou = null;
	String[] physicaldeliveryofficename = null;
	String[] postofficebox = null;
	String[] postaladdress = null;
	String[] postalcode = null;
	String preferreddeliverymethod = null;
	String[] registeredaddress = null;
	String[] st = null;
	String[] street = null;
	String[] teletexterminalidentifier = null;
	String[] telexnumber = null;
	String[] title = null;
	String[] x121address = null;
	String[] audio = null;
	String[] businesscategory = null;
	String[] carlicense = null;
	String[] departmentnumber = null;
	String displayname = null;
	String[] employeetype = null;
	String employeenumber = null;
	String[] givenname = null;
	String[] homephone = null;
	String[] homepostaladdress = null;
	String[] initials = null;
	String[] jpegphoto = null;
	String[] labeleduri = null;
	String manager = null;
	String[] mobile = null;
	String[] pager = null;
	String[] photo = null;
	String preferredlanguage = null;
	String[] mail = null;
	String[] o = null;
	String[] roomnumber = null;
	String[] secretary = null;
	String uid = null;
	String[] x500uniqueidentifier = null;
	String[] usercertificate = null;
	String[] usersmimecertificate = null;
	String[] userpkcs12 = null;
	//attributs personnalisés
	String[] authoritativeadviser = null;
	String birthdate = null;
	String bn = null;
	String c = null;
	String contractlastdate = null;
	String contractstatus = null;
	String contracttype = null;
	String costcenter = null;
	String[] departmentname = null;
	String engagedate = null;
	String hrid = null;
	String isboss = null;
	String isphotoaccessible = null;
	String jobdate = null;
	String[] jobdomain = null;
	String jobname = null;
	String[] language = null;
	String[] missionname = null;
	String ntuserdomainid = null;
	String ntusersid = null;
	String othergivenname = null;
	String personquality = null;
	String photourl = null;
	String servicename = null;
	String sex = null;
	String site = null;

	/**
	 * Each Ldap data structure may do it's own conversion
	 * @param dn distinguished name
	 * @param attributes storing information about this element
	 * @return a new Person filled from the attributes
	 * @throws NamingException
	 */
	public LdapDataObject setValue(String dn,BasicAttributes attributes)
	throws NamingException {

		// The values go onto a fresh Person, not onto this object. The caller gets them only
		// through the return value, and the receiver, often the shared instance, keeps its own
		// fields unchanged.
		Person person = new Person();
		person.dn = dn;

		// Replaces the default objectclass list with the entry's own.
		person.objectclass = LdapUtil.getAll("objectclass",attributes);
		person.sn = LdapUtil.getAll("sn",attributes);
		person.cn = LdapUtil.getAll("cn",attributes);
		person.telephonenumber = LdapUtil.getAll("telephonenumber",attributes);
		person.userpassword = LdapUtil.getAll("userpassword",attributes);
		person.destinationindicator = LdapUtil.getAll("destinationindicator",attributes);
		person.facsimiletelephonenumber = LdapUtil.getAll("facsimiletelephonenumber",attributes);
		person.internationalisdnnumber = LdapUtil.getAll("internationalisdnnumber",attributes);
		person.l = LdapUtil.getAll("l",attributes);
		person.ou = LdapUtil.getAll("ou",attributes);
		person.physicaldeliveryofficename = LdapUtil.getAll("physicaldeliveryofficename",attributes);
		person.postofficebox = LdapUtil.getAll("postofficebox",attributes);
		person.postaladdress = LdapUtil.getAll("postaladdress",attributes);
		person.postalcode = LdapUtil.getAll("postalcode",attributes);

		// Every single-valued attribute follows this pattern. An absent attribute leaves the field
		// null. A present one keeps only its first value, taken with Attribute.get(). The cast
		// requires that value to be a String, so a binary value throws ClassCastException. An
		// attribute that is present with no value makes get() throw NoSuchElementException.
		BasicAttribute att = (BasicAttribute)attributes.get("preferreddeliverymethod");
		if (att != null)
			person.preferreddeliverymethod = (String)(att.get());

		person.registeredaddress = LdapUtil.getAll("registeredaddress",attributes);
		person.st = LdapUtil.getAll("st",attributes);
		person.street = LdapUtil.getAll("street",attributes);
		person.teletexterminalidentifier = LdapUtil.getAll("teletexterminalidentifier",attributes);
		person.telexnumber = LdapUtil.getAll("telexnumber",attributes);
		person.title = LdapUtil.getAll("title",attributes);
		person.x121address = LdapUtil.getAll("x121address",attributes);
		person.audio = LdapUtil.getAll("audio",attributes);
		person.businesscategory = LdapUtil.getAll("businesscategory",attributes);
		person.carlicense = LdapUtil.getAll("carlicense",attributes);
		person.departmentnumber = LdapUtil.getAll("departmentnumber",attributes);

		att = (BasicAttribute)attributes.get("displayname");
		if (att != null)
			person.displayname = (String)(att.get());

		person.employeetype = LdapUtil.getAll("employeetype",attributes);

		att = (BasicAttribute)attributes.get("employeenumber");
		if (att != null)
			person.employeenumber = (String)(att.get());

		person.givenname = LdapUtil.getAll("givenname",attributes);
		person.homephone = LdapUtil.getAll("homephone",attributes);
		person.homepostaladdress = LdapUtil.getAll("homepostaladdress",attributes);
		person.initials = LdapUtil.getAll("initials",attributes);
		person.jpegphoto = LdapUtil.getAll("jpegphoto",attributes);
		person.labeleduri = LdapUtil.getAll("labeleduri",attributes);

		att = (BasicAttribute)attributes.get("manager");
		if (att != null)
			person.manager = (String)(att.get());

		person.mobile = LdapUtil.getAll("mobile",attributes);
		person.pager = LdapUtil.getAll("pager",attributes);
		person.photo = LdapUtil.getAll("photo",attributes);

		att = (BasicAttribute)attributes.get("preferredlanguage");
		if (att != null)
			person.preferredlanguage = (String)(att.get());

		person.mail = LdapUtil.getAll("mail",attributes);
		person.o = LdapUtil.getAll("o",attributes);
		person.roomnumber = LdapUtil.getAll("roomnumber",attributes);
		person.secretary = LdapUtil.getAll("secretary",attributes);
		person.uid = LdapUtil.get("uid",attributes);
		person.x500uniqueidentifier = LdapUtil.getAll("x500uniqueidentifier",attributes);
		person.usercertificate = LdapUtil.getAll("usercertificate",attributes);
		person.usersmimecertificate = LdapUtil.getAll("usersmimecertificate",attributes);
		person.userpkcs12 = LdapUtil.getAll("userpkcs12",attributes);

		//attributs personnalise
		person.authoritativeadviser = LdapUtil.getAll("authoritativeadviser",attributes);

		att = (BasicAttribute)attributes.get("birthdate");
		if (att != null)
			person.birthdate = (String)(att.get());

		att = (BasicAttribute)attributes.get("bn");
		if (att != null)
			person.bn = (String)(att.get());

		att = (BasicAttribute)attributes.get("c");
		if (att != null)
			person.c = (String)(att.get());

		att = (BasicAttribute)attributes.get("contractlastdate");
		if (att != null)
			person.contractlastdate = (String)(att.get());

		att = (BasicAttribute)attributes.get("contractstatus");
		if (att != null)
			person.contractstatus = (String)(att.get());

		att = (BasicAttribute)attributes.get("contracttype");
		if (att != null)
			person.contracttype = (String)(att.get());

		att = (BasicAttribute)attributes.get("costcenter");
		if (att != null)
			person.costcenter = (String)(att.get());

		person.departmentname = LdapUtil.getAll("departmentname",attributes);

		att = (BasicAttribute)attributes.get("engagedate");
		if (att != null)
			person.engagedate = (String)(att.get());

		att = (BasicAttribute)attributes.get("hrid");
		if (att != null)
			person.hrid = (String)(att.get());

		att = (BasicAttribute)attributes.get("isboss");
		if (att != null)
			person.isboss = (String)(att.get());

		att = (BasicAttribute)attributes.get("isphotoaccessible");
		if (att != null)
			person.isphotoaccessible = (String)(att.get());

		att = (BasicAttribute)attributes.get("jobdate");
		if (att != null)
			person.jobdate = (String)(att.get());

		person.jobdomain = LdapUtil.getAll("jobdomain",attributes);

		att = (BasicAttribute)attributes.get("jobname");
		if (att != null)
			person.jobname = (String)(att.get());

		person.language = LdapUtil.getAll("language",attributes);
		person.missionname = LdapUtil.getAll("missionname",attributes);

		att = (BasicAttribute)attributes.get("ntuserdomainid");
		if (att != null)
			person.ntuserdomainid = (String)(att.get());

		att = (BasicAttribute)attributes.get("ntusersid");
		if (att != null)
			person.ntusersid = (String)(att.get());

		att = (BasicAttribute)attributes.get("othergivenname");
		if (att != null)
			person.othergivenname = (String)(att.get());

		att = (BasicAttribute)attributes.get("personquality");
		if (att != null)
			person.personquality = (String)(att.get());

		att = (BasicAttribute)attributes.get("photourl");
		if (att != null)
			person.photourl = (String)(att.get());

		att = (BasicAttribute)attributes.get("servicename");
		if (att != null)
			person.servicename = (String)(att.get());

		att = (BasicAttribute)attributes.get("sex");
		if (att != null)
			person.sex = (String)(att.get());

		person.site = LdapUtil.get("site",attributes);

		return person;
	}

	/**
	 * Identifier required by LdapDataObject. It has the same value as getUid, and it is null when
	 * the entry had no uid.
	 */
	public String getId(){
		return uid ;
	}

	/**
	 * manager is passed to Ldap.getElement in the same position where getSite passes a full DN.
	 * This Person is handed over as the LdapDataObject for the result, and the result is cast to
	 * Person. If no manager was set, null is passed on as it is.
	 */
	public Person getManager() throws TechniqueException{
		return (Person) Ldap.getElement(manager,this);
	}

	/**
	 * Builds the site's DN from site and c. For example, site "S1" and c "FR" give
	 * "sid=S1,ou=Site,ou=FR," followed by the fixed o= suffix. A null site or c is joined in as
	 * the text "null", so the lookup runs against that name rather than failing here.
	 */
	public Site getSite()throws TechniqueException{
		return (Site) Ldap.getElement("sid=" + site+",ou=Site,ou="+ c + ",o=examplecorp",new Site());
	}

	/**
	 * Recupere le libelle du metier dans la langue donnee
	 * @param langue langue du libelle
	 * @return le libelle, ou le code metier si introuvable
	 */
	public String getJobLbl( String langue) {
		// This runs outside the try, so a null langue throws NullPointerException to the caller
		// instead of falling back to the job code.
		langue=langue.toLowerCase();

		// This is the fallback value: the raw job code as stored, which may itself be null.
		String lbl = this.jobname;
		// Any exception from Job.getJob or getName is swallowed, including the one an unknown or
		// null jobname would cause, and the raw code is returned instead.
		try {
			lbl = Job.getJob(this.jobname).getName(langue);
		} catch (Exception e) {
		}

		return lbl;
	}

	/**
	 * Get the value of audio
	 * @return audio
	 */
	public String[] getAudio() {
		// Array getters return the stored array itself, and array setters keep the caller's array.
		// Changing an element on either side changes this Person.
		return this.audio;
	}

	/**
	 * Set the value of audio
	 * @param audio audio
	 */
	public void setAudio(String[] audio) {
		this.audio = audio;
	}

	/**
	 * Get the value of authoritativeadviser
	 * @return authoritativeadviser
	 */
	public String[] getAuthoritativeadviser() {
		return this.authoritativeadviser;
	}

	/**
	 * Set the value of authoritativeadviser
	 * @param authoritativeadviser authoritativeadviser
	 */
	public void setAuthoritativeadviser(String[] authoritativeadviser) {
		this.authoritativeadviser = authoritativeadviser;
	}

	/**
	 * Get the value of birthdate
	 * @return birthdate
	 */
	public String getBirthdate() {
		return this.birthdate;
	}

	/**
	 * Set the value of birthdate
	 * @param birthdate birthdate
	 */
	public void setBirthdate(String birthdate) {
		this.birthdate = birthdate;
	}

	/**
	 * Get the value of bn
	 * @return bn
	 */
	public String getBn() {
		return this.bn;
	}

	/**
	 * Set the value of bn
	 * @param bn bn
	 */
	public void setBn(String bn) {
		this.bn = bn;
	}

	/**
	 * Get the value of businesscategory
	 * @return businesscategory
	 */
	public String[] getBusinesscategory() {
		return this.businesscategory;
	}

	/**
	 * Set the value of businesscategory
	 * @param businesscategory businesscategory
	 */
	public void setBusinesscategory(String[] businesscategory) {
		this.businesscategory = businesscategory;
	}

	/**
	 * Get the value of c
	 * @return c
	 */
	public String getC() {
		return this.c;
	}

	/**
	 * Set the value of c
	 * @param c c
	 */
	public void setC(String c) {
		this.c = c;
	}

	/**
	 * Get the value of carlicense
	 * @return carlicense
	 */
	public String[] getCarlicense() {
		return this.carlicense;
	}

	/**
	 * Set the value of carlicense
	 * @param carlicense carlicense
	 */
	public void setCarlicense(String[] carlicense) {
		this.carlicense = carlicense;
	}

	/**
	 * Get the value of cn
	 * @return cn
	 */
	public String[] getCn() {
		return this.cn;
	}

	/**
	 * Set the value of cn
	 * @param cn cn
	 */
	public void setCn(String[] cn) {
		this.cn = cn;
	}

	/**
	 * Get the value of contractlastdate
	 * @return contractlastdate
	 */
	public String getContractlastdate() {
		return this.contractlastdate;
	}

	/**
	 * Set the value of contractlastdate
	 * @param contractlastdate contractlastdate
	 */
	public void setContractlastdate(String contractlastdate) {
		this.contractlastdate = contractlastdate;
	}

	/**
	 * Get the value of contractstatus
	 * @return contractstatus
	 */
	public String getContractstatus() {
		return this.contractstatus;
	}

	/**
	 * Set the value of contractstatus
	 * @param contractstatus contractstatus
	 */
	public void setContractstatus(String contractstatus) {
		this.contractstatus = contractstatus;
	}

	/**
	 * Get the value of contracttype
	 * @return contracttype
	 */
	public String getContracttype() {
		return this.contracttype;
	}

	/**
	 * Set the value of contracttype
	 * @param contracttype contracttype
	 */
	public void setContracttype(String contracttype) {
		this.contracttype = contracttype;
	}

	/**
	 * Get the value of costcenter
	 * @return costcenter
	 */
	public String getCostcenter() {
		return this.costcenter;
	}

	/**
	 * Set the value of costcenter
	 * @param costcenter costcenter
	 */
	public void setCostcenter(String costcenter) {
		this.costcenter = costcenter;
	}

	/**
	 * Get the value of departmentname
	 * @return departmentname
	 */
	public String[] getDepartmentname() {
		return this.departmentname;
	}

	/**
	 * Set the value of departmentname
	 * @param departmentname departmentname
	 */
	public void setDepartmentname(String[] departmentname) {
		this.departmentname = departmentname;
	}

	/**
	 * Get the value of departmentnumber
	 * @return departmentnumber
	 */
	public String[] getDepartmentnumber() {
		return this.departmentnumber;
	}

	/**
	 * Set the value of departmentnumber
	 * @param departmentnumber departmentnumber
	 */
	public void setDepartmentnumber(String[] departmentnumber) {
		this.departmentnumber = departmentnumber;
	}

	/**
	 * Get the value of destinationindicator
	 * @return destinationindicator
	 */
	public String[] getDestinationindicator() {
		return this.destinationindicator;
	}

	/**
	 * Set the value of destinationindicator
	 * @param destinationindicator destinationindicator
	 */
	public void setDestinationindicator(String[] destinationindicator) {
		this.destinationindicator = destinationindicator;
	}

	/**
	 * Get the value of displayname
	 * @return displayname
	 */
	public String getDisplayname() {
		return this.displayname;
	}

	/**
	 * Set the value of displayname
	 * @param displayname displayname
	 */
	public void setDisplayname(String displayname) {
		this.displayname = displayname;
	}

	/**
	 * setValue gives the Person it returns the dn of its entry.
	 */
	public String getDn() {
		return dn;
	}

	public void setDn(String dn) {
		this.dn = dn;
	}

	/**
	 * Get the value of employeenumber
	 * @return employeenumber
	 */
	public String getEmployeenumber() {
		return this.employeenumber;
	}

	/**
	 * Set the value of employeenumber
	 * @param employeenumber employeenumber
	 */
	public void setEmployeenumber(String employeenumber) {
		this.employeenumber = employeenumber;
	}

	/**
	 * Get the value of employeetype
	 * @return employeetype
	 */
	public String[] getEmployeetype() {
		return this.employeetype;
	}

	/**
	 * Set the value of employeetype
	 * @param employeetype employeetype
	 */
	public void setEmployeetype(String[] employeetype) {
		this.employeetype = employeetype;
	}

	/**
	 * Get the value of engagedate
	 * @return engagedate
	 */
	public String getEngagedate() {
		return this.engagedate;
	}

	/**
	 * Set the value of engagedate
	 * @param engagedate engagedate
	 */
	public void setEngagedate(String engagedate) {
		this.engagedate = engagedate;
	}

	/**
	 * Get the value of acsimiletelephonenumber
	 * @return acsimiletelephonenumber
	 */
	public String[] getAcsimiletelephonenumber() {
		// Despite the method name, this reads the facsimiletelephonenumber field.
		return this.facsimiletelephonenumber;
	}

	/**
	 * Set the value of acsimiletelephonenumber
	 * @param acsimiletelephonenumber acsimiletelephonenumber
	 */
	public void setAcsimiletelephonenumber(String[] acsimiletelephonenumber) {
		// Despite the method name, this writes the facsimiletelephonenumber field.
		this.facsimiletelephonenumber = acsimiletelephonenumber;
	}

	/**
	 * Get the value of givenname
	 * @return givenname
	 */
	public String[] getGivenname() {
		return this.givenname;
	}

	/**
	 * Set the value of givenname
	 * @param givenname givenname
	 */
	public void setGivenname(String[] givenname) {
		this.givenname = givenname;
	}

	/**
	 * Get the value of homephone
	 * @return homephone
	 */
	public String[] getHomephone() {
		return this.homephone;
	}

	/**
	 * Set the value of homephone
	 * @param homephone homephone
	 */
	public void setHomephone(String[] homephone) {
		this.homephone = homephone;
	}

	/**
	 * Get the value of homepostaladdress
	 * @return homepostaladdress
	 */
	public String[] getHomepostaladdress() {
		return this.homepostaladdress;
	}

	/**
	 * Set the value of homepostaladdress
	 * @param homepostaladdress homepostaladdress
	 */
	public void setHomepostaladdress(String[] homepostaladdress) {
		this.homepostaladdress = homepostaladdress;
	}

	/**
	 * Get the value of hrid
	 * @return hrid
	 */
	public String getHrid() {
		return this.hrid;
	}

	/**
	 * Set the value of hrid
	 * @param hrid hrid
	 */
	public void setHrid(String hrid) {
		this.hrid = hrid;
	}

	/**
	 * Get the value of initials
	 * @return initials
	 */
	public String[] getInitials() {
		return this.initials;
	}

	/**
	 * Set the value of initials
	 * @param initials initials
	 */
	public void setInitials(String[] initials) {
		this.initials = initials;
	}

	/**
	 * Get the value of internationalisdnnumber
	 * @return internationalisdnnumber
	 */
	public String[] getInternationalisdnnumber() {
		return this.internationalisdnnumber;
	}

	/**
	 * Set the value of internationalisdnnumber
	 * @param internationalisdnnumber internationalisdnnumber
	 */
	public void setInternationalisdnnumber(String[] internationalisdnnumber) {
		this.internationalisdnnumber = internationalisdnnumber;
	}

	/**
	 * Get the value of isboss
	 * @return isboss
	 */
	public String getIsboss() {
		return this.isboss;
	}

	/**
	 * Set the value of isboss
	 * @param isboss isboss
	 */
	public void setIsboss(String isboss) {
		this.isboss = isboss;
	}

	/**
	 * Get the value of isphotoaccessible
	 * @return isphotoaccessible
	 */
	public String getIsphotoaccessible() {
		return this.isphotoaccessible;
	}

	/**
	 * Set the value of isphotoaccessible
	 * @param isphotoaccessible isphotoaccessible
	 */
	public void setIsphotoaccessible(String isphotoaccessible) {
		this.isphotoaccessible = isphotoaccessible;
	}

	/**
	 * Get the value of jobdate
	 * @return jobdate
	 */
	public String getJobdate() {
		return this.jobdate;
	}

	/**
	 * Set the value of jobdate
	 * @param jobdate jobdate
	 */
	public void setJobdate(String jobdate) {
		this.jobdate = jobdate;
	}

	/**
	 * Get the value of jobdomain
	 * @return jobdomain
	 */
	public String[] getJobdomain() {
		return this.jobdomain;
	}

	/**
	 * Set the value of jobdomain
	 * @param jobdomain jobdomain
	 */
	public void setJobdomain(String[] jobdomain) {
		this.jobdomain = jobdomain;
	}

	/**
	 * Get the value of jobname
	 * @return jobname
	 */
	public String getJobname() {
		return this.jobname;
	}

	/**
	 * Set the value of jobname
	 * @param jobname jobname
	 */
	public void setJobname(String jobname) {
		this.jobname = jobname;
	}

	/**
	 * Get the value of jpegphoto
	 * @return jpegphoto
	 */
	public String[] getJpegphoto() {
		return this.jpegphoto;
	}

	/**
	 * Set the value of jpegphoto
	 * @param jpegphoto jpegphoto
	 */
	public void setJpegphoto(String[] jpegphoto) {
		this.jpegphoto = jpegphoto;
	}

	/**
	 * Get the value of l
	 * @return l
	 */
	public String[] getL() {
		return this.l;
	}

	/**
	 * Set the value of l
	 * @param l l
	 */
	public void setL(String[] l) {
		this.l = l;
	}

	/**
	 * Get the value of labeleduri
	 * @return labeleduri
	 */
	public String[] getLabeleduri() {
		return this.labeleduri;
	}

	/**
	 * Set the value of labeleduri
	 * @param labeleduri labeleduri
	 */
	public void setLabeleduri(String[] labeleduri) {
		this.labeleduri = labeleduri;
	}

	/**
	 * Get the value of language
	 * @return language
	 */
	public String[] getLanguage() {
		return this.language;
	}

	/**
	 * Set the value of language
	 * @param language language
	 */
	public void setLanguage(String[] language) {
		this.language = language;
	}

	/**
	 * Get the value of mail
	 * @return mail
	 */
	public String[] getMail() {
		return this.mail;
	}

	/**
	 * Set the value of mail
	 * @param mail mail
	 */
	public void setMail(String[] mail) {
		this.mail = mail;
	}

	/**
	 * Set the value of manager
	 * @param manager manager
	 */
	public void setManager(String manager) {
		// manager has no plain getter; getManager uses the stored value to run a directory lookup.
		// A value set here is only used the next time getManager is called.
		this.manager = manager;
	}

	/**
	 * Get the value of missionname
	 * @return missionname
	 */
	public String[] getMissionname() {
		return this.missionname;
	}

	/**
	 * Set the value of missionname
	 * @param missionname missionname
	 */
	public void setMissionname(String[] missionname) {
		this.missionname = missionname;
	}

	/**
	 * Get the value of mobile
	 * @return mobile
	 */
	public String[] getMobile() {
		return this.mobile;
	}

	/**
	 * Set the value of mobile
	 * @param mobile mobile
	 */
	public void setMobile(String[] mobile) {
		this.mobile = mobile;
	}

	/**
	 * Get the value of ntuserdomainid
	 * @return ntuserdomainid
	 */
	public String getNtuserdomainid() {
		return this.ntuserdomainid;
	}

	/**
	 * Set the value of ntuserdomainid
	 * @param ntuserdomainid ntuserdomainid
	 */
	public void setNtuserdomainid(String ntuserdomainid) {
		this.ntuserdomainid = ntuserdomainid;
	}

	/**
	 * Get the value of ntusersid
	 * @return ntusersid
	 */
	public String getNtusersid() {
		return this.ntusersid;
	}

	/**
	 * Set the value of ntusersid
	 * @param ntusersid ntusersid
	 */
	public void setNtusersid(String ntusersid) {
		this.ntusersid = ntusersid;
	}

	/**
	 * Get the value of o
	 * @return o
	 */
	public String[] getO() {
		return this.o;
	}

	/**
	 * Set the value of o
	 * @param o o
	 */
	public void setO(String[] o) {
		this.o = o;
	}

	/**
	 * Get the value of objectclass
	 * @return objectclass
	 */
	public String[] getObjectclass() {
		return this.objectclass;
	}

	/**
	 * Set the value of objectclass
	 * @param objectclass objectclass
	 */
	public void setObjectclass(String[] objectclass) {
		this.objectclass = objectclass;
	}

	/**
	 * Get the value of othergivenname
	 * @return othergivenname
	 */
	public String getOthergivenname() {
		return this.othergivenname;
	}

	/**
	 * Set the value of othergivenname
	 * @param othergivenname othergivenname
	 */
	public void setOthergivenname(String othergivenname) {
		this.othergivenname = othergivenname;
	}

	/**
	 * Get the value of ou
	 * @return ou
	 */
	public String[] getOu() {
		return this.ou;
	}

	/**
	 * Set the value of ou
	 * @param ou ou
	 */
	public void setOu(String[] ou) {
		this.ou = ou;
	}

	/**
	 * Get the value of pager
	 * @return pager
	 */
	public String[] getPager() {
		return this.pager;
	}

	/**
	 * Set the value of pager
	 * @param pager pager
	 */
	public void setPager(String[] pager) {
		this.pager = pager;
	}

	/**
	 * Get the value of personquality
	 * @return personquality
	 */
	public String getPersonquality() {
		return this.personquality;
	}

	/**
	 * Set the value of personquality
	 * @param personquality personquality
	 */
	public void setPersonquality(String personquality) {
		this.personquality = personquality;
	}

	/**
	 * Get the value of photo
	 * @return photo
	 */
	public String[] getPhoto() {
		return this.photo;
	}

	/**
	 * Set the value of photo
	 * @param photo photo
	 */
	public void setPhoto(String[] photo) {
		this.photo = photo;
	}

	/**
	 * Get the value of photourl
	 * @return photourl
	 */
	public String getPhotourl() {
		return this.photourl;
	}

	/**
	 * Set the value of photourl
	 * @param photourl photourl
	 */
	public void setPhotourl(String photourl) {
		this.photourl = photourl;
	}

	/**
	 * Get the value of physicaldeliveryofficename
	 * @return physicaldeliveryofficename
	 */
	public String[] getPhysicaldeliveryofficename() {
		return this.physicaldeliveryofficename;
	}

	/**
	 * Set the value of physicaldeliveryofficename
	 * @param physicaldeliveryofficename physicaldeliveryofficename
	 */
	public void setPhysicaldeliveryofficename(String[] physicaldeliveryofficename) {
		this.physicaldeliveryofficename = physicaldeliveryofficename;
	}

	/**
	 * Get the value of postaladdress
	 * @return postaladdress
	 */
	public String[] getPostaladdress() {
		return this.postaladdress;
	}

	/**
	 * Set the value of postaladdress
	 * @param postaladdress postaladdress
	 */
	public void setPostaladdress(String[] postaladdress) {
		this.postaladdress = postaladdress;
	}

	/**
	 * Get the value of postalcode
	 * @return postalcode
	 */
	public String[] getPostalcode() {
		return this.postalcode;
	}

	/**
	 * Set the value of postalcode
	 * @param postalcode postalcode
	 */
	public void setPostalcode(String[] postalcode) {
		this.postalcode = postalcode;
	}

	/**
	 * Get the value of postofficebox
	 * @return postofficebox
	 */
	public String[] getPostofficebox() {
		return this.postofficebox;
	}

	/**
	 * Set the value of postofficebox
	 * @param postofficebox postofficebox
	 */
	public void setPostofficebox(String[] postofficebox) {
		this.postofficebox = postofficebox;
	}

	/**
	 * Get the value of preferreddeliverymethod
	 * @return preferreddeliverymethod
	 */
	public String getPreferreddeliverymethod() {
		return this.preferreddeliverymethod;
	}

	/**
	 * Set the value of preferreddeliverymethod
	 * @param preferreddeliverymethod preferreddeliverymethod
	 */
	public void setPreferreddeliverymethod(String preferreddeliverymethod) {
		this.preferreddeliverymethod = preferreddeliverymethod;
	}

	/**
	 * Get the value of preferredlanguage
	 * @return preferredlanguage
	 */
	public String getPreferredlanguage() {
		return this.preferredlanguage;
	}

	/**
	 * Set the value of preferredlanguage
	 * @param preferredlanguage preferredlanguage
	 */
	public void setPreferredlanguage(String preferredlanguage) {
		this.preferredlanguage = preferredlanguage;
	}

	/**
	 * Get the value of registeredaddress
	 * @return registeredaddress
	 */
	public String[] getRegisteredaddress() {
		return this.registeredaddress;
	}

	/**
	 * Set the value of registeredaddress
	 * @param registeredaddress registeredaddress
	 */
	public void setRegisteredaddress(String[] registeredaddress) {
		this.registeredaddress = registeredaddress;
	}

	/**
	 * Get the value of roomnumber
	 * @return roomnumber
	 */
	public String[] getRoomnumber() {
		return this.roomnumber;
	}

	/**
	 * Set the value of roomnumber
	 * @param roomnumber roomnumber
	 */
	public void setRoomnumber(String[] roomnumber) {
		this.roomnumber = roomnumber;
	}

	/**
	 * Get the value of secretary
	 * @return secretary
	 */
	public String[] getSecretary() {
		return this.secretary;
	}

	/**
	 * Set the value of secretary
	 * @param secretary secretary
	 */
	public void setSecretary(String[] secretary) {
		this.secretary = secretary;
	}

	/**
	 * Get the value of servicename
	 * @return servicename
	 */
	public String getServicename() {
		return this.servicename;
	}

	/**
	 * Set the value of servicename
	 * @param servicename servicename
	 */
	public void setServicename(String servicename) {
		this.servicename = servicename;
	}

	/**
	 * Get the value of sex
	 * @return sex
	 */
	public String getSex() {
		return this.sex;
	}

	/**
	 * Set the value of sex
	 * @param sex sex
	 */
	public void setSex(String sex) {
		this.sex = sex;
	}

	/**
	 * Set the value of site
	 * @param site site
	 */
	public void setSite(String site) {
		// site has no plain getter; getSite combines the stored value with c into a DN and runs a
		// lookup. Both values must be set before getSite is called.
		this.site = site;
	}

	/**
	 * Get the value of sn
	 * @return sn
	 */
	public String[] getSn() {
		return this.sn;
	}

	/**
	 * Set the value of sn
	 * @param sn sn
	 */
	public void setSn(String[] sn) {
		this.sn = sn;
	}

	/**
	 * Get the value of st
	 * @return st
	 */
	public String[] getSt() {
		return this.st;
	}

	/**
	 * Set the value of st
	 * @param st st
	 */
	public void setSt(String[] st) {
		this.st = st;
	}

	/**
	 * Get the value of street
	 * @return street
	 */
	public String[] getStreet() {
		return this.street;
	}

	/**
	 * Set the value of street
	 * @param street street
	 */
	public void setStreet(String[] street) {
		this.street = street;
	}

	/**
	 * Get the value of telephonenumber
	 * @return telephonenumber
	 */
	public String[] getTelephonenumber() {
		return this.telephonenumber;
	}

	/**
	 * Set the value of telephonenumber
	 * @param telephonenumber telephonenumber
	 */
	public void setTelephonenumber(String[] telephonenumber) {
		this.telephonenumber = telephonenumber;
	}

	/**
	 * Get the value of teletexterminalidentifier
	 * @return teletexterminalidentifier
	 */
	public String[] getTeletexterminalidentifier() {
		return this.teletexterminalidentifier;
	}

	/**
	 * Set the value of teletexterminalidentifier
	 * @param teletexterminalidentifier teletexterminalidentifier
	 */
	public void setTeletexterminalidentifier(String[] teletexterminalidentifier) {
		this.teletexterminalidentifier = teletexterminalidentifier;
	}

	/**
	 * Get the value of telexnumber
	 * @return telexnumber
	 */
	public String[] getTelexnumber() {
		return this.telexnumber;
	}

	/**
	 * Set the value of telexnumber
	 * @param telexnumber telexnumber
	 */
	public void setTelexnumber(String[] telexnumber) {
		this.telexnumber = telexnumber;
	}

	/**
	 * Get the value of title
	 * @return title
	 */
	public String[] getTitle() {
		return this.title;
	}

	/**
	 * Set the value of title
	 * @param title title
	 */
	public void setTitle(String[] title) {
		this.title = title;
	}

	/**
	 * Get the value of uid
	 * @return uid
	 */
	public String getUid() {
		return this.uid;
	}

	/**
	 * Set the value of uid
	 * @param uid uid
	 */
	public void setUid(String uid) {
		this.uid = uid;
	}

	/**
	 * Get the value of usercertificate
	 * @return usercertificate
	 */
	public String[] getUsercertificate() {
		return this.usercertificate;
	}

	/**
	 * Set the value of usercertificate
	 * @param usercertificate usercertificate
	 */
	public void setUsercertificate(String[] usercertificate) {
		this.usercertificate = usercertificate;
	}

	/**
	 * Get the value of userpassword
	 * @return userpassword
	 */
	public String[] getUserpassword() {
		// Returns every stored value, whereas getPwd keeps only the first.
		return this.userpassword;
	}

	/**
	 * Set the value of userpassword
	 * @param userpassword userpassword
	 */
	public void setUserpassword(String[] userpassword) {
		this.userpassword = userpassword;
	}

	/**
	 * Get the value of userpkcs12
	 * @return userpkcs12
	 */
	public String[] getUserpkcs12() {
		return this.userpkcs12;
	}

	/**
	 * Set the value of userpkcs12
	 * @param userpkcs12 userpkcs12
	 */
	public void setUserpkcs12(String[] userpkcs12) {
		this.userpkcs12 = userpkcs12;
	}

	/**
	 * Get the value of usersmimecertificate
	 * @return usersmimecertificate
	 */
	public String[] getUsersmimecertificate() {
		return this.usersmimecertificate;
	}

	/**
	 * Set the value of usersmimecertificate
	 * @param usersmimecertificate usersmimecertificate
	 */
	public void setUsersmimecertificate(String[] usersmimecertificate) {
		this.usersmimecertificate = usersmimecertificate;
	}

	/**
	 * Get the value of x121address
	 * @return x121address
	 */
	public String[] getX121address() {
		return this.x121address;
	}

	/**
	 * Set the value of x121address
	 * @param x121address x121address
	 */
	public void setX121address(String[] x121address) {
		this.x121address = x121address;
	}

	/**
	 * Get the value of x500uniqueidentifier
	 * @return x500uniqueidentifier
	 */
	public String[] getX500uniqueidentifier() {
		return this.x500uniqueidentifier;
	}

	/**
	 * Set the value of x500uniqueidentifier
	 * @param x500uniqueidentifier x500uniqueidentifier
	 */
	public void setX500uniqueidentifier(String[] x500uniqueidentifier) {
		this.x500uniqueidentifier = x500uniqueidentifier;
	}

	/** singleton */
	public static Person getInstance() {

		// Always the same shared object. setValue never fills it, so every field except
		// objectclass stays null unless a setter is called on it. Any setter called here changes
		// the instance for every caller of getInstance.
		return instance;
	}
	public String getPwd() {
		// Returns only the first stored value. It returns null both when the attribute is absent
		// and when the array is empty.
		return userpassword !=null && userpassword.length != 0 ? userpassword[0] : null;
	}
	public String[] getRoles() {
		/** liste de rôles  */
		String[] roles = null;


 		return roles;
	}

	/**
	 * int getDroit(String activite)
	 * @param activite activite
	 * @return toujours 0
	 */
	public int getDroit(String activite) {
		return 0;
	}

}
