/*
 * Wraps the extended document interface the same way as IXMLDOMDocument: one native library load,
 * native members throwing JComException, and coercion through a private constructor that calls the
 * native __JComLoad. It declares the whole IXMLDOMDocument method set again and adds six schema,
 * validation and property methods. Yet it extends JComObject directly rather than IXMLDOMDocument,
 * so neither type can stand in for the other. Moving between them goes through the
 * _jalmeroCoerceObject of the target class, which accepts any JComObject.
 */
package com.ixrolor;

import jalmero.JComException;
import jalmero.JComObject;
import jalmero.JComVariant;

public class IXMLDOMDocument2 extends JComObject {
	static {
		// Runs at class initialization. The sibling wrappers load the same library name, and a
		// repeat load by one class loader is ignored, so whichever wrapper initializes first does
		// the actual load.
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
	 * The reference child travels as a JComVariant, while replaceChild and removeChild take
	 * IXMLDOMNode.
	 */
	public native IXMLDOMNode insertBefore(IXMLDOMNode newChild, JComVariant refChild) throws JComException;
	public native IXMLDOMNode replaceChild(IXMLDOMNode newChild, IXMLDOMNode oldChild) throws JComException;
	public native IXMLDOMNode removeChild(IXMLDOMNode childNode) throws JComException;
	public native IXMLDOMNode appendChild(IXMLDOMNode newChild) throws JComException;
	public native boolean hasChildNodes() throws JComException;
	/**
	 * Typed IXMLDOMDocument, not IXMLDOMDocument2, so reaching the extra methods from the result
	 * needs IXMLDOMDocument2._jalmeroCoerceObject.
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
	public native IXMLDOMDocumentType getDoctype() throws JComException;
	public native IXMLDOMImplementation getImplementation() throws JComException;
	public native IXMLDOMElement getDocumentElement() throws JComException;
	public native void setDocumentElement(IXMLDOMElement documentElement) throws JComException;
	public native IXMLDOMElement createElement(String tagName) throws JComException;
	public native IXMLDOMDocumentFragment createDocumentFragment() throws JComException;
	public native IXMLDOMText createTextNode(String data) throws JComException;
	public native IXMLDOMComment createComment(String data) throws JComException;
	public native IXMLDOMCDATASection createCDATASection(String data) throws JComException;
	public native IXMLDOMProcessingInstruction createProcessingInstruction(String target, String data) throws JComException;
	public native IXMLDOMAttribute createAttribute(String name) throws JComException;
	public native IXMLDOMEntityReference createEntityReference(String name) throws JComException;
	public native IXMLDOMNodeList getElementsByTagName(String tagName) throws JComException;
	public native IXMLDOMNode createNode(JComVariant type, String name, String namespaceURI) throws JComException;
	public native IXMLDOMNode nodeFromID(String idString) throws JComException;
	public native boolean load(JComVariant xmlSource) throws JComException;
	public native int getReadyState() throws JComException;
	public native IXMLDOMParseError getParseError() throws JComException;
	public native String getUrl() throws JComException;
	public native boolean getAsync() throws JComException;
	public native void setAsync(boolean isAsync) throws JComException;
	public native void abort() throws JComException;
	public native boolean loadXML(String bstrXML) throws JComException;
	public native void save(JComVariant destination) throws JComException;
	public native boolean getValidateOnParse() throws JComException;
	public native void setValidateOnParse(boolean validate) throws JComException;
	public native boolean getResolveExternals() throws JComException;
	public native void setResolveExternals(boolean resolve) throws JComException;
	public native boolean getPreserveWhiteSpace() throws JComException;
	public native void setPreserveWhiteSpace(boolean preserve) throws JComException;
	public native void setOnreadystatechange(JComVariant handler) throws JComException;
	public native void setOndataavailable(JComVariant handler) throws JComException;
	public native void setOntransformnode(JComVariant handler) throws JComException;
	/**
	 * The namespace collection comes back typed as IXMLDOMSchemaCollection, while getSchemas and
	 * setSchemas use an untyped JComVariant.
	 */
	public native IXMLDOMSchemaCollection getNamespaces() throws JComException;
	public native JComVariant getSchemas() throws JComException;
	public native void setSchemas(JComVariant schemas) throws JComException;
	/**
	 * Returns its outcome as an IXMLDOMParseError, the same type getParseError yields, rather than
	 * as a boolean like load and loadXML.
	 */
	public native IXMLDOMParseError validate() throws JComException;
	/**
	 * Properties are keyed by a String name with JComVariant values; no name or value check is
	 * done in Java, since the call goes straight to native code.
	 */
	public native void setProperty(String name, JComVariant value) throws JComException;
	public native JComVariant getProperty(String name) throws JComException;

	/**
	 * Private, so Java code outside this class can't obtain an unbound IXMLDOMDocument2.
	 */
	private IXMLDOMDocument2() { }

	/**
	 * Calls __JComLoad with exact set to false, and a false answer becomes an unchecked
	 * ClassCastException naming IXMLDOMDocument2. A JComException from that call passes through as
	 * is.
	 */
	private IXMLDOMDocument2(JComObject from) throws JComException
	{
		if (!__JComLoad(from, false))
			throw new ClassCastException("Object/interface passed does"
				+ " not support \"IXMLDOMDocument2\"");
	}
	
	/**
	 * The way to turn an IXMLDOMDocument, or any other JComObject, into this wrapper; every call
	 * makes a new Java object, even for the same source.
	 */
	public static IXMLDOMDocument2 _jalmeroCoerceObject(JComObject from)
		throws JComException
	{
		return new IXMLDOMDocument2(from);
	}
	
	/*package*/ native boolean __JComLoad(JComObject from, boolean exact)
		throws JComException;
	
}
