package com.ixrolor;

import jalmero.JComException;
import jalmero.JComObject;
import jalmero.JComVariant;

/**
 * Processing instruction node. It extends JComObject and redeclares the IXMLDOMNode natives
 * instead of inheriting them, so it must be coerced through IXMLDOMNode._jalmeroCoerceObject before
 * being passed where a node is expected. getTarget has no setter here, so the target cannot be
 * changed through this wrapper. data has both a getter and a setter.
 */
public class IXMLDOMProcessingInstruction extends jalmero.JComObject
{
	static
	{
		// The library must be loaded before any native method of this class is bound. If it cannot
		// be found, class initialisation fails.
		System.loadLibrary("Jmsxml4");
	}


	// IXMLDOMNode method natives

	public native String getNodeName() throws jalmero.JComException;
	public native JComVariant getNodeValue() throws jalmero.JComException;
	/**
	 * Under the DOM rules for processing instructions, nodeValue is the same content as data.
	 * setNodeValue and setData therefore change the same text.
	 */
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
	/**
	 * This child-manipulation method comes from the node interface. DOM does not allow children
	 * under a processing instruction.
	 */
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

	// [ODL] Property Get: target

	/**
	 * The target of this processing instruction, the first token following the
	 * opening markup.
	 *
	 * @return Returns a [String] object representing the target of the processing
	 * instruction for this node.
	 */

	public native String getTarget() throws jalmero.JComException;

	// [ODL] Property Get: data

	/**
	 * A case-sensitive string to store the content of the processing instruction.
	 *
	 * @return Returns a [String] object representing the content of the processing
	 * instruction for this node.
	 */

	public native String getData() throws jalmero.JComException;

	// [ODL] Property Set: data

	/**
	 * A case-sensitive string to store the content of the processing instruction.
	 *
	 * @param idata -  [String] content of the processing instruction for this node.
	 */

	public native void setData(String idata) throws jalmero.JComException;


	// [ODL] Private default constructor to prevent instantiation

	private IXMLDOMProcessingInstruction()
	{
	}

	private IXMLDOMProcessingInstruction(JComObject obj) throws JComException
	{
		// A false result means obj does not expose this interface. It is reported as an unchecked
		// ClassCastException, not JComException.
		if (!__JComLoad(obj, false))
		{
			throw new ClassCastException("Object/interface passed does not support \"IXMLDOMProcessingInstruction\"");
		}
	}
	
	/**
	 * This is the only public way to get an instance, since both constructors are private. Each
	 * call creates a new wrapper.
	 */
	public static IXMLDOMProcessingInstruction _jalmeroCoerceObject(JComObject obj) throws JComException
	{
		return new IXMLDOMProcessingInstruction(obj);		
	}

	native boolean __JComLoad(JComObject obj, boolean weak) throws JComException;
}
