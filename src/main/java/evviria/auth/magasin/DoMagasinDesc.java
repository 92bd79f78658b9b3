package evviria.auth.magasin;

import java.util.HashMap;

import wg4.fwk.dataobject.IDoDescription;

/**
* <br>Description de l'objet DoMagasin.<br>
*/
public class DoMagasinDesc implements IDoDescription {


	/**
	 * Column numbers shared by DoMagasin.get, its updCol indexes, dbColName order and colBase;
	 * change them together.
	 */
	public static final int COD_MAGASIN = 0;
	public static final int LIB_MAGASIN = 1;
	public static final int TYPE_MAG = 2;

	/** table principale del'objet*/
	public static final String tableName = "RMA_MAGASIN";

	/** liste des des colonnes */
	public static final String[] dbColName = { "COD_MAGASIN", "LIB_MAGASIN", "TYPE_MAG" };

	/** HashMap<colomne en majuscule,numero de colomne> */
	private static final java.util.HashMap colBase= new java.util.HashMap(3);
	static{
		// Keys are upper case, so lookups must upper-case the column name.
		colBase.put("COD_MAGASIN", new Integer(COD_MAGASIN));
		colBase.put("LIB_MAGASIN", new Integer(LIB_MAGASIN));
		colBase.put("TYPE_MAG", new Integer(TYPE_MAG));
	}

	/** noms des clefs primaires */
	private static final String[] pkColName = { "COD_MAGASIN" };

	/** numero des clefs primaires */
	private static final int[] pkColNum = new int[1];

	/** clef etrangeres (foreignkey) referenceur HaspMap <nom table,nom clef etrangere> */
	private static final HashMap fkColName = new HashMap(0);
	/** clef etrangeres (foreignkey) referenceur HaspMap <nom table,numero clef etrangere> */
	private static final HashMap fkColNum  = new HashMap(0);

	/**
	* @return la table principal
	*/
	public String getTableName(){
		return tableName;
	};

	/**
	* @return la liste de colonnes.
	*/
	public String[] getDbColName(){
		return dbColName;
	};

	/**
	* @return HashMap[noms colonne majuscule,numero de colonne]
	*/
	public java.util.HashMap getDbColNum(){
		return colBase;
	};

	/**
	* @see #getPkColNum()
	* @return Liste des noms des clefs primaires
	*/
	public String[] getPkColName(){
		return pkColName;
	};

	/**
	* @see #getPkColName()
	* @return Liste des numero des clefs primaires
	*/
	public int[] getPkColNum(){
		return pkColNum;
	};

	/**
	* @param tableName nom de la table.
	* @return Liste des noms des clefs etrangeres.
	*/
	public String[] getFkColName(String tableName){
		// Both foreign key maps are empty, so these return null for every table.
		return (String[]) fkColName.get(tableName); 
	};

	/**
	* @param tableName nom de la table.
	* @return Liste des numero des clefs etrangeres.
	*/
	public int[] getFkColNum(String tableName){
		return (int[]) fkColNum.get(tableName);
	};

}
