/*
 * Holds the catalog, schema, name, type and remarks of one SQL table. Anyone can read them, but
 * the setters are package-private, so only classes in wg4.fwk.dataaccess can fill an instance.
 */
package wg4.fwk.dataaccess;

/**
 * Classe de description d'une table SQL
 * 
 */
public class TableInfo
{
	private String tableCat;
	private String tableShem;
	private String tableName;
	private String tableType;
	private String tableRemarks;

	public String getTableCat()
	{
		return tableCat;
	}

	public String getTableName()
	{
		return tableName;
	}

	public String getTableRemarks()
	{
		return tableRemarks;
	}

	public String getTableShem()
	{
		return tableShem;
	}

	public String getTableType()
	{
		return tableType;
	}

	/**
	 * Setters do no checks, and each field stays null until it is set.
	 */
	void setTableCat(String newTableCat)
	{
		tableCat = newTableCat;
	}

	void setTableName(String newTableName)
	{
		tableName = newTableName;
	}

	void setTableRemarks(String newTableRemarks)
	{
		tableRemarks = newTableRemarks;
	}

	void setTableShem(String newTableShem)
	{
		tableShem = newTableShem;
	}

	void setTableType(String newTableType)
	{
		tableType = newTableType;
	}

}
