/*
 * Wraps a log4j Category as a node of a display tree, with parent and child links that addChild
 * keeps in step. The TreeNode callbacks read the node passed to them rather than this, giving each
 * node's label, a cfgCat.jsp link carrying the category name, and its children.
 */
package wg4.fwk.log;

import java.util.ArrayList;

import org.apache.log4j.Category;

import wg4.fwk.mvc.js.TreeNode;

public class CategorieTree implements TreeNode {

	/**
	 * La catégorie.
	 */
	private Category cat ;

	/**
	 * Liste des catégories enfant.
	 */
	private ArrayList childList = new ArrayList() ;

	private CategorieTree parent = null ;

  public CategorieTree(Category cat) {
	  super();
	  this.cat = cat ;
  }
	public void addChild(CategorieTree cat) {
		cat.parent = this ;
		childList.add(cat) ;
	}
	public void setChilds(Category[] childs) {
		for (int i = 0; i < childs.length; i++) {
			addChild(new CategorieTree(childs[i])) ;
		}
	}
	public CategorieTree[] getChilds() {
		return (CategorieTree []) childList.toArray(new CategorieTree[childList.size()]);
	}
	
	public String getName() {
		return cat.getName() ;
	}
	
	/**
	 * The argument must be a CategorieTree, or the cast throws ClassCastException.
	 */
	public String getText(Object obj) {
		CategorieTree tree = (CategorieTree)obj ;
	    return tree.cat.getName();	  
	}

	public String getUrl(Object obj) {
		CategorieTree tree = (CategorieTree)obj ;
	    return new StringBuffer().append("cfgCat.jsp?name=").append(tree.cat.getName()).toString();	  
	}
	
	public String getTarget(Object obj) {
	  return "main" ;
	}
	
	public Object[] getChilds(Object obj) {
	  return ((CategorieTree)obj).getChilds() ;
	}
}
