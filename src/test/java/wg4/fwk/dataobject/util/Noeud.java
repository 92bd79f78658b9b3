/*
 * Minimal DataObject that is also its own IDoDescription, for the merge tests. It holds a table
 * name, a value array used as given, a primary key on column 0, foreign-key columns per other
 * table declared through fk, and a list of the children it receives. The SQL and request members
 * return null or do nothing; only the table name, key columns, get, set and the child list carry
 * data.
 */
package wg4.fwk.dataobject.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import javax.servlet.http.HttpServletRequest;

import wg4.fwk.dataobject.DataObject;
import wg4.fwk.dataobject.IDoDescription;
import wg4.fwk.dataobject.SqlArg;

/**
 * Objet de données des tests de fusion : une ligne d'une table, sa clé, ses
 * clés étrangères, et les enfants qu'il reçoit.
 */
public class Noeud implements DataObject, IDoDescription {
	String table;
	Object[] values;
	int[] pk = { 0 };
	/**
	 * Maps another table's name to the column indexes linking to it. getFkColNum returns null for
	 * a table never declared.
	 */
	HashMap fk = new HashMap();
	ArrayList children = new ArrayList();

	public Noeud(String table, Object[] values) {
		this.table = table;
		this.values = values;
	}

	/**
	 * Returns this, so links to several tables can be chained. A second call for the same table
	 * replaces its columns.
	 */
	public Noeud fk(String otherTable, int[] cols) {
		fk.put(otherTable, cols);
		return this;
	}

	public ArrayList getChildren() {
		return children;
	}

	public void addChild(DataObject child) {
		children.add(child);
	}

	public Object get(int fieldNumber) {
		return values[fieldNumber];
	}

	public void set(int pos, Object o) {
		values[pos] = o;
	}

	public IDoDescription getDescription() {
		return this;
	}

	public String getTableName() {
		return table;
	}

	public int[] getPkColNum() {
		return pk;
	}

	public int[] getFkColNum(String tableName) {
		return (int[]) fk.get(tableName);
	}

	/**
	 * Always reports PERSIST_NONE; setPersist ignores its argument.
	 */
	public int getPersist() {
		return PERSIST_NONE;
	}

	public void setPersist(int persist) {
	}

	public void getProperty(SqlArg arg) {
	}

	public Object[] getParam() {
		return null;
	}

	public String getSQL() {
		return null;
	}

	public DataObject setProperty(SqlArg arg) {
		return null;
	}

	public DataObject[] setParameters(HttpServletRequest request) {
		return null;
	}

	public int[] getUpdateCol() {
		return null;
	}

	public HashSet getColNotInsertable() {
		return null;
	}

	public String[] getDbColName() {
		return null;
	}

	public HashMap getDbColNum() {
		return null;
	}

	public String[] getPkColName() {
		return null;
	}

	public String[] getFkColName(String tableName) {
		return null;
	}
}
