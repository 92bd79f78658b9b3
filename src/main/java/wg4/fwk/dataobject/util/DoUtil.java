package wg4.fwk.dataobject.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

import wg4.fwk.dataobject.DataObject;
import wg4.fwk.dataobject.IDoDescription;

public class DoUtil {

  public static final int SORT_ASC = 1;
  public static final int SORT_DESC = -1;

  /*
   * TODO a faire
   */
  public static void fillWithRequest(DataObject[] jdo, HttpServletRequest req) throws DoUtilException {
    throw new DoUtilException("Non implémenté");
  }

  /**
   * Keeps the objects that match every filter, so the filters are combined with AND. An empty
   * filter array keeps everything. An empty input returns null, not an empty array.
   */
  public static DataObject[] filter(DataObject[] jdo, DoFilterTyp[] filters) throws
      DoUtilException {
    if (jdo.length == 0) {
      return null;
    }
    ArrayList list = new ArrayList(jdo.length);
    for (int i = 0; i < jdo.length; i++) {
      boolean isTrue = true;
      for (int j = 0; j < filters.length; j++) {
        int col = filters[j].getCol();
        Object value = filters[j].getValue();
        switch (filters[j].getFilter()) {
          case DoFilterTyp.EQUAL:
            if (compare(jdo[i].get(col), value) != 0) {
              isTrue = false;
            }
            break;
          case DoFilterTyp.NOT_EQUAL:
            if (compare(jdo[i].get(col), value) == 0) {
              isTrue = false;
            }
            break;
          case DoFilterTyp.SUP:
            // SUP keeps only values strictly greater than the filter value. A null column value is
            // never greater than a non-null filter value.
            if (compare(jdo[i].get(col), value) <= 0) {
              isTrue = false;
            }
            break;
          case DoFilterTyp.INF:
            if (compare(jdo[i].get(col), value) >= 0) {
              isTrue = false;
            }
            break;
          case DoFilterTyp.BEGIN_WITH:
            if(jdo[i].get(col) == null || ((String)jdo[i].get(col)).indexOf((String)value) != 0){
              isTrue=false;
            }
            break;
          case DoFilterTyp.END_WITH:
            if(jdo[i].get(col) == null || !((String)jdo[i].get(col)).endsWith((String)value)){
              isTrue=false;
            }
            break;
        }
        // Once one filter fails, the remaining filters are not evaluated.
        if (!isTrue) {
          break;
        }
      }
      if (isTrue) {
        list.add(jdo[i]);
      }
    }
    // The result array is created with the runtime class of jdo[0], so callers can cast it to
    // their own subtype array. toArray throws ArrayStoreException if a kept object is not of that
    // class.
    Object[] castObject=(Object[]) java.lang.reflect.Array.
          newInstance(jdo[0].
                      getClass(),
                      list.
                      size());
    return (DataObject[]) list.toArray(castObject);
  }

  //compare deux valeurs Comparable, null étant la plus petite

  private static int compare(Object val1, Object val2) {
    if (val1 == null) {
      if (val2 == null) {
        return 0;
      }
      else {
        return -1;
      }
    }
    else if (val2 == null) {
      return 1;
    }
    // Throws ClassCastException if val1 is not Comparable, or if the two values cannot be compared
    // with each other.
    return ((Comparable) val1).compareTo(val2);
  }

  public static void sort(DataObject[] jdo, int[] colNum, int[] sortTyp) throws
      DoUtilException {
    try {
      DoComparator comp = new DoComparator(colNum, sortTyp);
      // Sorts in place. Arrays.sort on objects is stable, so objects that compare equal on every
      // sort column keep their relative order.
      Arrays.sort(jdo, comp);
    }
    catch (ClassCastException e) {
      throw new DoUtilException(
          "Les attributs des do triés doivent implémentés l'interface java.util.Comparable");
    }
  }

  /*
   * Voir les combinaisons possibles
   *  - lorsqu'une table pk et une table fk sont les mêmes
   *  - si elle se référencent
   *  - si elle se retourne
   * La fonction ne tiens pas compte des fk null
   * fonction appelé si pkNumCol n'est pas fourni
   *
   */
  public static DataObject[] merge2(
      DataObject[] pkObj,
      DataObject[] fkObj
      )
   {
    //pas optimisé, passe 2 fois dans une boucle
    if (pkObj == null || fkObj == null || pkObj.length == 0 ||
        fkObj.length == 0) {
      // Empty or null input returns an empty array. The void merge instead returns without doing
      // anything.
      return new DataObject[0];
    }
    IDoDescription pkDesc = pkObj[0].getDescription();
    IDoDescription fkDesc = fkObj[0].getDescription();
    //On choisi l'attribut fk de la table fk qui référence la table pk
    //En vue de l'intérêt de se faire sur une table pk de type valeur
    String tableName = pkDesc.getTableName();
    int[] fkNumCol = fkObj[0].getDescription().getFkColNum(tableName);
    if (fkNumCol == null || fkNumCol.length == 0) {
      return new DataObject[0];
    }
        //on détermine si l'attribut pk de la table pk est nécessaire
    int[] pkNumCol;
    // When both arrays describe the same table, parents are keyed on their primary key. Otherwise
    // they are keyed on their own fk columns toward the child table.
    if (tableName.equals(fkDesc.getTableName())) {
      pkNumCol = pkDesc.getPkColNum();
    }
    else {
      pkNumCol = pkDesc.getFkColNum(fkDesc.getTableName());
    }
    if (pkNumCol == null || pkNumCol.length == 0) {
      return new DataObject[0];
    }

    //on charge la table d'objet pk
    HashMap pkObjMap = new HashMap();
     StringBuffer buffer = new StringBuffer();
    for (int i = 0; i < pkObj.length; i++) {
      for (int j = 0; j < pkNumCol.length; j++) {
        // Each value is followed by '£', so that column boundaries stay distinct. For example,
        // ("1","23") gives "1£23£" and ("12","3") gives "12£3£".
        buffer.append(pkObj[i].get(pkNumCol[j])).append('£');
      }
      // If two parents build the same key, the later one replaces the earlier one. The earlier
      // parent then gets no children and is left out of the result.
      pkObjMap.put(buffer.toString(), pkObj[i]);
      buffer.delete(0, buffer.length());

    }
    for (int i = 0; i < fkObj.length; i++) {
      for (int j = 0; j < fkNumCol.length; j++) {
        buffer.append(fkObj[i].get(fkNumCol[j])).append('£');
      }
      DataObject pkObjT = (DataObject) pkObjMap.get(buffer.toString());
      buffer.delete(0, buffer.length());
      if (pkObjT != null) {
        // Children whose key matches no parent are silently ignored.
        pkObjT.addChild(fkObj[i]);
      }
    }
    // Only parents kept in the map are returned, in HashMap iteration order, not in input order.
    DataObject[] result = (DataObject[]) java.lang.reflect.Array.
        newInstance(pkObj[0].
                    getClass(),
                    pkObjMap.
                    size());
    Iterator it = pkObjMap.values().iterator();
    int count=0;
    while(it.hasNext()){
      result[count] = (DataObject) it.next();
      count++;
    }
    return result;
  }

  /*
   * Voir les combinaisons possibles
   *  - lorsqu'une table pk et une table fk sont les mêmes
   *  - si elle se référencent
   *  - si elle se retourne
   * La fonction ne tiens pas compte des fk null
   */
  public static void merge(DataObject[] pkObj, DataObject[] fkObj)
    {
    //pas optimisé, passe 2 fois dans une boucle
    if (pkObj == null || fkObj == null || pkObj.length == 0 ||
        fkObj.length == 0) {
      return;
    }
    IDoDescription pkDesc = pkObj[0].getDescription();
    IDoDescription fkDesc = fkObj[0].getDescription();
    //On choisi l'attribut fk de la table fk qui référence la table pk
    //En vue de l'intérêt de se faire sur une table pk de type valeur
    String tableName = pkDesc.getTableName();
    int[] fkNumCol = fkObj[0].getDescription().getFkColNum(tableName);
    if (fkNumCol == null || fkNumCol.length == 0) {
      return;
    }
    //on détermine si l'attribut pk de la table pk est nécessaire
    int[] pkNumCol;
    if (tableName.equals(fkDesc.getTableName())) {
      pkNumCol = pkDesc.getPkColNum();
    }
    else {
      pkNumCol = pkDesc.getFkColNum(fkObj[0].getDescription().getTableName());
    }
    if (pkNumCol == null || pkNumCol.length == 0) {
      return;
    }

    //on charge la table d'objet pk
    HashMap pkObjMap = new HashMap();
     StringBuffer buffer = new StringBuffer();
    for (int i = 0; i < pkObj.length; i++) {
      for (int j = 0; j < pkNumCol.length; j++) {
        buffer.append(pkObj[i].get(pkNumCol[j])).append('£');
      }
      pkObjMap.put(buffer.toString(), pkObj[i]);
      buffer.delete(0, buffer.length());

    }
    for (int i = 0; i < fkObj.length; i++) {
      for (int j = 0; j < fkNumCol.length; j++) {
        buffer.append(fkObj[i].get(fkNumCol[j])).append('£');
      }
      DataObject pkObjT = (DataObject) pkObjMap.get(buffer.toString());
      buffer.delete(0, buffer.length());
      if (pkObjT != null) {
        pkObjT.addChild(fkObj[i]);
      }
    }
    return;
  }

  /*
   * Voir les combinaisons possibles
   *  - lorsqu'une table pk et une table fk sont les mêmes
   *  - si elle se référencent
   *  - si elle se retourne
   * La fonction ne tiens pas compte des fk null
   */
  public static void merge(DataObject[] pkObj, DataObject[] fkObj,int[] pkObjCol,int[] fkObjCol){
    if (pkObj == null || fkObj == null || pkObj.length == 0 ||
        fkObj.length == 0 || pkObjCol == null || fkObjCol == null || pkObjCol.length == 0 || fkObjCol.length==0 ) {
      return;
    }
    HashMap pkObjMap = new HashMap();
     StringBuffer buffer = new StringBuffer();
    for (int i = 0; i < pkObj.length; i++) {
      for (int j = 0; j < pkObjCol.length; j++) {
        buffer.append(pkObj[i].get(pkObjCol[j])).append('£');
      }
      pkObjMap.put(buffer.toString(), pkObj[i]);
      buffer.delete(0, buffer.length());
    }
    for (int i = 0; i < fkObj.length; i++) {
      for (int j = 0; j < fkObjCol.length; j++) {
        buffer.append(fkObj[i].get(fkObjCol[j])).append('£');
      }
      DataObject pkObjT = (DataObject) pkObjMap.get(buffer.toString());
      buffer.delete(0, buffer.length());
      if (pkObjT != null) {
        pkObjT.addChild(fkObj[i]);
      }
    }
    return;
  }

  /*
  * Voir les combinaisons possibles
  *  - lorsqu'une table pk et une table fk sont les mêmes
  *  - si elle se référencent
  *  - si elle se retourne
  * traite les cas ou pkObj est fkObj sont les mêmes, et la table fkObj2 à plusieurs pkobj et uniquement d'autres fkobj
  *
  * si fkObj2 si plusieur pkObj --> transformation dans un arrayList
  * si une pkObj contient plusieurs fkObj2 ou l'inverse, ajout dans un arrayList
  */

  public static DataObject[] merge2(
      DataObject[] pkObj,
      DataObject[] fkObj,
      DataObject[] fkObj2) {

    // Empty input returns pkObj unchanged rather than an empty array.
    if (pkObj == null || fkObj == null || fkObj2 == null ||
        pkObj.length == 0 || fkObj.length == 0 || fkObj2.length == 0){return pkObj;}

    IDoDescription pkObjDesc = pkObj[0].getDescription();
    IDoDescription fkObjDesc = fkObj[0].getDescription();
    IDoDescription fkObj2Desc = fkObj2[0].getDescription();

    //construction de la première map d'objet
    int[] pkObjCol = pkObjDesc.getFkColNum(fkObjDesc.getTableName());
    if (pkObjCol == null) {return pkObj;}
    HashMap pkObjMap = new HashMap();
    StringBuffer buffer = new StringBuffer();
    for (int i = 0; i < pkObj.length; i++) {
      for (int j = 0; j < pkObjCol.length; j++) {
        buffer.append(pkObj[i].get(pkObjCol[j])).append('£');
      }
      pkObjMap.put(buffer.toString(), pkObj[i]);
      buffer.delete(0, buffer.length());
    }

    //on effectue la jointure maitre/fils
    int[] fkObjCol = fkObjDesc.getFkColNum(pkObjDesc.getTableName());
    int[] fkObjCol2 = fkObjDesc.getFkColNum(fkObj2Desc.getTableName());

    // Maps the key of an fk row toward fkObj2 to the parent reached through that row. The value is
    // a single DataObject, or an ArrayList once several parents share the key.
    HashMap fkObjMap = new HashMap();
    buffer = new StringBuffer();
    for (int i = 0; i < fkObj.length; i++) {
      for (int j = 0; j < fkObjCol.length; j++) {
        buffer.append(fkObj[i].get(fkObjCol[j])).append('£');
      }
      DataObject pkObjT = (DataObject) pkObjMap.get(buffer.toString());
      if (pkObjT != null) {
        pkObjT.addChild(fkObj[i]);
        //ajout de fkObj dans une structure map temporaire

        buffer.delete(0, buffer.length());
        for (int j = 0; j < fkObjCol2.length; j++) {
          buffer.append(fkObj[i].get(fkObjCol2[j])).append('£');
        }
        String temp = buffer.toString();
        Object tempRes = fkObjMap.get(temp);
        if (tempRes == null) {
          fkObjMap.put(temp, pkObjT);
        }
        else if (tempRes instanceof ArrayList) {
          ( (ArrayList) tempRes).add(pkObjT);
        }
        else {
          ArrayList tempArray = new ArrayList(5);
          tempArray.add(tempRes);
          tempArray.add(pkObjT);
          fkObjMap.put(temp, tempArray);
        }
      }
      // Also clears the buffer when no parent matched, because the clear above only runs on a
      // match.
      buffer.delete(0, buffer.length());
    }
    //on cherche les attributs ou pointent les autres fk
    int[] fkObj2Col = fkObj2Desc.getFkColNum(fkObjDesc.getTableName());
    //on remplis les temp limité au maximum
    buffer = new StringBuffer();
    for (int i = 0; i < fkObj2.length; i++) {
      for (int j = 0; j < fkObj2Col.length; j++) {
        buffer.append(fkObj2[i].get(fkObj2Col[j])).append('£');
      }
      Object tempPkObj = fkObjMap.get(buffer.toString());
      // Each fkObj2 row is attached as a child of the pkObj parents found through fkObj, not to
      // the fkObj rows themselves.
      if (tempPkObj != null) {
        if (tempPkObj instanceof DataObject) {
          ( (DataObject) tempPkObj).addChild(fkObj2[i]);
        }
        else {
          ArrayList tempArray = (ArrayList) tempPkObj;
          for (int j = 0; j < tempArray.size(); j++) {
            ( (DataObject) tempArray.get(j)).addChild(fkObj2[i]);
          }
        }
      }
      buffer.delete(0, buffer.length());
    }

    DataObject[] result = (DataObject[]) java.lang.reflect.Array.
        newInstance(pkObj[0].
                    getClass(),
                    pkObjMap.
                    size());
    return (DataObject[]) pkObjMap.values().toArray(result);
  }

  /*
   * Voir les combinaisons possibles
   *  - lorsqu'une table pk et une table fk sont les mêmes
   *  - si elle se référencent
   *  - si elle se retourne
   * traite les cas ou pkObj est fkObj sont les mêmes, et la table fkObj2 à plusieurs pkobj et uniquement d'autres fkobj
   *
   * si fkObj2 si plusieur pkObj --> transformation dans un arrayList
   * si une pkObj contient plusieurs fkObj2 ou l'inverse, ajout dans un arrayList
   */

  public static DataObject[] merge2(DataObject[] pkObj,
                                     DataObject[] fkObj, int[][] key,
                                     DataObject[] fkObj2, int[][] key2) {
    // key[0] holds the pkObj columns and key[1] holds the fkObj columns that point at pkObj.
    // key2[0] holds the fkObj columns that point at fkObj2, and key2[1] holds the matching fkObj2
    // columns.
    if (pkObj == null || fkObj == null || fkObj2 == null ||
        pkObj.length == 0 || fkObj.length == 0 || fkObj2.length == 0){return pkObj;}

    //construction de la première map d'objet
    int[] pkObjCol = key[0];
    HashMap pkObjMap = new HashMap();
    StringBuffer buffer = new StringBuffer();
    for (int i = 0; i < pkObj.length; i++) {
      for (int j = 0; j < pkObjCol.length; j++) {
        buffer.append(pkObj[i].get(pkObjCol[j])).append('£');
      }
      pkObjMap.put(buffer.toString(), pkObj[i]);
      buffer.delete(0, buffer.length());
    }
    //on effectue la jointure maitre/fils
    int[] fkObjCol = key[1];
    int[] fkObjCol2 = key2[0];

    HashMap fkObjMap = new HashMap();
    buffer = new StringBuffer();
    for (int i = 0; i < fkObj.length; i++) {
      for (int j = 0; j < fkObjCol.length; j++) {
        buffer.append(fkObj[i].get(fkObjCol[j])).append('£');
      }
      DataObject pkObjT = (DataObject) pkObjMap.get(buffer.toString());
      if (pkObjT != null) {
        pkObjT.addChild(fkObj[i]);
        //ajout de fkObj dans une structure map temporaire
        buffer.delete(0, buffer.length());
        for (int j = 0; j < fkObjCol2.length; j++) {
          buffer.append(fkObj[i].get(fkObjCol2[j])).append('£');
        }
        String temp = buffer.toString();
        Object tempRes = fkObjMap.get(temp);
        if (tempRes == null) {
          fkObjMap.put(temp, pkObjT);
        }
        else if (tempRes instanceof ArrayList) {
          ( (ArrayList) tempRes).add(pkObjT);
        }
        else {
          ArrayList tempArray = new ArrayList(5);
          tempArray.add(tempRes);
          tempArray.add(pkObjT);
          fkObjMap.put(temp, tempArray);
        }
      }
      buffer.delete(0, buffer.length());
    }
    //on remplis les temp limité au maximum
    int[] fkObj2Col = key2[1];
    buffer = new StringBuffer();
    for (int i = 0; i < fkObj2.length; i++) {
      for (int j = 0; j < fkObj2Col.length; j++) {
        buffer.append(fkObj2[i].get(fkObj2Col[j])).append('£');
      }
      Object tempPkObj = fkObjMap.get(buffer.toString());
      if (tempPkObj != null) {
        if (tempPkObj instanceof DataObject) {
          ( (DataObject) tempPkObj).addChild(fkObj2[i]);
        }
        else {
          ArrayList tempArray = (ArrayList) tempPkObj;
          for (int j = 0; j < tempArray.size(); j++) {
            ( (DataObject) tempArray.get(j)).addChild(fkObj2[i]);
          }
        }
      }
      buffer.delete(0, buffer.length());
    }
    DataObject[] result = (DataObject[]) java.lang.reflect.Array.
        newInstance(pkObj[0].
                    getClass(),
                    pkObjMap.
                    size());
    return (DataObject[]) pkObjMap.values().toArray(result);
  }

}
