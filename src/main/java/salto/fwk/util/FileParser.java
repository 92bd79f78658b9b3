/*
 * Parses text into data objects, the reverse of FileFormat. A subclass splits the raw text into
 * lines with chunkLines and each line into raw column strings with chunkLine. getColumns converts
 * each string to the type named in the FileParserDescription, and mapToDo writes the values into
 * data objects that it creates by class name for each line. The result is indexed [object][line],
 * the shape FileFormat.formatDos reads. Up to a given tolerance, failing lines are kept as
 * FileParserException records in parseExceptions instead of aborting.
 */
package salto.fwk.util;

import java.io.IOException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.apache.log4j.Category;

import wg4.bean.ancestor.TechniqueException;
import wg4.fwk.dataobject.DataObject;
import wg4.fwk.dataobject.IDoDescription;

public abstract class FileParser {
 Category cat= Category.getInstance(this.getClass().getName());
 /**
  * Entries are only ever added, so failures from successive mapToDo calls accumulate.
  */
 ArrayList parseExceptions = new ArrayList();
 protected String [] lines = null;
 protected FileParserDescription description = null;
 /**
  * chunkLines runs before the description is loaded and before any subclass field initializers, so
  * it can only use lines and the data argument.
  */
 FileParser(String data, String descriptionFile) throws IOException {
  chunkLines(data);
  this.description = new FileParserDescription(descriptionFile);


 }



 protected abstract void chunkLines(String data);


 /**
  * Replaces the layout used by later mapToDo calls; lines already cut are kept.
  */
 public void setLineDesc(FileParserDescription desc){
  this.description=desc;
 }
 protected abstract String [] chunkLine(String line);
 private  Object [] getColumns(int lineIndex) throws TechniqueException{
  Object [] result = new Object[description.getColCount()];
  String []  lesColonnes;
  // A line that chunkLine cannot cut, or that gives more pieces than described columns, is a bad
  // line counted by mapToDo. Columns it does not return stay null.
  try {
   lesColonnes=chunkLine(lines[lineIndex]);
  } catch (IndexOutOfBoundsException e) {
   throw new TechniqueException(new StringBuffer("Ligne non conforme à la description : ").append(lines[lineIndex]).toString(), e);
  }
  if (lesColonnes.length>result.length) throw new TechniqueException(new StringBuffer("Ligne non conforme à la description : ").append(lines[lineIndex]).toString());
  for (int i=0;i<lesColonnes.length;i++) {
   Object laColonne=getObject(description.getColType(i),lesColonnes[i],description.getPattern(i));
   result[i]=laColonne;

  }
  return result;

 }
 /**
  * Keys each converted value by its column name, as given by the description.
  */
 private HashMap getColumnsByName(int lineIndex) throws TechniqueException{
  Object[] valeurs =getColumns(lineIndex);
  HashMap result = new HashMap(valeurs.length);
  for (int i=0;i<valeurs.length;i++) {
   result.put(description.getColName(i),valeurs[i]);
  }
  return result;
 }

 /**
  * Blank or null text gives null for every type; otherwise the trimmed text is parsed, so type
  * java.lang.Integer with " 42 " gives 42. An unsupported type throws IllegalArgumentException,
  * which mapToDo does not catch, so it stops parsing regardless of the tolerance.
  */
 private Object getObject(String objectType, String objectValue,String pattern)throws TechniqueException{
  Object result=null;
  if (objectValue==null || objectValue.trim().length()==0) return null;
  try{
      if ("java.lang.Integer".equals(objectType))
          result=new Integer(objectValue.trim());
      else  if ("java.lang.Long".equals(objectType))
          result=new Long(objectValue.trim());
      else  if ("java.lang.Double".equals(objectType))
          result=new Double(objectValue.trim());
      else  if ("java.lang.Float".equals(objectType))
          result=new Float(objectValue.trim());
      else  if ("java.lang.String".equals(objectType))
          result=objectValue.trim();
      else  if ("java.lang.Boolean".equals(objectType))
          result=new Boolean(objectValue.trim());
      else if ("java.sql.Timestamp".equals(objectType)) {
          // A timestamp is parsed with the column pattern, such as yyyyMMdd, before it becomes a
          // Timestamp.
          SimpleDateFormat sdf = new SimpleDateFormat(pattern);
          Date laDate;
          Timestamp ts;
          laDate = sdf.parse(objectValue.trim());
          ts = new java.sql.Timestamp(laDate.getTime());
          result=ts;
          }
  } catch (Exception e) {
      // Any parse failure becomes a TechniqueException, which mapToDo can tolerate; the original
      // exception is not attached.
      throw new TechniqueException(new StringBuffer("Erreur dans la conversion de la valeur ").append(objectValue).append(" dans le type ").append(objectType).toString());
  }
  // no supported type matched
  if (result==null) throw new IllegalArgumentException(new  StringBuffer("Conversion de type non supportée (").append(objectType).append(")").toString());
  return result;
 }
 public DataObject [][] mapToDo() throws TechniqueException {
 // With zero tolerance, the first bad line throws.
 return mapToDo(0);
 }
 /**
  * maxNbException is how many bad lines are skipped and recorded; with 2, the third bad line
  * rethrows its exception. No lines at all gives a single empty row.
  */
 public DataObject [][] mapToDo(int maxNbException) throws TechniqueException{
  int nCurrException=0;
  if (lines.length==0) return new DataObject[][]{new DataObject[0]};
  Object [] values;
  ArrayList tmp;

  ArrayList tmpResult = new ArrayList();
  for (int i=0;i< lines.length;i++) {
    try {
        values = getColumns(i);
        // Holds the data objects for this line in the order their class first appears among the
        // columns; findObject creates each one on first use and reuses it for later columns.
        tmp = new ArrayList();
        for(int j = 0; j < description.getColCount(); j++) {
            String mapObject = description.getMapObject(j);
            String mapProperty = description.getMapProperty(j);


            DataObject theDo = findObject(tmp, mapObject);
            // A column without a mapObject is read but not stored.
            if(theDo != null) {
                fillDo(theDo, mapProperty, values[j]);
            }
        }
        tmpResult.add(tmp);
    } catch (TechniqueException e){
     cat.error(e.getMessage(),e);
     // A failed line adds nothing to tmpResult, so it leaves no gap in the result.
     if (nCurrException>=maxNbException) throw e;
     else {
      nCurrException++;
      FileParserException exc =new FileParserException(lines[i],e);
      parseExceptions.add(exc);

     }


     }





  }
  int nbLignes = tmpResult.size();
  // Every line failed within the tolerance: the same empty result as for no lines.
  if (nbLignes==0) return new DataObject[][]{new DataObject[0]};
  // The object count comes from the first kept line, and every line is expected to create the same
  // number. For example, columns mapped to A, A and B over 3 lines give result[2][3], where
  // result[0][i] is line i's A.
  int nbColonnes = ((ArrayList) tmpResult.get(0)).size();
  DataObject[][] result = new DataObject[nbColonnes] [nbLignes];
  for(int i = 0; i < nbLignes; i++) {
      ArrayList row = ((ArrayList) tmpResult.get(i));
      for(int j = 0; j < nbColonnes; j++)
          result[j][i] = (DataObject) row.get(j);
  }

  return result;
 }

    private DataObject findObject(ArrayList tmp, String mapObject)  throws TechniqueException{
        if(mapObject == null || mapObject.length() == 0)
            return null;
        for(int i = 0; i < tmp.size(); i++)
            if(tmp.get(i).getClass().getName().equals(mapObject))
                return (DataObject) tmp.get(i);

        try {
            // newInstance needs a public no-argument constructor, and every failure becomes a
            // TechniqueException that counts as a bad line.
            Object obj2create = Class.forName(mapObject).newInstance();
            if(obj2create instanceof DataObject) {
                tmp.add(obj2create);
                return (DataObject) obj2create;
            } else
                throw new TechniqueException(new StringBuffer("L'objet de mapping ").append(mapObject).append(" n'est pas un data object").toString());
        } catch(ClassNotFoundException e) {
            throw new TechniqueException(new StringBuffer("Classe de mappage non trouvée : ").append(mapObject).toString(), e);
        } catch (IllegalAccessException e) {
            throw new TechniqueException(new StringBuffer("Classe de mappage non trouvée : ").append(mapObject).toString(), e);
        } catch (InstantiationException e) {
            throw new TechniqueException(new StringBuffer("Classe de mappage non trouvée : ").append(mapObject).toString(), e);
        }
     }

    private void fillDo(DataObject object, String mapProperty, Object value)  throws TechniqueException{
        if(object == null)
            throw new TechniqueException("Le DO à remplir est null");
        if(mapProperty.equalsIgnoreCase("(PERSIST_STATE)")) {
            String s = value == null ? "" : value.toString();
            if(s.trim().length() > 0) {
                switch(s.charAt(0)) {
                    case 'I': object.setPersist(DataObject.PERSIST_INSERT); break;
                    case 'M': object.setPersist(DataObject.PERSIST_UPDATE); break;
                    case 'S': object.setPersist(DataObject.PERSIST_DELETE); break;
                }
             }
        } else {
            IDoDescription desc = object.getDescription();
            Integer colnum = ((Integer) desc.getDbColNum().get(mapProperty));
            if(colnum == null)
                throw new TechniqueException(new StringBuffer("L'attribut ").append(mapProperty).append(" pour le DO ").append(object.getClass().getName()).append(" est invalide").toString());
            try {
                // If set rejects the value's type with ClassCastException, the line is reported as
                // a bad line.
                object.set(colnum.intValue(), value);
            } catch(ClassCastException e) {
                throw new TechniqueException(new StringBuffer("Type de donn\u00e9e non incorrect pour l'attribut ").append(mapProperty).append(" du DO ").append(object.getClass().getName()).append("(").append(value).append(")").toString());

            }
           }

    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList getParseExceptions() {
        return parseExceptions;
    }

    /**
     * Records one tolerated failure: the raw line and the exception it raised. As an inner class,
     * it keeps a reference to its parser.
     */
    public class FileParserException{
        private Exception encounteredException;
        private String lineToParse;
        public Exception getEncounteredException() {
            return encounteredException;
        }
        public String getLineToParse() {
            return lineToParse;
        }
        FileParserException(String lineToParse, Exception encounteredException){
            this.lineToParse=lineToParse;
            this.encounteredException = encounteredException;
        }
    }
}
