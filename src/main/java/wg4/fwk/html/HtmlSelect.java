/*
 * Builds a select list whose children are HtmlOption objects, added one at a time or from
 * value/label pairs, and renders them between select tags. toString adds optional size, name,
 * onChange and MULTIPLE attributes, relying on createAttribut to drop null ones and on
 * HtmlObject.toString for the options.
 */
package wg4.fwk.html;

public class HtmlSelect extends HtmlObject {
    private String  name     = null;
    private int     size     = -1; // -1 -> pas de size
    private String  onChange = null;
    private boolean multiple = false;

    public HtmlSelect() {
        this(null, null);
    }

    public HtmlSelect(int size, String name, String onChange) {
        super();
        setSize(size);
        setName(name);
        setOnChange(onChange);
    }

    public HtmlSelect(String name, String onChange) {
        this(-1, name, onChange);
    }

    /**
     * The name argument becomes the visible label as an HtmlText child, while value goes into the
     * value attribute.
     */
    public void addOption(String value, String name) {
        addOption(value, false, name);
    }

    public void addOption(String value, boolean selected, String name) {
        HtmlOption option = new HtmlOption(value, selected);
        option.add(new HtmlText(name));
        this.add(option);
    }

    /**
     * firstPaireNV is a leading {value, label} pair, selected when selectedValue is null or
     * matches its value by toString; each row of pairesNV is another pair, selected only on a
     * match. With first pair {"", "All"} and a null selectedValue, only that first option is
     * selected.
     */
    public void addOptions(Object[] firstPaireNV, Object[][] pairesNV, Object selectedValue) {
        boolean selected = false;
        // A first pair with fewer than two elements is skipped.
        if (firstPaireNV!=null && firstPaireNV.length>1){
            try {
                if ((selectedValue==null) ||
                    (selectedValue.toString().equals(firstPaireNV[0].toString())))
                    selected = true;
                } catch(Throwable e) {}
            addOption(firstPaireNV[0].toString(),
                      selected,
                      firstPaireNV[1].toString());
        }
        
        // With no further pairs, only the first option, if any, is added.
        if (pairesNV==null)
            return;
            
        for (int i=0; i<pairesNV.length; i++) {
            // A row that throws, such as a null row, a null cell or one with fewer than two
            // entries, is skipped before anything is added, and the loop continues.
            try {
                // Reset for each row so a match on an earlier row does not carry over.
                selected = false;
                if ((selectedValue!=null) &&
                    (selectedValue.toString().equals(pairesNV[i][0].toString())))
                    selected = true;
                addOption(pairesNV[i][0].toString(),
                          selected,
                          pairesNV[i][1].toString());
            } catch(Throwable e) {}
        }
    }

    public String getName() {
        return name;
    }

    public String getOnChange() {
        return onChange;
    }

    public int getSize() {
        return size;
    }

    public void setMultiple(boolean newMultiple) {
        multiple = newMultiple;
    }

    public void setName(String newValue) {
        name = newValue;
    }

    public void setOnChange(String newValue) {
        this.onChange = newValue;
    }

    public void setSize(int newValue) {
        size = newValue;
    }

    public String toString() {
        buffer.setLength(0);
        // Size -1 becomes null so createAttribut omits it; any other value, including 0, is
        // written.
        String s_size = getSize()==-1?null:new Integer(getSize()).toString();
        String attSize = createAttribut("size",    s_size);
        String attName = createAttribut("name",    getName());
        String attOnChange = createAttribut("onChange", getOnChange());
        // MULTIPLE sits right after the tag name with its own trailing space; the other attributes
        // bring their own spacing.
        buffer.append("<select ").
                append(multiple?"MULTIPLE ":"").
                append(attName).
                append(attSize).
                append(attOnChange).
                append(">\r\n").
                append(super.toString()).
                append("</select>\r\n");
        return buffer.toString();
    }
}
