package wg4.bean.ancestor;

import java.util.Vector;

/**
 * Carries lists of error and warning messages alongside the usual exception message, plus a return
 * code and related data objects.
 */
public class MetierException extends java.lang.Exception
{	
	// COLLECTION DE MESSAGES D'ERREURS
	private Vector warnings = new Vector();
	private Vector errors = new Vector();

	public MetierException()
	{
		super();
	}

	public MetierException(String message)
	{
		// The message is also recorded as the first error, so getErrors() includes it.
		super(message);
		errors.add(message);
	}
		
	public void addError(String error)
	{
		errors.add(error);
	}
	
	public void addWarning(String warn)
	{
		warnings.add(warn);
	}
	
	public String[] getErrors()
	{
		// Returns a new array, so callers cannot change the error list through it.
		return (String[])errors.toArray(new String[errors.size()]);
	}
	
	public Vector getWarnings()
	{
		// Returns the live Vector, so additions by the caller show up in this exception.
		return warnings;
	}
	

	private int codeRetour = 0;

	public MetierException(int codeRetour)
	{
		// Sets no message, so getMessage() returns null and the error list starts empty.
		this.codeRetour = codeRetour;
	}

	public int getCodeErreur()
	{
		return codeRetour;
	}
	
	
	/**
	 * DataObject associés à l'exception
	 */
	 private wg4.fwk.dataobject.DataObject[] dataObjects;

	 
	/**
	 * Gets the dataObjects associé à l'exception.
	 * @return wg4.fwk.dataobject.DataObject[]
	 */
	public wg4.fwk.dataobject.DataObject[] getDataObjects()
	{
		return dataObjects;
	}
	/**true si aucun message d'erreur
	 * 
	 * @return true ou false
	 */
	public boolean hasError()
	{
		if(errors.size()==0)return true;
		return false;
	}
	
	
	/**
	 * Sets the dataObjects associé à l'exception
	 * @param newDataObjects The dataObjects to set
	 */
	
	public void setDataObjects(wg4.fwk.dataobject.DataObject[] newDataObjects)
	{
		dataObjects = newDataObjects;
	}
	
}
