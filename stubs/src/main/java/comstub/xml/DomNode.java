/*
 * Part of the replacement for the XML services COM server (a Windows program these machines lack),
 * on the JDK's DOM: a node object (IXMLDOMNode, and IXTLRuntime, which every node answers). One
 * object per DOM node, so the same node always gives the same object. It answers QueryInterface by
 * its node type; the members of the typed interfaces are in the subclasses that wrap() makes.
 */
package comstub.xml;

import comstub.ComStub;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.UserDataHandler;

public class DomNode extends ComStub
{
    private static final String KEY = "comstub.xml.DomNode";
    /** User data key of a node's data type name (dataType). */
    private static final String DATA_TYPE = "comstub.xml.dataType";
    /** User data key of the original of a node in an expanded copy (expanded). */
    private static final String ORIGINAL = "comstub.xml.original";
    /** Keeps a node's data type, or its original, on the copies made by cloneNode and importNode. */
    private static final UserDataHandler COPY_DATA_TYPE = (operation, key, data, src, dst) ->
    {
        boolean copied = operation == UserDataHandler.NODE_CLONED || operation == UserDataHandler.NODE_IMPORTED;
        if (copied && dst != null) dst.setUserData(key, data, DomNode.COPY_DATA_TYPE);
    };
    private static final AtomicInteger IDS = new AtomicInteger();

    /** Interface names by DOM node type (index), beside IXMLDOMNode that every node answers. */
    private static final String[][] INTERFACES = {
        {}, {"IXMLDOMElement"}, {"IXMLDOMAttribute"}, {"IXMLDOMText"}, {"IXMLDOMCDATASection", "IXMLDOMText"},
        {"IXMLDOMEntityReference"}, {"IXMLDOMEntity"}, {"IXMLDOMProcessingInstruction"}, {"IXMLDOMComment"},
        {"IXMLDOMDocument", "IXMLDOMDocument2"}, {"IXMLDOMDocumentType"}, {"IXMLDOMDocumentFragment"},
        {"IXMLDOMNotation"}};

    /** nodeTypeString by DOM node type (index). */
    static final String[] TYPE_NAMES = {
        "", "element", "attribute", "text", "cdatasection", "entityreference", "entity", "processinginstruction",
        "comment", "document", "documenttype", "documentfragment", "notation"};

    protected Node node;
    private final int uniqueId = IDS.incrementAndGet();

    protected DomNode(Node node)
    {
        super("IXMLDOMNode", "IXTLRuntime");
        this.node = node;
        if (node != null) node.setUserData(KEY, this, null);
    }

    /** The object of a DOM node (null for null), made once per node, of the class for its type. */
    public static DomNode wrap(Node node)
    {
        if (node == null) return null;
        // under the lock of the node's document: its table of user data is not safe for threads
        Document owner = ownerOf(node);
        synchronized (owner != null ? owner : node)
        {
            Object known = node.getUserData(KEY);
            if (known != null) return (DomNode) known;
            switch (node.getNodeType())
            {
                case Node.DOCUMENT_NODE:
                    return new DomDocument((Document) node);
                case Node.ELEMENT_NODE:
                    return new DomElement(node);
                case Node.TEXT_NODE:
                case Node.CDATA_SECTION_NODE:
                case Node.COMMENT_NODE:
                    return new DomCharacterData(node);
                case Node.PROCESSING_INSTRUCTION_NODE:
                    return new DomProcessingInstruction(node);
                case Node.DOCUMENT_TYPE_NODE:
                    return new DomDocumentType(node);
                case Node.ENTITY_NODE:
                case Node.NOTATION_NODE:
                    return new DomEntity(node);
                default:
                    return new DomNode(node);
            }
        }
    }

    /** The DOM node this object stands for. */
    public Node node()
    {
        return node;
    }

    /** Makes this object stand for another DOM node (a document replaced by a load). */
    protected void rebind(Node replacement)
    {
        node.setUserData(KEY, null, null);
        node = replacement;
        node.setUserData(KEY, this, null);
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

    /** The document object of this node's owner document. */
    DomDocument owner()
    {
        return DomDocument.of(ownerOf(node));
    }

    /** A node written out as XML, without an XML declaration. */
    static String serialize(Node node)
    {
        return DomWriter.write(node);
    }

    /**
     * The node's counterpart in a copy of its document whose entity references are replaced by their
     * content, for the JDK's XPath (which leaves that content out of string values) and Saxon (which
     * refuses entity references); original() gives back the original of a copied node. The node
     * itself when its document declares no entities or the node is not in its document's tree.
     */
    static Node expanded(Node node)
    {
        return expanded(List.of(node)).get(0);
    }

    /** The counterparts of nodes of one document in one expanded copy of it (see expanded(Node)). */
    static List<Node> expanded(List<Node> nodes)
    {
        Document document = ownerOf(nodes.get(0));
        DocumentType doctype = document.getDoctype();
        if (doctype == null || doctype.getEntities().getLength() == 0) return nodes;
        Node copy = document.cloneNode(true);
        mark(document, copy);
        expand(copy);
        List<Node> counterparts = new ArrayList<>();
        for (Node node : nodes)
        {
            Node found = find(copy, node);
            counterparts.add(found == null ? node : found);
        }
        return counterparts;
    }

    /** The original of a node of an expanded copy; any other node (or null) itself. */
    static Node original(Node node)
    {
        Object original = node == null ? null : node.getUserData(ORIGINAL);
        return original == null ? node : (Node) original;
    }

    /** Gives each node of a copy (of the same tree) its original. */
    private static void mark(Node original, Node copy)
    {
        copy.setUserData(ORIGINAL, original, COPY_DATA_TYPE);
        NamedNodeMap attributes = original.getAttributes();
        for (int i = 0; attributes != null && i < attributes.getLength(); i++)
            mark(attributes.item(i), copy.getAttributes().item(i));
        Node c = copy.getFirstChild();
        for (Node o = original.getFirstChild(); o != null && c != null; o = o.getNextSibling(), c = c.getNextSibling())
            mark(o, c);
    }

    /** The node of a copy, or of its attributes or descendants, whose original that is; null when none is. */
    private static Node find(Node copy, Node original)
    {
        if (copy.getUserData(ORIGINAL) == original) return copy;
        NamedNodeMap attributes = copy.getAttributes();
        for (int i = 0; attributes != null && i < attributes.getLength(); i++)
            if (attributes.item(i).getUserData(ORIGINAL) == original) return attributes.item(i);
        Node found = null;
        for (Node c = copy.getFirstChild(); c != null && found == null; c = c.getNextSibling()) found = find(c, original);
        return found;
    }

    /** Replaces the entity references below a node by copies of their content. */
    private static void expand(Node parent)
    {
        for (Node child = parent.getFirstChild(); child != null; )
        {
            Node next = child.getNextSibling();
            if (child.getNodeType() == Node.ENTITY_REFERENCE_NODE)
            {
                for (Node k = child.getLastChild(); k != null; k = k.getPreviousSibling())
                    next = parent.insertBefore(k.cloneNode(true), next);
                parent.removeChild(child);
            }
            else expand(child);
            child = next;
        }
    }

    /** A node made ready to go into this node's document: adopted, or imported when it cannot be. */
    Node own(Node child)
    {
        Document document = ownerOf(node);
        if (ownerOf(child) == document) return child;
        Map<Node, Object[]> data = new HashMap<>();
        userData(child, data);
        Node adopted = document.adoptNode(child);
        if (adopted != null)
            data.forEach((n, d) -> { n.setUserData(KEY, d[0], null); n.setUserData(DATA_TYPE, d[1], COPY_DATA_TYPE); });
        return adopted != null ? adopted : document.importNode(child, true);
    }

    /** Gathers the object and data type of a node, its attributes and descendants (adoptNode keeps the node's only). */
    private static void userData(Node node, Map<Node, Object[]> data)
    {
        data.put(node, new Object[] {node.getUserData(KEY), node.getUserData(DATA_TYPE)});
        NamedNodeMap attributes = node.getAttributes();
        for (int i = 0; attributes != null && i < attributes.getLength(); i++) userData(attributes.item(i), data);
        for (Node c = node.getFirstChild(); c != null; c = c.getNextSibling()) userData(c, data);
    }

    static Node nodeOf(Object value)
    {
        if (value instanceof DomNode) return ((DomNode) value).node;
        throw new IllegalArgumentException("a node is expected, not " + value);
    }

    /** The parent of a node, the owner element for an attribute. */
    static Node parentOf(Node node)
    {
        return node.getNodeType() == Node.ATTRIBUTE_NODE ? ((Attr) node).getOwnerElement() : node.getParentNode();
    }

    private boolean hasValue()
    {
        switch (node.getNodeType())
        {
            case Node.ATTRIBUTE_NODE:
            case Node.TEXT_NODE:
            case Node.CDATA_SECTION_NODE:
            case Node.COMMENT_NODE:
            case Node.PROCESSING_INSTRUCTION_NODE:
                return true;
            default:
                return false;
        }
    }

    // IXMLDOMNode

    public String getNodeName()
    {
        return node.getNodeName();
    }

    public Object getNodeValue()
    {
        return hasValue() ? node.getNodeValue() : null;
    }

    public void setNodeValue(Object value)
    {
        if (!hasValue())
            throw new IllegalArgumentException("a node of type " + getNodeTypeString() + " has no value to set");
        node.setNodeValue(DomDataType.text(value));
    }

    public int getNodeType()
    {
        return node.getNodeType();
    }

    public DomNode getParentNode()
    {
        return wrap(node.getParentNode());
    }

    public DomNodeList getChildNodes()
    {
        return new DomNodeList(node.getChildNodes());
    }

    public DomNode getFirstChild()
    {
        return wrap(node.getFirstChild());
    }

    public DomNode getLastChild()
    {
        return wrap(node.getLastChild());
    }

    public DomNode getPreviousSibling()
    {
        return wrap(node.getPreviousSibling());
    }

    public DomNode getNextSibling()
    {
        return wrap(node.getNextSibling());
    }

    public DomNamedNodeMap getAttributes()
    {
        if (node.getNodeType() != Node.ELEMENT_NODE) return null;
        return new DomNamedNodeMap(node.getAttributes(), (Element) node);
    }

    /** Inserts before the reference child, or at the end when the reference is empty. */
    public DomNode insertBefore(DomNode newChild, Object refChild)
    {
        Node reference = refChild == null ? null : nodeOf(refChild);
        return wrap(node.insertBefore(own(nodeOf(newChild)), reference));
    }

    public DomNode replaceChild(DomNode newChild, DomNode oldChild)
    {
        return wrap(node.replaceChild(own(nodeOf(newChild)), nodeOf(oldChild)));
    }

    public DomNode removeChild(DomNode childNode)
    {
        return wrap(node.removeChild(nodeOf(childNode)));
    }

    public DomNode appendChild(DomNode newChild)
    {
        return wrap(node.appendChild(own(nodeOf(newChild))));
    }

    public boolean hasChildNodes()
    {
        return node.hasChildNodes();
    }

    public DomDocument getOwnerDocument()
    {
        Document document = node.getOwnerDocument();
        return document == null ? null : DomDocument.of(document);
    }

    public DomNode cloneNode(boolean deep)
    {
        return wrap(node.cloneNode(deep));
    }

    public String getNodeTypeString()
    {
        return TYPE_NAMES[node.getNodeType()];
    }

    /**
     * The text of the node and its descendants without markup; for an element, document, fragment or
     * entity reference the outer white space is trimmed unless the document preserves white space.
     */
    public String getText()
    {
        switch (node.getNodeType())
        {
            case Node.ELEMENT_NODE:
            case Node.DOCUMENT_NODE:
            case Node.DOCUMENT_FRAGMENT_NODE:
            case Node.ENTITY_REFERENCE_NODE:
            {
                StringBuilder text = new StringBuilder();
                collectText(node, text);
                return owner().preserveWhiteSpace ? text.toString() : text.toString().trim();
            }
            case Node.ENTITY_NODE:
            {
                StringBuilder text = new StringBuilder();
                collectText(DomEntity.filled(node), text);
                return text.toString();
            }
            case Node.DOCUMENT_TYPE_NODE:
            case Node.NOTATION_NODE:
                return "";
            default:
                return node.getNodeValue();
        }
    }

    private static void collectText(Node parent, StringBuilder text)
    {
        for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling())
        {
            short type = child.getNodeType();
            if (type == Node.TEXT_NODE || type == Node.CDATA_SECTION_NODE) text.append(child.getNodeValue());
            else if (type == Node.ELEMENT_NODE || type == Node.ENTITY_REFERENCE_NODE) collectText(child, text);
        }
    }

    public void setText(String text)
    {
        switch (node.getNodeType())
        {
            case Node.ELEMENT_NODE:
            case Node.DOCUMENT_FRAGMENT_NODE:
            case Node.ENTITY_REFERENCE_NODE:
                while (node.getFirstChild() != null) node.removeChild(node.getFirstChild());
                if (!text.isEmpty()) node.appendChild(ownerOf(node).createTextNode(text));
                break;
            case Node.ATTRIBUTE_NODE:
            case Node.TEXT_NODE:
            case Node.CDATA_SECTION_NODE:
            case Node.COMMENT_NODE:
            case Node.PROCESSING_INSTRUCTION_NODE:
                node.setNodeValue(text);
                break;
            default:
                throw new IllegalArgumentException("the text of a node of type " + getNodeTypeString()
                                                   + " cannot be set");
        }
    }

    public boolean getSpecified()
    {
        return node.getNodeType() != Node.ATTRIBUTE_NODE || ((Attr) node).getSpecified();
    }

    /** The declaration of an entity reference's entity; no other node has a definition here. */
    public DomNode getDefinition()
    {
        // Unlike the COM server, which gives an element or attribute typed by a schema its
        // declaration there, this stub gives null for every node but an entity reference.
        if (node.getNodeType() != Node.ENTITY_REFERENCE_NODE) return null;
        DocumentType doctype = ownerOf(node).getDoctype();
        return doctype == null ? null : wrap(doctype.getEntities().getNamedItem(node.getNodeName()));
    }

    /** The typed value: the text read as the node's data type, or the text itself when untyped. */
    public Object getNodeTypedValue()
    {
        String type = (String) getDataType();
        return type == null ? getText() : DomDataType.parse(type, getText());
    }

    public void setNodeTypedValue(Object value)
    {
        String type = (String) getDataType();
        setText(type == null ? DomDataType.text(value) : DomDataType.format(type, value));
    }

    /** The data type name set on an element or attribute, or null (empty) when untyped. */
    public Object getDataType()
    {
        return node.getUserData(DATA_TYPE);
    }

    /** Types an element or attribute; its present text must be a value of that type. */
    public void setDataType(String dataType)
    {
        short type = node.getNodeType();
        if (type != Node.ELEMENT_NODE && type != Node.ATTRIBUTE_NODE)
            throw new IllegalArgumentException("a node of type " + getNodeTypeString()
                                               + " cannot be given a data type");
        DomDataType.check(dataType);
        String text = getText();
        if (!text.isEmpty()) DomDataType.parse(dataType, text);
        node.setUserData(DATA_TYPE, dataType, COPY_DATA_TYPE);
    }

    public String getXml()
    {
        return serialize(node);
    }

    public DomSelection selectNodes(String queryString)
    {
        DomDocument owner = owner();
        return new DomSelection(this, queryString, owner.selectionLanguage, owner.selectionNamespaces);
    }

    public DomNode selectSingleNode(String queryString)
    {
        return wrap(DomSelection.selectFirst(node, queryString, owner().selectionNamespaces));
    }

    /** Whether the node is fully parsed: a load exposes its tree at readyState 3 and ends at 4. */
    public boolean getParsed()
    {
        // Every node reports its whole document's load state here, so during a load a node that is
        // already complete still gives false, unlike the COM server, which answers for the node
        // and its descendants.
        return owner().getReadyState() == 4;
    }

    public String getNamespaceURI()
    {
        String uri = node.getNamespaceURI();
        return uri == null ? "" : uri;
    }

    public String getPrefix()
    {
        String prefix = node.getPrefix();
        if (prefix == null && node.getLocalName() == null && hasName())
        {
            int colon = node.getNodeName().indexOf(':');
            return colon < 0 ? "" : node.getNodeName().substring(0, colon);
        }
        return prefix == null ? "" : prefix;
    }

    public String getBaseName()
    {
        if (!hasName()) return "";
        if (node.getLocalName() != null) return node.getLocalName();
        String name = node.getNodeName();
        return name.substring(name.indexOf(':') + 1);
    }

    /** Whether the node's name is its own (not #text, #document and the like). */
    private boolean hasName()
    {
        return !node.getNodeName().startsWith("#");
    }

    // IXTLRuntime

    /** A number that tells the node apart from every other node. */
    public int uniqueID(DomNode node)
    {
        return node.uniqueId;
    }

    public int depth(DomNode node)
    {
        return XtlRuntime.depth(nodeOf(node));
    }

    public int childNumber(DomNode node)
    {
        return XtlRuntime.childNumber(nodeOf(node));
    }

    public int ancestorChildNumber(String nodeName, DomNode node)
    {
        return XtlRuntime.ancestorChildNumber(nodeName, nodeOf(node));
    }

    public int absoluteChildNumber(DomNode node)
    {
        return XtlRuntime.absoluteChildNumber(nodeOf(node));
    }

    public String formatIndex(int index, String format)
    {
        return XtlRuntime.formatIndex(index, format);
    }

    public String formatNumber(double number, String format)
    {
        return XtlRuntime.formatNumber(number, format);
    }

    public String formatDate(Object date, String format)
    {
        return XtlRuntime.formatDate(date, format, null);
    }

    public String formatDate(Object date, String format, Object locale)
    {
        return XtlRuntime.formatDate(date, format, locale);
    }

    public String formatTime(Object time, String format)
    {
        return XtlRuntime.formatTime(time, format, null);
    }

    public String formatTime(Object time, String format, Object locale)
    {
        return XtlRuntime.formatTime(time, format, locale);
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
