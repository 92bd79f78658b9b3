/*
 * Business exception for parameter errors; a message passed in is also recorded as an error.
 */
package wg4.fwk.dataobject;

import wg4.bean.ancestor.MetierException;

public class ParameterException extends MetierException
{
	
	public ParameterException()
	{
		super();
	}
	
	public ParameterException(String message)
	{
		super(message);
	}

}
