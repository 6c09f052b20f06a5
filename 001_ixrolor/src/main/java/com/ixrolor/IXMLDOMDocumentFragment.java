/*
 * Binds a document fragment to Java with only the shared node members, all native and declared to
 * throw JComException, after a static load of the Jmsxml4 library. Instances come from
 * _jalmeroCoerceObject, whose private constructor throws ClassCastException when the native
 * __JComLoad rejects the source object.
 */
package com.ixrolor;

import jalmero.JComException;
import jalmero.JComObject;
import jalmero.JComVariant;

public class IXMLDOMDocumentFragment extends JComObject {
	static {
		// Class initialization fails with UnsatisfiedLinkError if this library can't be loaded; a
		// load already done by a sibling wrapper in the same class loader is ignored.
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
	/**
	 * refChild is a JComVariant here too, unlike the IXMLDOMNode arguments of replaceChild and
	 * removeChild.
	 */
	public native IXMLDOMNode insertBefore(IXMLDOMNode newChild, JComVariant refChild) throws JComException;
	public native IXMLDOMNode replaceChild(IXMLDOMNode newChild, IXMLDOMNode oldChild) throws JComException;
	public native IXMLDOMNode removeChild(IXMLDOMNode childNode) throws JComException;
	public native IXMLDOMNode appendChild(IXMLDOMNode newChild) throws JComException;
	public native boolean hasChildNodes() throws JComException;
	/**
	 * Typed IXMLDOMDocument, so the extra IXMLDOMDocument2 methods need a further coercion of the
	 * result.
	 */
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

	/**
	 * Private, so no Java caller outside the class gets an unbound fragment wrapper.
	 */
	private IXMLDOMDocumentFragment() { }

	/**
	 * When __JComLoad, called with exact false, answers false, the constructor ends with an
	 * unchecked ClassCastException, so no wrapper reaches the caller. A JComException from the
	 * call propagates as is.
	 */
	private IXMLDOMDocumentFragment(JComObject from) throws JComException
	{
		if (!__JComLoad(from, false))
			throw new ClassCastException("Object/interface passed does"
				+ " not support \"IXMLDOMDocumentFragment\"");
	}
	
	/**
	 * Returns a new wrapper on each call; a caller wanting a yes/no test must catch
	 * ClassCastException.
	 */
	public static IXMLDOMDocumentFragment _jalmeroCoerceObject(JComObject from)
		throws JComException
	{
		return new IXMLDOMDocumentFragment(from);
	}
	
	/*package*/ native boolean __JComLoad(JComObject from, boolean exact)
		throws JComException;
	
}
