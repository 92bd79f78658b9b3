/*
 * Holds one menu entry and its children, and renders them as client-side script that builds MTMenu
 * objects. A root made with no arguments holds the top-level items. createJs writes each item
 * through toString and renders every child that has its own children under a number set just
 * before. It then links those sub-menus to their parent by position.
 */
package wg4.fwk.mvc.js;

import java.util.ArrayList;

class TreeItem{
    
    String name= null;
    String url= null;
    String target= null;
    int num= 0;
    ArrayList subMenu = new ArrayList();
    
    public TreeItem(){ }
    
    public TreeItem(String name){
        this.name = name;
    }
    
    public TreeItem(String name, String url, String target){
        this.name = name;
        this.url = url;
        this.target = target;
    }
    
    /**
     * Stores the given list itself, so later additions through either reference show in both.
     */
    public void setChilds(ArrayList childs){
        this.subMenu = childs;
    }
    
    public ArrayList getChilds(){
        return subMenu;
    }
    
    public void addItem(TreeItem item){
        subMenu.add(item);
    }    
    
    /**
     * Sets target to _self when a url is present without one, so the field stays changed after the
     * call.
     */
    public String toString(){
        if(url != null){
            if(target == null)
                target = "_self";
            return "new MTMenuItem(\"" + name + "\",\"" + url + "\",\"" + target + "\")";
        } else {            
            return "new MTMenuItem(\"" + name + "\")";
    	}
    }
    
    /**
     * num 0 names the variable plain menu. A child at index i gets num + i + 1, so under the root
     * the item at index 1 becomes menu2. A node without children returns an empty string.
     */
    public String createJs(){
        String numMenuText = Integer.toString(num);
        if (num == 0) numMenuText = "";               
        
        if (subMenu.size() == 0) {
            return "";
        }        
        
        StringBuffer buffer = new StringBuffer();
        buffer.append("var menu" + numMenuText + " = null;\r ");
        buffer.append("menu" + numMenuText + " = new MTMenu();\r ");    		
        
        for (int i = 0; i < subMenu.size(); i++) {
            TreeItem item = (TreeItem)subMenu.get(i);            
            buffer.append("menu" + numMenuText + ".MTMAddItem(" + item.toString() + ");\r");
        }
        for (int i = 0; i < subMenu.size(); i++) {
            TreeItem item = (TreeItem)subMenu.get(i);
            if (item.getSubMenu().size() > 0) {
                item.setNum(num + i + 1);
                buffer.append(item.createJs());
            }
        }
        // Runs after the recursive pass, so each menuN variable referred to here is already
        // defined.
        for (int i = 0; i < subMenu.size(); i++) {
            TreeItem item = (TreeItem)subMenu.get(i);
            if (item.getSubMenu().size() > 0)
                buffer.append("menu" + numMenuText  + ".items[" + i
                        + "]" + ".MTMakeSubmenu(menu" + item.getNum() + ");\r");
        }
        buffer.append("MTMStartMenu();\r");
        return buffer.toString();

    }


    public int getNum() {
        return num;
    }
    
    public void setNum(int num) {
        this.num = num;
    }
    
    public ArrayList getSubMenu() {
        return subMenu;
    }
    public void setSubMenu(ArrayList subMenu) {
        this.subMenu = subMenu;
    }  
}
