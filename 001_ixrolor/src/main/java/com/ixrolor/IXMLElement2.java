/*
 * Wraps a native element bound to the IXMLElement2 interface. It has the same tag, text, attribute
 * and child members as IXMLElement, plus getAttributes, which returns the attributes as a
 * collection. Parent and child parameters use IXMLElement2, so the two element wrapper types
 * cannot be mixed in addChild or removeChild. Every member is a native call into Jmsxml4.
 */
package com.ixrolor;

import jalmero.JComException;
import jalmero.JComObject;
import jalmero.JComVariant;

public class IXMLElement2 extends JComObject {
  static {
    System.loadLibrary("Jmsxml4");
  }

  public native String              getTagName() throws JComException;
  public native void                setTagName(String tagName) throws JComException;
  public native IXMLElement2        getParent() throws JComException;

  public native void                setAttribute(String strPropertyName, JComVariant value) throws JComException;
  public native JComVariant         getAttribute(String strPropertyName) throws JComException;
  public native void                removeAttribute(String strPropertyName) throws JComException;

  public native IXMLElementCollection getChildren() throws JComException;
  public native int                 getType() throws JComException;

  public native String              getText() throws JComException;
  public native void                setText(String text) throws JComException;

  /**
   * lIndex and lReserved are passed through as given, with no Java-side check.
   */
  public native void                addChild(IXMLElement2 child,int lIndex, int lReserved) throws JComException;
  public native void                removeChild(IXMLElement2 element) throws JComException;

  /**
   * The attributes come back as an IXMLElementCollection, the same type getChildren returns. Its
   * entries are untyped JComObject values that need coercion before typed use.
   */
  public native IXMLElementCollection getAttributes() throws JComException;


  private IXMLElement2() {}
  private IXMLElement2(JComObject other) throws JComException {
    if(!__JComLoad(other, false))
      throw new ClassCastException("Object/interface passed does not support \"IXMLElement2\"");
  }
  /**
   * A new wrapper is created on every call, and binding failure throws ClassCastException.
   */
  public static IXMLElement2 _jalmeroCoerceObject(JComObject other) throws JComException {
    return new IXMLElement2(other);
  }

  native boolean __JComLoad(JComObject other, boolean exception) throws JComException;
}
