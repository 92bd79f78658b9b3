package wg4.fwk.util;

import java.sql.Timestamp;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Opérations statiques de manipulations de date.
 */

public class DateUti {

    /**
     * Renvoie un tableau de deux dates a partir de la date passée
     * en paramètre. Le tableau contient comme premier élément
     * la date du premier jour du mois de la date passée en paramètre et
     * le deuxieme élément contient la date du dernier jour du mois de la date
     * passée en paramètre.
     *
     * @param date La date servant de base pour récupérer les dates début et fin de mois.
     * @return Timestamp[] les dates du premier et du dernier jour du mois
     */

    public static Timestamp[] dateDebutFin(Timestamp date) {
        Timestamp result[] = new Timestamp[2];
        GregorianCalendar gregDate = new GregorianCalendar();
        gregDate.setTime(date);

        int minimun = gregDate.getActualMinimum(Calendar.DATE);
        gregDate.set(Calendar.DATE, minimun);
        result[0] = new Timestamp(gregDate.getTime().getTime());

        int maximun = gregDate.getActualMaximum(Calendar.DATE);
        gregDate.set(Calendar.DATE, maximun);
        result[1] = new Timestamp(gregDate.getTime().getTime());

        return result;

    }


    /**
     * Renvoie la date du jour.
     *
     * @return Timestamp
     */
    public static Timestamp now() {
        return new Timestamp(System.currentTimeMillis());
    }


    /**
     * Renvoie un timestamp correspondant à la date passée en paramètre.
     * La date sera à 00 H 00m 00s.
     *
     * @param annee L'annee de la date
     * @param mois  Le mois de la date
     * @param jour  Le jour de la date
     * @return Timestamp un timestamp correspondant aux paramètres passés en paramètre.
     */
    public static Timestamp getDate(int annee, int mois, int jour) {
        GregorianCalendar gregDate = new GregorianCalendar(annee, mois, jour);
        return new Timestamp(gregDate.getTime().getTime());
    }


    /**
     * Renvoie un timestamp correspondant à la date passée en paramètre.
     *
     * @param annee L'annee de la date
     * @param mois  Le mois de la date
     * @param jour  Le jour de la date
     * @param heure L'heure de la date
     * @param min   Les minutes de la date
     * @param sec   Les secondes de la date
     * @return la date correspondant aux paramètres passés en paramètre.
     */
    public static Timestamp getDate(int annee, int mois, int jour, int heure, int min, int sec) {
        GregorianCalendar gregDate = new GregorianCalendar(annee, mois, jour, heure, min, sec);
        return new Timestamp(gregDate.getTime().getTime());
    }

}
