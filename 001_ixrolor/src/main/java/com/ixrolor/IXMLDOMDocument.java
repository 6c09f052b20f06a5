/*
 * Gives Java a document object whose members are all native: the static initializer loads the
 * Jmsxml4 library, and each node, factory, loading and option call goes to native code and may
 * throw JComException. A Java caller gets an instance through _jalmeroCoerceObject. Its private
 * constructor asks the native __JComLoad to bind the given JComObject and throws
 * ClassCastException on a false answer. Results come back as other wrapper classes of this package
 * or as JComVariant values, so walking and editing a tree moves across those classes.
 */
package com.ixrolor;

import jalmero.JComException;
import jalmero.JComObject;
import jalmero.JComVariant;

public class IXMLDOMDocument extends JComObject {
	static {
		// Runs once at class initialization, before any native method here can link, and a missing
		// library makes initialization fail with UnsatisfiedLinkError. The sibling wrappers load
		// the same name, and repeat loads of one name by one class loader are ignored.
		System.loadLibrary("Jmsxml4");
	}
	
	public native String getNodeName() throws JComException;
	/**
	 * Comes back as a JComVariant, not a String, so callers unpack it themselves; setNodeValue
	 * takes the same type.
	 */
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
	 * Unlike replaceChild and removeChild, the reference child here is typed JComVariant rather
	 * than IXMLDOMNode, so it is handed over in variant form.
	 */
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
	public native IXMLDOMDocumentType getDoctype() throws JComException;
	public native IXMLDOMImplementation getImplementation() throws JComException;
	public native IXMLDOMElement getDocumentElement() throws JComException;
	public native void setDocumentElement(IXMLDOMElement documentElement) throws JComException;
	/**
	 * Each create method returns its own wrapper class, while createNode returns a plain
	 * IXMLDOMNode and takes the node type as a JComVariant.
	 */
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
	/**
	 * Takes its source as a JComVariant, whereas loadXML takes markup as a String; both return a
	 * boolean besides declaring JComException.
	 */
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
	/**
	 * The three handler properties are write-only here: no getters for them are declared, so a
	 * handler once set can't be read back through this class.
	 */
	public native void setOnreadystatechange(JComVariant handler) throws JComException;
	public native void setOndataavailable(JComVariant handler) throws JComException;
	public native void setOntransformnode(JComVariant handler) throws JComException;

	/**
	 * Private, so Java code outside this class can't make a wrapper that was never bound.
	 */
	private IXMLDOMDocument() { }

	/**
	 * Throws ClassCastException when __JComLoad answers false; that exception is unchecked, so it
	 * is missing from the throws clause. A JComException from the same call propagates unchanged.
	 */
	private IXMLDOMDocument(JComObject from) throws JComException
	{
		if (!__JComLoad(from, false))
			throw new ClassCastException("Object/interface passed does"
				+ " not support \"IXMLDOMDocument\"");
	}
	
	/**
	 * Each call builds a new wrapper, so coercing one source twice gives two Java objects that ==
	 * tells apart; callers testing for support catch ClassCastException.
	 */
	public static IXMLDOMDocument _jalmeroCoerceObject(JComObject from)
		throws JComException
	{
		return new IXMLDOMDocument(from);
	}
	
	/*package*/ native boolean __JComLoad(JComObject from, boolean exact)
		throws JComException;
	
}
