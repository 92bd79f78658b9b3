package wg4.fwk.util;

import wg4.bean.ancestor.TechniqueException;

/**
 * Cette interface permet de convertir une chaîne de caractères en objet.
 */
public interface ArrayUtiConverter {

    /**
     * Convertit la chaîne s en objet.
     *
     * @param s La chaîne à convertir
     * @return Object
     * @exception wg4.bean.ancestor.TechniqueException Une exception technique est levée.
     */
    public Object convertToObj(String s) throws TechniqueException;
}
