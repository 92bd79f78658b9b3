package salto.fwk.util;

import java.io.IOException;
import java.util.StringTokenizer;

public class FixedWitdhFileParser extends FileParser {
  public FixedWitdhFileParser(String data,String descriptionFile) throws IOException{
    super(data,descriptionFile);
  }
  public void chunkLines(String data){
    if (this.lines==null) this.lines=new String[0];
    // Newline and carriage return both split, and runs of them collapse, so LF and CRLF files both
    // work and blank lines are dropped.
    StringTokenizer st= new StringTokenizer(data,"\n\r");
    try {
      while (st.hasMoreTokens()){

          this.lines=( String[])ArrayHelper.addToArray(this.lines,st.nextElement());

        }
      } catch(IllegalAccessException e){
        cat.error(e.getMessage(),e);
      }

  }
  public String [] chunkLine(String line){
String result [];
    result = new String[description.getColCount()];


    for (int i=0;i<description.getColCount();i++){
      // startPos is zero-based, so startPos 3 with length 5 takes characters 3 to 7. A shorter
      // line throws StringIndexOutOfBoundsException, which mapToDo counts as a bad line.
      int startIndex=description.getStartPosition(i);
      int len=description.getColLength(i);
      result[i]=line.substring(startIndex,startIndex+len);

    }
    return result;
  }

}
