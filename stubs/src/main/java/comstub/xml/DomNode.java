/*
 * Part of the replacement for the XML services COM server (a Windows program these machines lack),
 * on the JDK's DOM: a node object. One object per DOM node, so the same node always gives the same
 * object. It answers QueryInterface by its node type.
 */
package comstub.xml;

import comstub.ComStub;
import java.io.StringWriter;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class DomNode extends ComStub
{
    private static final String KEY = "comstub.xml.DomNode";

    /** Interface names by DOM node type (index), beside IXMLDOMNode that every node answers. */
    private static final String[][] INTERFACES = {
        {}, {"IXMLDOMElement"}, {"IXMLDOMAttribute"}, {"IXMLDOMText"}, {"IXMLDOMCDATASection", "IXMLDOMText"},
        {"IXMLDOMEntityReference"}, {"IXMLDOMEntity"}, {"IXMLDOMProcessingInstruction"}, {"IXMLDOMComment"},
        {"IXMLDOMDocument", "IXMLDOMDocument2"}, {"IXMLDOMDocumentType"}, {"IXMLDOMDocumentFragment"},
        {"IXMLDOMNotation"}};

    protected Node node;

    protected DomNode(Node node)
    {
        super("IXMLDOMNode", "IXTLRuntime");
        this.node = node;
        if (node != null) node.setUserData(KEY, this, null);
    }

    /** The object of a DOM node (null for null), made once per node. */
    public static DomNode wrap(Node node)
    {
        if (node == null) return null;
        Object known = node.getUserData(KEY);
        if (known != null) return (DomNode) known;
        return new DomNode(node);
    }

    /** The DOM node this object stands for. */
    public Node node()
    {
        return node;
    }

    @Override
    protected boolean supports(String iface)
    {
        if (super.supports(iface)) return true;
        for (String name : INTERFACES[node.getNodeType()]) if (name.equals(iface)) return true;
        return false;
    }

    /** The document that owns a node, or the node itself when it is the document. */
    static Document ownerOf(Node node)
    {
        return node.getNodeType() == Node.DOCUMENT_NODE ? (Document) node : node.getOwnerDocument();
    }

    /** A node written out as XML, without an XML declaration. */
    static String serialize(Node node)
    {
        try
        {
            Transformer t = TransformerFactory.newInstance().newTransformer();
            t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            StringWriter out = new StringWriter();
            t.transform(new DOMSource(node), new StreamResult(out));
            return out.toString();
        }
        catch (TransformerException e)
        {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    // IXMLDOMNode

    public String getNodeName()
    {
        return node.getNodeName();
    }

    public int getNodeType()
    {
        return node.getNodeType();
    }

    public DomNode getFirstChild()
    {
        return wrap(node.getFirstChild());
    }

    public String getXml()
    {
        return serialize(node);
    }

    public String transformNode(Object styleSheet)
    {
        return Xslt.transformNode(node, styleSheet);
    }

    public void transformNodeToObject(Object styleSheet, Object outputObject)
    {
        Xslt.transformNodeToObject(node, styleSheet, outputObject);
    }
}
