/*
 * Wraps a native XSL processor that takes input, parameters and extension objects, runs transform,
 * and exposes its output. It links back to its template and stylesheet, and every member is a
 * native call into Jmsxml4. In the shown code, processors come from IXSLTemplate.createProcessor,
 * and reset and getReadyState let one processor be reused and its progress observed.
 */
package com.ixrolor;

import jalmero.JComException;
import jalmero.JComObject;
import jalmero.JComVariant;

public class IXSLProcessor extends JComObject {
  static {
    System.loadLibrary("Jmsxml4");
  }

  public native void            setInput(JComVariant var) throws JComException;
  public native JComVariant     getInput() throws JComException;
  public native IXSLTemplate    getOwnerTemplate() throws JComException;
  /**
   * The mode and its namespace are set together. They are read back separately through
   * getStartMode and getStartModeURI.
   */
  public native void            setStartMode(String mode, String namespaceURI) throws JComException;
  public native String          getStartMode() throws JComException;
  public native String          getStartModeURI() throws JComException;
  public native void            setOutput(JComVariant var) throws JComException;
  public native JComVariant     getOutput() throws JComException;
  /**
   * Reports completion as a boolean. The transformed result is read afterwards through getOutput.
   */
  public native boolean         transform() throws JComException;
  public native void            reset() throws JComException;
  public native int             getReadyState() throws JComException;
  /**
   * Each parameter is identified by a base name plus a namespace URI, and its value travels as a
   * variant.
   */
  public native void            addParameter(String baseName, JComVariant parameter, String namespaceURI) throws JComException;
  public native void            addObject(JComObject obj, String namespaceURI) throws JComException;

  public native IXMLDOMNode     getStylesheet() throws JComException;




  private IXSLProcessor() {}
  private IXSLProcessor(JComObject other) throws JComException {
    if(!__JComLoad(other, false))
      throw new ClassCastException("Object/interface passed does not support \"IXSLProcessor\"");
  }
  /**
   * Returns a new wrapper on each call, and binding failure throws ClassCastException.
   */
  public static IXSLProcessor _jalmeroCoerceObject(JComObject other) throws JComException {
    return new IXSLProcessor(other);
  }
  native boolean __JComLoad(JComObject other, boolean exception) throws JComException;
}
