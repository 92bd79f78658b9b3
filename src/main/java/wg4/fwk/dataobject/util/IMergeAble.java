/*
 * Contract for objects that hold child data objects grouped by their class.
 */
package wg4.fwk.dataobject.util;

import wg4.fwk.dataobject.DataObject;

public interface IMergeAble {
  public DataObject[] getChild(Class childClass);
  public void addChild(Class childClass,DataObject[] children);
}
