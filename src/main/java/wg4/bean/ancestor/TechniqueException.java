/*
 * Signals technical failures, optionally carrying the name of the class where they arose and a
 * wrapped cause. Constructors fill the message, cause and origin name, and getMessage prefixes the
 * origin, when known, to the base message.
 */
package wg4.bean.ancestor;

public class TechniqueException extends Exception
{

	String classException = null;
	
	private Throwable cause;
	
	/**
	 * Stores only the class name; a null clazz throws NullPointerException here.
	 */
	public TechniqueException(Class clazz, String msg)
	{
			super(msg);
			classException = clazz.getName();
	}
	
	public TechniqueException(Throwable cause)
	{
		// The message is the cause's toString().
		super(cause);
		this.cause = cause;
	}
	
	public TechniqueException(String  message)
	{
		super(message);
	}
	
	public TechniqueException(String classException, String message, Throwable cause)
    {
        super(message, cause);
        this.cause = cause;
        this.classException = classException;
    }

	public TechniqueException(String  message, Throwable  cause)
	{
		super(message, cause);
		this.cause = cause;
	}

	private int codeErreur = 0;

	public static final int ERR_SQL = 1;
	public static final int ERR_PARA = 2;
	
    private int typeErreur = 0;

	public int getCodeErreur()
	{
		return codeErreur;
	}
	
	public int getTypeErreur()
	{
		return typeErreur;
	}

    /**
     * With an origin the result is "Origine : " + name + space + message, e.g. class a.B and
     * message "boom" give "Origine : a.B boom"; a null base message is appended as the text
     * "null".
     */
    public String getMessage()
    {
        StringBuffer msg = new StringBuffer();
        
        if (classException != null) {
            msg.append(new StringBuffer("Origine : ").append(classException).append(" ").toString());
        }
        msg.append(super.getMessage());
        
        return msg.toString();
    }

}
