/*
 * Part of the replacement for the XML services COM server (a Windows program these machines lack):
 * the base of every item of the schema object model (ISchemaItem), built on Xerces2's XSModel.
 * Each item keeps the item it was reached from, so that it can find the element of the schema
 * document that declares it: its id, its attributes from other namespaces and its annotation.
 */
package comstub.xml;

import comstub.ComStub;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.xml.XMLConstants;
import org.apache.xerces.xs.XSAttributeDeclaration;
import org.apache.xerces.xs.XSConstants;
import org.apache.xerces.xs.XSElementDeclaration;
import org.apache.xerces.xs.XSModelGroup;
import org.apache.xerces.xs.XSObject;
import org.apache.xerces.xs.XSTypeDefinition;
import org.apache.xerces.xs.XSWildcard;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public abstract class SchemaItem extends ComStub
{
    static final String XSD = XMLConstants.W3C_XML_SCHEMA_NS_URI;

    /** Schema elements whose children stand in their place when looking for a part. */
    private static final List<String> WRAPPERS =
        Arrays.asList("simpleContent", "complexContent", "extension", "restriction", "list", "union");

    final SchemaModel model;
    /** The item this one was reached from (null when there is none). */
    final SchemaItem parent;
    /** The target namespace of the schema this item belongs to ("" for none). */
    final String home;
    private Element source;
    private boolean located;

    SchemaItem(SchemaModel model, SchemaItem parent, String home, String... interfaces)
    {
        super(withItem(interfaces));
        this.model = model;
        this.parent = parent;
        this.home = home;
    }

    private static String[] withItem(String[] interfaces)
    {
        String[] all = Arrays.copyOf(interfaces, interfaces.length + 1);
        all[interfaces.length] = "ISchemaItem";
        return all;
    }

    /** Whether a component is named at the top of its schema (not local, not anonymous). */
    static boolean global(XSObject o)
    {
        if (o instanceof XSElementDeclaration) return ((XSElementDeclaration) o).getScope() == XSConstants.SCOPE_GLOBAL;
        if (o instanceof XSAttributeDeclaration) return ((XSAttributeDeclaration) o).getScope() == XSConstants.SCOPE_GLOBAL;
        if (o instanceof XSTypeDefinition) return !((XSTypeDefinition) o).getAnonymous();
        return !(o instanceof XSModelGroup || o instanceof XSWildcard);
    }

    /** The schema a component belongs to: its own namespace when global, else that of the item it was reached from. */
    static String home(XSObject o, SchemaItem parent)
    {
        return global(o) || parent == null ? ns(o.getNamespace()) : parent.home;
    }

    static String ns(String namespace)
    {
        return namespace == null ? "" : namespace;
    }

    /** The item's name, null when it has none. */
    abstract String name();

    /** The item's namespace, null when it has none. */
    abstract String namespace();

    /** The item's SOMITEMTYPE code. */
    abstract int itemType();

    /** The schema element that declares this item, null when it cannot be found. */
    abstract Element locate();

    /** The element whose children declare this item's parts (the same as its source but for model groups). */
    Element contentSource()
    {
        return source();
    }

    final Element source()
    {
        if (!located)
        {
            source = locate();
            located = true;
        }
        return source;
    }

    /** The schema children of an element, those inside content, derivation, list and union elements in their place. */
    static List<Element> parts(Element base)
    {
        List<Element> out = new ArrayList<>();
        if (base == null) return out;
        for (Node n = base.getFirstChild(); n != null; n = n.getNextSibling())
        {
            if (n.getNodeType() != Node.ELEMENT_NODE || !XSD.equals(n.getNamespaceURI())) continue;
            if (WRAPPERS.contains(n.getLocalName())) out.addAll(parts((Element) n));
            else out.add((Element) n);
        }
        return out;
    }

    /** The index-th part of base of one of the kinds named name (by name or by reference; null: any), skipping particles of maxOccurs 0 as Xerces does. */
    static Element part(Element base, String name, int index, String... kinds)
    {
        for (Element e : parts(base))
        {
            if (!Arrays.asList(kinds).contains(e.getLocalName()) || e.getAttribute("maxOccurs").trim().matches("\\+?0+")) continue;
            String ref = e.getAttribute("ref");
            if (name != null && !name.equals(e.getAttribute("name")) && !name.equals(ref.substring(ref.indexOf(':') + 1))) continue;
            if (index-- == 0) return e;
        }
        return null;
    }

    /** The nearest item on the way here that stands for a component, or null. */
    SchemaItem ancestor(XSObject component)
    {
        for (SchemaItem item = parent; item != null; item = item.parent)
            if (item instanceof SchemaType && ((SchemaType) item).type == component) return item;
        return null;
    }

    // ISchemaItem

    public String getName()
    {
        String name = name();
        return name == null ? "" : name;
    }

    public String getNamespaceURI()
    {
        return ns(namespace());
    }

    public SchemaRoot getSchema()
    {
        return model.schema(home);
    }

    public String getId()
    {
        Element e = source();
        return e == null ? "" : e.getAttribute("id");
    }

    public int getItemType()
    {
        return itemType();
    }

    public SchemaUnhandledAttributes getUnhandledAttributes()
    {
        List<Attr> attributes = new ArrayList<>();
        Element e = source();
        if (e != null)
        {
            NamedNodeMap all = e.getAttributes();
            for (int i = 0; i < all.getLength(); i++)
            {
                String uri = all.item(i).getNamespaceURI();
                if (uri != null && !uri.equals(XSD) && !uri.equals(XMLConstants.XMLNS_ATTRIBUTE_NS_URI))
                    attributes.add((Attr) all.item(i));
            }
        }
        return new SchemaUnhandledAttributes(attributes);
    }

    /** Writes the item's annotation into a DOM document (as its root) or element (as its last child). */
    public boolean writeAnnotation(Object annotationSink)
    {
        Node target = annotationSink instanceof DomNode ? ((DomNode) annotationSink).node() : null;
        if (target == null || target.getNodeType() != Node.DOCUMENT_NODE && target.getNodeType() != Node.ELEMENT_NODE)
            throw new IllegalArgumentException("the annotation sink must be a DOM document or element");
        Element annotation = part(source(), null, 0, "annotation");
        if (annotation == null) return false;
        Document owner = target instanceof Document ? (Document) target : target.getOwnerDocument();
        Element copy = (Element) owner.importNode(annotation, true);
        for (Node up = annotation.getParentNode(); up instanceof Element; up = up.getParentNode())
        {
            NamedNodeMap all = up.getAttributes();
            for (int i = 0; i < all.getLength(); i++)
            {
                Node a = all.item(i);
                if (XMLConstants.XMLNS_ATTRIBUTE_NS_URI.equals(a.getNamespaceURI())
                    && !copy.hasAttributeNS(XMLConstants.XMLNS_ATTRIBUTE_NS_URI, a.getLocalName()))
                    copy.setAttributeNS(XMLConstants.XMLNS_ATTRIBUTE_NS_URI, a.getNodeName(), a.getNodeValue());
            }
        }
        if (target instanceof Document && owner.getDocumentElement() != null) owner.removeChild(owner.getDocumentElement());
        target.appendChild(copy);
        return true;
    }
}
