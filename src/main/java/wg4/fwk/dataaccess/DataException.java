/*
 * Data-access exception that keeps its cause when one is given.
 */
package wg4.fwk.dataaccess;

public class DataException extends Exception
{
    private Throwable cause;
    
    public DataException(String message, Throwable cause)
    {
        super(message, cause);
        this.cause = cause;
    }
    
    public DataException(Throwable cause)
    {
        // Reuses the cause's own message, so cause must not be null.
        super(cause.getMessage(), cause);
        this.cause = cause;
    }
    
    public DataException(String message)
    {
        super(message);
    }
}
