/*
 * Converts request parameter strings into Double, Long, Integer, Short or Timestamp values. Null
 * or empty input, or any other target class, gives null. The three-argument convert catches every
 * exception from the two-argument one and records its message in the given ParameterException, so
 * a caller can gather several errors before checking.
 */
package wg4.fwk.mvc.tool;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import wg4.fwk.dataobject.ParameterException;

public class StrConvertor {

    /**
     * Shared static formats used by convertDate, which is synchronized because a SimpleDateFormat
     * is not thread-safe.
     */
    public static SimpleDateFormat sdf6 = new SimpleDateFormat("dd/MM/yy");

    public static SimpleDateFormat sdf8 = new SimpleDateFormat("dd/MM/yyyy");

    public static SimpleDateFormat sdfT = new SimpleDateFormat("HH:mm:ss");

    /**
     * Conversion de la chaine vers la classe Ajout des messages d'erreur dans
     * la classe d'erreur
     */
    public static Object convert(String param, Class classConvert,
            ParameterException ex) {
        try {
            return convert(param, classConvert);
        } catch (Exception e) {
            ex.addError(e.getMessage());
            return null;
        }
    }

    public static Object convert(String param, Class classConvert)
            throws ParseException {

        if ((param == null) || param.equals(""))
            return null;

        // Number parsing failures throw NumberFormatException; the three-argument convert turns
        // that into a recorded error and a null result.
        if (classConvert.equals(Double.class)) {
            return Double.valueOf(param);
        }

        if (classConvert.equals(Long.class))
            return Long.valueOf(param);

        if (classConvert.equals(Integer.class))
            return Integer.valueOf(param);

        if (classConvert.equals(Short.class))
            return Short.valueOf(param);

        if (classConvert.equals(Timestamp.class)) {
            return dateToTimestamp(convertDate(param));
        }

        return null;
    }

    /**
     * Chooses the format by length and separator: "12:30:00" has ':' at index 2 and is read as a
     * time, "01/02/03" as dd/MM/yy, and any other length as dd/MM/yyyy.
     */
    public static synchronized Date convertDate(String param) throws ParseException {
        // "dd/MM/yy" et "HH:mm:ss" font tous deux 8 caracteres
        if (param.length() == 8) {
            if (param.charAt(2) == ':')
                return sdfT.parse(param);
            return sdf6.parse(param);
        }
        return sdf8.parse(param);
    }

    /**
     * Keeps the millisecond value of the parsed date.
     */
    public static Timestamp dateToTimestamp(Date date) {
        return new Timestamp(date.getTime());
    }
}
