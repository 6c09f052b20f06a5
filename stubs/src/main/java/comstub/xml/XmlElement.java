/*
 * Part of the replacement for the XML services COM server (a Windows program these machines lack),
 * on the JDK's DOM: an element of the older XML document object (IXMLElement, IXMLElement2). One
 * object per DOM node of any kind; its type is the XMLELEM_TYPE value of the node.
 */
package comstub.xml;

import comstub.ComStub;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class XmlElement extends ComStub
{
    private static final String KEY = "comstub.xml.XmlElement";

    /** XMLELEM_TYPE by DOM node type (index): element 0, text 1, comment 2, document 3, DTD 4, PI 5, other 6. */
    private static final int[] TYPES = {6, 0, 6, 1, 1, 6, 6, 5, 2, 3, 4, 6, 6};

    private final Node node;

    private XmlElement(Node node)
    {
        super("IXMLElement", "IXMLElement2");
        this.node = node;
        node.setUserData(KEY, this, null);
    }

    /** The object of a DOM node (null for null), made once per node. */
    static XmlElement of(Node node)
    {
        if (node == null) return null;
        Object known = node.getUserData(KEY);
        return known != null ? (XmlElement) known : new XmlElement(node);
    }

    private Element element()
    {
        if (node.getNodeType() != Node.ELEMENT_NODE)
            throw new IllegalStateException("an element of type " + getType() + " has no attributes");
        return (Element) node;
    }

    private Document owner()
    {
        return node.getNodeType() == Node.DOCUMENT_NODE ? (Document) node : node.getOwnerDocument();
    }

    // IXMLElement, IXMLElement2

    public String getTagName()
    {
        switch (node.getNodeType())
        {
            case Node.ELEMENT_NODE:
            case Node.ATTRIBUTE_NODE:
            case Node.PROCESSING_INSTRUCTION_NODE:
                return node.getNodeName();
            default:
                return null;
        }
    }

    public void setTagName(String tagName)
    {
        owner().renameNode(node, node.getNamespaceURI(), tagName);
    }

    /** The parent element; null at the top (the document is no element's parent). */
    public XmlElement getParent()
    {
        Node parent = node.getNodeType() == Node.ATTRIBUTE_NODE ? ((Attr) node).getOwnerElement() : node.getParentNode();
        return parent == null || parent.getNodeType() == Node.DOCUMENT_NODE ? null : of(parent);
    }

    /** Sets an attribute to the value written as a string (empty for an empty value). */
    public void setAttribute(String name, Object value)
    {
        element().setAttribute(name, DomDataType.text(value));
    }

    /** The attribute's value, or null (an empty variant) when the element lacks it. */
    public String getAttribute(String name)
    {
        Element element = element();
        return element.hasAttribute(name) ? element.getAttribute(name) : null;
    }

    public void removeAttribute(String name)
    {
        element().removeAttribute(name);
    }

    public XmlElementCollection getChildren()
    {
        return new XmlElementCollection(() -> XmlElementCollection.list(node.getChildNodes()));
    }

    public XmlElementCollection getAttributes()
    {
        Element element = element();
        return new XmlElementCollection(() -> XmlElementCollection.list(element.getAttributes()));
    }

    public int getType()
    {
        return TYPES[node.getNodeType()];
    }

    public String getText()
    {
        return node.getTextContent();
    }

    public void setText(String text)
    {
        node.setTextContent(text);
    }

    /** Inserts a child before the one at lIndex (-1 or past the end: appends); lReserved is unused. */
    public void addChild(XmlElement child, int lIndex, int lReserved)
    {
        Node added = child.node;
        if (added.getOwnerDocument() != owner() && added.getNodeType() != Node.DOCUMENT_TYPE_NODE) owner().adoptNode(added);
        node.insertBefore(added, lIndex < 0 ? null : node.getChildNodes().item(lIndex));
    }

    public void removeChild(XmlElement element)
    {
        node.removeChild(element.node);
    }
}
