package wg4.fwk.util;

import java.util.ArrayList;

import wg4.bean.ancestor.TechniqueException;

/** Classe utilitaire pour la manipulation de chaines */
public class StringUti {

    /**
     * Remplit la chaine d'un certain caractère pour les indices compris entre les valeurs spécifiées
     * @param initString chaine de depart
     * @param replace caractere remplacant les elements effacés
     * @param deb
     *            indice de début (inclus)
     * @param fin
     *            indice final (exclu)
     *
     * @return nouvelle chaine dont les caracteres entre deb et fin sont remplacés par le caractere de remplacement
     *
     * exception si deb est negatif ou si fin depasse la longueur de la chaine (cf TechniqueException)
     */
    public static String fill(String initString, char replace, int deb, int fin) throws TechniqueException {
        if (deb < 0) {
            throw new TechniqueException(StringUti.class,"L'indice de début dans la fonction fill doit être positif");
        }
        final int len = initString.length();
        // The check on fin keeps every c[j] inside the array; if fin <= deb the loop does nothing
        // and a copy comes back.
        if (fin > len) {
            throw new TechniqueException(StringUti.class,"L'indice de fin dans la fonction fill doit être inférieur à la longueur de la chaîne");
        }
        final char c[] = initString.toCharArray();
        for (int j = deb; j < fin; j++)
            c[j] = replace;
        return String.valueOf(c);

    }
    /**
     * Remplit la chaine de blancs pour les indices compris entre les valeurs spécifiées
     * @param initString chaine de depart
     * @param deb
     *            indice de début (inclus)
     * @param fin
     *            indice final (exclu)
     *
     * @return nouvelle chaine dont les caracteres entre deb et fin sont remplacés par blanc
     *
     * exception si deb est negatif ou si fin depasse la longueur de la chaine (cf TechniqueException)
     */
    public static String fill(String initString, int deb, int fin) throws TechniqueException {
        return fill(initString, ' ', deb, fin);
    }

    /**
     * Remplace toutes les occurences de 'mark' par 'repl' dans 'initString'
     */
    public static String replace(String initString, String mark, String repl) {
        int index;
        index = initString.indexOf(mark);
        final ArrayList temp = new ArrayList();
        final int len = mark.length();

        // A zero-length mark would match at the same index forever, so it is skipped and the
        // string comes back unchanged.
        while (len > 0 && index >= 0) {
            temp.add(new Integer(index));
            // The search resumes after the match, so overlapping matches are not counted: "aaa"
            // with "aa" gives one position.
            index = initString.indexOf(mark, index + len);
        }
        int offset = 0;
        final Integer temp2[] = new Integer[temp.size()];
        temp.toArray(temp2);

        // All positions were found in the original string, so text brought in by repl is never
        // searched again.
        for (int i = 0; i < temp2.length; i++) {
            index = temp2[i].intValue() + offset;
            initString = new StringBuffer(initString.substring(0, index)).append(repl).append(initString.substring(index + len)).toString();
            // Each replacement moves later positions by repl.length() - len. For "aXbXc", "X" and
            // "YY": positions 1 and 3, so the second is at 4.
            offset += repl.length() - len;
        }
        return initString;

    }

}
