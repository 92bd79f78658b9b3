package wg4.fwk.mvc.tool;

import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * utilitaire.
 */
public class StringConverter {

    /**
     * Always three decimals in French format: 1.5 gives "1,500".
     */
    public static String valueOf(double unDouble) {
        String parsed = "";
        double myNumber = unDouble;
        Locale locale = new Locale("fr", "FR");
        NumberFormat form = NumberFormat.getInstance(locale);
        form.setMaximumFractionDigits(3);
        form.setMinimumFractionDigits(3);
        try {
            parsed = form.format(myNumber);
        } catch (IllegalArgumentException e) {
        }
        return parsed;
    }

    public static String valueOf(Double unDouble) {
        String parsed = "";
        double myNumber = 0;
        // Null is formatted as zero ("0,000"), not as "&nbsp;".
        if (unDouble == null) {
            myNumber = 0;
        } else {
            myNumber = unDouble.doubleValue();
        }
        Locale locale = new Locale("fr", "FR");
        NumberFormat form = NumberFormat.getInstance(locale);
        form.setMaximumFractionDigits(3);
        form.setMinimumFractionDigits(3);
        try {
            parsed = form.format(myNumber);
        } catch (IllegalArgumentException e) {
        }
        return parsed;
    }

    /**
     * Retourne sous forme formate le double pass&eacute;.
     * 
     * @param unDouble
     * @param format le motif DecimalFormat
     * @return le double formate, &nbsp; si la valeur est nulle
     */
    public static String valueOf(Double unDouble, String format) {
        // The pattern follows DecimalFormat syntax. A formatting exception leaves "&nbsp;".
        if (unDouble == null) {
            return "&nbsp;";
        } else {
            DecimalFormat form = new DecimalFormat(format);
            String parsed = "&nbsp;";
            try {
                parsed = form.format(unDouble);
            } catch (IllegalArgumentException e) {
            }
            return parsed;
        }
    }

    /**
     * Null gives "&nbsp;" so HTML table cells keep their shape.
     */
    public static String valueOf(Long unLong) {
        String result = "&nbsp;";
        if (unLong == null) {
            return result;
        } else {
            return unLong.toString();
        }
    }

    /**
     * Retourne &nbsp; en cas de valeur nulle, le String en cas de chaine
     * valable
     */

    public static String valueOf(String chaine) {
        return valueOf(chaine, "&nbsp;");
    }

    public static String valueOf(String chaine, String defVal) {
        String result = defVal;
        if (chaine == null) {
            return result;
        } else {
            return chaine;
        }
    }

    /**
     * Retourne &nbsp; (si nbsp est vrai) ou une chaine vide en cas de valeur
     * nulle
     */
    public static String valueOf(String chaine, boolean nbsp) {
        // true substitutes "&nbsp;" for null, false substitutes "".
        if (nbsp)
            return valueOf(chaine, "&nbsp;");
        else
            return valueOf(chaine, "");
    }

    /**
     * Null gives "", unlike the numeric overloads.
     */
    public static String valueOf(Timestamp date) {
        if (date == null)
            return "";
        SimpleDateFormat sdf = new SimpleDateFormat();
        sdf.applyPattern("dd/MM/yyyy");
        String res = sdf.format(date);
        return res;
    }

    public static String valueOf(Timestamp date, String pattern) {
        if (date == null)
            return "";
        SimpleDateFormat sdf = new SimpleDateFormat();
        sdf.applyPattern(pattern);
        String res = sdf.format(date);
        return res;
    }

    public static String valueOf(Integer value) {
        return valueOf(value, "&nbsp;");
    }

    public static String valueOf(Integer value, String defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        return value.toString();
    }

    public static String valueOf(Object value) {
        return valueOf(value, "&nbsp;");
    }

    /**
     * Falls back to toString of the value; the default is used only for null.
     */
    public static String valueOf(Object value, String defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        return value.toString();
    }
}
