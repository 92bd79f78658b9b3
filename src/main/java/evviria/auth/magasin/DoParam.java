package evviria.auth.magasin;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashSet;

import wg4.fwk.dataobject.DataObject;
import wg4.fwk.dataobject.IDoDescription;
import wg4.fwk.dataobject.SqlArg;

/**
* <br>Objet de transfert DoParam.<br>
*/
public class DoParam implements DataObject {
/*
* PACKAGE NAME = evviria.auth.magasin
*/

	/**
	* Description de l'objet.
	*/
	private transient static final wg4.fwk.dataobject.IDoDescription description = new DoParamDesc();

	/**
	* Création, modification, suppression, interrogation de l'objet.
	*/
	private transient int persist = PERSIST_UPDATE_INSERT;

	/**
	* Colonnes modifiées pour un update.
	*/
	private transient int[] updCol = new int[5];
	
	/**
	* instruction SQL
	*/
	private transient String sql;

	/**
	* paramètres de l'instruction SQL
	*/
	private transient Object[] param;

	/**
	* liste des noms des tables
	*/
	private static final String[] tableNames={"RMA_PARAM"};

	/**
	 * Field order matches the DoParamDesc column numbers: 0 codeParam, 1 codMag, 2 valAlpha, 3
	 * valNum, 4 valDate.
	 */
	private String codeParam = null;
	private int codMag = 0;
	private String valAlpha=null;
	private java.lang.Double valNum=null;
	private java.sql.Timestamp valDate=null;


	public DoParam(){
	}

	/**
	* @param persistTyp initialise la valeur persist
	*/
	public DoParam(int persistTyp){
		// updCol starts at all zeros; resetUpdate sets it to -1, and setters write 1 only while
		// persist > 0.
		persist = persistTyp;
	}

	/**
	* transfert des propriétés de la structures
	* @param arg DoParam à transférer
	*/
	public DoParam(final DoParam arg){
		// Goes through the setters, so valAlpha, valNum and valDate are flagged as modified in the
		// copy. The Double and Timestamp objects are shared, not duplicated.
		setCodeParam(arg.codeParam);
		setCodMag(arg.codMag);
		setValAlpha(arg.valAlpha);
		setValNum(arg.valNum);
		setValDate(arg.valDate);
	}

	public DoParam(String newSql,Object[] newParam){
		sql = newSql;
		param = newParam;
	}

	/**
	* Valeur de la persistence.
	* @return valeur du flag
	*/
	public int getPersist(){
		return persist;
	}

	/**
	* @param newPersist modifie la persistence
	*/
	public void setPersist(final int newPersist){
		persist = newPersist;
	}

	/**
	* Remet a zero les flags de mise a jour
	*/
	public void resetUpdate(){
		Arrays.fill(updCol,-1);
	}

	public Object[] getParam(){
		return param;
	}

	/**
    * Instruction sql associé à cette objet.
    * @return SQL.
    */
	public String getSQL(){
		return sql;
	}

	/**
	* @return Les colonnes à ne pas inserer.
	* null s'il n'y a pas de colonne.
	*/
	public HashSet getColNotInsertable(){ 
		return null;
	}

	/**
	* Getter of the property <tt>codeParam</tt>
	* champ caché
	*/
	public String getCodeParam(){
		return codeParam;
	}

	/**
	* Getter of the property <tt>codMag</tt>
	* champ caché
	*/
	public int getCodMag(){
		return codMag;
	}

	/**
	* Getter of the property <tt>valAlpha</tt>
	*/
	public String getValAlpha(){
		return valAlpha;
	}

	/**
	* Getter of the property <tt>valNum</tt>
	*/
	public java.lang.Double getValNum(){
		return valNum;
	}

	/**
	* Getter of the property <tt>valDate</tt>
	*/
	public java.sql.Timestamp getValDate(){
		return valDate;
	}

	/**
	* Setter of the property <tt>codeParam</tt>
	* champ caché
	*/
	public void setCodeParam(String newCodeParam) {
		// Key column: never flagged in updCol.
		codeParam = newCodeParam;
	}

	/**
	* Setter of the property <tt>codMag</tt>
	* champ caché
	*/
	public void setCodMag(int newCodMag) {
		// Key column: never flagged in updCol.
		codMag = newCodMag;
	}

	/**
	* Setter of the property <tt>valAlpha</tt>
	*/
	public void setValAlpha(String newValAlpha) {
		valAlpha = newValAlpha;
		if (persist > 0) updCol[DoParamDesc.VAL_ALPHA]=1;
	}

	/**
	* Setter of the property <tt>valNum</tt>
	*/
	public void setValNum(java.lang.Double newValNum) {
		valNum = newValNum;
		if (persist > 0) updCol[DoParamDesc.VAL_NUM]=1;
	}

	/**
	* Setter of the property <tt>valDate</tt>
	*/
	public void setValDate(java.sql.Timestamp newValDate) {
		valDate = newValDate;
		if (persist > 0) updCol[DoParamDesc.VAL_DATE]=1;
	}

	/**
	 * Indexes follow DoParamDesc; any other index returns null.
	 */
	public Object get(int numCol){
		if (numCol == DoParamDesc.CODE_PARAM)
			return codeParam;
		if (numCol == DoParamDesc.COD_MAG)
			return new Integer(codMag);
		if (numCol == DoParamDesc.VAL_ALPHA)
			return valAlpha;
		if (numCol == DoParamDesc.VAL_NUM)
			return valNum;
		if (numCol == DoParamDesc.VAL_DATE)
			return valDate;
		return null;
	}

	/**
	 * Column 1 needs a non-null Integer; a null throws NullPointerException on unboxing. Only the
	 * non-key columns 2 to 4 are flagged.
	 */
	public void set(int numCol, Object value){
		if (numCol == DoParamDesc.CODE_PARAM)
			codeParam=(String)value;
		if (numCol == DoParamDesc.COD_MAG)
			codMag=((Integer)value).intValue();
		if (numCol == DoParamDesc.VAL_ALPHA){
			valAlpha=(String)value;
			if (persist > 0) updCol[numCol]=1;
		}
		if (numCol == DoParamDesc.VAL_NUM){
			valNum=(java.lang.Double)value;
			if (persist > 0) updCol[numCol]=1;
		}
		if (numCol == DoParamDesc.VAL_DATE){
			valDate=(java.sql.Timestamp)value;
			if (persist > 0) updCol[numCol]=1;
		}
	}

	/**
	* get all column in the order defined in border
	* @param sqlArg SqlArg which contains connexion and ResultSet
	*/
	public DataObject setProperty(final SqlArg sqlArg)throws SQLException {
		// Always fills a new object, never this one.
		return setProperty(sqlArg, new  DoParam());
	}

	private DataObject setProperty(final SqlArg sqlArg,DoParam djo)throws SQLException {
		java.sql.ResultSet rs = sqlArg.getResultSet();
		int[] val = sqlArg.getVal();
		// val[n] is the result set index of column n, or -1 when it was not selected. Fields are
		// written directly so loaded rows are not flagged as modified.
		if(val[DoParamDesc.CODE_PARAM] != -1)
			djo.codeParam=rs.getString(val[DoParamDesc.CODE_PARAM]);
		if(val[DoParamDesc.COD_MAG] != -1){
			final int temp = rs.getInt(val[DoParamDesc.COD_MAG]);
			// On SQL NULL codMag stays 0.
			if (!rs.wasNull())
				djo.codMag = temp;
		}
		if(val[DoParamDesc.VAL_ALPHA] != -1)
			djo.valAlpha=rs.getString(val[DoParamDesc.VAL_ALPHA]);
		if(val[DoParamDesc.VAL_NUM] != -1){
			final double temp = rs.getDouble(val[DoParamDesc.VAL_NUM]);
			// valNum stays null on SQL NULL, keeping it apart from a stored 0.
			if (!rs.wasNull())
				djo.valNum = new java.lang.Double(temp);
		}
		if(val[DoParamDesc.VAL_DATE] != -1)
			djo.valDate=rs.getTimestamp(val[DoParamDesc.VAL_DATE]);
		return djo;
	}

	/**
	* Set all column in the order defined in border
	* @param sqlArg SqlArg which contains connexion and PreparedStatement
	*/
	public void getProperty(final SqlArg sqlArg)throws SQLException {
		java.sql.PreparedStatement stmt = sqlArg.getStmt();
		int[] val = sqlArg.getVal();

		// Binds only positive indexes, since JDBC parameters start at 1.
		if(val[DoParamDesc.CODE_PARAM] > 0)
			stmt.setString(val[DoParamDesc.CODE_PARAM], codeParam);		if(val[DoParamDesc.COD_MAG] > 0)
			stmt.setInt(val[DoParamDesc.COD_MAG], codMag);		if(val[DoParamDesc.VAL_ALPHA] > 0)
			stmt.setString(val[DoParamDesc.VAL_ALPHA], valAlpha);		if(val[DoParamDesc.VAL_NUM] > 0){
			// A null valNum is bound as a DECIMAL null, because setDouble cannot take null.
			if (valNum == null)
				stmt.setNull(val[DoParamDesc.VAL_NUM], java.sql.Types.DECIMAL);
			else
				stmt.setDouble(val[DoParamDesc.VAL_NUM], valNum.doubleValue());
		}
					if(val[DoParamDesc.VAL_DATE] > 0)
			stmt.setTimestamp(val[DoParamDesc.VAL_DATE], valDate);
	}

	/**
	* Get value from the request.
	*/
	public DataObject[] setParameters(javax.servlet.http.HttpServletRequest request)throws wg4.fwk.dataobject.ParameterException, java.text.ParseException {
		// The first parameter present fixes the number of objects. A single value is applied to
		// every object: codMag=5,6 with codeParam=LANGUE gives two LANGUE rows. A later parameter
		// needs either one value or at least that many. Returns null when no parameter is sent.
		String[] params = null;
		String localVal=null;
		int size=0;
		DoParam[] result=null;

		params = request.getParameterValues("codeParam");
		if (params != null ) {
			if (result == null) {
				size=params.length;
				result = new DoParam[size];
               for(int i=0;i<size;i++)
				result[i]= new DoParam();
			}

			for (int i=0;i<size;i++) {
				if (params.length==1) localVal=params[0]; else localVal=params[i];
				result[i].setCodeParam(localVal);
			}
		}

		params = request.getParameterValues("codMag");
		if (params != null ) {
			if (result == null) {
				size=params.length;
				result = new DoParam[size];
               for(int i=0;i<size;i++)
				result[i]= new DoParam();
			}

			for (int i=0;i<size;i++) {
				if (params.length==1) localVal=params[0]; else localVal=params[i];

				Integer temp = (Integer)wg4.fwk.mvc.tool.StrConvertor.convert(localVal, java.lang.Integer.class);
				// A value that does not convert leaves codMag at 0.
				if (temp != null) 
					result[i].setCodMag(temp);
			}
		}

		params = request.getParameterValues("valAlpha");
		if (params != null ) {
			if (result == null) {
				size=params.length;
				result = new DoParam[size];
               for(int i=0;i<size;i++)
				result[i]= new DoParam();
			}

			for (int i=0;i<size;i++) {
				if (params.length==1) localVal=params[0]; else localVal=params[i];
				result[i].setValAlpha(localVal);
			}
		}

		params = request.getParameterValues("valNum");
		if (params != null ) {
			if (result == null) {
				size=params.length;
				result = new DoParam[size];
               for(int i=0;i<size;i++)
				result[i]= new DoParam();
			}

			for (int i=0;i<size;i++) {
				if (params.length==1) localVal=params[0]; else localVal=params[i];
				// Unlike codMag, a value that does not convert still calls the setter, so valNum
				// becomes null and is flagged.
				result[i].setValNum((java.lang.Double)wg4.fwk.mvc.tool.StrConvertor.convert(localVal, java.lang.Double.class)
				);
			}
		}

		params = request.getParameterValues("valDate");
		if (params != null ) {
			if (result == null) {
				size=params.length;
				result = new DoParam[size];
               for(int i=0;i<size;i++)
				result[i]= new DoParam();
			}

			for (int i=0;i<size;i++) {
				if (params.length==1) localVal=params[0]; else localVal=params[i];
				result[i].setValDate((java.sql.Timestamp)wg4.fwk.mvc.tool.StrConvertor.convert(localVal, java.sql.Timestamp.class)
				);
			}
		}
		return result;
	}

	/**
	* L'objet fille à liée à cette objet. Inutile dans cette version.
	* @param DO Do à liée
	*/
	public void addChild(DataObject DO){
	}

	/** 
	* Description de l'objet.
	* @return la description de cette objet.
	*/ 
	public IDoDescription getDescription(){
		return description;
	}

	/**
	* @return Tableau des colonnes modifiées.
	*/
	public int[] getUpdateCol(){
		return updCol;
	}

};
