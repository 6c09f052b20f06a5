/*
 * Java handle over a native notation node. It repeats the full IXMLDOMNode native set and adds two
 * read-only identifiers, publicId and systemId, both returned as Variants that the existing docs
 * describe as void when undefined. From Java code outside this class, instances are obtained only
 * through _jalmeroCoerceObject. That method asks __JComLoad to bind a given JComObject and throws
 * ClassCastException when the object lacks this interface. The class extends JComObject, not
 * IXMLDOMNode, so passing a notation to a method that takes a node requires
 * IXMLDOMNode._jalmeroCoerceObject first.
 */
package com.ixrolor;

import jalmero.JComException;
import jalmero.JComObject;
import jalmero.JComVariant;

public class IXMLDOMNotation extends jalmero.JComObject
{
	static
	{
		// Loaded in the static initialiser, so the library is present before any native method
		// below is linked. The other wrappers shown repeat the same call.
		System.loadLibrary("Jmsxml4");
	}


	// IXMLDOMNode method natives

	public native String getNodeName() throws jalmero.JComException;
	/**
	 * These natives keep the same signatures as IXMLDOMNode, so code written against a node can
	 * call them on a notation unchanged. Navigation results are still generic IXMLDOMNode
	 * wrappers.
	 */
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

	// [ODL] Property Get: publicId

	/**
	 * The value of the notation PUBLIC identifier.
	 *
	 * @return Returns the public identifier of the notation or void, if undefined.
	 */

	public native JComVariant getPublicId() throws jalmero.JComException;

	// [ODL] Property Get: systemId

	/**
	 * The value of the notation SYSTEM identifier.
	 *
	 * @return Returns the system ID of the notation or void, if undefined.
	 */

	public native JComVariant getSystemId() throws jalmero.JComException;


	// [ODL] Private default constructor to prevent instantiation

	private IXMLDOMNotation()
	{
	}

	private IXMLDOMNotation(JComObject obj) throws JComException
	{
		// false is passed as the weak argument. The constructor refuses the object by throwing, so
		// no unbound wrapper is returned to the caller.
		if (!__JComLoad(obj, false))
		{
			throw new ClassCastException("Object/interface passed does not support \"IXMLDOMNotation\"");
		}
	}
	
	/**
	 * Each call creates a new wrapper, so two coercions of the same obj give distinct Java objects
	 * and == between them is false.
	 */
	public static IXMLDOMNotation _jalmeroCoerceObject(JComObject obj) throws JComException
	{
		return new IXMLDOMNotation(obj);		
	}

	/**
	 * Called from the constructor with weak set to false. Package access keeps it out of reach of
	 * callers outside com.ixrolor.
	 */
	native boolean __JComLoad(JComObject obj, boolean weak) throws JComException;
}
