/*
 * Checked exception carrying an optional message, thrown by the data-object utilities.
 */
package wg4.fwk.dataobject.util;

public class DoUtilException extends Exception{
  public DoUtilException() {
    super();
  }
  public DoUtilException(String s) {
    super(s);
  }
}
