/*
 * Turns rows of data objects into formatted text columns. For each line and each described column,
 * formatDos takes a value from the data object whose class name matches the column's mapObject, or
 * takes that object's persist state as a word. writeObjects renders numbers and dates with the
 * column pattern, and formatString truncates and pads the value to the column length. Subclasses
 * receive each cell through addToLine and the end of each line through addNewLine, so they decide
 * where the text goes. The column layout comes from a FileFormatDescription built once in the
 * constructor.
 */
package salto.fwk.util;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.apache.log4j.Category;

import wg4.bean.ancestor.TechniqueException;
import wg4.fwk.dataobject.DataObject;
import wg4.fwk.dataobject.IDoDescription;

public abstract class FileFormat {
    Category cat = Category.getInstance(this.getClass().getName());
    FileFormatDescription description = null;
    String FILL_RIGHT = "RIGHT";
    String FILL_LEFT = "LEFT";

    public FileFormat(String structureDesc) throws IOException {
        description = new FileFormatDescription(structureDesc);
    }

    private void writeObjects(Object[] objs) {
        for(int i = 0; i < objs.length; i++) {
            String tmp = null;
            // A String passes unchanged, while a value of any type other than String, Number or
            // Date leaves tmp null.
            if(objs[i] instanceof String) {
                tmp = (String) objs[i];
            }

            if(objs[i] instanceof Number) {
                String pattern = description.getPattern(i);
                if(pattern != null && pattern.length() > 0) {
                    // The English locale fixes the decimal separator to a dot, so pattern 0.00
                    // renders 3.5 as 3.50.
                    DecimalFormat df = (DecimalFormat) NumberFormat.getInstance(new Locale("EN"));
                    df.applyPattern(pattern);
                    tmp = df.format(objs[i]);
                } else
                    tmp = objs[i].toString();
            }

            if(objs[i] instanceof Date) {
                String pattern = description.getPattern(i);
                if(pattern != null && pattern.length() > 0) {
                    SimpleDateFormat df = new SimpleDateFormat(pattern);
                    tmp = df.format(objs[i]);
                } else
                    tmp = objs[i].toString();
            }

            tmp = formatString(tmp, i);
            this.addToLine(tmp);
        }
    }

    public void formatDos(DataObject[][] lesDos)
            throws TechniqueException {
        // An empty outer array writes nothing; otherwise every inner array must be as long as the
        // first one, whose length gives the line count.
        if(lesDos.length == 0)
            return;

        // lesDos is indexed [object][line]; transpose it to [line][object]
        DataObject[][] lesDos2 = new DataObject[lesDos[0].length][lesDos.length];
        for(int i = 0; i < lesDos.length; i++) {
            for(int j = 0; j < lesDos[0].length; j++) {
                lesDos2[j][i] = lesDos[i][j];
            }
        }
        for(int ligne = 0; ligne < lesDos2.length; ligne++) {
            Object[] tmp = new Object[description.getColCount()];
            for(int col = 0; col < description.getColCount(); col++) {
                String mapObject = description.getMapObject(col);
                String mapProperty = description.getMapProperty(col);

                DataObject ado = findDo(lesDos2[ligne], mapObject);

                // The pseudo-property (PERSIST_STATE) writes the object's insert, update or delete
                // state as a word, and any other state as an empty cell.
                if(mapProperty.equalsIgnoreCase("(PERSIST_STATE)")) {
                    int perststate = ado.getPersist();
                    if(perststate == DataObject.PERSIST_INSERT)
                        tmp[col] = "Insere";
                    else if(perststate == DataObject.PERSIST_UPDATE)
                        tmp[col] = "Modifie";
                    else if(perststate == DataObject.PERSIST_DELETE)
                        tmp[col] = "Supprime";
                    else
                        tmp[col] = "";
                } else {
                    IDoDescription doDesc = ado.getDescription();
                    // The data object's description maps a property name to the column number that
                    // get expects.
                    Integer colnum = (Integer) doDesc.getDbColNum().get(mapProperty);
                    if(colnum == null)
                        throw new TechniqueException(new StringBuffer("Pas de propriété ").append(mapProperty).append(" trouvée pour le DO ").append(mapObject).toString());
                    tmp[col] = ado.get(colnum.intValue());
                }
            }
            writeObjects(tmp);
            this.addNewLine();
        }
    }

    /**
     * Matches the exact runtime class name, so a subclass instance does not match; the first match
     * wins and no match gives null.
     */
    private DataObject findDo(DataObject[] dataObjects, String mapObject) {
        for(int i = 0; i < dataObjects.length; i++) {
            if(dataObjects[i] != null && dataObjects[i].getClass().getName().equals(mapObject)) {
                return dataObjects[i];
            }
        }
        return null;
    }

    protected abstract void addToLine(String text);

    protected abstract void addNewLine();

    /**
     * A column without a length passes through untouched; otherwise the value is cut to the length
     * and then padded with the filler.
     */
    private String formatString(String data, int colIndex) {
        if(description.getColLength(colIndex) == null)
            return data;
        if(data == null)
            data = "";
        int len = description.getColLength(colIndex).intValue();
        if(data.length() > len)
            data = data.substring(0, len);

        String filler = description.getFiller(colIndex);
        // LEFT keeps the text on the left, so length 5, filler 0 and abc give abc00, while RIGHT
        // gives 00abc; any other orientation returns the truncated text unpadded.
        if(FILL_LEFT.equalsIgnoreCase(description.getOrientation(colIndex))) {
            StringBuffer buf = new StringBuffer(data);
            // The filler is appended once per missing position, so a multi-character filler makes
            // the cell longer than the column length.
            for(int i = data.length(); i < len; i++)
                buf.append(filler);

            return buf.toString();
        } else if(FILL_RIGHT.equalsIgnoreCase(description.getOrientation(colIndex))) {
            StringBuffer buf = new StringBuffer("");
            for(int i = data.length(); i < len; i++)
                buf.append(filler);
            buf.append(data);
            return buf.toString();
        } else
            return data;
    }
}
