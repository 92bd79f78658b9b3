/*
 * Describes the table behind a data object: its name, column names and numbers, and its primary
 * and foreign key columns.
 */
package wg4.fwk.dataobject;

import java.io.Serializable;
import java.util.HashMap;

public interface IDoDescription extends Serializable
{

	public String getTableName();

	public String[] getDbColName();
	public HashMap getDbColNum();
	public String[] getPkColName();
	public int[] getPkColNum();

	public String[] getFkColName(String tableName);
	public int[] getFkColNum(String tableName);

}
