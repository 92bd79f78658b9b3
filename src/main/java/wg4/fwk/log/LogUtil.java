package wg4.fwk.log;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;

import org.apache.log4j.Category;

public class LogUtil {

    public static CategorieTree getCategories() {
        Category root = Category.getRoot();
        CategorieTree result = new CategorieTree(root);
    	// On extrait les différentes Categorie
        Enumeration currentCategories = Category.getCurrentCategories();
        
        HashMap map = new HashMap() ; 
        HashSet set = new HashSet() ;
        while(currentCategories.hasMoreElements() ) {
        	Category actualCategory = (Category) currentCategories.nextElement();
        	String name = actualCategory.getName() ;

        	// Est-ce que l'on l'a déjà traité par un parcourt de l'arbre inverse ?
        	CategorieTree actualNode = (CategorieTree) map.get(name) ;
        	if(actualNode == null) {
        		// La catégorie ne faisait pas parti du dictionnaire.
        		// On la traite directement
        		actualNode = new CategorieTree(actualCategory);
        		map.put(name,actualNode) ;
        		int index ;
        		while(true) {
  			        logger.debug("traitement de "+name) ;
        			index = name.lastIndexOf('.') ;
        			if(index <=0 ) {
        				if( ! set.contains(name) ) {
	        				result.addChild(actualNode);
	        				set.add(name) ;
        				}
        				break ;        				
        			}
        			name = name.substring(0,index) ;
            		CategorieTree parentNode = (CategorieTree) map.get(name) ;
        			if(parentNode == null) {
            			// la catégorie parent n'existe pas. On l'ajoute
        				parentNode = new CategorieTree(Category.getInstance(name)) ;
            			// On ajoute qu'elle contient la catégorie en cours
        				parentNode.addChild(actualNode) ;
        				// On l'ajoute à la map
        				map.put(name, parentNode) ;
        				// On fait comme si cette catégorie était celle qui vient d'être traité.
        				// On va ainsi traiter les parent de cette celle-ci 
        				actualNode = parentNode ;
    				}
    				else {
            			// On l'ajoute
    	        		parentNode.addChild(actualNode);        				
    	        		// On s'arrête de rechercher pour les parents.
    	        		break ;
        			}
        		}
        	}
        }
        return result ;
    }

    // Logger de la classe
    static Category logger = Category.getInstance(LogUtil.class) ;
    
    public static String afficheChild(CategorieTree node,int prof) {
    	char [] spaces = new char[prof] ;
    	Arrays.fill(spaces,' ') ;
    	String ws = new String(spaces) ;
    	StringBuffer html = new StringBuffer() ;
    	CategorieTree[] childs = node.getChilds() ;
    	
		html.append(ws).append("<div style=\"padding-left:").append(prof*10).append("\">");
		html.append("<a href=\"cfgCat.jsp?name=").append(node.getName()).append("\" target=\"main\">");
		html.append(node.getName()).append("</a>");
	    
	    if ( childs.length > 0) {
			html.append("<img onclick=\"expand(this.parentNode)\" src=\"image/but_moins.gif\">\r\n");
		    for ( int i=0;i<childs.length;i++ )
		    	html.append(afficheChild(childs[i],prof+1)) ;
			html.append(ws).append("</div>\r\n");
	    }
	    else {
		    html.append("</div>\r\n");
		}
	 return html.toString() ; 
    }
    
}
