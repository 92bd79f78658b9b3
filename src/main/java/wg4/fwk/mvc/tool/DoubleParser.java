package wg4.fwk.mvc.tool;

import java.text.NumberFormat;
import java.util.Locale;

import wg4.bean.ancestor.MetierException;

/**
 * utilitaire. 
 */
public class DoubleParser {
    
    public static String doubleToString(double unDouble) {
    	     	
        return doubleToString(new Double(unDouble));
        
    }
    
    /**
     * 
     * @param unDouble 
     * @return une valeur d'un double sous forme d'une chaine
     */
    public static String doubleToString(Double unDouble) { 
        String parsed = "";        
        double myNumber = 0;
        if (unDouble==null){
            myNumber = 0;
            }else{
        myNumber = unDouble.doubleValue();
        }
        // Null and zero both produce ".", not a formatted zero.
        if (myNumber==0){
            parsed = ".";
        }else{
        Locale locale = new Locale("fr", "FR");
        NumberFormat form = NumberFormat.getInstance(locale);      
        // Always two decimals in French format: 1234.5 gives "1 234,50", with the locale's
        // grouping separator.
        form.setMaximumFractionDigits(2); 
        form.setMinimumFractionDigits(2);
        try {
            parsed=form.format(myNumber);
        } catch (IllegalArgumentException e) {
        }
        }
        return parsed;
    }
    
    /**
     * 
     * @param uneString
     * @param peutEtrevide
     * @param peutEtreNegatif
     * @return la valeur de la chaine en Double, null si la chaine est vide et que c'est autorise
     * @throws MetierException
     */
    public static Double StringToDouble(String uneString, boolean peutEtrevide, boolean peutEtreNegatif) throws MetierException {
    	     	
    	// A null string throws NullPointerException here. Blank text counts as empty.
    	uneString = uneString.trim();
		if (uneString.length() == 0)
		    if (peutEtrevide) {
		          return null;
		    } else {
		        throw new MetierException("Valeur non renseignee");
		    }
    	
    	Double mydouble=null;
    	
    	try{
    		// Double parsing uses Java syntax, so "1,5" is rejected as "Valeur incorrecte".
    		mydouble=new Double(uneString);
    	}
    	catch(NumberFormatException nfe) {
    	    throw new MetierException("Valeur incorrecte");
    	}
    	// Zero passes the check even when negatives are disallowed.
    	if (!peutEtreNegatif && mydouble.doubleValue()<0) throw new MetierException("Valeur negative");
    	
        return mydouble;
        
    }
     
}
