package com.ixrolor;

import jalmero.JComException;
import jalmero.JComObject;
import jalmero.JComVariant;

/**
 * Generic DOM node wrapper, and the type returned by every navigation, insertion and query method
 * in these files. The specialised wrappers IXMLDOMEntityReference, IXMLDOMNotation and
 * IXMLDOMProcessingInstruction extend JComObject, not this class, so in Java they are not
 * IXMLDOMNode instances. To move between them, pass the wrapper to the target class's
 * _jalmeroCoerceObject, which accepts any JComObject. Several getters here are documented to return
 * null at the edges of the tree: parent, first and last child, previous and next sibling, and
 * attributes on non-elements. Callers must check those results before chaining further calls.
 * Mutators such as appendChild, insertBefore and replaceChild return a node wrapper, not this
 * object. insertBefore takes its reference child as a Variant so that a null reference can mean
 * append at the end. Every method may throw JComException when the underlying call fails.
 */
public class IXMLDOMNode extends jalmero.JComObject
{
	static
	{
		// Every wrapper class in the package loads this same library. A repeated
		// System.loadLibrary of an already loaded library in the same class loader is ignored, so
		// the order in which the classes initialise does not matter.
		System.loadLibrary("Jmsxml4");
	}


	// [ODL] Property Get: nodeName

	/**
	 * Getter method for property nodeName
	 *
	 * @return [String] name of this node, depending on its type.
	 */

	public native String getNodeName() throws jalmero.JComException;

	// [ODL] Property Get: nodeValue

	/**
	 * Defines the value held by this node, depending on its type.
	 *
	 * @return [Variant] value of the node, depending on its type.
	 */

	public native JComVariant getNodeValue() throws jalmero.JComException;

	// [ODL] Property Set: nodeValue

	/**
	 * Defines the value held by this node, depending on its type.
	 *
	 * @param iNodeValue -  [Variant] value of the node, depending on its type.
	 */

	public native void setNodeValue(JComVariant iNodeValue) throws jalmero.JComException;

	// [ODL] Property Get: nodeType

	/**
	 * The DOMNodeType of this node, for example, NODE_ELEMENT.
	 *
	 * @return [DOMNodeType] type of this node.
	 */

	public native DOMNodeType getNodeType() throws jalmero.JComException;

	// [ODL] Property Get: parentNode

	/**
	 * Parent of this node, if any.
	 *
	 * @return [IXMLDOMNode]  that is the parent of the specified node, or null
	 * if there is none.
	 */

	public native IXMLDOMNode getParentNode() throws jalmero.JComException;

	// [ODL] Property Get: childNodes

	/**
	 * All children of this node.
	 *
	 * @return Returns a [IXMLDOMNodeList] object containing the children of
	 * the node.
	 */

	public native IXMLDOMNodeList getChildNodes() throws jalmero.JComException;

	// [ODL] Property Get: firstChild

	/**
	 * First child of this node.
	 *
	 * @return Returns the first child node; or null if there is no such node.
	 */

	public native IXMLDOMNode getFirstChild() throws jalmero.JComException;

	// [ODL] Property Get: lastChild

	/**
	 * Last child of this node.
	 *
	 * @return Returns the last child node, or null if there is no such node.
	 */

	public native IXMLDOMNode getLastChild() throws jalmero.JComException;

	// [ODL] Property Get: previousSibling

	/**
	 * Node immediately preceding this node. If it is the leftmost in the tree, returns NULL.
	 *
	 * @return Returns the next preceding sibling node; or null if there is no such
	 * node.
	 */

	public native IXMLDOMNode getPreviousSibling() throws jalmero.JComException;

	// [ODL] Property Get: nextSibling

	/**
	 * Node immediately following this node. If it is the rightmost in the tree, returns NULL.
	 *
	 * @return Returns the next sibling node; or null if there is no such node.
	 */

	public native IXMLDOMNode getNextSibling() throws jalmero.JComException;

	// [ODL] Property Get: attributes

	/**
	 * A [IXMLDOMNamedNodeMap] class containing the attributes of this node (if
	 * it is an Element) or null otherwise.
	 *
	 * @return Returns a [IXMLDOMNamedNodeMap] object containing the attributes
	 * of this node; or null if they are none.
	 */

	public native IXMLDOMNamedNodeMap getAttributes() throws jalmero.JComException;

	// [ODL] Method: insertBefore

	/**
	 * Inserts the node newChild before the existing child node refChild.
	 *
	 * @param newChild - [IXMLDOMNode] object to be inserted.
	 * @param refChild -  [Variant]  of the node before which the new node is to be
	 * inserted. If refChild is null, insertBefore inserts the new node
	 * at the end of the list.
	 *
	 * @return Returns the inserted node.
	 */

	public native IXMLDOMNode insertBefore(IXMLDOMNode newChild, JComVariant refChild) throws jalmero.JComException;

	// [ODL] Method: replaceChild

	/**
	 * Replaces the child node oldChild with newChild in the list of children, and returns the oldChild node.
	 *
	 * @param newChild - [IXMLDOMNode]  object to be inserted.
	 * @param oldChild - [IXMLDOMNode]  object to be replaced.
	 *
	 * @return Returns the replaced node.
	 */

	public native IXMLDOMNode replaceChild(IXMLDOMNode newChild, IXMLDOMNode oldChild) throws jalmero.JComException;

	// [ODL] Method: removeChild

	/**
	 * Removes the child node indicated by childNode from the list of children, and returns it.
	 *
	 * @param childNode - [IXMLDOMNode] object to be removed.
	 *
	 * @return Returns the removed node.
	 */

	public native IXMLDOMNode removeChild(IXMLDOMNode childNode) throws jalmero.JComException;

	// [ODL] Method: appendChild

	/**
	 * Adds the node newChild to the end of the list of children of this node.
	 *
	 * @param newChild -  [IXMLDOMNode]  object to be added to the end of the list
	 * of children.
	 *
	 * @return Returns the node added.
	 */

	public native IXMLDOMNode appendChild(IXMLDOMNode newChild) throws jalmero.JComException;

	// [ODL] Method: hasChildNodes

	/**
	 * Indicates whether the node has any child nodes.
	 *
	 * @return Returns TRUE if the node has any children, and FALSE if the node has no
	 * children.
	 */

	public native boolean hasChildNodes() throws jalmero.JComException;

	// [ODL] Property Get: ownerDocument

	/**
	 * The Document object associated with this node.
	 *
	 * @return Returns a [IXMLDOMDocument] object representing the document that contains
	 * the specified node.
	 */

	public native IXMLDOMDocument getOwnerDocument() throws jalmero.JComException;

	// [ODL] Method: cloneNode

	/**
	 * Creates a node that is a duplicate of this node.
	 *
	 * @param deep -  [Boolean]  flag. If TRUE, also recursively clone the subtree
	 * under the specified node; if FALSE, clone only the node itself.
	 *
	 * @return Returns the duplicate node.
	 */

	public native IXMLDOMNode cloneNode(boolean deep) throws jalmero.JComException;

	// [ODL] Property Get: nodeTypeString

	/**
	 * Defines the type of this node, in the form of a string.
	 *
	 * @return Returns the type of node represented by this object.
	 */

	public native String getNodeTypeString() throws jalmero.JComException;

	// [ODL] Property Get: text

	/**
	 * The text content of a node without markup.
	 *
	 * @return Returns the concatenation of text content of the current node and all of
	 * its children.
	 */

	public native String getText() throws jalmero.JComException;

	// [ODL] Property Set: text

	/**
	 * The text content of a node without markup.
	 *
	 * @param iText -  [String] text content of the current node.
	 */

	public native void setText(String iText) throws jalmero.JComException;

	// [ODL] Property Get: specified

	/**
	 * If true, this attribute was explicitly given a value in the original document.
	 *
	 * @return Returns TRUE if the attribute value was explicitly specified in the
	 * original document, or FALSE if the attribute value was derived from the
	 * DTD for that particular attribute.
	 */

	public native boolean getSpecified() throws jalmero.JComException;

	// [ODL] Property Get: definition

	/**
	 * The definition node for this node from the DTD or schema, if any.
	 *
	 * @return Returns a [IXMLDOMNode] object for the definition, or null
	 * if there is none.
	 */

	public native IXMLDOMNode getDefinition() throws jalmero.JComException;

	// [ODL] Property Get: nodeTypedValue

	/**
	 * The typed value based on a DTD or schema definition (in the case of an
	 * attribute node, when defined).
	 *
	 * @return Returns the typed value of the node.
	 */

	public native JComVariant getNodeTypedValue() throws jalmero.JComException;

	// [ODL] Property Set: nodeTypedValue

	/**
	 * The typed value based on a DTD or schema definition (in the case of an
	 * attribute node, when defined).
	 *
	 * @param itypedValue -  [Variant] typed value of the node.
	 */

	public native void setNodeTypedValue(JComVariant itypedValue) throws jalmero.JComException;

	// [ODL] Property Get: dataType

	/**
	 * The data type based on a DTD or schema definition.
	 *
	 * @return Returns the data type for the current node.
	 */

	public native JComVariant getDataType() throws jalmero.JComException;

	// [ODL] Property Set: dataType

	/**
	 * The data type based on a DTD or schema definition.
	 *
	 * @param idataType - [String]  data type for the current node.
	 */

	public native void setDataType(String idataType) throws jalmero.JComException;

	// [ODL] Property Get: xml

	/**
	 * The XML representation of this node and its descendants.
	 *
	 * @return Returns the XML text of this node and its descendants.
	 */

	public native String getXml() throws jalmero.JComException;

	// [ODL] Method: transformNode

	/**
	 * Applies the stylesheet to the subtree and converts the node and its descendants to the textual result of the transformation.
	 *
	 * @param stylesheet - [IXMLDOMNode]  to the XSL stylesheet.
	 *
	 * @return Returns a [String]  that contains the results of transforming this node.
	 */

	public native String transformNode(IXMLDOMNode stylesheet) throws jalmero.JComException;

	// [ODL] Method: selectNodes

	/**
	 * Returns the list of nodes that match the pattern in the queryString parameter.
	 *
	 * @param queryString -  [String] the pattern to match.
	 *
	 * @return Returns a [IXMLDOMNodeList] object representing the list of matching nodes.
	 */

	public native IXMLDOMNodeList selectNodes(String queryString) throws jalmero.JComException;

	// [ODL] Method: selectSingleNode

	/**
	 * Returns the first node that matches the pattern contained in the queryString parameter.
	 *
	 * @param queryString -  [String] the pattern to match.
	 *
	 * @return Returns a [IXMLDOMNode] object representing the first matching
	 * node.
	 */

	public native IXMLDOMNode selectSingleNode(String queryString) throws jalmero.JComException;

	// [ODL] Property Get: parsed

	/**
	 * Indicates parse status of a node and all descendants.
	 *
	 * @return Returns TRUE if this node and all its descendants have been parsed.
	 * Otherwise, returns FALSE.
	 */

	public native boolean getParsed() throws jalmero.JComException;

	// [ODL] Property Get: namespaceURI

	/**
	 * The namespace URI for this node.
	 *
	 * @return Returns a [String] object representing the namespace URI for this node.
	 */

	public native String getNamespaceURI() throws jalmero.JComException;

	// [ODL] Property Get: prefix

	/**
	 * The namespace prefix for this node.
	 *
	 * @return Returns a [String] object representing the namespace prefix for the
	 * current node.
	 */

	public native String getPrefix() throws jalmero.JComException;

	// [ODL] Property Get: baseName

	/**
	 * The base name of a qualified node or the full name of a non-qualified node.
	 *
	 * @return Returns a [String] object representing the BaseName of the nodes.
	 */

	public native String getBaseName() throws jalmero.JComException;

	// [ODL] Method: transformNodeToObject

	/**
	 * Transforms this node and its descendants and saves the result in the given output object.
	 *
	 * @param stylesheet - [IXMLDOMNode] to the XSL stylesheet.
	 * @param outputObject -  [Variant]  , specified by the caller, that can be used to receive the output.
	 */

	public native void transformNodeToObject(IXMLDOMNode stylesheet, JComVariant outputObject) throws jalmero.JComException;


	// [ODL] Private default constructor to prevent instantiation

	private IXMLDOMNode()
	{
	}

	/**
	 * Binds the wrapper to the interface on obj. This is the only constructor that prepares the
	 * instance, since the no-argument one sets nothing up.
	 */
	private IXMLDOMNode(JComObject obj) throws JComException
	{
		// A false result means obj does not expose IXMLDOMNode. The failure surfaces as an
		// unchecked ClassCastException rather than JComException, so a catch for JComException
		// alone will miss it.
		if (!__JComLoad(obj, false))
		{
			throw new ClassCastException("Object/interface passed does not support \"IXMLDOMNode\"");
		}
	}
	
	/**
	 * Converts an untyped JComObject into a node, for example an item taken from a get_newEnum
	 * enumerator or one of the specialised node wrappers. Each call builds a fresh wrapper and
	 * never returns null, because failure throws.
	 */
	public static IXMLDOMNode _jalmeroCoerceObject(JComObject obj) throws JComException
	{
		return new IXMLDOMNode(obj);		
	}

	/**
	 * The constructor always passes false for weak.
	 */
	native boolean __JComLoad(JComObject obj, boolean weak) throws JComException;
}
