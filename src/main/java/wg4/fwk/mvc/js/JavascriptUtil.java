package wg4.fwk.mvc.js;

/**
 * La classe <tt>JavascriptUtil</tt> donne un ensemble de fonction
 * utiles &agrave; la manipulation de javascript dans un contexte J2EE.
 * Elle utilise les MenuTree pour le JS client.
 */
public class JavascriptUtil {

    /**
     * Construit une chaine de caract&egrave;re contenant du javascript en JS clients
     * contenant un menu tree associ&eacute; aux items pass&eacute;s en param&egrave;tre.
     * Les items peuvent &ecirc;tre sans lien, avec ou non un lien cible (ouvrir dans une autre
     * fen&egrave;tre).<BR>
     * De plus, les items peuvent &ecirc;tre structur&eacute;s sous forme de
     * menu arborescent. 
     */    
    public static String createJsTree(Object[] items, TreeNode nodeCreator){
        // The root item has no text of its own; only its sub-items are emitted. An empty array
        // yields "".
        TreeItem root = createTree(items, nodeCreator);
        return root.createJs();
    }
    
    /**
     * Null text gives a blank item. Null URL gives a text-only item. getTarget is consulted only
     * when a URL exists.
     */
    private static TreeItem createTree(Object[] items, TreeNode nodeCreator){
        TreeItem rootItem = new TreeItem();
        TreeItem currentItem = rootItem;
        for(int i = 0; i < items.length; i++){
            String text = nodeCreator.getText(items[i]);
            TreeItem actualItem;
            
            if(text == null)
                actualItem = new TreeItem("");
            else {                
                String url = nodeCreator.getUrl(items[i]);
                if(url != null){
                    String target = nodeCreator.getTarget(items[i]);                            
                    actualItem = new TreeItem(text, url, target);
                } else {
                    actualItem = new TreeItem(text);
                }
            }                        
            rootItem.addItem(actualItem);                                   
            Object[] childs = nodeCreator.getChilds(items[i]);
            if(childs != null){
                // Construction récursive des sous-items
                TreeItem childRootNode = createTree(childs, nodeCreator);
                // Children are built under a throwaway root, and this item adopts that root's
                // list.
                actualItem.setChilds(childRootNode.getChilds());
            }
            
        }
        return rootItem;
    }
    
        		
}
