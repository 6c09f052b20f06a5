/*
 * Java handle over a native entity reference object. The static initializer loads the Jmsxml4
 * library. _jalmeroCoerceObject binds an existing JComObject to this interface through __JComLoad.
 * After that, every node method goes straight to native code. Navigation and query natives hand
 * back generic IXMLDOMNode, IXMLDOMNodeList or IXMLDOMNamedNodeMap wrappers, never entity
 * reference wrappers.
 */
package com.ixrolor;

import jalmero.JComException;
import jalmero.JComObject;
import jalmero.JComVariant;

/**
 * Wraps an entity reference node. It extends JComObject rather than IXMLDOMNode, so the node
 * methods are redeclared below. An instance must go through IXMLDOMNode._jalmeroCoerceObject before
 * it can be passed where an IXMLDOMNode is expected.
 */
public class IXMLDOMEntityReference extends jalmero.JComObject
{
	static
	{
		// Runs once when the class initialises, so a missing library fails here before any native
		// method below can be reached.
		System.loadLibrary("Jmsxml4");
	}


	// IXMLDOMNode method natives

	public native String getNodeName() throws jalmero.JComException;
	public native JComVariant getNodeValue() throws jalmero.JComException;
	public native void setNodeValue(JComVariant value) throws jalmero.JComException;
	public native DOMNodeType getNodeType() throws jalmero.JComException;
	public native IXMLDOMNode getParentNode() throws jalmero.JComException;
	public native IXMLDOMNodeList getChildNodes() throws jalmero.JComException;
	public native IXMLDOMNode getFirstChild() throws jalmero.JComException;
	public native IXMLDOMNode getLastChild() throws jalmero.JComException;
	public native IXMLDOMNode getPreviousSibling() throws jalmero.JComException;
	public native IXMLDOMNode getNextSibling() throws jalmero.JComException;
	public native IXMLDOMNamedNodeMap getAttributes() throws jalmero.JComException;
	/**
	 * refChild is a Variant, not a node, matching IXMLDOMNode.insertBefore. The returned node
	 * comes back as a generic IXMLDOMNode wrapper.
	 */
	public native IXMLDOMNode insertBefore(IXMLDOMNode newChild, JComVariant refChild) throws jalmero.JComException;
	public native IXMLDOMNode replaceChild(IXMLDOMNode newChild, IXMLDOMNode oldChild) throws jalmero.JComException;
	public native IXMLDOMNode removeChild(IXMLDOMNode childNode) throws jalmero.JComException;
	public native IXMLDOMNode appendChild(IXMLDOMNode newChild) throws jalmero.JComException;
	public native boolean hasChildNodes() throws jalmero.JComException;
	public native IXMLDOMDocument getOwnerDocument() throws jalmero.JComException;
	public native IXMLDOMNode cloneNode(boolean deep) throws jalmero.JComException;
	public native String getNodeTypeString() throws jalmero.JComException;
	public native String getText() throws jalmero.JComException;
	public native void setText(String text) throws jalmero.JComException;
	public native boolean getSpecified() throws jalmero.JComException;
	public native IXMLDOMNode getDefinition() throws jalmero.JComException;
	public native JComVariant getNodeTypedValue() throws jalmero.JComException;
	public native void setNodeTypedValue(JComVariant typedValue) throws jalmero.JComException;
	public native JComVariant getDataType() throws jalmero.JComException;
	public native void setDataType(String dataTypeName) throws jalmero.JComException;
	public native String getXml() throws jalmero.JComException;
	public native String transformNode(IXMLDOMNode stylesheet) throws jalmero.JComException;
	public native IXMLDOMNodeList selectNodes(String queryString) throws jalmero.JComException;
	public native IXMLDOMNode selectSingleNode(String queryString) throws jalmero.JComException;
	public native boolean getParsed() throws jalmero.JComException;
	public native String getNamespaceURI() throws jalmero.JComException;
	public native String getPrefix() throws jalmero.JComException;
	public native String getBaseName() throws jalmero.JComException;
	public native void transformNodeToObject(IXMLDOMNode stylesheet, JComVariant outputObject) throws jalmero.JComException;


	// [ODL] Private default constructor to prevent instantiation

	private IXMLDOMEntityReference()
	{
	}

	private IXMLDOMEntityReference(JComObject obj) throws JComException
	{
		// The second argument is always false in this class. A false return means obj does not
		// expose this interface, and the wrapper is then abandoned.
		if (!__JComLoad(obj, false))
		{
			// ClassCastException is unchecked, so callers that catch only JComException will not
			// see this failure.
			throw new ClassCastException("Object/interface passed does not support \"IXMLDOMEntityReference\"");
		}
	}
	
	/**
	 * Accepts any JComObject, including other wrappers such as an IXMLDOMNode. It either returns a
	 * new wrapper bound to obj or throws, so it never returns null.
	 */
	public static IXMLDOMEntityReference _jalmeroCoerceObject(JComObject obj) throws JComException
	{
		return new IXMLDOMEntityReference(obj);		
	}

	/**
	 * Native binding step called only by the constructor here. It has package access, so code
	 * outside com.ixrolor cannot call it directly.
	 */
	native boolean __JComLoad(JComObject obj, boolean weak) throws JComException;
}
