/*
 * Shared constants that HtmlObject implements, so every subclass uses them unqualified: the form
 * method flag and its names, alignment strings, text style codes read by HtmlText, and button and
 * input type codes read by HtmlInput.
 */
package wg4.fwk.html;

public interface HtmlConstantes {
    /**
     * HtmlForm writes POST_NAME for true and GET_NAME for false in its METHOD attribute.
     */
    final boolean POST = true;
    final boolean GET = false;
    final String POST_NAME = "POST";
    final String GET_NAME = "GET";

    // Alignement enum
    final String CENTER = "CENTER";
    final String LEFT = "LEFT";
    final String RIGHT = "RIGHT";
    
    // Style enum
    final int N = 0;
    /**
     * HtmlText compares these codes in its toString; N and S8 to S10 match no branch there, so
     * such text stays unwrapped.
     */
    final int N_SMALL = 100;
    final int T1 = 1;
    final int T2 = 2;
    final int T1GRAY = 3;
    final int T1RED = 4;
    final int S1 = 10;
    final int S2 = 11;
    final int S3 = 12;
    final int S4 = 13;
    final int S5 = 14;
    final int S6 = 15;
    final int S7 = 16;
    final int S8 = 17;
    final int S9 = 18;
    final int S10 = 19;
    
    final int S50 = 50;
    final int S51 = 51;
    
    // Types de bouttons
    final int BUTTON = 1;
    final int SUBMIT = 2;
    final int RESET = 3;
    
    // Types d'input
    final int TEXT = 10;
    final int PASSWORD = 11;
    final int TEXTAREA = 12;
    final int HIDDEN = 13;
    
    

}
