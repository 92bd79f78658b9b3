/*
 * Orders DataObject instances by a list of column indexes, comparing column by column until one
 * differs. Each pair of column values goes through Comparable, and a null value sorts before any
 * non-null one. The first non-zero result is multiplied by the matching entry of the direction
 * array.
 */
package wg4.fwk.dataobject.util;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Comparator;

import wg4.fwk.dataobject.DataObject;

/*
 * Les attributs des do doivent implémenter l'interface java.util.Comparable
 */
public class DoComparator implements Comparator {

  private int[] sortedCol = null;
  private int[] sortTyp = null;

  public DoComparator(int[] col, int[] typ) throws DoUtilException {
    sortedCol = col;
    sortTyp = typ;
  }

  private static int compareTo(Double o1, Double o2){
    return o1.compareTo(o2);
  }

  private static int compareTo(Integer o1, Integer o2){
    return o1.compareTo(o2);
  }

  private static int compareTo(Long o1, Long o2){
    return o1.compareTo(o2);
  }

  public int compare(Object o1, Object o2) {
    return compare((DataObject) o1, (DataObject) o2);
  }

  private static int compareTo(Short o1, Short o2){
    return o1.compareTo(o2);
  }

  private static int compareTo(String o1, String o2){
    return o1.compareTo(o2);
  }

  private static int compareTo(BigDecimal o1, BigDecimal o2){
    return o1.compareTo(o2);
  }

  private static int compareTo(Timestamp o1, Timestamp o2){
    return o1.compareTo(o2);
  }

  private int compare(DataObject o1, DataObject o2) {
    int result = 0;
    int count = -1;
    while (result == 0 && count < (sortedCol.length - 1)) {
      count++;
      Object val1 = o1.get(sortedCol[count]);
      Object val2 = o2.get(sortedCol[count]);
      if (val1 == null) {
        if (val2 == null) {
          result = 0;
        }
        else {
          result = -1;
        }
      }
      else if (val2 == null) {
        result = 1;
      }
      else {
        // A value that does not implement Comparable throws ClassCastException here.
        result = compareTo(val1, val2);
      }
    }
    // count ends at the deciding column, or at the last column when every column ties. For
    // example, with directions {1,-1}, a tie on column 0 and then 1 on column 1 gives -1.
    return (result * sortTyp[count]);
  }

  private static int compareTo(Object o1, Object o2){
    Comparable c1 = (Comparable) o1;
    Comparable c2 = (Comparable) o2;
    return c1.compareTo(c2);
  }
}
