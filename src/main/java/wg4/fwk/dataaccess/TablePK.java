package wg4.fwk.dataaccess;

/**
 * Classe de description d'une colonne de clé primaire d'une table SQL
 * 
 */
public class TablePK
{
	private String cat = null;
	private String shem = null;
	private String table = null;
	private String col = null;


	/**
	 * @return Returns the catalog.
	 */
	public String getCat()
	{
		return cat;
	}

	public String getCol()
	{
		return col;
	}

	public String getShem()
	{
		return shem;
	}

	public String getTable()
	{
		return table;
	}

	void setCat(String newCat)
	{
		cat = newCat;
	}

	void setCol(String newCol)
	{
		col = newCol;
	}

	void setShem(String newShem)
	{
		shem = newShem;
	}

	void setTable(String newTable)
	{
		table = newTable;
	}


}
