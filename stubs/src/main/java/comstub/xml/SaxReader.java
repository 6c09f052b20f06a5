/*
 * Part of the replacement for the XML services COM server (a Windows program these machines lack),
 * on the JDK's SAX parser: the reader behind every SAXXMLReader coclass version. A parse drives the
 * handlers it was given (this server's writers). Feature and property names are one character, as
 * the wide-string argument form gives them:
 *   features   n namespaces, x namespace-prefixes (xmlns attributes reported), g external general
 *              entities, p external parameter entities, v validation against the document type;
 *   properties l lexical handler, d declaration handler.
 * The reader stops at the first error, after telling the error handler; a writer set as the error
 * handler lets a parse go on past recoverable errors (validity errors). abort, suspend and resume
 * act on a parse in progress (from another thread). An entity resolver is kept and handed back: no
 * object of this server answers that interface, so a parse resolves entities itself (within the
 * secure base URL when one is set).
 */
package comstub.xml;

import comstub.ComStub;
import java.io.File;
import java.io.StringReader;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;
import org.xml.sax.ext.DefaultHandler2;

public class SaxReader extends ComStub
{
    private static final String FEATURES = "http://xml.org/sax/features/";
    private static final String PROPERTIES = "http://xml.org/sax/properties/";

    private final Map<String, Boolean> features = new LinkedHashMap<>();
    private MxXmlWriter contentHandler;
    private MxXmlWriter dtdHandler;
    private MxXmlWriter errorHandler;
    private MxXmlWriter lexicalHandler;
    private MxXmlWriter declHandler;
    private Object entityResolver;
    private String baseURL;
    private String secureBaseURL;

    private final Object lock = new Object();
    private Thread parsing;
    private boolean suspended;
    private boolean aborted;

    public SaxReader()
    {
        super("ISAXXMLReader", "IVBSAXXMLReader", "IMXReaderControl");
        features.put("n", true);
        features.put("x", false);
        features.put("g", true);
        features.put("p", true);
        features.put("v", false);
    }

    private String feature(short name)
    {
        String key = Wide.of(name);
        // A name outside the five kept here throws, while the COM reader also knows further
        // features such as prohibit-dtd and exhaustive-errors.
        if (!features.containsKey(key)) throw new IllegalArgumentException("unknown feature: " + key);
        return key;
    }

    private static MxXmlWriter handler(Object value, String kind)
    {
        // Only this server's writer can serve as a handler, whereas the COM reader takes any
        // object that implements the matching SAX handler interface.
        if (value != null && !(value instanceof MxXmlWriter)) throw new IllegalArgumentException("not a " + kind);
        return (MxXmlWriter) value;
    }

    /** A URL resolved against the base URL, or against the working directory when none is set. */
    private String resolve(String url)
    {
        try
        {
            URI base = new File(System.getProperty("user.dir")).toURI();
            if (baseURL != null) base = base.resolve(new URI(baseURL));
            return base.resolve(new URI(url)).toString();
        }
        catch (URISyntaxException | IllegalArgumentException e)
        {
            throw new IllegalArgumentException("not a URL: " + url);
        }
    }

    /** A URL with its path decoded and normalised, as the file opener reads it (%2e%2e is ..); an opaque URL as it is. */
    private static URI plain(String url)
    {
        URI u = URI.create(url);
        try
        {
            return new URI(u.getScheme(), u.getAuthority(), u.getPath(), null, null).normalize();
        }
        catch (URISyntaxException e)
        {
            return u;
        }
    }

    /** Throws unless the URL lies inside the secure base URL's folder (relativize keeps only such URLs relative). */
    private void checkSecure(String url) throws SAXException
    {
        if (secureBaseURL != null && plain(resolve(secureBaseURL)).relativize(plain(resolve(url))).isAbsolute())
            throw new SAXException("the URL " + url + " is outside the secure base URL");
    }

    // ISAXXMLReader

    public boolean getFeature(short name)
    {
        return features.get(feature(name));
    }

    public void putFeature(short name, boolean value)
    {
        features.put(feature(name), value);
    }

    public Object getProperty(short name)
    {
        switch (Wide.of(name))
        {
            case "l": return lexicalHandler;
            case "d": return declHandler;
            // Only the two handler properties are known, so any other name throws here, though the
            // COM reader has more properties, such as schemas.
            default: throw new IllegalArgumentException("unknown property: " + Wide.of(name));
        }
    }

    public void putProperty(short name, Object value)
    {
        switch (Wide.of(name))
        {
            case "l": lexicalHandler = handler(value, "lexical handler"); break;
            case "d": declHandler = handler(value, "declaration handler"); break;
            default: throw new IllegalArgumentException("unknown property: " + Wide.of(name));
        }
    }

    public Object getEntityResolver()
    {
        return entityResolver;
    }

    public void putEntityResolver(Object resolver)
    {
        entityResolver = resolver;
    }

    public MxXmlWriter getContentHandler()
    {
        return contentHandler;
    }

    public void putContentHandler(Object handler)
    {
        contentHandler = handler(handler, "content handler");
    }

    public MxXmlWriter getDTDHandler()
    {
        return dtdHandler;
    }

    public void putDTDHandler(Object handler)
    {
        dtdHandler = handler(handler, "DTD handler");
    }

    public MxXmlWriter getErrorHandler()
    {
        return errorHandler;
    }

    public void putErrorHandler(Object handler)
    {
        errorHandler = handler(handler, "error handler");
    }

    public void putBaseURL(short url)
    {
        String u = Wide.of(url);
        resolve(u);
        baseURL = u;
    }

    public void putSecureBaseURL(short url)
    {
        String u = Wide.of(url);
        resolve(u);
        secureBaseURL = u;
    }

    /** Parses XML text or a DOM document or node (its XML), driving the handlers. */
    public void parse(Object input) throws Exception
    {
        String xml;
        // Only text and this server's DOM nodes are read, whereas the COM reader's parse also
        // takes byte arrays and streams.
        if (input instanceof String) xml = (String) input;
        else if (input instanceof DomNode) xml = ((DomNode) input).getXml();
        else throw new IllegalArgumentException("the input must be XML text or a DOM document");
        InputSource source = new InputSource(new StringReader(xml));
        if (baseURL != null) source.setSystemId(resolve(baseURL));
        else if (input instanceof DomNode) source.setSystemId(DomNode.ownerOf(((DomNode) input).node()).getDocumentURI());
        run(source);
    }

    /** Parses the document at a URL, resolved against the base URL. */
    public void parseURL(short url) throws Exception
    {
        String resolved = resolve(Wide.of(url));
        checkSecure(resolved);
        run(new InputSource(resolved));
    }

    private void run(InputSource source) throws Exception
    {
        synchronized (lock)
        {
            if (parsing != null) throw new IllegalStateException("a parse is in progress");
            parsing = Thread.currentThread();
            suspended = false;
            aborted = false;
        }
        try
        {
            SAXParserFactory factory = SAXParserFactory.newDefaultInstance();
            XMLReader reader = factory.newSAXParser().getXMLReader();
            for (String[] f : new String[][] {{"n", "namespaces"}, {"x", "namespace-prefixes"},
                {"g", "external-general-entities"}, {"p", "external-parameter-entities"}, {"v", "validation"}})
                reader.setFeature(FEATURES + f[1], features.get(f[0]));
            reader.setFeature(FEATURES + "use-entity-resolver2", false);
            // system identifiers reach the handlers as the document writes them
            reader.setFeature(FEATURES + "resolve-dtd-uris", false);
            Events events = new Events();
            reader.setContentHandler(events);
            reader.setDTDHandler(events);
            reader.setErrorHandler(events);
            reader.setEntityResolver(events);
            reader.setProperty(PROPERTIES + "lexical-handler", events);
            reader.setProperty(PROPERTIES + "declaration-handler", events);
            reader.parse(source);
        }
        catch (SAXParseException e)
        {
            throw new SAXException("line " + e.getLineNumber() + ", column " + e.getColumnNumber() + ": " + e.getMessage());
        }
        catch (ParserConfigurationException e)
        {
            throw new IllegalStateException(e.getMessage(), e);
        }
        finally
        {
            synchronized (lock)
            {
                parsing = null;
                suspended = false;
            }
        }
    }

    /** Called before each event: waits while the parse is suspended, stops it when aborted. */
    private void step() throws SAXException
    {
        synchronized (lock)
        {
            while (suspended && !aborted)
            {
                try
                {
                    lock.wait();
                }
                catch (InterruptedException e)
                {
                    Thread.currentThread().interrupt();
                    throw new SAXException("the parse was interrupted");
                }
            }
            if (aborted) throw new SAXException("the parse was aborted");
        }
    }

    // IMXReaderControl

    public void abort()
    {
        synchronized (lock)
        {
            if (parsing == null) throw new IllegalStateException("no parse is in progress");
            aborted = true;
            lock.notifyAll();
        }
    }

    public void suspend()
    {
        synchronized (lock)
        {
            if (parsing == null) throw new IllegalStateException("no parse is in progress");
            suspended = true;
        }
    }

    public void resume()
    {
        synchronized (lock)
        {
            if (!suspended) throw new IllegalStateException("no parse is suspended");
            suspended = false;
            lock.notifyAll();
        }
    }

    /** The events of the JDK's parser, passed on to the handlers set on the reader. */
    private final class Events extends DefaultHandler2
    {
        @Override
        public void setDocumentLocator(Locator locator)
        {
            if (contentHandler != null) contentHandler.setDocumentLocator(locator);
        }

        @Override
        public void startDocument() throws SAXException
        {
            step();
            if (contentHandler != null) contentHandler.startDocument();
        }

        @Override
        public void endDocument() throws SAXException
        {
            step();
            if (contentHandler != null) contentHandler.endDocument();
        }

        @Override
        public void startPrefixMapping(String prefix, String uri) throws SAXException
        {
            step();
            if (contentHandler != null) contentHandler.writeMapping(prefix, uri);
        }

        @Override
        public void endPrefixMapping(String prefix) throws SAXException
        {
            step();
        }

        @Override
        public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException
        {
            step();
            if (contentHandler != null) contentHandler.writeStart(uri, localName, qName, attributes);
        }

        @Override
        public void endElement(String uri, String localName, String qName) throws SAXException
        {
            step();
            if (contentHandler != null) contentHandler.writeEnd(uri, localName, qName);
        }

        @Override
        public void characters(char[] ch, int start, int length) throws SAXException
        {
            step();
            if (contentHandler != null) contentHandler.writeText(new String(ch, start, length));
        }

        @Override
        public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException
        {
            step();
            if (contentHandler != null) contentHandler.writeWhitespace(new String(ch, start, length));
        }

        @Override
        public void processingInstruction(String target, String data) throws SAXException
        {
            step();
            if (contentHandler != null) contentHandler.writeProcessingInstruction(target, data);
        }

        @Override
        public void skippedEntity(String name) throws SAXException
        {
            step();
            if (contentHandler != null) contentHandler.writeSkippedEntity(name);
        }

        @Override
        public void notationDecl(String name, String publicId, String systemId) throws SAXException
        {
            step();
            if (dtdHandler != null) dtdHandler.writeNotationDecl(name, publicId, systemId);
        }

        @Override
        public void unparsedEntityDecl(String name, String publicId, String systemId, String notation) throws SAXException
        {
            step();
            if (dtdHandler != null) dtdHandler.writeUnparsedEntityDecl(name, publicId, systemId, notation);
        }

        @Override
        public void elementDecl(String name, String model) throws SAXException
        {
            step();
            if (declHandler != null) declHandler.writeElementDecl(name, model);
        }

        @Override
        public void attributeDecl(String element, String attribute, String type, String mode, String value)
            throws SAXException
        {
            step();
            if (declHandler != null) declHandler.writeAttributeDecl(element, attribute, type, mode, value);
        }

        @Override
        public void internalEntityDecl(String name, String value) throws SAXException
        {
            step();
            if (declHandler != null) declHandler.writeInternalEntityDecl(name, value);
        }

        @Override
        public void externalEntityDecl(String name, String publicId, String systemId) throws SAXException
        {
            step();
            if (declHandler != null) declHandler.writeExternalEntityDecl(name, publicId, systemId);
        }

        @Override
        public void startDTD(String name, String publicId, String systemId) throws SAXException
        {
            step();
            if (lexicalHandler != null) lexicalHandler.writeStartDTD(name, publicId, systemId);
        }

        @Override
        public void endDTD() throws SAXException
        {
            step();
            if (lexicalHandler != null) lexicalHandler.endDTD();
        }

        @Override
        public void startEntity(String name) throws SAXException
        {
            step();
            if (lexicalHandler != null) lexicalHandler.writeStartEntity(name);
        }

        @Override
        public void endEntity(String name) throws SAXException
        {
            step();
            if (lexicalHandler != null) lexicalHandler.writeEndEntity(name);
        }

        @Override
        public void startCDATA() throws SAXException
        {
            step();
            if (lexicalHandler != null) lexicalHandler.startCDATA();
        }

        @Override
        public void endCDATA() throws SAXException
        {
            step();
            if (lexicalHandler != null) lexicalHandler.endCDATA();
        }

        @Override
        public void comment(char[] ch, int start, int length) throws SAXException
        {
            step();
            if (lexicalHandler != null) lexicalHandler.writeComment(new String(ch, start, length));
        }

        @Override
        public InputSource resolveEntity(String publicId, String systemId) throws SAXException
        {
            if (systemId != null) checkSecure(systemId);
            return null;
        }

        @Override
        public void warning(SAXParseException e)
        {
            // Warnings are passed to the writer's error method, while the COM reader reports them
            // through the error handler's separate ignorableWarning method.
            if (errorHandler != null) errorHandler.error(e);
        }

        @Override
        public void error(SAXParseException e) throws SAXException
        {
            if (errorHandler == null) throw e;
            errorHandler.error(e);
        }

        @Override
        public void fatalError(SAXParseException e) throws SAXException
        {
            if (errorHandler != null) errorHandler.error(e);
            throw e;
        }
    }
}
