/*
 * Reads an input column layout from a properties file, using the keys column.N.name, length, type,
 * startPos, mapObject, mapProperty and pattern for each index N from 0. The name key decides how
 * many columns exist, and reading stops at the first index without one. FileParser and its
 * subclasses then look up each setting by column index or by name, both through linear searches
 * over the loaded columns.
 */
package salto.fwk.util;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

import org.apache.log4j.Category;

class FileParserDescription {
    /**
     * Describes one input column; colIndex is its number in the file, type is a fully qualified
     * class name that FileParser.getObject converts to, and pattern is used for timestamps.
     */
    class LineDesc {
        private int colIndex;
        private String colName;
        private String colType;
        private Integer startPosition;
        private Integer colLength;
        private String mapObject;
        private String mapProperty;
        private String pattern;

        public int getColIndex() {
            return colIndex;
        }

        public Integer getColLength() {
            return colLength;
        }

        public String getColName() {
            return colName;
        }

        public String getColType() {
            return colType;
        }

        public Integer getStartPosition() {
          return startPosition;
        }
        public void setColIndex(int colIndex) {
            this.colIndex = colIndex;
        }

        public void setColLength(Integer colLength) {
            this.colLength = colLength;
        }

        public void setColName(String colName) {
            this.colName = colName;
        }

        public void setColType(String colType) {
            this.colType = colType;
        }

        public void setStartPosition(Integer startPosition) {
          this.startPosition=startPosition;
        }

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

        public String getPattern() {
            return pattern;
        }

        public void setPattern(String pattern) {
            this.pattern = pattern;
        }

    }
    Category cat = Category.getInstance(this.getClass().getName());
    private LineDesc [] desc;
    /**
     * length and startPos are required for every named column, because a missing or non-numeric
     * value makes new Integer throw NumberFormatException and the constructor fail.
     */
    FileParserDescription(String descriptionFile) throws IOException {
        Properties props = new Properties();
        FileInputStream in = new FileInputStream(descriptionFile);
        try {
            props.load(in);
        } finally {
            in.close();
        }
        desc = new LineDesc[0];
        int i = 0;

        while(props.getProperty(new StringBuffer("column.").append(i).append(".name").toString()) != null) {
            LineDesc col = new LineDesc();
            // colIndex equals the array position, so findDescription(int) finds column i at index
            // i.
            col.setColIndex(i);
            col.setColLength(new Integer(props.getProperty(new StringBuffer("column.").append(i).append(".length").toString())));
            col.setColType(props.getProperty(new StringBuffer("column.").append(i).append(".type").toString()));
            col.setColName(props.getProperty(new StringBuffer("column.").append(i).append(".name").toString()));
            col.setMapObject(props.getProperty(new StringBuffer("column.").append(i).append(".mapObject").toString()));
            col.setMapProperty(props.getProperty(new StringBuffer("column.").append(i).append(".mapProperty").toString()));
            col.setPattern(props.getProperty(new StringBuffer("column.").append(i).append(".pattern").toString()));
            col.setStartPosition(new Integer(props.getProperty(new StringBuffer("column.").append(i).append(".startPos").toString())));
            try {
              // desc keeps the LineDesc[] component type across calls, which the cast relies on.
              // Neither argument is ever null, so the catch does not run.
              desc = (LineDesc[]) ArrayHelper.addToArray(desc, col);
            } catch (IllegalAccessException e) {
              cat.error("Erreur technique d'accès au tableau",e);
            }
            i++;
        }
    }

    /**
     * Performs a linear search by stored index; the int getters below need an index under
     * getColCount(), since no match gives null.
     */
    private LineDesc findDescription(int colNum) {
        for(int i = 0; i < desc.length; i++) {
            if(desc[i].getColIndex() == colNum)
                return desc[i];
        }

        return null;
    }

    /**
     * Compares names exactly and returns the first column with that name; an unknown name gives
     * null.
     */
    private LineDesc findDescription(String colName) {
        for(int i = 0; i < desc.length; i++) {
            if(desc[i].getColName().equals(colName))
                return desc[i];
        }

        return null;
    }

    /**
     * The name must exist, because the lookup result is dereferenced without a check.
     */
    public int getColIndex(String colName) {
        return findDescription(colName).getColIndex();
    }

    public String getColName(int colIndex) {
        return findDescription(colIndex).getColName();
    }

    public Integer getColLength(String colName) { 
        return findDescription(colName).getColLength();
    }

    public Integer getColLength(int colIndex){
      return findDescription(colIndex).getColLength();
    }

    public Integer getStartPosition(String colName) {
          return findDescription(colName).getStartPosition();
    }
    public Integer getStartPosition(int colIndex) {
          return findDescription(colIndex).getStartPosition();
    }
    public String getColType(String colName) {
        return findDescription(colName).getColType();
    }


    public String getColType(int colIndex) {
        return findDescription(colIndex).getColType();
    }

    public String getMapObject(int colIndex) {
        return findDescription(colIndex).getMapObject();
    }

    public String getMapProperty(int colIndex) {
        return findDescription(colIndex).getMapProperty();
    }

    public String getPattern(int colIndex) {
        return findDescription(colIndex).getPattern();
    }

    /**
     * Returns the number of columns read, which is also one past the highest valid index.
     */
    public int getColCount() {
        return desc.length;
    }
}
