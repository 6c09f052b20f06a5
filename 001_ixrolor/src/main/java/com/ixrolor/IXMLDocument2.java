/*
 * Wraps a native document bound to the IXMLDocument2 interface, with the same property members as
 * IXMLDocument plus an async flag. Its root and created elements come back as IXMLElement2, so
 * they cannot be handed to IXMLElement-based methods. Each member is a native call into Jmsxml4.
 */
package com.ixrolor;

import jalmero.JComException;
import jalmero.JComObject;
import jalmero.JComVariant;

public class IXMLDocument2 extends JComObject {
  static {
    System.loadLibrary("Jmsxml4");
  }

  public native IXMLElement2  getRoot() throws JComException;
  public native String        getFileSize() throws JComException;
  public native String        getFileModifiedDate() throws JComException;
  public native String        getFileUpdatedDate() throws JComException;
  public native String        getUrl() throws JComException;
  public native void          setUrl(String url) throws JComException;
  public native String        getMimeType() throws JComException;
  public native int           getReadyState() throws JComException;
  public native String        getCharset() throws JComException;
  public native void          setCharset(String charset) throws JComException;
  public native String        getVersion() throws JComException;
  public native String        getDoctype() throws JComException;
  public native String        getDtdURL() throws JComException;

  /**
   * Only the two-argument form exists here, whereas IXMLDocument also accepts vType alone.
   */
  public native IXMLElement2  createElement(JComVariant vType, JComVariant vElemName) throws JComException;

  /**
   * A plain boolean read from native code. setAsync passes its argument straight through without
   * any Java-side logic.
   */
  public native boolean       getAsync() throws JComException;
  public native void          setAsync(boolean async) throws JComException;

  private IXMLDocument2() {}
  private IXMLDocument2(JComObject other) throws JComException {
    if(!__JComLoad(other, false))
      throw new ClassCastException("Object/interface passed does not support \"IXMLDocument2\"");
  }
  /**
   * The Java classes share only JComObject as a base, so an IXMLDocument wrapper can be passed
   * here to try binding the same object to this interface. A mismatch throws ClassCastException.
   */
  public static IXMLDocument2 _jalmeroCoerceObject(JComObject other) throws JComException {
    return new IXMLDocument2(other);
  }
  native boolean __JComLoad(JComObject other, boolean exception) throws JComException;
}
