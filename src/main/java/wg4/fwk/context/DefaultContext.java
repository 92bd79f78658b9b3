package wg4.fwk.context;

public class DefaultContext implements Context
{
	private static final String appli = "test";
	
	/**
	  * Returns the application code, always "test".
	  * @return java.lang.String
	  */
	public String getApplication()
	{
		return appli;
	}
	
	/**
	 * Returns the default application code.
	 * @return String
	 */
	public static String getDefault()
	{
		return appli;
	}
}//DefaultContext
