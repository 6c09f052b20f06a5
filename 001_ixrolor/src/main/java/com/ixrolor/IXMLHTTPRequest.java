/*
 * Wraps a native HTTP request object that can be opened, given headers, sent, aborted and queried
 * for status and response, all through native calls into Jmsxml4. The members follow the
 * XMLHttpRequest model: open first, then any request headers, then send, then read status, headers
 * and body. getReadyState shows progress as an int, and setOnreadystatechange registers a handler
 * object for state changes.
 */
package com.ixrolor;

import jalmero.JComException;
import jalmero.JComObject;
import jalmero.JComVariant;

public class IXMLHTTPRequest extends JComObject {
  static {
    System.loadLibrary("Jmsxml4");
  }

  // The open method can be called with two to five arguments.
  public native void          open(String bstrMethod, String bstrUrl) throws JComException;
  /**
   * Optional arguments after the URL are JComVariant, so async, user and password are all passed
   * as variants. Shorter overloads simply leave them out.
   */
  public native void          open(String bstrMethod, String bstrUrl,JComVariant varAsync) throws JComException;
  public native void          open(String bstrMethod, String bstrUrl,JComVariant varAsync,JComVariant bstrUser) throws JComException;
  public native void          open(String bstrMethod, String bstrUrl,JComVariant varAsync,JComVariant bstrUser,JComVariant bstrPassword) throws JComException;
  public native void          setRequestHeader(String bstrHeader, String bstrValue) throws JComException;
  public native String        getResponseHeader(String bstrHeader) throws JComException;
  public native String        getAllResponseHeaders() throws JComException;

  // The send method can be called w/o or with a varBody argument.
  public native void          send() throws JComException;
  /**
   * The body is a variant, so either text or other data may be supplied. The no-argument overload
   * sends no body.
   */
  public native void          send(JComVariant varBody) throws JComException;
  public native void          abort() throws JComException;

  public native int           getStatus() throws JComException;
  public native String        getStatusText() throws JComException;
  /**
   * The XML response comes back untyped as a JComObject, so reaching document members needs a
   * _jalmeroCoerceObject call on a matching wrapper.
   */
  public native JComObject    getResponseXML() throws JComException;
  public native String        getResponseText() throws JComException;
  /**
   * The body and the stream are both returned as variants rather than Java byte arrays or streams.
   */
  public native JComVariant   getResponseBody() throws JComException;
  public native JComVariant   getResponseStream() throws JComException;
  public native int           getReadyState() throws JComException;

  /**
   * The handler is any JComObject, and nothing on the Java side checks its type.
   */
  public native void          setOnreadystatechange(JComObject handler) throws JComException;

  private IXMLHTTPRequest() {}
  private IXMLHTTPRequest(JComObject other) throws JComException {
    if(!__JComLoad(other, false))
      throw new ClassCastException("Object/interface passed does not support \"IXMLHTTPRequest\"");
  }
  public static IXMLHTTPRequest _jalmeroCoerceObject(JComObject other) throws JComException {
    return new IXMLHTTPRequest(other);
  }
  native boolean __JComLoad(JComObject other, boolean exception) throws JComException;
}
