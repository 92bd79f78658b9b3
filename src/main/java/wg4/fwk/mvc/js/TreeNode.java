package wg4.fwk.mvc.js;

/**
 * Adapts caller objects into menu items for JavascriptUtil.
 */
public interface TreeNode{
    public String getText(Object o);
    public String getUrl(Object o);
    public String getTarget(Object o);
    /** retourne null s'il n'y a pas de sous-items */
    public Object[] getChilds(Object o);
}
