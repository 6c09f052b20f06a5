/*
 * Part of the replacement for the XML services COM server (a Windows program these machines lack),
 * on the JDK's DOM: the document object behind every DOMDocument and FreeThreadedDOMDocument
 * coclass version (IXMLDOMDocument, IXMLDOMDocument2, and the events of XMLDOMDocumentEvents).
 * A load moves readyState from 1 (loading) through 2 (loaded: the data has arrived) and 3
 * (interactive: the new tree is in place) to 4 (completed), firing onreadystatechange at each step
 * and ondataavailable when the data has arrived; an async load does this on its own thread.
 */
package comstub.xml;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

public class DomDocument extends DomNode
{
    /** errorCode of text that is not well-formed XML (codes of this replacement, in HRESULT form). */
    static final int E_NOT_WELL_FORMED = 0xC00CE500;
    /** errorCode of a document that its DTD finds invalid. */
    static final int E_INVALID = 0xC00CE501;
    /** errorCode of a source that cannot be read. */
    static final int E_RESOURCE_NOT_FOUND = 0x800C0005;
    /** errorCode of an aborted load. */
    static final int E_ABORT = 0x80004004;

    private static final Pattern DECLARATION = Pattern.compile("<\\?xml\\s[^>]*\\?>");
    private static final Pattern ENCODING =
        Pattern.compile("<\\?xml\\s[^>]*encoding\\s*=\\s*[\"']([A-Za-z0-9._-]+)[\"']");

    private volatile boolean async = true;
    private volatile boolean validateOnParse = true;
    private volatile boolean resolveExternals = true;
    volatile boolean preserveWhiteSpace;
    private volatile int readyState = 4;
    private volatile String url = "";
    private volatile DomParseError parseError = new DomParseError();
    /** The XML declaration of the loaded text, or null when it had none. */
    private volatile String declaration;
    /** Counts loads; a load whose number is no longer the last (a newer load, an abort) stops. */
    private final AtomicInteger loads = new AtomicInteger();
    volatile String selectionLanguage = "XPath";
    volatile String selectionNamespaces = "";

    public DomDocument()
    {
        this(newDocument());
    }

    public DomDocument(Document document)
    {
        super(document);
    }

    /** The object of a DOM document: the one already made for it, or a new one. */
    public static DomDocument of(Document document)
    {
        return (DomDocument) wrap(document);
    }

    static DocumentBuilder builder()
    {
        try
        {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            DocumentBuilder builder = factory.newDocumentBuilder();
            builder.setErrorHandler(new DefaultHandler());
            return builder;
        }
        catch (ParserConfigurationException e)
        {
            throw new IllegalStateException(e);
        }
    }

    static Document newDocument()
    {
        return builder().newDocument();
    }

    /** The DOM document this object stands for. */
    public Document document()
    {
        return (Document) node;
    }

    // Loading

    /** Parses text by the document's settings; a DTD's validity errors count only when there is a DTD. */
    private Document parse(String text, String systemId) throws SAXException, IOException
    {
        DocumentBuilder b;
        try
        {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            factory.setValidating(validateOnParse);
            factory.setExpandEntityReferences(false);
            b = factory.newDocumentBuilder();
        }
        catch (ParserConfigurationException e)
        {
            throw new IllegalStateException(e);
        }
        SAXParseException[] invalid = {null};
        b.setErrorHandler(new ErrorHandler()
        {
            @Override
            public void warning(SAXParseException e) {}

            @Override
            public void error(SAXParseException e)
            {
                if (invalid[0] == null) invalid[0] = e;
            }

            @Override
            public void fatalError(SAXParseException e) throws SAXException
            {
                throw e;
            }
        });
        if (!resolveExternals) b.setEntityResolver((publicId, system) -> new InputSource(new StringReader("")));
        InputSource source = new InputSource(new StringReader(text));
        source.setSystemId(systemId);
        Document loaded = b.parse(source);
        if (invalid[0] != null && loaded.getDoctype() != null) throw new Invalid(invalid[0]);
        if (!preserveWhiteSpace) stripWhiteSpace(loaded.getDocumentElement(), false);
        return loaded;
    }

    /** A DTD validity error, told apart from a well-formedness error. */
    private static final class Invalid extends SAXException
    {
        final SAXParseException error;

        Invalid(SAXParseException error)
        {
            super(error.getMessage());
            this.error = error;
        }
    }

    /** Removes the text nodes of white space only, except where xml:space="preserve" keeps them. */
    private static void stripWhiteSpace(Element element, boolean preserve)
    {
        String space = element.getAttributeNS(XMLConstants.XML_NS_URI, "space");
        boolean keep = space.equals("preserve") || preserve && !space.equals("default");
        for (Node child = element.getFirstChild(); child != null; )
        {
            Node next = child.getNextSibling();
            if (child.getNodeType() == Node.ELEMENT_NODE) stripWhiteSpace((Element) child, keep);
            else if (!keep && child.getNodeType() == Node.TEXT_NODE && child.getNodeValue().matches("[ \t\r\n]*"))
                element.removeChild(child);
            child = next;
        }
    }

    /** A file path or URL as a URL. */
    private static URL toUrl(String location) throws IOException
    {
        try
        {
            URI uri = new URI(location);
            if (uri.getScheme() != null && uri.getScheme().length() > 1) return uri.toURL();
        }
        catch (URISyntaxException | IllegalArgumentException e)
        {
            // not a URL: a file path
        }
        return new File(location).toURI().toURL();
    }

    /** The text of a source, decoded by its byte order mark or the encoding its XML declaration names. */
    private static String read(String location) throws IOException
    {
        byte[] b;
        try (InputStream in = toUrl(location).openStream())
        {
            b = in.readAllBytes();
        }
        if (b.length >= 3 && (b[0] & 0xff) == 0xEF && (b[1] & 0xff) == 0xBB && (b[2] & 0xff) == 0xBF)
            return new String(b, 3, b.length - 3, StandardCharsets.UTF_8);
        if (b.length >= 2 && (b[0] & 0xff) == 0xFE && (b[1] & 0xff) == 0xFF)
            return new String(b, 2, b.length - 2, StandardCharsets.UTF_16BE);
        if (b.length >= 2 && (b[0] & 0xff) == 0xFF && (b[1] & 0xff) == 0xFE)
            return new String(b, 2, b.length - 2, StandardCharsets.UTF_16LE);
        Matcher m = ENCODING.matcher(new String(b, 0, Math.min(b.length, 256), StandardCharsets.ISO_8859_1));
        try
        {
            return new String(b, m.lookingAt() ? Charset.forName(m.group(1)) : StandardCharsets.UTF_8);
        }
        catch (IllegalArgumentException e)
        {
            throw new IOException("unsupported encoding " + m.group(1), e);
        }
    }

    /** The parse error of a SAX error: its line, column, reason, and the line of text it is on. */
    private static DomParseError error(int code, SAXParseException e, String url, String text)
    {
        int line = Math.max(e.getLineNumber(), 1);
        int start = 0;
        for (int l = 1, i = 0; l < line && i < text.length(); i++)
        {
            char c = text.charAt(i);
            if (c == '\n' || c == '\r' && (i + 1 == text.length() || text.charAt(i + 1) != '\n'))
            {
                l++;
                start = i + 1;
            }
        }
        int end = start;
        while (end < text.length() && text.charAt(end) != '\n' && text.charAt(end) != '\r') end++;
        int column = Math.max(e.getColumnNumber(), 1);
        String srcText = text.substring(start, end);
        return new DomParseError(code, url, e.getMessage(), srcText, line, column, start + column - 1);
    }

    /**
     * The rest of a load after readyState 1, the text read from location when xml is null; false when
     * it fails or is overtaken.
     */
    private boolean run(int load, String location, String xml)
    {
        String text;
        try
        {
            text = xml != null ? xml : read(location);
        }
        catch (IOException e)
        {
            String reason = "cannot read " + location + ": " + e;
            return fail(load, new DomParseError(E_RESOURCE_NOT_FOUND, location, reason, "", 0, 0, 0));
        }
        if (!step(load, 2)) return false;
        fire("ondataavailable");
        Document loaded;
        try
        {
            loaded = parse(text, xml != null ? null : toUrl(location).toString());
        }
        catch (Invalid e)
        {
            return fail(load, error(E_INVALID, e.error, location, text));
        }
        catch (SAXParseException e)
        {
            return fail(load, error(E_NOT_WELL_FORMED, e, location, text));
        }
        catch (SAXException | IOException e)
        {
            return fail(load, new DomParseError(E_RESOURCE_NOT_FOUND, location, e.toString(), "", 0, 0, 0));
        }
        synchronized (this)
        {
            if (loads.get() != load) return false;
            rebind(loaded);
            Matcher m = DECLARATION.matcher(text);
            declaration = m.lookingAt() ? m.group() : null;
            parseError = new DomParseError();
        }
        if (!step(load, 3)) return false;
        if (validateOnParse && schemas != null)
        {
            DomParseError invalid = SchemaCache.validateDocument(this, schemas);
            if (invalid.getErrorCode() != 0) return fail(load, invalid);
        }
        return step(load, 4);
    }

    /** Moves readyState, unless the load has been overtaken. */
    private boolean step(int load, int state)
    {
        synchronized (this)
        {
            if (loads.get() != load) return false;
            readyState = state;
        }
        fire("onreadystatechange");
        return true;
    }

    /** Ends a failed load: an empty document with the error. */
    private boolean fail(int load, DomParseError error)
    {
        synchronized (this)
        {
            if (loads.get() != load) return false;
            rebind(newDocument());
            declaration = null;
            parseError = error;
        }
        step(load, 4);
        return false;
    }

    // IXMLDOMDocument

    /** Loads a file path or URL; an async load returns at once and goes on on its own thread. */
    public boolean load(Object xmlSource)
    {
        // Only a file path or URL is taken here. The COM server's load also takes a stream, an
        // array of bytes or another DOM document, which this throws for.
        if (!(xmlSource instanceof String))
            throw new IllegalArgumentException("load takes a file path or a URL, not " + xmlSource);
        String location = (String) xmlSource;
        int load = loads.incrementAndGet();
        url = location;
        if (!step(load, 1)) return false;
        if (!async) return run(load, location, null);
        Thread thread = new Thread(() -> run(load, location, null), "document load " + location);
        thread.setDaemon(true);
        thread.start();
        return true;
    }

    public boolean loadXML(String xml)
    {
        int load = loads.incrementAndGet();
        url = "";
        return step(load, 1) && run(load, "", xml);
    }

    public int getReadyState()
    {
        return readyState;
    }

    public DomParseError getParseError()
    {
        return parseError;
    }

    public String getUrl()
    {
        return url;
    }

    public boolean getAsync()
    {
        return async;
    }

    public void setAsync(boolean isAsync)
    {
        async = isAsync;
    }

    /** Stops a load in progress, leaving an empty document; nothing when no load is in progress. */
    public void abort()
    {
        synchronized (this)
        {
            if (readyState == 4) return;
            loads.incrementAndGet();
            rebind(newDocument());
            declaration = null;
            parseError = new DomParseError(E_ABORT, url, "the load was aborted", "", 0, 0, 0);
            readyState = 4;
        }
        fire("onreadystatechange");
    }

    /**
     * Writes the document to a file path, or copies it into another document object. A file gets the
     * document's own xml processing instruction, when it starts with one, or else the declaration of
     * the loaded text, as its declaration and is written in the encoding that names, with a character
     * reference for a character it cannot hold (a CDATA section is ended before it and begun again
     * after it); otherwise a UTF-8 declaration and UTF-8.
     */
    public void save(Object destination) throws IOException
    {
        // Only a file path or another document object is taken here. The COM server's save also
        // writes to a stream, which this throws for.
        if (destination instanceof DomDocument)
        {
            DomDocument to = (DomDocument) destination;
            Document copy = (Document) document().cloneNode(true);
            synchronized (to)
            {
                to.loads.incrementAndGet();
                to.rebind(copy);
                to.declaration = declaration;
                to.parseError = new DomParseError();
                to.readyState = 4;
            }
        }
        else if (destination instanceof String)
        {
            String location = (String) destination;
            Path path = location.startsWith("file:") ? Paths.get(URI.create(location)) : Paths.get(location);
            String d = declaration == null ? "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" : declaration;
            Charset charset = declaredCharset(ownDeclaration() ? serialize(document().getFirstChild()) : d);
            CharsetEncoder encoder = charset.newEncoder();
            String text = (ownDeclaration() ? "" : d + "\r\n") + DomWriter.write(document(), encoder);
            Files.write(path, DomWriter.encodable(text, encoder, "&#%d;").getBytes(charset));
        }
        else throw new IllegalArgumentException("save takes a file path or a DOM document, not " + destination);
    }

    /**
     * The XML of the document, with the XML declaration of the loaded text when it had one and the
     * document does not start with its own xml processing instruction.
     */
    @Override
    public String getXml()
    {
        String d = declaration;
        return (d == null || ownDeclaration() ? "" : d + "\r\n") + serialize(document());
    }

    /** The encoding the declaration that XML text starts with names, or UTF-8. */
    static Charset declaredCharset(String xml)
    {
        Matcher m = ENCODING.matcher(xml);
        return m.lookingAt() ? Charset.forName(m.group(1)) : StandardCharsets.UTF_8;
    }

    /** Whether the document starts with its own xml processing instruction, which is then its declaration. */
    private boolean ownDeclaration()
    {
        // In the COM server, a loaded declaration is a processing instruction named xml among the
        // document's children. Here the JDK's DOM keeps it apart, so the loaded declaration is not
        // among the children: firstChild and childNodes begin after it.
        Node first = document().getFirstChild();
        return first != null && first.getNodeType() == Node.PROCESSING_INSTRUCTION_NODE && first.getNodeName().equals("xml");
    }

    /** A copy of the document; a deep one keeps the XML declaration of the loaded text. */
    @Override
    public DomNode cloneNode(boolean deep)
    {
        DomDocument copy = (DomDocument) super.cloneNode(deep);
        if (deep) copy.declaration = declaration;
        return copy;
    }

    public boolean getValidateOnParse()
    {
        return validateOnParse;
    }

    public void setValidateOnParse(boolean validate)
    {
        validateOnParse = validate;
    }

    public boolean getResolveExternals()
    {
        return resolveExternals;
    }

    public void setResolveExternals(boolean resolve)
    {
        resolveExternals = resolve;
    }

    public boolean getPreserveWhiteSpace()
    {
        return preserveWhiteSpace;
    }

    public void setPreserveWhiteSpace(boolean preserve)
    {
        preserveWhiteSpace = preserve;
    }

    /**
     * The script handler properties call the default member of an object, which no object of this
     * runtime has; events reach Java through addJComEventListener. Only clearing them is allowed.
     */
    public void setOnreadystatechange(Object handler)
    {
        noHandler(handler);
    }

    public void setOndataavailable(Object handler)
    {
        noHandler(handler);
    }

    public void setOntransformnode(Object handler)
    {
        noHandler(handler);
    }

    private static void noHandler(Object handler)
    {
        if (handler != null)
            throw new IllegalArgumentException("handler objects cannot be called here: use addJComEventListener");
    }

    public DomNode getDoctype()
    {
        return wrap(document().getDoctype());
    }

    public DomImplementation getImplementation()
    {
        return new DomImplementation();
    }

    public DomNode getDocumentElement()
    {
        return wrap(document().getDocumentElement());
    }

    /** Makes the element the document element, in place of the one there is. */
    public void setDocumentElement(DomNode element)
    {
        Node e = own(nodeOf(element));
        Element old = document().getDocumentElement();
        if (old == null) document().appendChild(e);
        else if (old != e) document().replaceChild(e, old);
    }

    public DomNode createElement(String tagName)
    {
        Document d = document();
        return wrap(tagName.indexOf(':') < 0 ? d.createElementNS(null, tagName) : d.createElement(tagName));
    }

    public DomNode createDocumentFragment()
    {
        return wrap(document().createDocumentFragment());
    }

    public DomNode createTextNode(String data)
    {
        return wrap(document().createTextNode(data));
    }

    public DomNode createComment(String data)
    {
        return wrap(document().createComment(data));
    }

    public DomNode createCDATASection(String data)
    {
        return wrap(document().createCDATASection(data));
    }

    public DomNode createProcessingInstruction(String target, String data)
    {
        return wrap(document().createProcessingInstruction(target, data));
    }

    public DomNode createAttribute(String name)
    {
        Document d = document();
        if (isNamespaceDeclaration(name)) return wrap(d.createAttributeNS(XMLConstants.XMLNS_ATTRIBUTE_NS_URI, name));
        if (name.startsWith(XMLConstants.XML_NS_PREFIX + ":"))
            return wrap(d.createAttributeNS(XMLConstants.XML_NS_URI, name));
        return wrap(name.indexOf(':') < 0 ? d.createAttributeNS(null, name) : d.createAttribute(name));
    }

    static boolean isNamespaceDeclaration(String name)
    {
        return name.equals(XMLConstants.XMLNS_ATTRIBUTE) || name.startsWith(XMLConstants.XMLNS_ATTRIBUTE + ":");
    }

    public DomNode createEntityReference(String name)
    {
        Document d = document();
        Node entity = d.getDoctype() == null ? null : d.getDoctype().getEntities().getNamedItem(name);
        Node filled = entity == null ? null : DomEntity.filled(entity);
        if (filled != entity) // an entity the document never references is empty: a reference copies its children
        {
            boolean strict = d.getStrictErrorChecking();
            d.setStrictErrorChecking(false); // an entity declaration is read-only
            try
            {
                for (Node c = filled.getFirstChild(); c != null; c = c.getNextSibling())
                    entity.appendChild(d.importNode(c, true));
            }
            finally
            {
                d.setStrictErrorChecking(strict);
            }
        }
        return wrap(d.createEntityReference(name));
    }

    public DomNodeList getElementsByTagName(String tagName)
    {
        return new DomNodeList(document().getElementsByTagName(tagName));
    }

    /**
     * Creates a node of a type given by number (DOMNodeType) or name (nodeTypeString), in a
     * namespace for elements and attributes.
     */
    public DomNode createNode(Object type, String name, String namespaceURI)
    {
        int t;
        if (type instanceof Number) t = ((Number) type).intValue();
        else t = java.util.Arrays.asList(TYPE_NAMES).indexOf(String.valueOf(type));
        String uri = namespaceURI == null || namespaceURI.isEmpty() ? null : namespaceURI;
        switch (t)
        {
            case Node.ELEMENT_NODE:
                return wrap(document().createElementNS(uri, name));
            case Node.ATTRIBUTE_NODE:
                if (uri == null && isNamespaceDeclaration(name)) uri = XMLConstants.XMLNS_ATTRIBUTE_NS_URI;
                if (uri == null && name.startsWith(XMLConstants.XML_NS_PREFIX + ":")) uri = XMLConstants.XML_NS_URI;
                return wrap(document().createAttributeNS(uri, name));
            case Node.TEXT_NODE:
                return createTextNode("");
            case Node.CDATA_SECTION_NODE:
                return createCDATASection("");
            case Node.COMMENT_NODE:
                return createComment("");
            case Node.PROCESSING_INSTRUCTION_NODE:
                return createProcessingInstruction(name, "");
            case Node.ENTITY_REFERENCE_NODE:
                return createEntityReference(name);
            case Node.DOCUMENT_FRAGMENT_NODE:
                return createDocumentFragment();
            default:
                throw new IllegalArgumentException("cannot create a node of type " + type);
        }
    }

    /** The element whose ID attribute (declared by the DTD) has that value, or null. */
    public DomNode nodeFromID(String idString)
    {
        return wrap(document().getElementById(idString));
    }

    // IXMLDOMDocument2: properties

    public void setProperty(String name, Object value)
    {
        // Only the two selection properties are known here. The COM server also takes other
        // document properties, which this throws for.
        if (name.equals(DomSelection.LANGUAGE)) selectionLanguage = DomSelection.language(value);
        else if (name.equals(DomSelection.NAMESPACES))
        {
            String declarations = value == null ? "" : value.toString();
            DomSelection.prefixes(declarations);
            selectionNamespaces = declarations;
        }
        else throw new IllegalArgumentException("unknown property: " + name);
    }

    public Object getProperty(String name)
    {
        if (name.equals(DomSelection.LANGUAGE)) return selectionLanguage;
        if (name.equals(DomSelection.NAMESPACES)) return selectionNamespaces;
        throw new IllegalArgumentException("unknown property: " + name);
    }

    // IXMLDOMDocument2: schemas

    private volatile Object schemas;

    public void setSchemas(Object schemas)
    {
        this.schemas = schemas;
    }

    public Object getSchemas()
    {
        return schemas;
    }

    public DomParseError validate()
    {
        return SchemaCache.validateDocument(this, schemas);
    }

    public SchemaCache getNamespaces()
    {
        return SchemaCache.namespacesOf(this, schemas);
    }
}
