/*
 * Wraps a native document object in which getRoot and createElement return IXMLElement wrappers.
 * The other members read or set document properties as Strings or ints through native methods in
 * Jmsxml4. Instances come only from _jalmeroCoerceObject, and a failed binding surfaces as a
 * ClassCastException.
 */
package com.ixrolor;

import jalmero.JComException;
import jalmero.JComObject;
import jalmero.JComVariant;

public class IXMLDocument extends JComObject {
  static {
    System.loadLibrary("Jmsxml4");
  }


  public native IXMLElement   getRoot() throws JComException;
  public native String        getFileSize() throws JComException;
  public native String        getFileModifiedDate() throws JComException;
  public native String        getFileUpdatedDate() throws JComException;
  public native String        getUrl() throws JComException;
  public native void          setUrl(String url) throws JComException;
  public native String        getMimeType() throws JComException;
  /**
   * The ready state comes back as a plain int, and the Java side does not interpret it.
   */
  public native int           getReadyState() throws JComException;
  public native String        getCharset() throws JComException;
  public native void          setCharset(String charset) throws JComException;
  public native String        getVersion() throws JComException;
  public native String        getDoctype() throws JComException;
  public native String        getDtdURL() throws JComException;

  /**
   * Two overloads let the caller omit the element name. Both take JComVariant arguments and return
   * an IXMLElement, never an IXMLElement2.
   */
  public native IXMLElement   createElement(JComVariant vType) throws JComException;
  public native IXMLElement   createElement(JComVariant vType, JComVariant vElemName) throws JComException;

  private IXMLDocument() {}
  /**
   * A false result from __JComLoad becomes a ClassCastException, and a JComException from binding
   * passes through unchanged.
   */
  private IXMLDocument(JComObject other) throws JComException {
    if(!__JComLoad(other, false))
      throw new ClassCastException("Object/interface passed does not support \"IXMLDocument\"");
  }
  public static IXMLDocument _jalmeroCoerceObject(JComObject other) throws JComException {
    return new IXMLDocument(other);
  }
  native boolean __JComLoad(JComObject other, boolean exception) throws JComException;
}
