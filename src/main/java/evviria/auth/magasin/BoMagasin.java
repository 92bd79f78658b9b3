package evviria.auth.magasin;

import java.math.BigDecimal;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import wg4.bean.ancestor.BoAncestorBean;
import wg4.bean.ancestor.TechniqueException;
import wg4.fwk.dataobject.DataObject;

/**
 * Static lookups that find the store of a request and cache it in the session under
 * "auth.magasin".
 */
public class BoMagasin extends BoAncestorBean {
	// singleton
	static private BoMagasin instance = new BoMagasin();

	/**
	* constructeur
	*/
  public BoMagasin() {
    super();
  }


  /**
   * renvoie le magasin
   * @param codeMagasin code magasin de la recherche
   */
  public static DoMagasin getMagasin(Long codeMagasin, HttpServletRequest request) throws TechniqueException {
    BigDecimal codeMag = new BigDecimal(codeMagasin.longValue());
    DataObject[][] dos = null;
    // The join on ADR_IP means a store code with no ADR_IP row is reported unknown. dos[0] holds
    // the DoMagasin rows and dos[1] the DoParam rows, pairing up index by index.
    dos = instance.retrieve("jdbc/auth/mag", "select RMA_MAGASIN.COD_MAGASIN,LIB_MAGASIN,TYPE_MAG,CODE_PARAM,VAL_ALPHA,VAL_NUM,VAL_DATE from REFMAG.RMA_PARAM,REFMAG.RMA_MAGASIN where code_param='ADR_IP' and RMA_MAGASIN.COD_MAGASIN = COD_MAG and RMA_MAGASIN.COD_MAGASIN = ?", new Object[] { codeMag }, new Class[] { DoMagasin.class, DoParam.class }
    );

    if (dos[0].length == 0) throw new TechniqueException("Le magasin " + codeMagasin + " est inconue");

    DoMagasin doMag = (DoMagasin)dos[0][0];

    // code alpha de la langue
    getCodeLangue(doMag);

    // on le mémorise dans la session
    request.getSession(true).setAttribute("auth.magasin", doMag);

    return doMag;
  }
  
  // renvoie le magasin ou lève une TechniqueException
  public static DoMagasin getMagasin(HttpServletRequest request) throws TechniqueException {
    HttpSession session = request.getSession(true);
    DoMagasin doMag = (DoMagasin) session.getAttribute("auth.magasin");
    
    // le magasin est déja en session
    if ( doMag != null ) return doMag;
    
    // récupère l'adresse émettrice
    String adrIp = request.getRemoteAddr();
    
    // pas d'adresse ip
    if ( adrIp == null ) throw new TechniqueException("La récupération de l'adresse IP du magasin est impossible");

    // recherche des paramètres contenant l'adresse
    String add = "%"+adrIp+"%";

    DataObject[][] dos = null;
    dos = instance.retrieve("jdbc/auth/mag", "select RMA_MAGASIN.COD_MAGASIN,LIB_MAGASIN,TYPE_MAG,CODE_PARAM,VAL_ALPHA,VAL_NUM,VAL_DATE from REFMAG.RMA_PARAM,REFMAG.RMA_MAGASIN where code_param='ADR_IP' and RMA_MAGASIN.COD_MAGASIN = COD_MAG and VAL_ALPHA like ?", new String[] { add }, new Class[] { DoMagasin.class, DoParam.class }
    );

    if (dos[0].length == 0) throw new TechniqueException("L'adresse IP " + adrIp + " est inconue");

    // recherche l'adresse exacte parmi les adresses séparées par ';'
    DoParam[] doParam = (DoParam[])dos[1];
    for (int i = 0; i < doParam.length; i++) {
      String valParam = doParam[i].getValAlpha();
        StringTokenizer st = new StringTokenizer(valParam, ";");
        while (st.hasMoreTokens()) {
          String mag = st.nextToken();
	        if (mag.equals(adrIp)) {
            // dos[0][i] is the store joined to doParam[i]; if several stores list the address, the
            // first match wins.
            doMag = (DoMagasin)dos[0][i];
            // This break leaves only the token loop; the null test below ends the row loop.
            break;
	        }
        }
        // on a le doMag
		if (doMag != null) break;
    }

    // aucune adresse ne correspond exactement
    if (doMag == null) throw new TechniqueException("L'adresse IP " + adrIp + " est inconue");
    
    // code alpha de la langue
    getCodeLangue(doMag);

    // on le mémorise dans la session
    session.setAttribute("auth.magasin", doMag);

    return doMag;
  }
  
  /**
   * Uses the first LANGUE row of the store, so each store needs one.
   */
  private static void getCodeLangue(DoMagasin doMag) throws TechniqueException {
    // Langue associée au magasin
    Object[][] o = instance.retrieve("jdbc/auth/mag", "select VAL_ALPHA from REFMAG.RMA_PARAM where code_param='LANGUE' and cod_MAG = ?", new Object[] { new Long(doMag.getCodMagasin()) });

    doMag.setCodeLangue((String)o[0][0]);
  }
}
