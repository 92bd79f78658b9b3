/*
 * Pairs column numbers with either a PreparedStatement to fill or a ResultSet to read. Each
 * constructor sets one of the two and leaves the other null.
 */
package wg4.fwk.dataobject;

import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class SqlArg
{
	public SqlArg(int[] val, PreparedStatement stmt) 
	{
		this.val = val;
		this.stmt = stmt;
	}
	public SqlArg(int[] val, ResultSet rs) 
	{
		this.val = val;
		this.rs = rs;
	}
	
	public int[] val = null;
	public ResultSet rs = null;
	public PreparedStatement stmt = null;

	public int[] getVal() {
		return val;
	}

	public void setVal(int[] val) {
		this.val = val;
	}

	public ResultSet getResultSet() {
		return rs;
	}

	public PreparedStatement getStmt() {
		return stmt;
	}

	
}
