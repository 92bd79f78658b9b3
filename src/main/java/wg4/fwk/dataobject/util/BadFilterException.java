/*
 * Checked exception for a rejected filter definition, carrying an optional message and cause.
 */
package wg4.fwk.dataobject.util;

public class BadFilterException extends Exception {
  private Throwable cause;
  public BadFilterException() {
  }
  public BadFilterException(String message) {
    super(message);
  }
  public BadFilterException(String message, Throwable cause) {
    super(message, cause);
    this.cause = cause;
  }
  public BadFilterException(Throwable cause) {
    // A null cause fails here on getMessage.
    super(cause.getMessage(), cause);
    this.cause = cause;
  }
}
