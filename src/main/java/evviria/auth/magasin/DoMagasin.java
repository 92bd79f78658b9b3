package evviria.auth.magasin;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashSet;

import wg4.fwk.dataobject.DataObject;
import wg4.fwk.dataobject.IDoDescription;
import wg4.fwk.dataobject.SqlArg;

/**
* <br>Objet de transfert DoMagasin.<br>
*/
public class DoMagasin implements DataObject {
/*
* PACKAGE NAME = evviria.auth.magasin
*/

	/**
	* Description de l'objet.
	*/
	private transient static final wg4.fwk.dataobject.IDoDescription description = new DoMagasinDesc();

	/**
	* Création, modification, suppression, interrogation de l'objet.
	*/
	private transient int persist = PERSIST_UPDATE_INSERT;

	/**
	* Colonnes modifiées pour un update.
	*/
	private transient int[] updCol = new int[3];
	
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
	private static final String[] tableNames={"RMA_MAGASIN"};

	/**
	 * Field order matches the DoMagasinDesc column numbers: 0 codMagasin, 1 libMagasin, 2 typeMag.
	 * codeLangue is not a column and is set by BoMagasin.
	 */
	private int codMagasin = 0;
	private String libMagasin=null,typeMag=null;
	private String codeLangue = null;


	public DoMagasin(){
	}

	/**
	* @param persistTyp initialise la valeur persist
	*/
	public DoMagasin(int persistTyp){
		// updCol starts at all zeros; resetUpdate sets it to -1, and setters write 1 only while
		// persist > 0.
		persist = persistTyp;
	}

	/**
	* transfert des propriétés de la structures
	* @param arg DoMagasin à transférer
	*/
	public DoMagasin(final DoMagasin arg){
		// Goes through the setters, so a copy flags libMagasin and typeMag as modified (persist is
		// 3 here). codeLangue is not copied.
		setCodMagasin(arg.codMagasin);
		setLibMagasin(arg.libMagasin);
		setTypeMag(arg.typeMag);
	}

	public DoMagasin(String newSql,Object[] newParam){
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
	* Getter of the property <tt>codMagasin</tt>
	* champ caché
	*/
	public int getCodMagasin(){
		return codMagasin;
	}

	/**
	* Getter of the property <tt>libMagasin</tt>
	*/
	public String getLibMagasin(){
		return libMagasin;
	}

	/**
	* Getter of the property <tt>typeMag</tt>
	*/
	public String getTypeMag(){
		return typeMag;
	}

	/**
	* Setter of the property <tt>codMagasin</tt>
	* champ caché
	*/
	protected void setCodMagasin(int newCodMagasin) {
		// The key column is never flagged in updCol.
		codMagasin = newCodMagasin;
	}

	/**
	* Setter of the property <tt>libMagasin</tt>
	*/
	protected void setLibMagasin(String newLibMagasin) {
		libMagasin = newLibMagasin;
		if (persist > 0) updCol[DoMagasinDesc.LIB_MAGASIN]=1;
	}

	/**
	* Setter of the property <tt>typeMag</tt>
	*/
	protected void setTypeMag(String newTypeMag) {
		typeMag = newTypeMag;
		if (persist > 0) updCol[DoMagasinDesc.TYPE_MAG]=1;
	}

	/**
	 * Indexes follow DoMagasinDesc; any other index returns null.
	 */
	public Object get(int numCol){
		if (numCol == DoMagasinDesc.COD_MAGASIN)
			return new Integer(codMagasin);
		if (numCol == DoMagasinDesc.LIB_MAGASIN)
			return libMagasin;
		if (numCol == DoMagasinDesc.TYPE_MAG)
			return typeMag;
		return null;
	}

	public void set(int numCol, Object value){
		if (numCol == DoMagasinDesc.COD_MAGASIN)
			codMagasin=((Integer)value).intValue();
		if (numCol == DoMagasinDesc.LIB_MAGASIN){
			libMagasin=(String)value;
			if (persist > 0) updCol[numCol]=1;
		}
		if (numCol == DoMagasinDesc.TYPE_MAG){
			typeMag=(String)value;
			if (persist > 0) updCol[numCol]=1;
		}
	}

	/**
	* get all column in the order defined in border
	* @param sqlArg SqlArg which contains connexion and ResultSet
	*/
	public DataObject setProperty(final SqlArg sqlArg)throws SQLException {
		// Always fills a new object, never this one.
		return setProperty(sqlArg, new  DoMagasin());
	}

	private DataObject setProperty(final SqlArg sqlArg,DoMagasin djo)throws SQLException {
		java.sql.ResultSet rs = sqlArg.getResultSet();
		int[] val = sqlArg.getVal();
		// val[n] is the result set index of column n, or -1 when the query did not select it. On
		// SQL NULL codMagasin stays 0.
		if(val[DoMagasinDesc.COD_MAGASIN] != -1){
			final int temp = rs.getInt(val[DoMagasinDesc.COD_MAGASIN]);
			if (!rs.wasNull())
				djo.codMagasin = temp;
		}
		// Writes the fields directly so loaded rows are not flagged as modified.
		if(val[DoMagasinDesc.LIB_MAGASIN] != -1)
			djo.libMagasin=rs.getString(val[DoMagasinDesc.LIB_MAGASIN]);
		if(val[DoMagasinDesc.TYPE_MAG] != -1)
			djo.typeMag=rs.getString(val[DoMagasinDesc.TYPE_MAG]);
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
		if(val[DoMagasinDesc.COD_MAGASIN] > 0)
			stmt.setInt(val[DoMagasinDesc.COD_MAGASIN], codMagasin);		if(val[DoMagasinDesc.LIB_MAGASIN] > 0)
			stmt.setString(val[DoMagasinDesc.LIB_MAGASIN], libMagasin);
		if(val[DoMagasinDesc.TYPE_MAG] > 0)
			stmt.setString(val[DoMagasinDesc.TYPE_MAG], typeMag);
	}

	/**
	* Get value from the request.
	*/
	public DataObject[] setParameters(javax.servlet.http.HttpServletRequest request)throws wg4.fwk.dataobject.ParameterException, java.text.ParseException {
		// The first parameter present fixes the number of objects. A single value is applied to
		// every object: codMagasin=1,2,3 with typeMag=A gives three stores of type A. A later
		// parameter needs either one value or at least that many. Returns null when none of the
		// three parameters is sent.
		String[] params = null;
		String localVal=null;
		int size=0;
		DoMagasin[] result=null;

		params = request.getParameterValues("codMagasin");
		if (params != null ) {
			if (result == null) {
				size=params.length;
				result = new DoMagasin[size];
               for(int i=0;i<size;i++)
				result[i]= new DoMagasin();
			}

			for (int i=0;i<size;i++) {
				if (params.length==1) localVal=params[0]; else localVal=params[i];

				Integer temp = (Integer)wg4.fwk.mvc.tool.StrConvertor.convert(localVal, java.lang.Integer.class);
				// A value that does not convert leaves codMagasin at 0.
				if (temp != null) 
					result[i].setCodMagasin(temp);
			}
		}

		params = request.getParameterValues("libMagasin");
		if (params != null ) {
			if (result == null) {
				size=params.length;
				result = new DoMagasin[size];
               for(int i=0;i<size;i++)
				result[i]= new DoMagasin();
			}

			for (int i=0;i<size;i++) {
				if (params.length==1) localVal=params[0]; else localVal=params[i];
				result[i].setLibMagasin(localVal);
			}
		}

		params = request.getParameterValues("typeMag");
		if (params != null ) {
			if (result == null) {
				size=params.length;
				result = new DoMagasin[size];
               for(int i=0;i<size;i++)
				result[i]= new DoMagasin();
			}

			for (int i=0;i<size;i++) {
				if (params.length==1) localVal=params[0]; else localVal=params[i];
				result[i].setTypeMag(localVal);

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

	/**
	* @return code de la langue du magasin.
	*/
	public String getCodeLangue(){
		return codeLangue;
	}

	/**
	* @param codeLangue code de la langue du magasin.
	*/
	public void setCodeLangue(String codeLangue) {
		this.codeLangue = codeLangue;
	}

};
