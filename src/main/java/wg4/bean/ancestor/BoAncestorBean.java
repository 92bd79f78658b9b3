package wg4.bean.ancestor;

import java.lang.reflect.Array;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;
import javax.sql.DataSource;

import org.apache.log4j.Category;
import org.apache.log4j.Priority;
import org.apache.struts.util.FastHashMap;

import wg4.fwk.dataobject.DataObject;
import wg4.fwk.dataobject.IDoDescription;
import wg4.fwk.dataobject.SqlArg;

/**
 * Subclasses call the protected retrieve, update, insert and persist methods. The only
 * per-instance state they rely on is the shared update connection.
 */
public abstract class BoAncestorBean {
	
	private int[] conv;

	/**
	 * Caches column-to-parameter arrays across all instances. update stores an int[] under the
	 * query, "#" and each object's class name followed by "#". The class-based retrieve stores an
	 * int[][] under the query followed by "#" and each class name.
	 */
	private static final FastHashMap refTranscode = new FastHashMap();
	
	static {
		// Fast mode makes reads unsynchronized, while each write copies the map. Cache lookups
		// therefore never block; only the rare first computation of a mapping pays for a put.
		refTranscode.setFast(true);
	}
	public static final boolean MOD_DEV=false;
	
	public static final java.lang.String JDBC_DRIVER = null;

	public static final java.lang.String JDBC_URL = null;

	public static final java.lang.String JDBC_USER = null;

	public static final java.lang.String JDBC_PWD = null;

	/**
	 * Used when a pool name is omitted or null. getConnection resolves it relative to
	 * java:comp/env.
	 */
	public static final java.lang.String JNDI_NAME = "jdbc/tetrix";
	
	
	private static java.sql.Connection conn=null;

	/**
	* Connection utilisée pour les mises à jour.
	*/
	protected Connection connUpdate = null;

	/**
	* Nombre maximum de lignes retournées par défaut.
	*/
	protected static int MAX_ROW = 500;
	
	/**
	 * Ends the transaction held in connUpdate. It commits, closes the connection and clears the
	 * field, so the next write opens a fresh connection. It does nothing when no update connection
	 * is open or the one held is already closed.
	 */
	public void commit() throws TechniqueException{
		try {
			if (connUpdate != null && !connUpdate.isClosed() ) {
				connUpdate.commit();
				connUpdate.close();
				connUpdate = null;
			}
		}catch (SQLException e) {
			throw new TechniqueException("Erreur lors du commit", e);
		}
	}
	
		/**
		 * Returns a new connection from the named pool on each call, and the caller must close it.
		 * A null pool name falls back to JNDI_NAME. Any failure is rethrown as a
		 * TechniqueException; an unknown pool name gets a message that points at the server's
		 * configuration and carries no cause.
		 */
		private java.sql.Connection getConnection(String poolName)
			throws TechniqueException {
			Connection localConn = null;
		try {
			Context ctx = new InitialContext();
			// The pool is looked up inside the component environment context, so "jdbc/tetrix"
			// resolves to java:comp/env/jdbc/tetrix.
			ctx = (Context) ctx.lookup("java:comp/env");	
			
			if (poolName == null)
				poolName = BoAncestorBean.JNDI_NAME;
			DataSource ds = (DataSource) ctx.lookup(poolName);
			// With JDBC_USER declared null, the no-argument call is taken, and the credentials
			// configured on the DataSource apply.
			if (JDBC_USER == null) {
				localConn = ds.getConnection();
			} else {
				localConn =
					ds.getConnection(
								JDBC_USER,
								JDBC_PWD);
			}
			
		} catch (NameNotFoundException e) {
			throw new TechniqueException(
			"Le pool de connection " + poolName + " est inconnu. Vérifiez le paramétrage du serveur d'application");
		} catch (NamingException e) {
		throw new TechniqueException("Erreur lors de la récupération du pool de connection " + poolName, e);
		} catch (SQLException e) {
		throw new TechniqueException("Erreur lors de la connection ", e);
		} catch (Throwable t) {
		throw new TechniqueException(t);
		}
		return localConn;
	}


	private java.sql.Connection getConnection()
		throws TechniqueException {

		return getConnection(JNDI_NAME);
	}

	/**
	 * Opens a connection only when connUpdate is null or closed, and stores it in the field. Both
	 * the field and the return value then refer to the single connection that all writes of this
	 * instance share.
	 */
	private java.sql.Connection getConnectionU(String poolName)
		throws TechniqueException {
		try {

			if (connUpdate == null || connUpdate.isClosed() ) {
				if (poolName == null) {
					poolName = JNDI_NAME;
				}
				connUpdate = getConnection(poolName);

			}

			// Auto-commit is switched off on every call, even for a connection already held or
			// installed through setConnUpdate. Statements therefore accumulate in one transaction
			// until an explicit commit.
			connUpdate.setAutoCommit(false);
		} catch (SQLException e) {
			throw new TechniqueException("Erreur lors de la connection à la base " + JDBC_URL, e);
		}
		return connUpdate;
	}

	/**
	 * Returns the connection this bean writes through, or null when none is open. A caller can
	 * hand it to another bean's setConnUpdate so that both write in one transaction.
	 */
	public java.sql.Connection getConnUpdate(){
		return connUpdate;
	}
	/**
	* Permet d'obtenir le nouveau numéro de séquence.
	* <p>
	* @param nomSequence Nom de la séquence
	* @return Double Numéro de séquence obtenu.
	*/
	protected final Double getSequence(String nomSequence)
	throws TechniqueException {
		return getSequence(JNDI_NAME, nomSequence);
	}	

	/**
	 * The sequence name is concatenated into the SQL after trimming instead of being bound,
	 * because an identifier cannot be a bind parameter. The value is read on a separate pooled
	 * connection, not on connUpdate, so fetching it takes no part in the current write
	 * transaction. Example: nomSequence " SEQ_LOT " gives "SELECT SEQ_LOT.NEXTVAL FROM DUAL".
	 */
	protected final Double getSequence(String pool,String nomSequence)
	throws TechniqueException {
		Category logger =
			Category.getInstance(this.getClass().getName() + ".getSequence");
		String query = "SELECT " + nomSequence.trim() + ".NEXTVAL FROM DUAL";
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		Double numSequence = null;
		try {
			conn = getConnection(pool);
			stmt = conn.prepareStatement(query);
			rs = stmt.executeQuery();
			if (rs != null) {
				rs.next();
				// NEXTVAL is read as a double and boxed, so callers receive a Double even for an
				// integer sequence.
				numSequence = new Double(rs.getDouble(1));
			}
		} catch (SQLException e) {
			logger.error(
				"Erreur d'accès à la séquence " + nomSequence,
				e);
			throw new TechniqueException(
				"Erreur SQL:" + e.getMessage());
		} finally {
			// Each resource is closed in its own try block, and Throwable is caught there. A
			// failure or a null reference at one step therefore does not stop the others from
			// being closed, and does not hide the exception already being thrown.
			try {
				stmt.close();
			} catch (Throwable t) {}
			stmt = null;
			try  {
				rs.close();
			} catch (Throwable t) {}
			rs = null;
			try {
				conn.close();
			} catch (Throwable t) {}
			conn = null;
		}
		return numSequence;
	}

	/**
	* Initialise le tableau d'association entre les champs du data objet et les
	* champs de la requéte sql
	* @param query Requéte update d'insertion Il vaut mieux donner les noms de
	* colonnes en majuscule
	* @param colDo liste des colonnes du dataobject
	* @return noms des colonnes présentes dans la query, triés selon leur
	* position dans la query
	*/
	private static String[] initColInsert(String query, java.util.Set colDo) {
		// Only the query is upper-cased, so only upper-case keys of colDo can be found. Matching
		// takes the first occurrence after position 0 that is not part of the table name or of a
		// longer identifier.
		query = query.toUpperCase();
		int index = 0;
		
		java.util.ArrayList colNames = new java.util.ArrayList();
		java.util.ArrayList place = new java.util.ArrayList();
		// colDo is the key set of the description's getDbColNum map, so its entries are the
		// data-object column names as stored there.
		String colBase[] = (String[]) colDo.toArray(new String[colDo.size()]);
		int nbElt = colBase.length;
		
		// initialise le tableau d'association
		for (int i = 0; i < nbElt; i++) {
			// The "init" key in the column map is never matched against the query.
			if (colBase[i].equals("init")) continue;
			index = query.indexOf(colBase[i]);
			// Keeps searching past hits that are embedded in another word. Example: for NOM in
			// "INSERT INTO T(PRENOM, NOM) VALUES(?,?)", the first hit, inside PRENOM, follows 'E'
			// and is rejected. The next hit follows a space and is followed by ')', so it is kept.
			while (index > 0 && !standsAlone(query, index, colBase[i].length())) {
				index = query.indexOf(colBase[i], index + 1);
			}
			if (index > 0) {
				colNames.add(colBase[i]);
				place.add(new Integer(index));
			}
		}

		int len = colNames.size();
		String[] result = new String[len]; 
		Object temp;
		len--;
        // Sorts the matched names by their position in the query, so that result index i
        // corresponds to the (i+1)-th placeholder. Example: positions [40, 15, 28] become [15, 28,
        // 40] after two swaps. With zero or one match, len becomes -1 or 0 and the loop does not
        // run.
        for (int i = 0; i < len; i++)
            for (int j = i+1; j > 0; j--)
                if (((Integer) place.get(j)).intValue() < ((Integer) place.get(j-1)).intValue()) {
                	temp = colNames.get(j);
                	colNames.set(j, colNames.get(j-1));
                	colNames.set(j-1, temp);
                	temp = place.get(j);
                	place.set(j,place.get(j-1));
                	place.set(j-1, temp);
                }
		result = (String[]) colNames.toArray(result);
		return result;
	}

	// Vrai quand le nom trouvé à index n'est ni une partie d'un nom plus long ni celle du nom de la table
	private static boolean standsAlone(String query, int index, int len) {
		char avant = query.charAt(index - 1);
		char apres = index + len < query.length() ? query.charAt(index + len) : ' ';
		return !(Character.isJavaIdentifierPart(avant) || avant == '.' || Character.isJavaIdentifierPart(apres) || apres == '.');
	}

	/**
	* Initialise le tableau d'association entre les champs du data objet et les
	* champs de la requéte sql
	* @param query Requéte update d'insertion Il vaut mieux donner les noms de
	* colonnes en majuscule
	* @param colDo liste des colonnes du dataobject
	* @return noms des colonnes pour chaque occurrence dans la query, triés
	* selon leur position dans la query
	*/
	private static String[] initColUpdate(String query, java.util.Set colDo) {
		query = query.toUpperCase();
		int index = 0;
		java.util.ArrayList colNames = new java.util.ArrayList();
		java.util.ArrayList place = new java.util.ArrayList();
		String colBase[] = (String[]) colDo.toArray(new String[colDo.size()]);
		int nbElt = colBase.length;
		// initialise le tableau d'association
		for (int i = 0; i < nbElt; i++) {
			if (colBase[i].equals("init")) continue;
			index = query.indexOf(colBase[i]);
			// The character array is built once per column name. It is only read while the
			// occurrences of that name are scanned.
			char[] cc = query.toCharArray();
			while (index > 0 ) {
				if (
					(cc[index -1] == '(' || cc[index -1] == ' ' || cc[index -1] == ',')
					&&
					(cc[index + colBase[i].length()] == ')' || cc[index + colBase[i].length()] == ',' || cc[index + colBase[i].length()] == ' '||
					cc[index + colBase[i].length()] == '=' || cc[index + colBase[i].length()] == '>' ||cc[index + colBase[i].length()] == '<' )
					) {
					colNames.add(colBase[i]);
					place.add(new Integer(index));
				}
				index = query.indexOf(colBase[i],index + 1);
			}
		}

		int len = colNames.size();
		String[] result = new String[len]; 
		Object temp;
		len--;
        // Same position sort as in initColInsert. Duplicate names stay in query order, each next
        // to its own position.
        for (int i = 0; i < len; i++)
            for (int j = i+1; j > 0; j--)
                if (((Integer) place.get(j)).intValue() < ((Integer) place.get(j-1)).intValue()) {
                	temp = colNames.get(j);
                	colNames.set(j, colNames.get(j-1));
                	colNames.set(j-1, temp);
                	temp = place.get(j);
                	place.set(j,place.get(j-1));
                	place.set(j-1, temp);
                }
		result = (String[]) colNames.toArray(result);

		return result;
	}
	
	/**
	 * Requires at least one object. Every object is bound with the column mapping computed from
	 * the first object's description, and this mapping is not cached. The statement is executed
	 * once per object, and the returned count is the sum of the row counts reported by JDBC.
	 */
	protected final int insert(String query, DataObject[] doA, boolean commit)
	throws TechniqueException {
		if (doA.length == 0)
			throw new TechniqueException(
				"Aucun élément à inserer en base");

		PreparedStatement stmt = null;

		int nbUpdate = 0;

		try {
			if (connUpdate == null)
				connUpdate = getConnectionU(JNDI_NAME);

			stmt = connUpdate.prepareStatement(query);

			// The mapping comes from doA[0] only, so all elements must share the same description.
			HashMap colBase = doA[0].getDescription().getDbColNum();
			int[] val = null;
			String[] colNames = initColInsert(query, colBase.keySet());
			val = transcode(colNames, colBase);

			for (int i = 0; i < doA.length; i++) {
				// Each object receives the position map and the same prepared statement through a
				// SqlArg before the statement is executed again for it.
				doA[i].getProperty(new wg4.fwk.dataobject.SqlArg(val, stmt));
				nbUpdate += stmt.executeUpdate();
			}
			if (commit)
				connUpdate.commit();
		} catch (SQLException e) {
			// After a failure, the work done so far on the shared connection is rolled back,
			// including statements from earlier writes that were not yet committed. The original
			// exception's message is kept, but not its cause.
			try {
				connUpdate.rollback();
			} catch (SQLException ex) {
				;
			}
			throw new TechniqueException("Erreur SQL:" + e.getMessage());
		} finally {
			try {
				if(stmt != null)
					stmt.close();
			} catch (Exception e) {
				System.out.println("smt close");
			}
			// With commit false, the connection stays in connUpdate and the transaction stays open
			// for a later commit().
			try {
				if (commit) {
					if (connUpdate != null) {
						connUpdate.close();
						connUpdate = null;
					}
				}
			} catch (Throwable e) {
			}
		}
		return nbUpdate;
	}
	
	/**
	* Exécute une procédure stockée.
	* <p>
	* @param dbPoolName nom du pool de connection
	* @param spQuery appel de la procédure à lancer
	* @param param arguments de l'appel
	*/
	
	public void callSP(String dbPoolName, String spQuery, Object[] param ) throws TechniqueException{
		Category logger =
			Category.getInstance(this.getClass().getName() + ".callSP");
			
			// The start time is taken only when INFO is enabled, so the duration logged at the end
			// is meaningful only in that case.
			long time = 0;
			if (logger.isInfoEnabled()) {
				time = System.currentTimeMillis();
				StringBuffer buffer = new StringBuffer();
				for (int i = 0; i < param.length; i++) {
					buffer.append("[").append(i).append(";");
					if (param[i] == null) {
						buffer.append("null") ;
					} else if (param[i] instanceof Object) {
						buffer.append(param[i].getClass().getName()).append(",").append(param[i]);
					} else {
						buffer.append("primitif,").append(param[i]);
					}
					buffer.append("]");
				}
				logger.info("Début callSP " + spQuery + buffer.toString());
			}
			
			boolean result = false;
			Connection cnx = getConnection(dbPoolName);
			CallableStatement stmt = null;
			try {
				
				stmt = cnx.prepareCall(spQuery);
				// JDBC positions are 1-based: param[0] binds the first '?', param[1] the second,
				// and so on.
				for (int i=1 ; i<=param.length; i++) {
					stmt.setObject(i,param[i-1]);
				}
				result = stmt.execute();
			} catch (SQLException e) {
				if (logger.isEnabledFor(Priority.ERROR)) {
					StringBuffer buffer = new StringBuffer();
					for (int i = 0; i < param.length; i++) {
						buffer.append("[").append(i).append(";");
						if (param[i] == null) {
							buffer.append("null") ;
						} else if (param[i] instanceof Object) {
							buffer.append(param[i].getClass().getName()).append(",").append(param[i]);
						} else {
							buffer.append("primitif,").append(param[i]);
						}
						buffer.append("]");
					}
					logger.error("Erreur SQL pour :" + spQuery + buffer.toString() , e);	
				}
				throw new TechniqueException("Erreur SQL:" + e.getMessage(),e);
			}
			finally {
				try {
					if(stmt != null)
						stmt.close();
				} catch (Throwable t) {}
				 try {
					 if (cnx != null && !cnx.isClosed() ){
					 	cnx.close();
					 	cnx = null;	
					 }
				 } catch (SQLException e) {
					logger.debug(e);
				}
				
				if (logger.isInfoEnabled()) {
					time = System.currentTimeMillis() - time;					
					logger.info("Fin requête " + spQuery + " en " + time + " et a retourné " + result);
				}
				
					
			}

	}
	
	/**
	 * Same as the pool-aware variant below, on the default pool.
	 */
	public Object[][] retrieve(String query, Object[] param) throws TechniqueException {
		return retrieve(JNDI_NAME,query,param);

	}		

	/**
	* Retourne les lignes d'une requéte Select et de ses parametres sous forme
	* de tableau d'objets.
	* @param poolName nom du pool de connection
	* @param query Requéte select résultat
	* @param param paramétre pour la requéte Select
	* par exemple: select NOM_LOT from aut_lot where PS_UNIT = ? group by NOM_LOT
	* @return tableau d'objet [ligne][colonne]
	*/
	public Object[][] retrieve(String poolName,String query, Object[] param)
	throws TechniqueException {	
		Category logger = Category.getInstance(this.getClass().getName() + ".retrieve");
		Connection conn =  getConnection(poolName);
		long time = 0;
		if (logger.isInfoEnabled()) {
			time = System.currentTimeMillis();
			StringBuffer buffer = new StringBuffer();
			for (int i = 0; i < param.length; i++) {
				buffer.append("[").append(i).append(";");
				if (param[i] == null) {
					buffer.append("null") ;
				} else if (param[i] instanceof Object) {
					buffer.append(param[i].getClass().getName()).append(",").append(param[i]);
				} else {
					buffer.append("primitif,").append(param[i]);
				}
				buffer.append("]");
			}
			logger.info("Début retrieve-objet " + query + buffer.toString());
		}
		
		PreparedStatement stmt = null;
		ResultSet rs = null;
		Object[][] result = null;
		try {
			
			stmt = conn.prepareStatement(query);
			for (int i=0 ; i<param.length; i++) {
				stmt.setObject(i+1,param[i]);
			}
			rs = stmt.executeQuery();
			// Returning here still runs the finally block, so the statement and connection are
			// closed.
			if (rs == null) return null;
			// The column count comes from the result-set metadata, not from the query text. Every
			// row array has the same length, even when a value is SQL NULL, which is stored as
			// null.
			int nbCol = rs.getMetaData().getColumnCount();
			ArrayList tempRes = new ArrayList();
			while (rs.next()) {
				Object[] row = new Object[nbCol];
				for (int i = 0; i < nbCol; i++) {
					row[i] = rs.getObject(i + 1);
				}
				tempRes.add(row);
			}
			// toArray fills a typed Object[][], so callers can index [row][column] directly.
			result = (Object[][]) tempRes.toArray(new Object[tempRes.size()][nbCol]);

		} catch (SQLException e) {
			if (logger.isEnabledFor(Priority.ERROR)) {
				StringBuffer buffer = new StringBuffer();
				for (int i = 0; i < param.length; i++) {
					buffer.append("[").append(i).append(";");
					if (param[i] == null) {
						buffer.append("null") ;
					} else if (param[i] instanceof Object) {
						buffer.append(param[i].getClass().getName()).append(",").append(param[i]);
					} else {
						buffer.append("primitif,").append(param[i]);
					}
					buffer.append("]");
				}
				logger.error("Erreur SQL pour :" + query + buffer.toString() , e);	
			}
			throw new TechniqueException("Erreur SQL:" + e.getMessage(),e);
		}
		finally {
			
			try {
				rs.close();
			} catch (Throwable t) {}
			rs = null;
			try {
				stmt.close();
			} catch (Throwable t) {}
			stmt = null;
			try {
				conn.close();
				conn=null;
			} catch (Throwable t) {}
			
			// A null result is logged as 0 rows.
			if (logger.isInfoEnabled()) {
				time = System.currentTimeMillis() - time;					
				logger.info("Fin requête " + query + " en " + time + " avec " + ((result == null) ? "0" : result.length + "") + " lignes");
			}
			
				
		}

		return result;

	}		
	/**
	* Retourne un ensemble de DataObject basé sur la requéte Select et les
	* parametres du dataobject donné.
	* @param daObj le dataobject desirée
	* attention le nom des colonnes doit etre unique pas de table.*
	* @return tableau d'objet
	*/
	protected final DataObject[] retrieve(DataObject daObj) throws TechniqueException {
		// Runs the data object's own SQL with its own parameters on the default pool, limited to
		// MAX_ROW rows. It returns the single class's array from the [class][row] result.
		return retrieve(JNDI_NAME, daObj.getSQL(), daObj.getParam() , new Class[] { daObj.getClass()}, 0, MAX_ROW) [0];
	}

	/**
	* Retourne un ensemble de DataObject basé sur la requéte Select et les
	* parametres du dataobject donné.
	* @param daObj le dataobject desirée
	* @param indiceInit nombre d'enregistrements non considérés
	* @param nbElement nombre d'elt maxi à retourné
	* attention le nom des colonnes doit etre unique pas de table.*
	* @return tableau d'objet
	*/
	protected final DataObject[] retrieve(DataObject daObj, int indiceInit, int nbElement) throws TechniqueException{
		// Skips indiceInit rows, then returns at most nbElement rows.
		return retrieve(JNDI_NAME, daObj.getSQL(), daObj.getParam() , new Class[] { daObj.getClass()},indiceInit,nbElement) [0];
	}			

	/**
	 * Installs an externally owned connection as the update connection. This is accepted only
	 * while this bean holds none and the argument is non-null. A later write with commit true, or
	 * an error in update(Object[][]) or persist, closes that connection and clears the field.
	 */
	public void setConnUpdate(java.sql.Connection newConnUpdate) 	throws TechniqueException{
	
		if (newConnUpdate == null || connUpdate != null) {
			throw new TechniqueException("Changement de connection impossible car la connection est déja initialisé");
		}
		connUpdate = newConnUpdate;
	}

	
	/**
	* Construit un tableau donnant, pour chaque colonne du dataobject, l'index
	* du paramétre du preparedstatement (-1 si la colonne est absente).
	* @param colNames noms des colonnes dans l'ordre de la requéte
	* @param colBase colonne du dataobject sous forme de map resultat de
	* DataObject.getDescription().getDbColNum()
	* @return int[]
	*/
	private static int[] transcode(String[] colNames, HashMap colBase) {

		int len = colNames.length;
		int[] result = new int[colBase.size()];
		Arrays.fill(result, -1);
		Integer num;
		for (int i = len-1 ; i >= 0; i--) {
			num = (Integer) colBase.get(colNames[i]);
			if (num != null) {
				result[num.intValue()] = i+1;
			}
		}

		return result;
	}

	protected final int update(String query, DataObject[] doA)
		throws TechniqueException {
			// Commits and releases the connection after the batch.
			return update(JNDI_NAME,query, doA, true);
		}

	protected final int update(String query, DataObject[] doA,boolean autoCommit)
		throws TechniqueException {
			// autoCommit is passed through as the commit flag: false leaves the transaction open
			// for commit().
			return update(JNDI_NAME,query, doA, autoCommit);
		}
	
	/**
	 * Binds each data object into the same UPDATE statement, using a column mapping cached per
	 * query and per ordered list of object classes. The mapping is built from doA[0]'s description
	 * and initColUpdate. The returned count sums executeUpdate over all objects.
	 */
	protected final int update(String poolName, String query, DataObject[] doA, boolean commit)
	throws TechniqueException {
		
		Category logger = Category.getInstance(this.getClass().getName() + ".update");
			long time = 0;
			if (logger.isInfoEnabled()) {
				time = System.currentTimeMillis();
			}				
		
		
		if (doA.length == 0 )
			throw new TechniqueException(
				"Aucun élément à mettre à jour");

		PreparedStatement stmt = null;

		int nbUpdate = 0;

		int[] val = null;
		
		try {
			if (connUpdate == null)
				connUpdate = getConnectionU(poolName);

			stmt = connUpdate.prepareStatement(query);

			// The cache key lists one class name per element, so the same query with arrays of
			// different lengths or class orders has separate entries. Example: two Personne
			// objects give "UPDATE ...#pkg.Personne#pkg.Personne#".
			StringBuffer classDesc = new StringBuffer();
			for (int i=0; i < doA.length ; i++){
				classDesc.append(doA[i].getClass().getName()+"#");
			}
			val =
				(int[]) refTranscode.get(
					query + "#" + classDesc.toString());
			if (val == null) {
				HashMap colBase = doA[0].getDescription().getDbColNum();
				String[] colNames = initColUpdate(query, colBase.keySet());
				// In the array, the position stored for each data-object column is the first one
				// found in the query, because transcode walks the names from the end.
				val = transcode(colNames, colBase);

				// The cache map is locked around the put. Two threads computing the same key at
				// once store equal arrays, so whichever write lands last does no harm.
				synchronized (refTranscode) {
					refTranscode.put(
						query + "#" + classDesc.toString(),
						val);
				}
			}
			
			// Logs the first val.length fields of every object, where val.length is the number of
			// data-object columns, whether or not they are bound.
			if (logger.isInfoEnabled()) {
				StringBuffer buffer = new StringBuffer();
				for (int i = 0; i < doA.length; i++) {
					buffer.append("[").append(i).append(";");
					for (int j = 0; j < val.length; j++) {
						Object obj = doA[i].get(j);
						if (obj == null) {
							buffer.append("null");
						} else {
							buffer.append(obj.getClass().getName()).append(",").append(obj).append("#");	
						}	
					}
				}
				logger.info("Début update " + query + buffer.toString());
			}			
			
			for (int i = 0; i < doA.length; i++) {
				doA[i].getProperty(new wg4.fwk.dataobject.SqlArg(val, stmt));
				nbUpdate = nbUpdate + stmt.executeUpdate();
			}
			
			if (commit)
				connUpdate.commit();
			
		} catch (SQLException e) {
			if (logger.isEnabledFor(Priority.ERROR)) {
				StringBuffer buffer = new StringBuffer();
				if (val != null)
					for (int i = 0; i < doA.length; i++) {
						buffer.append("[").append(i).append(";");
						for (int j=0; j < val.length ; j++){
							Object obj =doA[i].get(j);
							if (obj == null) {
								buffer.append("null") ;
							} else {
								buffer.append(obj.getClass().getName()).append(",").append(obj).append("#");
							}	
						}	
					}
				logger.error("Erreur SQL pour :" + query + " \n\tparam : " +buffer.toString() , e);				
			}
			// Rollback errors are ignored, and the exception is rethrown with the SQL message
			// only.
			try {
				connUpdate.rollback();
			} catch (Exception ex) {
			}
			throw new TechniqueException("Erreur SQL:" + e.getMessage());
			
		} finally {
			try {
				if(stmt != null)
					stmt.close();
				// With commit true, the finally block commits, closes the shared connection and
				// clears connUpdate whether or not the try block succeeded. Any failure there is
				// logged as fatal, not thrown.
				if (commit) {
					if (connUpdate != null) {
						connUpdate.commit();
						connUpdate.close();
						connUpdate = null;
					}
				}
			} catch (Throwable e) {
				logger.fatal("Erreur lors du commit de la requête " + query, e);
			}
			
			if (logger.isInfoEnabled()) {
				time = System.currentTimeMillis() - time;					
				logger.info("Fin requête " + query + " en " + time + " ms avec " + doA.length + " lignes");
			}						
		}
		return nbUpdate;

	}
	/**
	 * Runs one statement with positional parameters: each inner array is one execution, bound by
	 * position. Example: obj {{"A", 1}, {"B", null}} executes twice, and the second run binds
	 * position 2 with setNull as VARCHAR. An empty outer array executes the statement once with no
	 * parameters.
	 */
	protected final int update(String poolName, String query, Object[][] obj, boolean commit)
	throws TechniqueException {
		Category logger = Category.getInstance(this.getClass().getName() + ".update");
		long time = 0;
		if (logger.isInfoEnabled()) {
			time = System.currentTimeMillis();
			StringBuffer buffer = new StringBuffer();
			for (int i = 0; i < obj.length; i++) {
				buffer.append("[").append(i).append(";");
				for (int j = 0; j < obj[i].length; j++) {
					if (obj[i][j] == null) {
						buffer.append("null#") ;
					} else if (obj[i][j] instanceof Object) {
						buffer.append(obj[i][j].getClass().getName()).append(",").append(obj[i][j]).append("#");
					} else {
						buffer.append("primitif,").append(obj[i][j]).append(	"#");
					}					
				}
			}
			logger.info("Début update " + query + buffer.toString());			
		}
		
		PreparedStatement stmt = null;
		int nbUpdate = 0;

		try {
			if (connUpdate == null)
				connUpdate = getConnectionU(poolName);
			stmt = connUpdate.prepareStatement(query);
			// The statement is executed even without parameter rows, so plain DML without
			// placeholders can be run through this method.
			if (obj.length != 0) {
				for (int i = 0; i < obj.length; i++) {
					for (int j = 0; j < obj[i].length; j++) {
						if (obj[i][j] == null) {
							stmt.setNull(j + 1, java.sql.Types.VARCHAR);
						} else {
							stmt.setObject(j + 1, obj[i][j]);
						}
					}
					nbUpdate = nbUpdate + stmt.executeUpdate();
				}
			} else {
				nbUpdate = nbUpdate + stmt.executeUpdate();
			}

			if (commit)
				connUpdate.commit();
		} catch (Exception e) {
			logger.error("Erreur SQL pour la requête " + query, e);			
			try {
				connUpdate.rollback();
				connUpdate.close();
				connUpdate = null;
			} catch (Exception ex) {
			}
			throw new TechniqueException("Erreur SQL:" + e.getMessage());
			
		} finally {
			try {
				if(stmt != null)
					stmt.close();
				if (commit) {
					if (connUpdate != null) {
						connUpdate.close();
						connUpdate = null;
					}
				}
			} catch (Throwable e) {
				logger.fatal("Erreur lors du commit de la requête " + query, e);
			}
			if (logger.isInfoEnabled()) {
				time = System.currentTimeMillis() - time;					
				logger.info("Fin requête " + query + " en " + time + " ms avec " + nbUpdate + " lignes");
			}					
		}
		return nbUpdate;
	}

	protected final int persist(DataObject[] doToUpdate)
		throws TechniqueException {
		// Persists on the default pool and commits at the end.
		return persist(JNDI_NAME,doToUpdate, true);
	}

	protected final int persist(DataObject[] doToUpdate, boolean autoCommit)
		throws TechniqueException {
		return persist(JNDI_NAME,doToUpdate, autoCommit);
	}
	
	
	/**
	 * Generates and runs the SQL for each object from its description and its persist mode:
	 * update, update or else insert, insert, or delete. Table, column names, key columns and
	 * non-insertable columns all come from the first non-empty element, so all objects must
	 * describe the same table. Null elements are skipped. A null or empty array logs a warning and
	 * returns 0 without opening a connection. The returned count includes updated and inserted
	 * rows.
	 */
	protected final int persist(String poolName,DataObject[] doToUpdate, boolean commit)
		throws TechniqueException {
		Category logger =
			Category.getInstance(this.getClass().getName() + ".update");
			long time = 0;
			if (logger.isInfoEnabled()) {
				time = System.currentTimeMillis();
			}
		
		if (doToUpdate == null || doToUpdate.length == 0) {
			logger.warn("Aucun élément à mettre à jour pour la persitence ");
			return 0;
		}
		
		PreparedStatement stmt = null;
		
		int nbUpdate = 0;

		String query = null;
		IDoDescription description = null;
		
		int i = -1;
		int[] colUpdate = null;
		try {
			// A held connection that has been closed is replaced, so a transaction left closed by
			// earlier code does not break this call.
			if (connUpdate == null) {
				connUpdate = getConnectionU(poolName);
			} else if (connUpdate.isClosed() ) {
				connUpdate = getConnectionU(poolName);
			}
			
			description = doToUpdate[0].getDescription();
			String tableName = description.getTableName();
			String[] colNames = description.getDbColName();
			int[] pkCol = description.getPkColNum();
			HashSet notInsertableCol = doToUpdate[0].getColNotInsertable();
			String whereClause = null;
			StringBuffer constructor = null;
			StringBuffer constructorInsert = null;
			int nbCol = 0;
			
			for (i = 0; i < doToUpdate.length; i++) {
				if (doToUpdate[i] == null) continue;
				boolean insert = false;
				
				// 1 : insertion, 2 : mise à jour, 3 : mise à jour sinon insertion, 4 : suppression
				int persistTyp = doToUpdate[i].getPersist();
				
				if (persistTyp == DataObject.PERSIST_UPDATE || persistTyp == DataObject.PERSIST_UPDATE_INSERT) {
					// la mise à jour est possible
					// initialisation de la where clause
					if (whereClause == null) {
						// The key clause is built once and reused for every object. Example: key
						// columns ID and LOT first give " and ID = ? and LOT = ?". substring(4)
						// drops " and", which yields " where ID = ? and LOT = ?".
						constructor = new StringBuffer();
						for (int j = 0; j < pkCol.length; j++) {
							constructor.append(" and ").append(colNames[pkCol[j]]).append(" = ?");
						}
						whereClause = " where "+ constructor.substring(4);
					}
					// détection des champs à mettre à jour ; la clé n'est liée que dans la where clause
					colUpdate = doToUpdate[i].getUpdateCol();
					for (int j = 0; j < pkCol.length; j++) {
						colUpdate[pkCol[j]] = 0;
					}
					
					
					constructor = new StringBuffer("update ");
					constructor.append(tableName).append(" set ");
					
					// on décompte le nombre de col à update
					nbCol = 0;
					// Changed columns are renumbered into SET parameter positions 1..n in column
					// order. The key columns then take n+1..n+k in WHERE order. Example: columns
					// [ID, NOM, AGE], key [0], changes [1, 1, 0] give "update T set NOM = ? where
					// ID = ?" and the map [2, 1, 0].
					for (int j = 0; j < colUpdate.length; j++) {
						if (colUpdate[j] > 0) {
							nbCol ++;
							if (nbCol != 1) {
								constructor.append(", ");
							}
							constructor.append(colNames[j]).append(" = ?");
							colUpdate[j] = nbCol;
						}	
					}
					
					// When no column changed, nothing is executed. In update-or-insert mode, no
					// insert follows in that case either.
					if (nbCol > 0) {
						for (int j = 0; j < pkCol.length; j++) {
							nbCol ++;
							colUpdate[pkCol[j]] = nbCol;
						}
						constructor.append(whereClause);
						query = constructor.toString();
						if (logger.isInfoEnabled()) {
							StringBuffer buffer2 = new StringBuffer();
							for (int j = 0; j < colUpdate.length; j++) {
								if (colUpdate[j] > 0) {
									Object obj = doToUpdate[i].get(j);
									if (obj == null) {
										buffer2.append("null || ") ;
									} else if (obj instanceof Object) {
										buffer2.append(obj.getClass().getName()).append(",").append(obj).append(" || " );
									} else {
										buffer2.append("primitif,").append(obj).append(" || " );
									}	
								}
							}
							logger.info(query + " : " + buffer2.toString());	
						}
						
						stmt = connUpdate.prepareStatement(query);
						SqlArg arg = new wg4.fwk.dataobject.SqlArg(colUpdate, stmt);
						doToUpdate[i].getProperty(arg);
						int updateResult = stmt.executeUpdate();
						stmt.close();
						// Zero rows updated in update-or-insert mode means the key is absent, so
						// the same object falls through to the insert branch.
						if (updateResult == 0  && persistTyp == DataObject.PERSIST_UPDATE_INSERT) {
							insert = true;
						}
						
						nbUpdate = nbUpdate + updateResult;
					}
				}
				
				if (insert || persistTyp == DataObject.PERSIST_INSERT) {
					// The insert lists every column except those the object declares
					// non-insertable, which are marked -1 and left unbound. It covers all other
					// columns, not only the changed ones. Example: columns [ID, NOM, DATE_MAJ]
					// with DATE_MAJ non-insertable give "insert into T(ID, NOM) values(?,?)" and
					// the map [1, 2, -1].
					colUpdate = doToUpdate[i].getUpdateCol();
					nbCol = 0;
					constructor = new StringBuffer("insert into ").append(tableName).append("(");
					constructorInsert = new StringBuffer("values(");
					for (int j = 0; j < colNames.length; j++) {
						if (notInsertableCol != null && notInsertableCol.contains(colNames[j])) {
							colUpdate[j] = -1;
							continue;	
						}
						
						nbCol ++;
						if (nbCol != 1) {
							constructor.append(", ");
							constructorInsert.append(",");
						}				
						constructor.append(colNames[j]);
						constructorInsert.append("?");						
						colUpdate[j] = nbCol;
					}						
					constructor.append(") ").append(constructorInsert.toString()).append(")");
					query = constructor.toString();
					if (logger.isInfoEnabled()) {
						StringBuffer buffer1 = new StringBuffer();
						for (int j = 0; j < colUpdate.length; j++) {
							if (colUpdate[j] > 0) {
								Object obj = doToUpdate[i].get(j);
								if (obj == null) {
									buffer1.append("null || ") ;
								} else if (obj instanceof Object) {
									buffer1.append(obj.getClass().getName()).append(",").append(obj).append(" || " );
								} else {
									buffer1.append("primitif,").append(obj).append(" || " );
								}	
							}
						}
						logger.info(query + " : " + buffer1.toString());	
					}
					
					
					stmt = connUpdate.prepareStatement(query);
					SqlArg arg = new wg4.fwk.dataobject.SqlArg(colUpdate, stmt);
					doToUpdate[i].getProperty(arg);
					nbUpdate = nbUpdate + stmt.executeUpdate();
					stmt.close();	
				} 
				
				// supression 
				if (persistTyp == DataObject.PERSIST_DELETE && pkCol.length > 0) {
					if (whereClause == null) {
						constructor = new StringBuffer();
						for (int j = 0; j < pkCol.length; j++) {
							constructor.append(" and ").append(colNames[pkCol[j]]).append(" = ?");
						}
						whereClause = " where "+ constructor.substring(4);
					}
					// seules les colonnes de la clé primaire sont liées
					colUpdate = new int[colNames.length];
					
					
					constructor = new StringBuffer("delete ");
					constructor.append(tableName);
					
					nbCol = 0;
					for (int j = 0; j < pkCol.length; j++) {
						nbCol ++;
						colUpdate[pkCol[j]] = nbCol;
					}
					constructor.append(whereClause);
					query = constructor.toString();
					if (logger.isInfoEnabled()) {
						StringBuffer buffer2 = new StringBuffer();
						for (int j = 0; j < colUpdate.length; j++) {
							if (colUpdate[j] > 0) {
								Object obj = doToUpdate[i].get(j);
								if (obj == null) {
									buffer2.append("null || ") ;
								} else if (obj instanceof Object) {
									buffer2.append(obj.getClass().getName()).append(",").append(obj).append(" || " );
								} else {
									buffer2.append("primitif,").append(obj).append(" || " );
								}	
							}
						}
						logger.info(query + " : " + buffer2.toString());	
					}
					
					stmt = connUpdate.prepareStatement(query);
					SqlArg arg = new wg4.fwk.dataobject.SqlArg(colUpdate, stmt);
					doToUpdate[i].getProperty(arg);
					stmt.executeUpdate();
					stmt.close();						
				}
			}
			// A single commit covers all objects, so a failure on any one object rolls back the
			// whole batch.
			if (commit)
				connUpdate.commit();
		} catch (Exception e) {
			if (logger.isEnabledFor(Priority.ERROR)) {
				time = System.currentTimeMillis();
				
				StringBuffer buffer = new StringBuffer();
				// The values logged are those of the object being processed when the failure
				// happened, limited to the columns of the last map built.
				if (i >= 0 && i < doToUpdate.length && colUpdate != null)
					for (int j=0; j < colUpdate.length ; j++){
						Object obj =doToUpdate[i].get(j);
						if (obj == null) {
							buffer.append("null") ;
						} else if (obj instanceof Object) {
							buffer.append(obj.getClass().getName()).append(",").append(obj);
						} else {
							buffer.append("primitif,").append(obj);
						}	
					}
				logger.error("error update " + query + " : " +buffer.toString());					
			}
			// The shared connection is rolled back, closed and cleared whatever the commit flag
			// was. The next write therefore opens a new connection.
			try {
				connUpdate.rollback();
				connUpdate.close();
				connUpdate = null;
			} catch (Exception ex) {
				logger.fatal("Erreur lors du rollback",ex);
			}
			throw new TechniqueException("Erreur SQL:" + e.getMessage());
		} finally {
			try {
				if(stmt != null)
					stmt.close();
			} catch (Throwable t) {}
			stmt = null;	
			try {
				if (commit) {
					if (connUpdate != null) {
						connUpdate.close();
						connUpdate = null;
					}
				}
			} catch (Throwable e) {
				logger.fatal(
							"Erreur lors du commit "
								+query,
							e);
			}
			if (logger.isInfoEnabled()) {
				logger.info(
				"Fin persist "
					+ query
					+ " en "
					+ (System.currentTimeMillis() - time) + "ms. pour "
					+ doToUpdate.length
					+ " lignes");
			}				
		}
		
		return nbUpdate;
	}	
	
	
	
	protected final DataObject [][] retrieve(String query, Object[] param, Class[] daObj)
	throws TechniqueException {	
		// Default pool, first MAX_ROW rows.
		return retrieve(JNDI_NAME, query, param, daObj,0,MAX_ROW);
	}
	
	public final DataObject [][]  retrieve(String poolName, String query, Object[] param, Class[] daObj)
	throws TechniqueException {	
		return retrieve(poolName , query, param, daObj,0,MAX_ROW);
	}		

	/**
	 * Retourne un ensemble de DataObject basé sur une requéte Select et ses parametres.
	 * 
	 * @param poolName
	 *                    nom du pool de connection
	 * @param query
	 *                    Requéte select résultat
	 * @param param
	 *                    paramétre pour la requéte Select par exemple: select NOM_LOT from aut_lot where PS_UNIT =
	 *                    ? group by NOM_LOT
	 * @param daObj
	 *                    Classes des dataobject à créer
	 * @param indiceInit
	 *                    nombre d'enregistrements non considérés
	 * @param nbElement
	 *                    nombre d'elt maxi à retourné attention le nom des colonnes doit etre unique pas de table.*
	 * @return tableau DataObject [nbClasse][longueur du resultset]
	 */	
	protected final DataObject [][]  retrieve(String poolName, String query, Object[] param, Class[] daObj,int indiceInit,int nbElement)
	throws TechniqueException {
		
		Category logger =
			Category.getInstance(
				this.getClass().getName() + ".retrieve");
		
		long time = 0;
		if (logger.isInfoEnabled()) {
			time = System.currentTimeMillis();
			StringBuffer buffer = new StringBuffer(" : ");
			for (int i = 0; i < param.length; i++) {
				buffer.append("[").append(i).append(";");
				if (param[i] == null) {
					buffer.append("null") ;
				} else if (param[i] instanceof Object) {
					buffer.append(param[i].getClass().getName()).append(",").append(param[i]);
				} else {
					buffer.append("primitif,").append(param[i]);
				}	
				buffer.append("]");
			}
			buffer.append(" : classe = ");
			for (int i=0; i < daObj.length;i++ ) {
				buffer.append("[").append(daObj[i].getName()).append("]");	
			}
			
			logger.info("Début retrieve-do " + query + buffer.toString());			
		}						
		
		DataObject[][] result = new DataObject[daObj.length][];
		
		DataObject[] datas = new DataObject[daObj.length];
		// A prototype of each class is created through its no-argument constructor before any
		// connection is opened. An unusable class therefore fails without touching the pool.
		for (int i = datas.length-1; i >= 0 ; i--) {
			try {
				datas[i] = (DataObject) daObj[i].newInstance();
			} catch (Exception e) {
				throw new TechniqueException("La classe "+ daObj[i].getName() + " nexiste pas",e);
			} 
		}
		
		Connection conn = getConnection(poolName);
		
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			stmt = conn.prepareStatement(query);
			for (int i=0 ; i<param.length; i++) {
				stmt.setObject(i+1,param[i]);
			}
			rs = stmt.executeQuery();
			// Returns null instead of empty arrays in this case; the finally block still closes
			// the resources.
			if (rs == null) return null;
			// transcodage des colonnes de la requéte, mis en cache par requéte et par liste de classes
			StringBuffer cle = new StringBuffer(query);
			for (int i = 0; i < daObj.length; i++) {
				cle.append('#').append(daObj[i].getName());
			}
			int [][] trans = (int[][]) refTranscode.get(cle.toString());
			if (trans == null){
				HashMap[] colBase = new HashMap[daObj.length];
				for (int i = datas.length-1; i >= 0 ; i--) {
					colBase[i] = datas[i].getDescription().getDbColNum();
				}
				// Metadata column names become the "query order" passed to transcode, so entry i+1
				// is the result-set column index. Example: select ID, NOM with a class mapping
				// {NOM→0, ID→1} gives [2, 1].
				java.sql.ResultSetMetaData rsmd = rs.getMetaData();
				int nbCol = rsmd.getColumnCount();
				String[] colNames = new String[nbCol];
				for (int i=nbCol;i >= 1; i--) {
					colNames[i-1]=rsmd.getColumnName(i);
				}
				trans = new int[daObj.length][];
				for (int i = trans.length-1; i >= 0; i--) {
					trans[i] = transcode(colNames, colBase[i]);
				}
				synchronized (refTranscode) {
					refTranscode.put(cle.toString(), trans);	
				}
			}
			
			ArrayList []vResult = new ArrayList[daObj.length];
			for (int i = vResult.length-1; i >= 0 ; i--) {
				vResult[i] = new ArrayList();
			}
			// Paging. The first indiceInit rows are skipped, then nbElement counts down once per
			// returned row. With indiceInit 2 and nbElement 5, rows 1 and 2 are skipped and rows 3
			// to 7 are returned.
			while (nbElement > 0 && rs.next()) {
				if (indiceInit > 0) {
					indiceInit = indiceInit-1;
					continue;
				}
				nbElement = nbElement - 1;
				for (int i = datas.length-1; i >= 0 ; i--) {
					// Each prototype is given its mapping and the current result-set row through a
					// SqlArg, and the object its setProperty returns is collected for that class.
					vResult[i].add(
							datas[i].setProperty(
								new SqlArg(
									trans[i],
									rs)));
				} 							
			}  
			for (int i = vResult.length-1; i >= 0 ; i--) {
				// Array.newInstance creates an array of the concrete class, so callers can cast
				// result[i] to that class's array type.
				result[i] = (DataObject[]) vResult[i].toArray((DataObject[])Array.newInstance(daObj[i], vResult[i].size()));						
			}

		} catch (SQLException e) {
			if (logger.isEnabledFor(Priority.ERROR)) {
				StringBuffer buffer = new StringBuffer();
				for (int i = 0; i < param.length; i++) {
					buffer.append("[").append(i).append(";");
					if (param[i] == null) {
						buffer.append("null") ;
					} else if (param[i] instanceof Object) {
						buffer.append(param[i].getClass().getName()).append(",").append(param[i]);
					} else {
						buffer.append("primitif,").append(param[i]);
					}	
					buffer.append("]");
				}
				logger.error("Erreur SQL pour :" + query + buffer.toString() , e);			
				
			}
			throw new TechniqueException("Erreur SQL:" + e.getMessage(),e);

		}
		finally {
			
			try {
				if(rs != null) rs.close();
			} catch (Throwable t) {}
			rs = null;
			try {
				if(stmt != null)
					stmt.close();
			} catch (Throwable t) {}
			stmt = null;
			try {
				if(conn != null)
					conn.close();
			} catch (Throwable t) {}
			conn=null;
			
			if (logger.isInfoEnabled()) {
				time = System.currentTimeMillis() - time;
				// The logged row count is taken from the first class's array.
				if (result != null && result.length > 0 && result[0] != null)
					logger.info("Fin requête " + query + " en " + time + " ms avec " + result[0].length  + " lignes");
				else
					logger.info("Fin requête " + query + " en " + time + " ms");	
			}

				
		}
		
		return result;
		
	}
}
