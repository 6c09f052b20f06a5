/*
 * Wraps a native error object whose single member reports error details through a caller-supplied
 * _xml_error object, with its library loaded in the static initializer.
 */
package com.ixrolor;

import jalmero.JComException;
import jalmero.JComObject;

public class IXMLError extends JComObject {
  static {
    System.loadLibrary("Jmsxml4");
  }

  /**
   * Returns void, so the only value it can hand back is through the errorInfo object the caller
   * passes in.
   */
  public native void          GetErrorInfo(_xml_error errorInfo) throws JComException;

  private IXMLError() {}
  private IXMLError(JComObject other) throws JComException {
    if(!__JComLoad(other, false))
      throw new ClassCastException("Object/interface passed does not support \"IXMLError\"");
  }
  public static IXMLError _jalmeroCoerceObject(JComObject other) throws JComException {
    return new IXMLError(other);
  }
  native boolean __JComLoad(JComObject other, boolean exception) throws JComException;
}
