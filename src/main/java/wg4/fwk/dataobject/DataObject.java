package wg4.fwk.dataobject;

import java.io.Serializable;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.HashSet;

import javax.servlet.http.HttpServletRequest;

/**
 * 
 * Description : Java Bean qui represente une table dans la base de données 
 */

public interface DataObject extends Serializable
{

	/*
	 * Persistence Factice : aucune persistence en base.
	 */

	public static final int PERSIST_NONE = 0;

	/** Persistence option is insert */
	public static final int PERSIST_INSERT = 1;

	/** Persistence option is update */
	public static final int PERSIST_UPDATE = 2;

	/** Persistence option is update or insert */
	public static final int PERSIST_UPDATE_INSERT = 3;

	/** Persistence option is delete */
	public static final int PERSIST_DELETE = 4;

	/**
	 * Compare with the PERSIST_* constants; PERSIST_NONE (0) means no database write.
	 */
	public int getPersist();

	public void setPersist(int persist);

	/**
	 * Ajoute un dataobject dans le tableau des objets enfants
	 * (enfants === contenus dans la table referencée par une clé)
	 * 
	 * @param child Object ajouté aux objets enfants
	 */
	public void addChild(wg4.fwk.dataobject.DataObject child);

	// ************************* Déroutants *************************

	/**
	 * Returns an object contained in this dataObject
	 * à une position de colonne (en commencant a zéro!)
	 * @param fieldNumber index of the object (C'est à dire de la colonne)
	 * @return java.lang.Object objet référencé à la colonne
	 */
	public Object get(int fieldNumber);

	/**
	 * 
	 * @see #get(int)
	 * @param pos 
	 * @param o 
	 */
	public void set(int pos, Object o);
	
	// ************************* Jdbc *************************
	/**
	 * Cette méthode est encore plus déroutante on met dans la DO les valeurs du ResultSet
	 * au moyen du Schema
	 * @param arg ResultSet et Schema
	 * @throws SQLException
	 */
	public void getProperty(SqlArg arg) throws SQLException;

	/**
	 * Liste les valeurs pour inserer dans un PrepareStatement.
	 * @return Object[] java-natif objects (not sql nor param)
	 */
	public Object[] getParam();

	/**
	 * Définition du code sql pour l'objet.
	 * @return String requete sql
	 */
	public String getSQL();

	/**
	 * Cette méthode est deroutante on met dans le Schema les valeurs du DO
	 * Mais les param ne sont pas mis ici
	 * 
	 * @param arg description des colonnes à échanger et PreparedStatement à paramètrer
	 * @see DataObject#getParam()
	 */
	public DataObject setProperty(SqlArg  arg) throws SQLException;

	/**
	 * builder des dataobject à partir d'un ensemble de paramètre
	 * 
	 * @param request requete contenant les paramètres
	 * @throws ParameterException en cas d'erreur de parsing
	 * 
	 * @return Tableau des objets ainsi créés
	 */
	public DataObject[] setParameters(HttpServletRequest request) throws ParameterException, ParseException;

	/**
	 * Holds the table name, the column names and numbers, and the primary and foreign keys for
	 * this object's table.
	 */
	public IDoDescription getDescription();
	/**
	 * Column numbers as plain ints; the interface does not say which columns count.
	 */
	public int[] getUpdateCol();
	/**
	 * The set is a raw HashSet, so callers must cast its elements.
	 */
	public HashSet getColNotInsertable();

}
