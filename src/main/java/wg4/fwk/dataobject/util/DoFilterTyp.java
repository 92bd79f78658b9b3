/*
 * Holds one filter criterion: a column index, a comparison code taken from the constants below,
 * and the value to compare against. The constructor rejects unknown codes, and also null values
 * for the prefix and suffix tests.
 */
package wg4.fwk.dataobject.util;

public class DoFilterTyp {
  private int filterExpression;
  private Object filterValue;
  private int col;
  public static final int EQUAL = 0;
  public static final int NOT_EQUAL = 1;
  public static final int SUP = 2;
  public static final int INF = 3;
  public static final int BEGIN_WITH=4;
  public static final int END_WITH=5;

  public DoFilterTyp(int col, int filterExpression, Object filterValue) throws
      BadFilterException {
    this.col = col;
    this.filterExpression = filterExpression;
    this.filterValue = filterValue;
    // The codes run contiguously from 0 to 5, so one range check covers every kind; for example, 6
    // throws.
    if (this.filterExpression < EQUAL || this.filterExpression > END_WITH) {
      throw new BadFilterException("Le type de filtre est incorrect");
    }
    if(this.filterExpression == BEGIN_WITH || this.filterExpression == END_WITH){
      if(filterValue == null){throw new BadFilterException("Une expression ne peut pas commencer ou finir par null");}
    }
  }
  public int getCol(){
    return col;
  }

  public int getFilter() {
    return filterExpression;
  }

  public Object getValue() {
    return filterValue;
  }
}
