/*
 * Collects formatted output in memory. Each cell is appended as already padded by FileFormat, each
 * line ends with the chosen separator, and getText returns everything written so far.
 */
package salto.fwk.util;

import java.io.IOException;

public class FixedWidthFileFormat extends FileFormat{
    public static final String LINE_SEPARATOR_UNIX="\n";
    public static final String LINE_SEPARATOR_WINDOWS="\r\n";

    String lineSeparator=null;
    StringBuffer sb = new StringBuffer();

    public FixedWidthFileFormat(String DataFileFormat) throws IOException {
        super(DataFileFormat);

    }

    public FixedWidthFileFormat(String DataFileFormat,String lineSeparator) throws IOException{
        this(DataFileFormat);
        this.lineSeparator=lineSeparator;
    }
    protected void addToLine(String s) {
        sb.append(s);
    }

    protected void addNewLine() {

      // Without an explicit separator, the platform line.separator property is used, so the output
      // differs between systems.
      if(lineSeparator==null) sb.append(System.getProperty("line.separator"));
      else sb.append(lineSeparator);
    }



  public String getText() {
    return sb.toString();
      }



    public int getColumnCount() {
     return description.getColCount();

    }
    /**
     * A column with no length reports a width of 0.
     */
    public int getColumnWidth(int iCol) {
      Integer i = description.getColLength(iCol);
      if ( i != null ) {
        return i.intValue();
      } else {
        return 0;
      }
    }

}
