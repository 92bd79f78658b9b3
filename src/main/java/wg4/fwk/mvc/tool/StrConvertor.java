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

    static Class doubleClassCache;

    static Class longClassCache;

    static Class integerClassCache;

    static Class shortClassCache;

    static Class timestampClassCache;

    /**
     * Conversion de la chaine vers la classe Ajout des messages d'erreur dans
     * la classe d'erreur
     */
    public static Object convert(String param, Class classConvert,
            ParameterException ex) {
        // Any exception, including a NumberFormatException for a bad number, is added to ex as its
        // message, and null is returned.
        try {
            return convert(param, classConvert);
        } catch (Exception e) {
            ex.addError(e.getMessage());
            return null;
        }
    }

    public static Object convert(String param, Class classConvert)
            throws ParseException {

        // Null and "" give null for every target class.
        if ((param == null) || param.equals(""))
            return null;

        Class r;

        // Class objects are looked up once and cached. A repeated lookup from a concurrent call
        // stores the same Class.
        r = doubleClassCache;
        if (r == null) {
            try {
                r = Class.forName("java.lang.Double");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            doubleClassCache = r;
        }
        if (classConvert.equals(r)) {
            return Double.valueOf(param);
        }

        r = longClassCache;
        if (r == null) {
            try {
                r = Class.forName("java.lang.Long");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            longClassCache = r;
        }
        // Integral targets reject decimals: "1.5" throws NumberFormatException for Long, Integer
        // and Short.
        if (classConvert.equals(r))
            return Long.valueOf(param);

        r = integerClassCache;
        if (r == null) {
            try {
                r = Class.forName("java.lang.Integer");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            integerClassCache = r;
        }
        if (classConvert.equals(r))
            return Integer.valueOf(param);

        r = shortClassCache;
        if (r == null) {
            try {
                r = Class.forName("java.lang.Short");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            shortClassCache = r;
        }
        if (classConvert.equals(r))
            return Short.valueOf(param);

        r = timestampClassCache;
        if (r == null) {
            try {
                r = Class.forName("java.sql.Timestamp");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            timestampClassCache = r;
        }
        // Timestamps accept the three layouts handled by convertDate.
        if (classConvert.equals(r)) {
            return dateToTimestamp(convertDate(param));
        }

        // A class not listed above converts to null.
        return null;
    }

    public static synchronized Date convertDate(String param) throws ParseException {
        // "dd/MM/yy" et "HH:mm:ss" font tous deux 8 caracteres
        if (param.length() == 8) {
            // Eight characters with ':' at index 2 is read as a time, for example "10:20:30".
            // "01/02/03" is read as dd/MM/yy, and any other length as dd/MM/yyyy.
            if (param.charAt(2) == ':')
                return sdfT.parse(param);
            return sdf6.parse(param);
        }
        return sdf8.parse(param);
    }

    public static Timestamp dateToTimestamp(Date date) {
        return new Timestamp(date.getTime());
    }
}
