package wg4.fwk.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import wg4.bean.ancestor.TechniqueException;

/**
 * Classe utilitaire pour la conversion de tableaux d'octets en Java.
 */

public class BlobUti {

    /**
     * Cette méthode statique convertit un tableau d'octets
     * en un objet Java si l'objet qui correspond à ce blob
     * n'existe pas dans le classpath, l'exception qui est levée est
     * un TechniqueException.
     *
     * @param blob Tableau d'octets contenant un objet sérialisé
     * @return un objet
     * @exception wg4.bean.ancestor.TechniqueException Une exception technique est levée.
     */

    public static Object blobToObj(byte blob[]) throws TechniqueException {

        Object obj = null;
        ByteArrayInputStream byteinput = new ByteArrayInputStream(blob);
        try {
            ObjectInputStream in = new ObjectInputStream(byteinput);
            obj = in.readObject();

        } catch (java.io.IOException ioException) {
            throw new TechniqueException("BlobUti.blobToObj", "Le tableau passé en paramètre ne correspond pas à un objet", ioException);

        } catch (java.lang.ClassNotFoundException classnotFoundException) {
            throw new TechniqueException("BlobUti.blobToObj", "La classe " + classnotFoundException.getMessage() + " n'existe pas dans le classpath", classnotFoundException);

        } finally {
            try {
                byteinput.close();
            } catch (Exception eee) {

            }
        }
        return obj;

    }


    /**
     * Cette méthode statique convertit un objet
     * en un tableau d'octets.
     *
     * @param obj L'objet à convertir en blob
     * @return un tableau d'octets contenant l'objet sérialisé
     * @exception wg4.bean.ancestor.TechniqueException Une exception technique est levée.
     */

    public static byte[] objToBlob(Serializable obj) throws TechniqueException {

        byte blob[] = null;
        ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();

        try {
            ObjectOutputStream objectoutputstream = new ObjectOutputStream(bytearrayoutputstream);

            objectoutputstream.writeObject(obj);
            objectoutputstream.flush();
            blob = bytearrayoutputstream.toByteArray();

            objectoutputstream.close();
            bytearrayoutputstream.close();

        } catch (IOException e) {
            throw new TechniqueException(e);
        } finally {
            try {
                bytearrayoutputstream.close();
            } catch (Exception eee) {

            }
        }
        return blob;
    }

}
