package evviria.auth.magasin;

import java.util.HashMap;

import wg4.fwk.dataobject.IDoDescription;

/**
* <br>Description de l'objet DoParam.<br>
*/
public class DoParamDesc implements IDoDescription {


	/**
	 * Column numbers shared by DoParam.get/set, its updCol indexes, dbColName order and colBase;
	 * change them together.
	 */
	public static final int CODE_PARAM = 0;
	public static final int COD_MAG = 1;
	public static final int VAL_ALPHA = 2;
	public static final int VAL_NUM = 3;
	public static final int VAL_DATE = 4;

	/** table principale del'objet*/
	public static final String tableName = "RMA_PARAM";

	/** liste des des colonnes */
	public static final String[] dbColName = { "CODE_PARAM", "COD_MAG", "VAL_ALPHA", "VAL_NUM", "VAL_DATE" };

	/** HashMap<colomne en majuscule,numero de colomne> */
	private static final java.util.HashMap colBase= new java.util.HashMap(5);
	static{
		// Keys are upper case, so lookups must upper-case the column name.
		colBase.put("CODE_PARAM", new Integer(CODE_PARAM));
		colBase.put("COD_MAG", new Integer(COD_MAG));
		colBase.put("VAL_ALPHA", new Integer(VAL_ALPHA));
		colBase.put("VAL_NUM", new Integer(VAL_NUM));
		colBase.put("VAL_DATE", new Integer(VAL_DATE));
	}

	/** noms des clefs primaires */
	private static final String[] pkColName = { "COD_MAG", "CODE_PARAM" };

	/** numero des clefs primaires */
	private static final int[] pkColNum = new int[2];
	static{
		// pkColNum[1] stays 0, the CODE_PARAM column number, so the array reads {1, 0}.
		pkColNum[0]=COD_MAG;
	}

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
