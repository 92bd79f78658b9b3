/*
 * Reads an output column layout from a properties file, using the keys column.N.length, filler,
 * orientation, pattern, mapObject and mapProperty for each index N from 0. Columns are numbered
 * without gaps, and reading stops at the first index with no length key, so column.0 and column.2
 * alone yield one column. FileFormat then queries each setting by column position.
 */
package salto.fwk.util;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

import org.apache.log4j.Category;


class FileFormatDescription {
    /**
     * Holds one column's settings; filler defaults to a space and orientation to LEFT, while
     * pattern and both mapping fields stay null when their keys are absent.
     */
    class LineDesc {
        private Integer length;
        private String filler = " ";
        private String orientation="LEFT";
        private String pattern;
        private String mapObject;
        private String mapProperty;

        public String getMapObject() {
            return mapObject;
        }

        public String getMapProperty() {
            return mapProperty;
        }

        public void setMapObject(String mapClass) {
            this.mapObject = mapClass;
        }

        public void setMapProperty(String mapProperty) {
            this.mapProperty = mapProperty;
        }

        public String getFiller() {
            return filler;
        }

        public String getOrientation() {
            return orientation;
        }

        public String getPattern() {
            return pattern;
        }

        public void setFiller(String filler) {
            this.filler = filler;
        }

        public void setOrientation(String orientation) {
            this.orientation = orientation;
        }

        public void setPattern(String pattern) {
            this.pattern = pattern;
        }

        public Integer getLength() {
            return length;
        }

        public void setLength(Integer length) {
            this.length = length;
        }

    }

    Category cat = Category.getInstance(this.getClass().getName());
    private LineDesc [] desc;

    /**
     * The file is closed even when loading fails. The length is parsed with new Integer, so a
     * non-numeric length throws NumberFormatException out of the constructor.
     */
    FileFormatDescription(String descriptionFile) throws IOException {
        Properties props = new Properties();
        FileInputStream in = new FileInputStream(descriptionFile);
        try {
            props.load(in);
        } finally {
            in.close();
        }
        LineDesc[] result = new LineDesc[0];
        int i = 0;

        // Because the loop requires the length key, every column read here has a non-null length.
        while(props.getProperty(new StringBuffer("column.").append(i).append(".length").toString()) != null) {
            LineDesc col = new LineDesc();
            col.setLength(new Integer(props.getProperty(new StringBuffer("column.").append(i).append(".length").toString())));
            // An absent key keeps the LineDesc default filler or orientation.
            col.setFiller(props.getProperty(new StringBuffer("column.").append(i).append(".filler").toString(), col.getFiller()));
            col.setOrientation(props.getProperty(new StringBuffer("column.").append(i).append(".orientation").toString(), col.getOrientation()));
            col.setPattern(props.getProperty(new StringBuffer("column.").append(i).append(".pattern").toString()));
            col.setMapObject(props.getProperty(new StringBuffer("column.").append(i).append(".mapObject").toString()));
            col.setMapProperty(props.getProperty(new StringBuffer("column.").append(i).append(".mapProperty").toString()));
            // result always has the LineDesc[] component type, so addToArray's copy can be cast
            // back. Its exception arises only for a null array or element, and neither is null
            // here.
            try {
                result = (LineDesc[]) ArrayHelper.addToArray(result, col);
            } catch (IllegalAccessException e) {
                cat.error("Erreur technique d'accès au tableau",e);
            }
            i++;
        }
        desc = result;
    }

    /**
     * Every getter indexes the array directly, so colIndex must lie between 0 and getColCount()
     * minus one.
     */
    public Integer getColLength(int colIndex) {
        return desc[colIndex].getLength();
    }

    public String getFiller(int colIndex) {
        return desc[colIndex].getFiller();
    }

    public String getMapObject(int colIndex) {
        return desc[colIndex].getMapObject();
    }

    public String getMapProperty(int colIndex) {
        return desc[colIndex].getMapProperty();
    }

    public String getPattern(int colIndex) {
        return desc[colIndex].getPattern();
    }

    public String getOrientation(int colIndex) {
        return desc[colIndex].getOrientation();
    }

    public int getColCount() {
        return desc.length;
    }
}
