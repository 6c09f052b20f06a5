/*
 * Binds an element to Java once the Jmsxml4 library has loaded. It offers the shared node members
 * plus attribute access by name and by node, a lookup by tag name and normalize, all native and
 * throwing JComException. Wrappers come from _jalmeroCoerceObject, whose private constructor
 * throws ClassCastException when the native __JComLoad rejects the source.
 */
package com.ixrolor;

import jalmero.JComException;
import jalmero.JComObject;
import jalmero.JComVariant;

public class IXMLDOMElement extends JComObject {
	static {
		// Initialization of this class fails with UnsatisfiedLinkError if the library is absent;
		// repeat loads of one name in a class loader are ignored.
		System.loadLibrary("Jmsxml4");
	}
	
	public native String getNodeName() throws JComException;
	public native JComVariant getNodeValue() throws JComException;
	public native void setNodeValue(JComVariant value) throws JComException;
	public native DOMNodeType getNodeType() throws JComException;
	public native IXMLDOMNode getParentNode() throws JComException;
	public native IXMLDOMNodeList getChildNodes() throws JComException;
	public native IXMLDOMNode getFirstChild() throws JComException;
	public native IXMLDOMNode getLastChild() throws JComException;
	public native IXMLDOMNode getPreviousSibling() throws JComException;
	public native IXMLDOMNode getNextSibling() throws JComException;
	public native IXMLDOMNamedNodeMap getAttributes() throws JComException;
	public native IXMLDOMNode insertBefore(IXMLDOMNode newChild, JComVariant refChild) throws JComException;
	public native IXMLDOMNode replaceChild(IXMLDOMNode newChild, IXMLDOMNode oldChild) throws JComException;
	public native IXMLDOMNode removeChild(IXMLDOMNode childNode) throws JComException;
	public native IXMLDOMNode appendChild(IXMLDOMNode newChild) throws JComException;
	public native boolean hasChildNodes() throws JComException;
	public native IXMLDOMDocument getOwnerDocument() throws JComException;
	public native IXMLDOMNode cloneNode(boolean deep) throws JComException;
	public native String getNodeTypeString() throws JComException;
	public native String getText() throws JComException;
	public native void setText(String text) throws JComException;
	public native boolean getSpecified() throws JComException;
	public native IXMLDOMNode getDefinition() throws JComException;
	public native JComVariant getNodeTypedValue() throws JComException;
	public native void setNodeTypedValue(JComVariant typedValue) throws JComException;
	public native JComVariant getDataType() throws JComException;
	public native void setDataType(String dataTypeName) throws JComException;
	public native String getXml() throws JComException;
	public native String transformNode(IXMLDOMNode stylesheet) throws JComException;
	public native IXMLDOMNodeList selectNodes(String queryString) throws JComException;
	public native IXMLDOMNode selectSingleNode(String queryString) throws JComException;
	public native boolean getParsed() throws JComException;
	public native String getNamespaceURI() throws JComException;
	public native String getPrefix() throws JComException;
	public native String getBaseName() throws JComException;
	public native void transformNodeToObject(IXMLDOMNode stylesheet, JComVariant outputObject) throws JComException;
	public native String getTagName() throws JComException;
	/**
	 * Attribute values cross as JComVariant in both getAttribute and setAttribute, not as String,
	 * so callers convert text themselves.
	 */
	public native JComVariant getAttribute(String name) throws JComException;
	public native void setAttribute(String name, JComVariant value) throws JComException;
	public native void removeAttribute(String name) throws JComException;
	/**
	 * The node-based attribute methods use IXMLDOMAttribute, the type
	 * IXMLDOMDocument.createAttribute returns, so an attribute made there can be passed to
	 * setAttributeNode.
	 */
	public native IXMLDOMAttribute getAttributeNode(String name) throws JComException;
	public native IXMLDOMAttribute setAttributeNode(IXMLDOMAttribute DOMAttribute) throws JComException;
	public native IXMLDOMAttribute removeAttributeNode(IXMLDOMAttribute DOMAttribute) throws JComException;
	/**
	 * Same signature as the document-level getElementsByTagName, but invoked on this element's
	 * wrapper.
	 */
	public native IXMLDOMNodeList getElementsByTagName(String tagName) throws JComException;
	public native void normalize() throws JComException;

	/**
	 * Private, so outside Java code can't make an unbound element wrapper.
	 */
	private IXMLDOMElement() { }

	/**
	 * __JComLoad runs with exact false, and a false answer turns into an unchecked
	 * ClassCastException. Any JComException it throws propagates.
	 */
	private IXMLDOMElement(JComObject from) throws JComException
	{
		if (!__JComLoad(from, false))
			throw new ClassCastException("Object/interface passed does"
				+ " not support \"IXMLDOMElement\"");
	}
	
	/**
	 * Every call creates a new wrapper, so two coercions of one element are different Java objects
	 * under ==.
	 */
	public static IXMLDOMElement _jalmeroCoerceObject(JComObject from)
		throws JComException
	{
		return new IXMLDOMElement(from);
	}
	
	/*package*/ native boolean __JComLoad(JComObject from, boolean exact)
		throws JComException;
	
}
