/*
 * Builds a button-style input from a type code, a name, a value and a click script, passing a null
 * change script to HtmlInput.
 */
package wg4.fwk.html;

public class HtmlButton extends HtmlInput{
    
    public HtmlButton(int type){
        super(type);
    }
    
    public HtmlButton(int type, String name, String value, String onClick){
        super(type, name, value, null);
        setOnClick(onClick);
    }
}
