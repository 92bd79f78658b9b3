/*
 * Checked exception with an optional message and no behaviour of its own.
 */
package wg4.fwk.mvc.tool;

public class ParameterTypeException extends Exception {

    public ParameterTypeException() {
        super();
    }

    public ParameterTypeException(String s) {
        super(s);
    }
}
