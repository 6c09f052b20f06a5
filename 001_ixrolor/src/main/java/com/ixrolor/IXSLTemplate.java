/*
 * Holds a stylesheet node and produces IXSLProcessor objects from it through createProcessor.
 * Every member is a native call into Jmsxml4, and instances come only through
 * _jalmeroCoerceObject.
 */
package com.ixrolor;

import jalmero.JComException;
import jalmero.JComObject;

public class IXSLTemplate extends JComObject {
  static {
    System.loadLibrary("Jmsxml4");
  }

  /**
   * The stylesheet is given as an IXMLDOMNode wrapper. getStylesheet returns the same type.
   */
  public native void            setStylesheet(IXMLDOMNode stylesheet) throws JComException;
  public native IXMLDOMNode     getStylesheet() throws JComException;
  public native IXSLProcessor   createProcessor() throws JComException;

  private IXSLTemplate() {}
  private IXSLTemplate(JComObject other) throws JComException {
    if(!__JComLoad(other, false))
      throw new ClassCastException("Object/interface passed does not support \"IXSLTemplate\"");
  }
  /**
   * Each call binds a new wrapper, and a refusal becomes a ClassCastException.
   */
  public static IXSLTemplate _jalmeroCoerceObject(JComObject other) throws JComException {
    return new IXSLTemplate(other);
  }
  native boolean __JComLoad(JComObject other, boolean exception) throws JComException;
}
