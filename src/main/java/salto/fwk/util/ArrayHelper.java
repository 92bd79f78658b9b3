/*
 * Grows an array by one element, copying it into a new array of the same runtime component type.
 */
package salto.fwk.util;

import java.lang.reflect.Array;

public class ArrayHelper {
  public final static  Object[] addToArray(Object[] table,Object newObject) throws IllegalAccessException {
      if (table==null){
        throw new IllegalAccessException("(ArrayHelper) Impossible d'ajouter un élément à un tableau qui n'existe pas");

      }
      if (newObject==null){
        throw new IllegalAccessException("(ArrayHelper) Impossible d'ajouter un élément null à un tableau");

      }


      Class tableClass=table.getClass();
      // Using the input's component type lets callers cast the result back, e.g. to LineDesc[].
      // Each call copies every existing element.
      Object newArray=Array.newInstance(tableClass.getComponentType(),table.length+1);
      System.arraycopy(table,0,newArray,0,table.length);
      Array.set(newArray,table.length,newObject);

      return (Object[])newArray;
  }
}
