package wg4.fwk.context;

public interface Context
{
	/**
	 * Interface fields are implicitly public static final.
	 */
	static final String SESSION_NAME = "CONTEXT";
	/**Returns the application code.
	 * 
	 * @return String 
	 */
	public String getApplication();
	
}//Context
