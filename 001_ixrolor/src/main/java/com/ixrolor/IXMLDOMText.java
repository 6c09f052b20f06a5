/*
 * Gives Java code a handle on a native text-node object, covering general node operations,
 * character-data editing and splitText, with every call forwarded to a native method from the
 * Jmsxml4 library. An instance comes only from _jalmeroCoerceObject: it takes any JComObject and
 * asks __JComLoad to bind it to this interface, and a refusal becomes a ClassCastException. The
 * static initializer loads the library when the class is first initialized, so the native methods
 * are linked before any instance exists. Node-typed results come back as wrapper classes, and
 * loosely typed values travel as JComVariant.
 */
package com.ixrolor;

import jalmero.JComException;
import jalmero.JComObject;
import jalmero.JComVariant;

public class IXMLDOMText extends JComObject {
  static {
    // Runs once, during class initialization. If the library cannot be found, the class fails to
    // initialize and no wrapper of this type can be created, so a load failure shows up at first
    // use rather than at a later method call.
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
   * refChild is a JComVariant, unlike the IXMLDOMNode parameters of replaceChild and removeChild,
   * so the reference position must first be packed into a variant.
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
  /**
   * Returns the node's serialized form as one String. transformNode below also returns a String,
   * while transformNodeToObject returns void and can only deliver its result through the
   * outputObject variant.
   */
  public native String            getXml() throws JComException;
  public native String            transformNode(IXMLDOMNode styleSheet) throws JComException;
  public native IXMLDOMNodeList   selectNodes(String queryString) throws JComException;
  public native IXMLDOMNode       selectSingleNode(String queryString) throws JComException;
  public native boolean           getParsed() throws JComException;
  public native String            getNamespaceURI() throws JComException;
  public native String            getPrefix() throws JComException;
  public native String            getBaseName() throws JComException;
  public native void              transformNodeToObject(IXMLDOMNode styleSheet, JComVariant outputObject) throws JComException;
  // IXMLDOMCharacterData
  public native String            getData() throws JComException;
  public native void              setData(String pVal) throws JComException;
  public native int               getLength() throws JComException;
  /**
   * offset and count go to native code exactly as given, because Java performs no range or sign
   * check first. The same holds for insertData, deleteData and replaceData, so any bounds handling
   * happens on the native side.
   */
  public native String            substringData(int offset, int count) throws JComException;
  public native void              appendData(String data) throws JComException;
  public native void              insertData(int offset, String data) throws JComException;
  public native void              deleteData(int offset, int count) throws JComException;
  public native void              replaceData(int offset, int count, String data) throws JComException;
  // IXMLDOMText
  public native IXMLDOMText       splitText(int offset) throws JComException;


  /**
   * Private, so code outside this class can only get a bound wrapper through _jalmeroCoerceObject.
   */
  private IXMLDOMText() {}
  /**
   * Binds this fresh, still-empty wrapper to other. Passing false as the exception flag goes with
   * the boolean test here: a false result is turned into a ClassCastException naming the
   * interface, while a JComException raised during binding propagates unchanged.
   */
  private IXMLDOMText(JComObject other) throws JComException {
    if(!__JComLoad(other, false))
      throw new ClassCastException("Object/interface passed does not support \"IXMLDOMText\"");
  }
  /**
   * Each call builds a new wrapper, so coercing the same object twice yields two distinct Java
   * objects rather than a shared one.
   */
  public static IXMLDOMText _jalmeroCoerceObject(JComObject other) throws JComException {
    return new IXMLDOMText(other);
  }
  /**
   * Package-private native binding step. Its true or false result decides whether the constructor
   * finishes or throws.
   */
  native boolean __JComLoad(JComObject other, boolean exception) throws JComException;
}
