/*
 * Part of the replacement for the XML services COM server (a Windows program these machines lack),
 * on the JDK's DOM: the older XML document object behind the XMLDocument coclass (IXMLDocument2,
 * IXMLDocument and IXMLError). Setting its url loads the document, in the background when async;
 * its elements are XmlElement objects.
 */
package comstub.xml;

import comstub.ComStub;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXParseException;

public class XmlDocument extends ComStub
{
    private static final Pattern DECLARED_ENCODING = Pattern.compile("^<\\?xml[^>]*encoding\\s*=\\s*[\"']([A-Za-z0-9._-]+)[\"']");

    /** Why the last load failed: the fields of the _xml_error record. */
    private static final class LoadError
    {
        final int line;
        final String text;
        final int ich;
        final String found;
        final String expected;

        LoadError(int line, String text, int ich, String found, String expected)
        {
            this.line = line;
            this.text = text;
            this.ich = ich;
            this.found = found;
            this.expected = expected;
        }
    }

    /** What one load gave; replaced whole when a load ends. */
    private static final class Loaded
    {
        final Document document;
        final String url;
        final String mimeType;
        final byte[] bytes;
        final long modified;
        final long updated;
        final LoadError error;

        Loaded(Document document, String url, String mimeType, byte[] bytes, long modified, long updated, LoadError error)
        {
            this.document = document;
            this.url = url;
            this.mimeType = mimeType;
            this.bytes = bytes;
            this.modified = modified;
            this.updated = updated;
            this.error = error;
        }
    }

    private volatile Loaded loaded = new Loaded(DomDocument.newDocument(), null, null, null, 0, 0, null);
    private volatile int readyState;
    private volatile String charset;
    private volatile boolean async;
    private int loads;

    public XmlDocument()
    {
        super("IXMLDocument2", "IXMLDocument", "IXMLError");
    }

    // Loading

    public void setUrl(String url) throws IOException
    {
        int load;
        synchronized (this)
        {
            load = ++loads;
            readyState = 1;
        }
        if (async)
        {
            Thread thread = new Thread(() -> load(url, load), "XMLDocument load");
            thread.setDaemon(true);
            thread.start();
            return;
        }
        LoadError error = load(url, load);
        if (error != null) throw new IOException("cannot load " + url + (error.line > 0 ? ", line " + error.line : "") + ": " + error.expected);
    }

    /** A path or a URL as a URL; a one-letter scheme is a drive letter. */
    private static URL resolve(String url) throws IOException
    {
        try
        {
            URI uri = new URI(url);
            if (uri.getScheme() != null && uri.getScheme().length() > 1) return uri.toURL();
        }
        catch (java.net.URISyntaxException e)
        {
            // not a URL: a path
        }
        return new File(url).toURI().toURL();
    }

    private LoadError load(String given, int load)
    {
        String url = given;
        byte[] bytes = null;
        Document document = DomDocument.newDocument();
        String mimeType = null;
        long modified = 0;
        LoadError error = null;
        try
        {
            URL resolved = resolve(given);
            url = resolved.toString();
            URLConnection connection = resolved.openConnection();
            try (InputStream in = connection.getInputStream())
            {
                bytes = in.readAllBytes();
            }
            mimeType = connection.getContentType();
            modified = connection.getLastModified();
            InputSource source = new InputSource(new ByteArrayInputStream(bytes));
            source.setSystemId(url);
            document = DomDocument.builder().parse(source);
            stripWhitespace(document);
        }
        catch (SAXParseException e)
        {
            error = parseError(e, bytes, url);
        }
        catch (Exception e)
        {
            error = new LoadError(0, null, 0, null, e.getMessage() != null ? e.getMessage() : e.toString());
        }
        if (error != null)
        {
            document = DomDocument.newDocument();
            bytes = null;
            mimeType = null;
            modified = 0;
        }
        Loaded result = new Loaded(document, url, mimeType, bytes, modified, System.currentTimeMillis(), error);
        synchronized (this)
        {
            if (load == loads)
            {
                loaded = result;
                charset = error == null ? encodingOf(document) : null;
                // The readyState goes straight from 1 to 4 here, unlike the XML services object,
                // which also reports 2 (loaded) and 3 (interactive) while an asynchronous load
                // runs; a caller polling for 2 or 3 never sees them with this stub.
                readyState = 4;
            }
        }
        return error;
    }

    /** The line of the error, read in the encoding its byte order mark or declaration gives (UTF-8 when none); none in the DTD. */
    private static LoadError parseError(SAXParseException e, byte[] bytes, String url)
    {
        if (e.getSystemId() != null && !e.getSystemId().equals(url)) return new LoadError(e.getLineNumber(), null, 0, null, e.getMessage());
        Charset encoding = StandardCharsets.UTF_8;
        String head = new String(bytes, 0, Math.min(bytes.length, 200), StandardCharsets.ISO_8859_1);
        Matcher m = DECLARED_ENCODING.matcher(head);
        if (m.find() && Charset.isSupported(m.group(1))) encoding = Charset.forName(m.group(1));
        if (head.startsWith("\u00fe\u00ff") || head.startsWith("\u00ff\u00fe")) encoding = StandardCharsets.UTF_16;
        String[] lines = new String(bytes, encoding).replaceFirst("^\uFEFF", "").split("\r\n|\r|\n", -1);
        int line = e.getLineNumber();
        if (line < 1 || line > lines.length) return new LoadError(line, null, 0, null, e.getMessage());
        String text = lines[line - 1];
        int ich = Math.max(0, Math.min(text.length(), e.getColumnNumber() - 1));
        return new LoadError(line, text, ich, text.substring(ich), e.getMessage());
    }

    /** Drops the text nodes that hold only whitespace, as the older object model does. */
    private static void stripWhitespace(Node node)
    {
        Node child = node.getFirstChild();
        while (child != null)
        {
            Node next = child.getNextSibling();
            if (child.getNodeType() == Node.TEXT_NODE && child.getNodeValue().matches("[ \t\r\n]*")) node.removeChild(child);
            else stripWhitespace(child);
            child = next;
        }
    }

    private static String encodingOf(Document document)
    {
        return document.getXmlEncoding() != null ? document.getXmlEncoding() : document.getInputEncoding();
    }

    private static String date(long millis)
    {
        return millis <= 0 ? null : DateTimeFormatter.RFC_1123_DATE_TIME.format(Instant.ofEpochMilli(millis).atZone(ZoneOffset.UTC));
    }

    // IXMLDocument, IXMLDocument2

    public boolean getAsync()
    {
        return async;
    }

    public void setAsync(boolean async)
    {
        this.async = async;
    }

    public String getUrl()
    {
        return loaded.url;
    }

    public int getReadyState()
    {
        return readyState;
    }

    public XmlElement getRoot()
    {
        return XmlElement.of(loaded.document.getDocumentElement());
    }

    public String getCharset()
    {
        return charset;
    }

    public void setCharset(String charset)
    {
        if (!Charset.isSupported(charset)) throw new IllegalArgumentException("unknown charset: " + charset);
        this.charset = charset;
    }

    public String getVersion()
    {
        return loaded.document.getXmlVersion();
    }

    public String getDoctype()
    {
        DocumentType doctype = loaded.document.getDoctype();
        return doctype == null ? null : doctype.getName();
    }

    public String getDtdURL()
    {
        DocumentType doctype = loaded.document.getDoctype();
        if (doctype == null || doctype.getSystemId() == null) return null;
        Loaded current = loaded;
        return current.url == null ? doctype.getSystemId() : URI.create(current.url).resolve(doctype.getSystemId().replace(" ", "%20")).toString();
    }

    public String getMimeType()
    {
        return loaded.mimeType;
    }

    public String getFileSize()
    {
        byte[] bytes = loaded.bytes;
        return bytes == null ? null : String.valueOf(bytes.length);
    }

    public String getFileModifiedDate()
    {
        return date(loaded.modified);
    }

    /** When the document was last read from its file. */
    public String getFileUpdatedDate()
    {
        Loaded current = loaded;
        return current.bytes == null ? null : date(current.updated);
    }

    public XmlElement createElement(Object type)
    {
        return createElement(type, null);
    }

    /** A new element, text, comment, document, DTD or processing instruction (XMLELEM_TYPE) of this document. */
    public XmlElement createElement(Object type, Object name)
    {
        if (!(type instanceof Number)) throw new IllegalArgumentException("the element type must be a number, not " + type);
        int kind = ((Number) type).intValue();
        String tag = name == null ? null : name.toString();
        if (tag == null && (kind == 0 || kind == 4 || kind == 5))
            throw new IllegalArgumentException("an element of type " + kind + " needs a name");
        Document document = loaded.document;
        switch (kind)
        {
            case 0:
                return XmlElement.of(document.createElement(tag));
            case 1:
                return XmlElement.of(document.createTextNode(""));
            case 2:
                return XmlElement.of(document.createComment(""));
            case 3:
                return XmlElement.of(DomDocument.newDocument());
            case 4:
                return XmlElement.of(document.getImplementation().createDocumentType(tag, null, null));
            case 5:
                return XmlElement.of(document.createProcessingInstruction(tag, ""));
            default:
                throw new IllegalArgumentException("cannot create an element of type " + kind);
        }
    }

    // IXMLError

    /** Fills the _xml_error record passed in with the error of the last load (zeros and nulls when it loaded). */
    public void GetErrorInfo(Object record) throws ReflectiveOperationException
    {
        LoadError error = loaded.error;
        Class<?> c = record.getClass();
        c.getField("_nLine").setInt(record, error == null ? 0 : error.line);
        c.getField("_pchBuf").set(record, error == null ? null : error.text);
        c.getField("_cchBuf").setInt(record, error == null || error.text == null ? 0 : error.text.length());
        c.getField("_ich").setInt(record, error == null ? 0 : error.ich);
        c.getField("_pszFound").set(record, error == null ? null : error.found);
        c.getField("_pszExpected").set(record, error == null ? null : error.expected);
    }
}
