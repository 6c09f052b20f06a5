/*
 * Wraps a native collection of elements that reports and sets its length, exposes an enumerator,
 * and looks up entries by name or index. Every member is a native call into Jmsxml4, and instances
 * come only through _jalmeroCoerceObject.
 */
package com.ixrolor;

import jalmero.JComException;
import jalmero.JComObject;
import jalmero.JComVariant;

public class IXMLElementCollection extends JComObject {
  static {
    System.loadLibrary("Jmsxml4");
  }

  /**
   * The length is passed to native code as given, with no check for a negative value on the Java
   * side.
   */
  public native void          setLength(int length) throws JComException;
  public native int           getLength() throws JComException;
  /**
   * The enumerator is returned untyped as a JComObject.
   */
  public native JComObject    get_newEnum() throws JComException;
  /**
   * All three item overloads return a plain JComObject, e.g. IXMLElement._jalmeroCoerceObject is
   * needed to reach element members.
   */
  public native JComObject    item() throws JComException;
  /**
   * nameOrIndex is a variant, so the same overload serves lookups by name or by position.
   */
  public native JComObject    item(JComVariant nameOrIndex) throws JComException;
  /**
   * This overload takes a second variant, index, alongside nameOrIndex.
   */
  public native JComObject    item(JComVariant nameOrIndex, JComVariant index) throws JComException;


  private IXMLElementCollection() {}
  private IXMLElementCollection(JComObject other) throws JComException {
    if(!__JComLoad(other, false))
      throw new ClassCastException("Object/interface passed does not support \"IXMLElementCollection\"");
  }
  public static IXMLElementCollection _jalmeroCoerceObject(JComObject other) throws JComException {
    return new IXMLElementCollection(other);
  }
  native boolean __JComLoad(JComObject other, boolean exception) throws JComException;
}
