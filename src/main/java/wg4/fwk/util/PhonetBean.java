package wg4.fwk.util;

/**
 * <p>Classe utilitaire permettant d'obtenir le code phonétique d'une chaine de caractères donnée</p>
 */
public class PhonetBean {

    /**
     * Caractères séparateurs des mots dans une expression
     */
    private static final char[] dataSeparator = {',', '-', '/'};

    /**
     * Table des caractères de fin se mots
     */
    private static final String[] dataTerminators = {"ER", " ", "MP", "N ", "OP", "O ", "EL", "EL ", "OL", "OL ", "AL", "AL ", "IL", "I ", "UL", "U ", "OUP", "U", "EZ", " "};

    /**
     * Table des caractères de substitution
     */
    private static final String[] generalData = {"'", "", "OEU", "", "EU", "", "OE", "U", "SCE", "SE", "CE", "SE", "GEO", "JO", "Y", "I", "IJ", "I", "CZ", "S", "X", "S", "CC", "S", "OIE", "OI", "AINE", "N", "E", " ", "VAND", "VD ", "VAN", "V ", "SCI", "SI ", "CI", "SI ", "GI", "JI", "CQU", "C ", "CQ", "C ", "SC", "C ", "QU", "C ", "Q", "C ", "CK", "C ", "K", "C ", "BV", "V ", "SM", "M ", "NGT", "NT ", "AULT", "O   ", "AU", "O ", "OUA", "OI", "OUAIN", "IN ", "OUIN", "IN  ", "OIN", "IN ", "UIN", "IN ", "AIN", "IN ", "AI", " ", "IA", "A ", "IO", "O ", "IU", "U ", "OU", "U ", "AN", "N", "GN", "N ", "FB", "B ", "BV ", "V ", "PH", "F ", "CH", "Y", "H", "", "Y", "CH", "GU", "G ", "DT", " ", "Z", "S", "ILL", "I", "CH", "C", "W", "V"};


    public static String getPhoneme(String nom) {

        int position = 0;
        char espace = ' ';

        if (nom == null) return null;
        if (nom.equalsIgnoreCase("")) return null;

        String tmpnom = nom.toUpperCase();

        /*
        On supprime les caractères séparateurs entre mots
        */

        for (int i = 0; i < dataSeparator.length; i++) tmpnom = tmpnom.replace(dataSeparator[i], espace);

        tmpnom = tmpnom.trim();

        /*
         * On supprime les doubles espaces
         */

        while (position != -1) {
            position = tmpnom.indexOf("  ", 0);
            if (position >= 0) tmpnom = tmpnom.substring(0, position) + tmpnom.substring(position + 1);
        }


        /*
        On rajoute un espace à la fin du nom pour générer le comptage des mots
        */

        tmpnom = tmpnom + " ";

        position = 0;

        String[] blocks = new String[tmpnom.length() + 1];    // tableau des mots de la chaine
        int nbBlocs = 0;

        while (position != -1) {
            position = tmpnom.indexOf(" ", 0);
            if (position >= 0) {
                nbBlocs++;
                blocks[nbBlocs] = tmpnom.substring(0, position);
                tmpnom = tmpnom.substring(position + 1);
            }
        }


        tmpnom = "";
        String nomPhonetise = "";

        /*
        On parcours tous les blocs de la chaine de caractères
        (pour l'instant 1 mot est un bloc = N°1 à N°nbBlocs)
        */

        for (int i = 1; i <= nbBlocs; i++) {

            /*
             * Traitement des S de fin
             */

            if (blocks[i] != null) while (blocks[i].toUpperCase().endsWith("S")) blocks[i] = blocks[i].substring(0, blocks[i].length() - 1);

            String oldString = "";
            String newString = "";
            int lgStr = 0;

            /*
             * On parcours le tableau des chaines de remplacement de caractères de fin...
             */

            for (int j = 0; j < dataTerminators.length; j = j + 2) {

                oldString = dataTerminators[j];
                newString = dataTerminators[j + 1];
                lgStr = dataTerminators[j].length();

                /*
                 * Si on trouve le type de mot...
                 */

                if (blocks[i].length() >= lgStr) {
                    if (blocks[i].toUpperCase().endsWith(oldString.toUpperCase())) {

                        /*
                         * ... alors on remplace la chaine de la fin du mot par la chaine dans le tableau
                         */
                        int lgBlocks = blocks[i].length();
                        blocks[i] = blocks[i].substring(0, lgBlocks - lgStr) + newString;
                    }
                }
            }

            /* Substitutions générales dans tout le mot */

            oldString = "";
            newString = "";
            lgStr = 0;
            position = -1;

            for (int j = 0; j < generalData.length; j = j + 2) {
                oldString = generalData[j];
                newString = generalData[j + 1];
                lgStr = generalData[j].length();

                if (blocks[i].length() >= lgStr) {
                    do {
                        position = blocks[i].toUpperCase().indexOf(oldString.toUpperCase(), 0);
                        if (position >= 0) {
                            blocks[i] = blocks[i].substring(0, position) + newString + blocks[i].substring(position + lgStr);
                        }
                    } while (position >= 0);
                }
            }

            /*
             * Suppression de la dernière consonne
             */

            if (blocks[i].length() > 0) {
                position = "DGLTWXZ".indexOf(blocks[i].toUpperCase().substring(blocks[i].length() - 1));
                if (position >= 0) blocks[i] = blocks[i].substring(0, blocks[i].length() - 1);
            }

            /*
             * Suppression des doublons
             */

            if (blocks[i].length() > 1) {
                int p = 0;
                do {
                    String c = blocks[i].substring(p, p + 1);
                    String c2 = blocks[i].substring(p + 1, p + 2);
                    if (c.equalsIgnoreCase(c2)) {
                        blocks[i] = blocks[i].substring(0, p) + blocks[i].substring(p + 1);
                    } else
                        p++;
                } while (p < blocks[i].length() - 1);
            }

            /*
             * Suppression des espaces
             */

            position = 0;

            do {
                position = blocks[i].indexOf(" ", 0);
                if (position >= 0) blocks[i] = blocks[i].substring(0, position) + blocks[i].substring(position + 1);
            } while (position >= 0);


            nomPhonetise = nomPhonetise + blocks[i];
        }

        return nomPhonetise;
    }


}
