/*
 * Wraps a native node object that offers the full set of node operations also found on
 * IXMLDOMText, plus helpers that compute positions of a given node and format numbers, dates and
 * times as Strings. Every member is a native call into Jmsxml4, loaded by the static initializer
 * before any instance can exist. Node-typed values use the IXMLDOMNode wrapper and loosely typed
 * values use JComVariant. Instances come only through _jalmeroCoerceObject, which binds an
 * existing JComObject and turns a refusal into a ClassCastException.
 */
package com.ixrolor;

import jalmero.JComException;
import jalmero.JComObject;
import jalmero.JComVariant;

public class IXTLRuntime extends JComObject {
  static {
    // Runs once at class initialization. If the library is missing, the class cannot initialize
    // and no wrapper can be made.
    System.loadLibrary("Jmsxml4");
  }
  // IXMLDOMNode
  public native String            getNodeName() throws JComException;
  public native JComVariant       getNodeValue() throws JComException;
  public native void              setNodeValue(JComVariant pvarValue) throws JComException;
  public native DOMNodeType       getNodeType() throws JComException;
  public native IXMLDOMNode       getParentNode() throws JComException;
  public native IXMLDOMNodeList   getChildNodes() throws JComException;
  public native IXMLDOMNode       getFirstChild() throws JComException;
  public native IXMLDOMNode       getLastChild() throws JComException;
  public native IXMLDOMNode       getPreviousSibling() throws JComException;
  public native IXMLDOMNode       getNextSibling() throws JComException;
  public native IXMLDOMNamedNodeMap getAttributes() throws JComException;
  /**
   * refChild is a variant, unlike the IXMLDOMNode parameters of replaceChild and removeChild.
   */
  public native IXMLDOMNode       insertBefore(IXMLDOMNode newChild, JComVariant refChild) throws JComException;
  public native IXMLDOMNode       replaceChild(IXMLDOMNode newChild, IXMLDOMNode oldChild) throws JComException;
  public native IXMLDOMNode       removeChild(IXMLDOMNode childNode) throws JComException;
  public native IXMLDOMNode       appendChild(IXMLDOMNode newChild) throws JComException;
  public native boolean           hasChildNodes() throws JComException;
  public native IXMLDOMDocument   getOwnerDocument() throws JComException;
  public native IXMLDOMNode       cloneNode(boolean deep) throws JComException;
  public native String            getNodeTypeString() throws JComException;
  public native String            getText() throws JComException;
  public native void              setText(String pText) throws JComException;
  public native boolean           getSpecified() throws JComException;
  public native IXMLDOMNode       getDefinition() throws JComException;
  public native JComVariant       getNodeTypedValue() throws JComException;
  public native void              setNodeTypedValue(JComVariant typedValue) throws JComException;
  public native JComVariant       getDataType() throws JComException;
  public native void              setDataType(String dataTypeName) throws JComException;
  public native String            getXml() throws JComException;
  /**
   * Returns the transformation result as a String. transformNodeToObject below returns void, so
   * its result can only reach the caller through the outputObject variant.
   */
  public native String            transformNode(IXMLDOMNode styleSheet) throws JComException;
  public native IXMLDOMNodeList   selectNodes(String queryString) throws JComException;
  public native IXMLDOMNode       selectSingleNode(String queryString) throws JComException;
  public native boolean           getParsed() throws JComException;
  public native String            getNamespaceURI() throws JComException;
  public native String            getPrefix() throws JComException;
  public native String            getBaseName() throws JComException;
  public native void              transformNodeToObject(IXMLDOMNode styleSheet, JComVariant outputObject) throws JComException;
  // IXTLRuntime
  public native int             uniqueID(IXMLDOMNode pNode) throws JComException;
  public native int             depth(IXMLDOMNode pNode) throws JComException;
  public native int             childNumber(IXMLDOMNode pNode) throws JComException;
  /**
   * The ancestor is chosen by bstrNodeName, which is passed as given alongside the node.
   */
  public native int             ancestorChildNumber(String bstrNodeName, IXMLDOMNode pNode) throws JComException;
  public native int             absoluteChildNumber(IXMLDOMNode pNode) throws JComException;
  /**
   * lIndex is an int and the pattern a String, and both are handed to native code unchanged.
   */
  public native String          formatIndex(int lIndex, String bstrFormat) throws JComException;
  /**
   * The number arrives as a double, so a long integer beyond double precision loses digits before
   * formatting.
   */
  public native String          formatNumber(double dblNumber, String bstrFormat) throws JComException;
  public native String          formatDate(JComVariant varDate, String bstrFormat) throws JComException;
  /**
   * Same as the two-argument form but with a destination locale passed as a variant. The
   * two-argument overload leaves it out.
   */
  public native String          formatDate(JComVariant varDate, String bstrFormat, JComVariant varDestLocale) throws JComException;
  public native String          formatTime(JComVariant varTime, String bstrFormat) throws JComException;
  /**
   * Mirrors the formatDate overloads. The time travels as a variant, and the optional locale is a
   * variant too.
   */
  public native String          formatTime(JComVariant varTime, String bstrFormat, JComVariant varDestLocale) throws JComException;

  private IXTLRuntime() {}
  private IXTLRuntime(JComObject other) throws JComException {
    // A false binding result becomes a ClassCastException, and a JComException from __JComLoad
    // propagates unchanged.
    if(!__JComLoad(other, false))
      throw new ClassCastException("Object/interface passed does not support \"IXTLRuntime\"");
  }
  /**
   * Creates a new wrapper on every call, even for the same underlying object.
   */
  public static IXTLRuntime _jalmeroCoerceObject(JComObject other) throws JComException {
    return new IXTLRuntime(other);
  }
  /**
   * Package-private native binding step. Its boolean result decides whether construction succeeds.
   */
  native boolean __JComLoad(JComObject other, boolean exception) throws JComException;
}
