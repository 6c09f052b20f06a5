/*
 * Wraps a native element for reading and changing its tag, text and named attributes, reaching its
 * parent and children, and adding or removing child elements. Every member is a native call into
 * Jmsxml4. Attribute values travel as JComVariant keyed by a String name, and children arrive as
 * an IXMLElementCollection.
 */
package com.ixrolor;

import jalmero.JComException;
import jalmero.JComObject;
import jalmero.JComVariant;

public class IXMLElement extends JComObject {
  static {
    System.loadLibrary("Jmsxml4");
  }

  public native String              getTagName() throws JComException;
  public native void                setTagName(String tagName) throws JComException;
  public native IXMLElement         getParent() throws JComException;

  public native void                setAttribute(String strPropertyName, JComVariant value) throws JComException;
  public native JComVariant         getAttribute(String strPropertyName) throws JComException;
  public native void                removeAttribute(String strPropertyName) throws JComException;

  /**
   * The collection's item methods return plain JComObject, so turning an entry back into an
   * element means passing it to _jalmeroCoerceObject of this class.
   */
  public native IXMLElementCollection getChildren() throws JComException;
  public native int                 getType() throws JComException;

  public native String              getText() throws JComException;
  public native void                setText(String text) throws JComException;

  /**
   * lIndex and lReserved reach native code unchanged, because Java performs no range check. The
   * child must be an IXMLElement wrapper.
   */
  public native void                addChild(IXMLElement child,int lIndex, int lReserved) throws JComException;
  public native void                removeChild(IXMLElement element) throws JComException;


  private IXMLElement() {}
  private IXMLElement(JComObject other) throws JComException {
    if(!__JComLoad(other, false))
      throw new ClassCastException("Object/interface passed does not support \"IXMLElement\"");
  }
  /**
   * Each call creates a new wrapper. Binding failure becomes a ClassCastException.
   */
  public static IXMLElement _jalmeroCoerceObject(JComObject other) throws JComException {
    return new IXMLElement(other);
  }
  native boolean __JComLoad(JComObject other, boolean exception) throws JComException;
}
