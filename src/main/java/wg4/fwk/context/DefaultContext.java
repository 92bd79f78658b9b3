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
		// Same literal as the appli field; keep the two in step.
		String s = "test";
		return s;
	}
}//DefaultContext
