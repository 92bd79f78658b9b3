package wg4.fwk.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import wg4.bean.ancestor.TechniqueException;

/**
 * Opérations statiques de manipulations de fichiers.
 */

public class FileUti {

    /**
     * Renvoie un tableau de File correspondant au contenu d'un répertoire.
     *
     * @param path Chemin d'accès au répertoire
     * @return File[] Tableau de fichiers du répertoire passé en paramètre
     * @exception wg4.bean.ancestor.TechniqueException Une exception technique est levée.
     */


    public static File[] getDir(String path) throws TechniqueException {

        /*
         * On créer un nouveau répertoire File à partir du chemin passé en paramètre
         */
        File fileDir = new File(path);

        /*
         * Test de l'existence du répertoire
         */
        if (!fileDir.exists()) {
            throw new TechniqueException("Le répertoire " + path + " n'existe pas");
        }

        /*
         * Test du type du fichier. Ce fichier doit être de type répertoire.
         */
        if (!fileDir.isDirectory()) {
            throw new TechniqueException(path + " n'est pas un répertoire");
        }

        /*
         * Le chemin d'accès correspond à un répertoire existant.
         * On peut donc récupérer le contenu du répertoire et le renvoyer à la méthode appelante.
         */
        File returnDir[] = fileDir.listFiles();
        return returnDir;
    }


    /**
     * Retourne un tableau de fichiers correspondant à tous les fichiers contenus dans le répertoire
     * passé en paramètre et tous les fichiers des sous répertoires et ceci de façon récursive.
     *
     * @param path Le chemin du répertoire à lire de façon récursive.
     * @return File[] un tableau de fichiers contenus dans le répertoire et dans ses sous répertoires.
     * @exception wg4.bean.ancestor.TechniqueException Une exception technique est levée.
     */

    public static File[] getFullDir(String path) throws TechniqueException {

        /*
         * On créer un nouveau répertoire File à partir du chemin passé en paramètre
         */
        File fileDir = new File(path);

        /*
         * Test de l'existence du répertoire
         */
        if (!fileDir.exists()) {
            throw new TechniqueException("Le répertoire " + path + " n'existe pas");
        }

        /*
         * Test du type du fichier. Ce fichier doit être de type répertoire.
         */
        if (!fileDir.isDirectory()) {
            throw new TechniqueException(path + " n'est pas un répertoire");
        }

        /*
         * Le chemin d'accès correspond à un répertoire existant.
         * On peut donc récupérer le contenu du répertoire et le renvoyer à la méthode appelante.
         */
        File returnDirLevel1[] = fileDir.listFiles();
        ArrayList list = new ArrayList();
        getFullDir(returnDirLevel1, list);
        return (File[]) list.toArray(new File[list.size()]);
    }


    /**
     * Cette méthode permet de créer un ArrayList regroupant tous les fichiers contenus
     * dans le premier répertoire passé en paramètre et tous les sous répertoires de ce premier
     * répertoire.
     *
     * @param files Tableau des fichiers dans le répertoire.
     * @param list  Le tableau remplit en cours de traitement. Permet de passer ce tableau à chaque niveaux.
     */

    private static void getFullDir(File[] files, ArrayList list) {
        // listFiles rend null pour un répertoire illisible
        if (files == null) return;

        for (int i = 0; i < files.length; i++) {
            list.add(files[i]);

            /*
             * On test si le fichier courant est un répertoire.
             * Si c'est le cas on se rappelle récursivement sur ce répertoire.
             */
            if (files[i].isDirectory()) {
                getFullDir(files[i].listFiles(), list);
            }
        }
    }


    /**
     * Cette méthode lit le fichier dont le nom est passé en paramètre.
     *
     * @param fileName Le nom du fichier
     * @return un tableau d'octets.
     * @exception java.io.IOException Une exception de type IO est levée.
     */
    public static byte[] readBytes(String fileName) throws IOException {
        FileInputStream fileinputstream = new FileInputStream(fileName);
        try {
            ArrayList list = new ArrayList();
            int len = 0;
            int n;
            byte buffer[] = new byte[1024];
            // une lecture peut rendre moins de 1024 octets avant la fin du fichier
            while ((n = fileinputstream.read(buffer, len, 1024 - len)) > 0) {
                len += n;
                if (len == 1024) {
                    list.add(buffer);
                    buffer = new byte[1024];
                    len = 0;
                }
            }
            byte result[] = new byte[list.size() * 1024 + len];
            for (int l = 0; l < list.size(); l++) {
                System.arraycopy(list.get(l), 0, result, 1024 * l, 1024);
            }
            System.arraycopy(buffer, 0, result, 1024 * list.size(), len);
            return result;
        } finally {
            fileinputstream.close();
        }
    }

    /**
     * Cette méthode lit le fichier dont le nom est passé en paramètre.
     *
     * @param fileName Le nom du fichier
     * @return un tableau de caractères.
     * @exception java.io.IOException Une exception de type IO est levée.
     */

    public static String read(String fileName) throws IOException {
        byte result[] = readBytes(fileName);
        return new String(result);
    }


    /**
     * Cette méthode écrit le flux passé en paramètre dans un fichier dont le nom est donné.
     *
     * @param fileName Le nom du fichier dans lequel est écrit le flux
     * @param flux     Le flux à écrire dans le fichier
     * @exception java.io.IOException Une exception de type IO est levée.
     */
    public static void write(String fileName, String flux) throws IOException {
        FileOutputStream fileoutputstream = new FileOutputStream(fileName);
        try {
            fileoutputstream.write(flux.getBytes());
        } finally {
            fileoutputstream.close();
        }
    }

}
