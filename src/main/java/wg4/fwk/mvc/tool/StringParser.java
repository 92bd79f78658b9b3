/*
 * Converts between string arrays, semicolon-separated strings, Vectors, Doubles and Timestamps.
 * The date parser picks one of six shared SimpleDateFormat instances from the length and
 * separators of its input; because these instances are shared static state, timestampValue is
 * synchronized. Empty input gives null in the Vector builders, and null input gives an empty
 * string in the string builders.
 */
package wg4.fwk.mvc.tool;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * utilitaire.
 */
public class StringParser {

    private static SimpleDateFormat sdf10 = null;

    private static SimpleDateFormat sdf6 = null;

    private static SimpleDateFormat sdf8A = null;

    private static SimpleDateFormat sdf8B = null;

    private static SimpleDateFormat sdfAll = null;

    private static SimpleDateFormat sdfTime = null;

    static {
        // Always true in the static block; all six formats are built once and shared, so
        // timestampValue is synchronized.
        if (sdf6 == null) {
            sdf6 = new SimpleDateFormat();
            sdf6.applyPattern("ddMMyy");
            sdf8A = new SimpleDateFormat();
            sdf8A.applyPattern("ddMMyyyy");
            sdf8B = new SimpleDateFormat();
            sdf8B.applyPattern("dd/MM/yy");
            sdf10 = new SimpleDateFormat();
            sdf10.applyPattern("dd/MM/yyyy");
            sdfAll = new SimpleDateFormat();
            sdfAll.applyPattern("dd/MM/yyyy HH:mm:ss");
            sdfTime = new SimpleDateFormat();
            sdfTime.applyPattern("HH:mm:ss");
        }                        
    }

    public static final Vector StringArraytoVector(String[] mesChaines) {

        // An empty array yields null rather than an empty Vector; elements keep their order.
        if (mesChaines.length == 0)
            return null;
        Vector myVector = new Vector(mesChaines.length);

        for (int i = 0; i < mesChaines.length; i++) {
            myVector.add(i, mesChaines[i]);
        }
        return myVector;
    }

    public static final Vector StringtoVector(String laChaine) {

        if (laChaine.length() == 0)
            return null;
        Vector myVector = new Vector(0, 1);
        int i = 0;
        // StringTokenizer skips empty tokens and each token is trimmed, so "a;;b ; c" gives [a, b,
        // c].
        StringTokenizer st = new StringTokenizer(laChaine, ";");
        while (st.hasMoreTokens()) {
            myVector.add(i, st.nextToken().trim());
            i++;
        }
        return myVector;
    }

    public static final String toString(Object obj) {
        if (obj == null)
            return "";
        else
            return obj.toString();
    }

    /**
     * intValue truncates toward zero: 3.9 gives "3" and -3.9 gives "-3".
     */
    public static final String toStringNoDecimal(Double obj) {
        if (obj == null)
            return "";
        else
            return String.valueOf(obj.intValue());
    }

    public static final String VectortoString(Vector myVector) {

        if (myVector == null)
            return "";

        StringBuffer myStringBuffer = new StringBuffer();

        for (int i = 0; i < myVector.size(); i++) {
            // Every element is followed by a semicolon, the last one included: [a, b] gives
            // "a;b;".
            myStringBuffer.append(myVector.get(i) + ";");
        }

        return myStringBuffer.toString();
    }

    public static final String VectortoString(Vector myVector,
            String delimiteur) {

        if (myVector == null)
            return "";

        StringBuffer myStringBuffer = new StringBuffer();

        // Stops one short so the delimiter goes only between elements: [a, b] with "," gives
        // "a,b", and an empty Vector gives "".
        for (int i = 0; i < myVector.size() - 1; i++) {
            myStringBuffer.append(myVector.get(i) + delimiteur);
        }

        if (myVector.size() > 0)
            myStringBuffer.append(myVector.get(myVector.size() - 1));

        return myStringBuffer.toString();
    }

    public static Double doubleValue(String value) {
        // Accepts decimal commas and space-grouped digits: "1 234,5" becomes "1234.5" and then
        // 1234.5. Text that is still not a number makes the Double constructor throw
        // NumberFormatException.
        value = value.replace(',', '.');
        char[] charValues = value.toCharArray();
        char[] newCharValues = new char[charValues.length];
        int index = 0;
        // remove white spaces
        for (int i = 0; i < charValues.length; i++) {
            if (charValues[i] != ' ') {
                newCharValues[index] = charValues[i];
                index++;
            }
        }
        return new Double(new String(newCharValues, 0, index));
    }

    public static synchronized Timestamp timestampValue(String value) throws ParseException {
        SimpleDateFormat sdf = null;
        String format = "";
        // Six characters, such as "010203", use ddMMyy. Eight use dd/MM/yy when a slash appears
        // after the first character, HH:mm:ss when a colon does, and otherwise ddMMyyyy, as in
        // "01022003".
        if (value.length() == 6) {
            sdf = sdf6;
        }
        if (value.length() == 8) {
            if (value.indexOf("/") > 0) {
                sdf = sdf8B;
            } else {
                if (value.indexOf(":") > 0)
                    sdf = sdfTime;
                else
                    sdf = sdf8A;
            }
        }
        // Length 10 is dd/MM/yyyy. Any other unmatched length falls back to "dd/MM/yyyy HH:mm:ss".
        if (value.length() == 10)
            sdf = sdf10;
        else if (sdf == null)
            sdf = sdfAll;
        // A string whose start no chosen format can read makes parse throw ParseException.
        return new Timestamp(sdf.parse(value).getTime());
    }
}
