/*
 * Part of the replacement for the XML services COM server (a Windows program these machines lack):
 * the schema cache (IXMLDOMSchemaCollection, IXMLDOMSchemaCollection2), validating with
 * javax.xml.validation and building the schema object model on Xerces2.
 */
package comstub.xml;

import comstub.ComStub;
import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.xml.XMLConstants;
import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;
import org.apache.xerces.dom.DOMInputImpl;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ls.LSResourceResolver;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class SchemaCache extends ComStub
{
    /** The errorCode of a document that is not valid (E_FAIL). */
    static final int INVALID = 0x80004005;
    private static final String XSI = XMLConstants.W3C_XML_SCHEMA_INSTANCE_NS_URI;

    /** A schema document of the cache and where it was read from (null when given as a document). */
    static final class Entry
    {
        final Document document;
        final String location;

        Entry(Document document, String location)
        {
            this.document = document;
            this.location = location;
        }
    }

    private final Map<String, Entry> entries = new LinkedHashMap<>();
    private boolean validateOnLoad = true;
    /** The compiled schemas and the object model of the entries; null after a change. */
    private Schema compiled;
    private SchemaModel model;

    public SchemaCache()
    {
        super("IXMLDOMSchemaCollection", "IXMLDOMSchemaCollection2");
    }

    static String serialize(Document document)
    {
        try
        {
            StringWriter out = new StringWriter();
            TransformerFactory.newDefaultInstance().newTransformer().transform(new DOMSource(document), new StreamResult(out));
            return out.toString();
        }
        catch (TransformerException e)
        {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    /** A file path as a URL; a URL as it is. */
    private static String location(String pathOrUrl)
    {
        try
        {
            URI uri = new URI(pathOrUrl);
            if (uri.getScheme() != null && uri.getScheme().length() > 1) return pathOrUrl;
        }
        catch (URISyntaxException e)
        {
            // a file path
        }
        return new File(pathOrUrl).toURI().toString();
    }

    /** The schema document of what add was given: a file path or URL, or a DOM document (copied). */
    private static Entry read(Object schema)
    {
        if (schema instanceof String)
        {
            String location = location((String) schema);
            try
            {
                return new Entry(DomDocument.builder().parse(location), location);
            }
            catch (SAXException | IOException e)
            {
                throw new IllegalArgumentException("cannot read the schema " + schema + ": " + e.getMessage(), e);
            }
        }
        if (schema instanceof DomNode && ((DomNode) schema).node() instanceof Document)
        {
            Document given = (Document) ((DomNode) schema).node();
            Document copy = DomDocument.newDocument();
            if (given.getDocumentElement() != null) copy.appendChild(copy.importNode(given.getDocumentElement(), true));
            copy.setDocumentURI(given.getDocumentURI());
            return new Entry(copy, given.getDocumentURI());
        }
        throw new IllegalArgumentException("a schema is given as a file path, a URL or a DOM document");
    }

    /**
     * Answers an import of a namespace in entries without a location, or with a relative one and no base to
     * resolve it against (a schema given as a DOM document), with that namespace's schema document.
     */
    static LSResourceResolver resolver(Map<String, Entry> entries)
    {
        return (type, namespace, publicId, systemId, baseURI) ->
        {
            Entry entry = systemId == null || baseURI == null && !URI.create(systemId).isAbsolute()
                ? entries.get(SchemaItem.ns(namespace)) : null;
            return entry == null ? null : new DOMInputImpl(null, entry.location, null, serialize(entry.document), null);
        };
    }

    /** The entries compiled together; throws when they do not make valid schemas. */
    private Schema compile()
    {
        if (compiled != null) return compiled;
        List<Source> sources = new ArrayList<>();
        for (Entry entry : entries.values()) sources.add(new DOMSource(entry.document, entry.location));
        try
        {
            SchemaFactory factory = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
            factory.setResourceResolver(resolver(entries));
            compiled = factory.newSchema(sources.toArray(new Source[0]));
            return compiled;
        }
        catch (SAXException e)
        {
            throw new IllegalArgumentException("the schema is not valid: " + e.getMessage(), e);
        }
    }

    private SchemaModel model()
    {
        if (model == null) model = new SchemaModel(entries);
        return model;
    }

    /** Puts entries in; with validateOnLoad, takes them out again when they do not compile. */
    private void put(Map<String, Entry> added)
    {
        Map<String, Entry> before = new LinkedHashMap<>(entries);
        entries.putAll(added);
        compiled = null;
        model = null;
        if (!validateOnLoad) return;
        try
        {
            compile();
        }
        catch (RuntimeException e)
        {
            entries.clear();
            entries.putAll(before);
            throw e;
        }
    }

    // IXMLDOMSchemaCollection

    public void add(String namespaceURI, Object schema)
    {
        String namespace = namespaceURI == null ? "" : namespaceURI;
        Entry entry = read(schema);
        Element root = entry.document.getDocumentElement();
        if (root == null || !XMLConstants.W3C_XML_SCHEMA_NS_URI.equals(root.getNamespaceURI())
            || !"schema".equals(root.getLocalName()))
            throw new IllegalArgumentException("not an XML schema: the root element is not the schema element");
        if (!root.getAttribute("targetNamespace").equals(namespace))
            throw new IllegalArgumentException("the schema's target namespace is '" + root.getAttribute("targetNamespace")
                                               + "', not '" + namespace + "'");
        Map<String, Entry> added = new LinkedHashMap<>();
        added.put(namespace, entry);
        put(added);
    }

    /** The schema document of a namespace, or null. */
    public DomDocument get(String namespaceURI)
    {
        Entry entry = entries.get(namespaceURI == null ? "" : namespaceURI);
        return entry == null ? null : DomDocument.of(entry.document);
    }

    public void remove(String namespaceURI)
    {
        if (entries.remove(namespaceURI == null ? "" : namespaceURI) == null) return;
        compiled = null;
        model = null;
    }

    public int getLength()
    {
        return entries.size();
    }

    public String getNamespaceURI(int index)
    {
        if (index < 0 || index >= entries.size())
            throw new IndexOutOfBoundsException("index " + index + " is outside the collection of " + entries.size());
        return new ArrayList<>(entries.keySet()).get(index);
    }

    public void addCollection(Object otherCollection)
    {
        if (!(otherCollection instanceof SchemaCache)) throw new IllegalArgumentException("not a schema collection");
        put(((SchemaCache) otherCollection).entries);
    }

    public Enumerator get_newEnum()
    {
        return Enumerator.of(entries.keySet().toArray());
    }

    // IXMLDOMSchemaCollection2

    /** Compiles the schemas together; throws when they are not valid. */
    public void validate()
    {
        compile();
    }

    public void setValidateOnLoad(boolean validateOnLoad)
    {
        this.validateOnLoad = validateOnLoad;
    }

    public boolean getValidateOnLoad()
    {
        return validateOnLoad;
    }

    public SchemaRoot getSchema(String namespaceURI)
    {
        String namespace = namespaceURI == null ? "" : namespaceURI;
        SchemaRoot schema = entries.containsKey(namespace) ? model().schema(namespace) : null;
        if (schema == null) throw new IllegalArgumentException("no schema for the namespace '" + namespace + "' in the collection");
        return schema;
    }

    /** The declaration of an element or attribute of a validated document, or null when it has none. */
    public SchemaItem getDeclaration(Object node)
    {
        if (!(node instanceof DomNode)) throw new IllegalArgumentException("not a DOM node");
        return model().declaration(((DomNode) node).node());
    }

    /**
     * Validates a document against schemas (what IXMLDOMDocument2.setSchemas was given: a
     * SchemaCache, or null for the schemas the document names itself). Used by DomDocument.validate()
     * and by a load with validateOnParse and schemas set.
     */
    static DomParseError validateDocument(DomDocument document, Object schemas)
    {
        Schema schema;
        if (schemas instanceof SchemaCache) schema = ((SchemaCache) schemas).compile();
        else if (schemas != null) throw new IllegalArgumentException("the schemas are not a schema collection");
        else
        {
            try
            {
                schema = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI).newSchema();
            }
            catch (SAXException e)
            {
                throw new IllegalStateException(e.getMessage(), e);
            }
        }
        Document d = document.document();
        String url = d.getDocumentURI() == null ? "" : d.getDocumentURI();
        try
        {
            schema.newValidator().validate(new DOMSource(d, d.getDocumentURI()));
            return new DomParseError();
        }
        catch (SAXParseException e)
        {
            return new DomParseError(INVALID, url, e.getMessage(), "", Math.max(0, e.getLineNumber()),
                                     Math.max(0, e.getColumnNumber()), 0);
        }
        catch (SAXException | IOException e)
        {
            return new DomParseError(INVALID, url, e.getMessage(), "", 0, 0, 0);
        }
    }

    /**
     * The schema collection of a document (IXMLDOMDocument2.getNamespaces): the schemas of the
     * namespaces its elements and attributes use, from its schemas, or when none are set from the
     * locations it names itself.
     */
    static SchemaCache namespacesOf(DomDocument document, Object schemas)
    {
        if (schemas != null && !(schemas instanceof SchemaCache)) throw new IllegalArgumentException("the schemas are not a schema collection");
        Set<String> used = new LinkedHashSet<>();
        Map<String, String> named = new LinkedHashMap<>();
        NodeList all = document.document().getElementsByTagName("*");
        for (int i = 0; i < all.getLength(); i++)
        {
            Element e = (Element) all.item(i);
            used.add(SchemaItem.ns(e.getNamespaceURI()));
            NamedNodeMap attributes = e.getAttributes();
            for (int j = 0; j < attributes.getLength(); j++)
            {
                Node a = attributes.item(j);
                if (a.getNamespaceURI() != null && !a.getNamespaceURI().equals(XSI)
                    && !a.getNamespaceURI().equals(XMLConstants.XMLNS_ATTRIBUTE_NS_URI)) used.add(a.getNamespaceURI());
            }
            String[] pairs = e.getAttributeNS(XSI, "schemaLocation").trim().split("\\s+");
            for (int j = 0; j + 1 < pairs.length; j += 2) named.put(pairs[j], pairs[j + 1]);
            if (e.hasAttributeNS(XSI, "noNamespaceSchemaLocation")) named.put("", e.getAttributeNS(XSI, "noNamespaceSchemaLocation"));
        }
        SchemaCache out = new SchemaCache();
        for (String namespace : used)
        {
            if (schemas != null)
            {
                Entry entry = ((SchemaCache) schemas).entries.get(namespace);
                if (entry != null) out.entries.put(namespace, entry);
            }
            else if (named.containsKey(namespace))
            {
                String base = document.document().getDocumentURI();
                String hint = named.get(namespace);
                out.add(namespace, base == null ? hint : URI.create(base).resolve(hint).toString());
            }
        }
        return out;
    }
}
