/*
 * Part of the replacement for the XML services COM server (a Windows program these machines lack),
 * on the JDK's DOM: the document object behind every DOMDocument and FreeThreadedDOMDocument
 * coclass version.
 */
package comstub.xml;

import java.io.StringReader;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class DomDocument extends DomNode
{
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
        DomNode known = wrap(document);
        return known instanceof DomDocument ? (DomDocument) known : new DomDocument(document);
    }

    static DocumentBuilder builder()
    {
        try
        {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            return factory.newDocumentBuilder();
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

    // IXMLDOMDocument

    public boolean loadXML(String xml)
    {
        try
        {
            DocumentBuilder b = builder();
            b.setErrorHandler(new org.xml.sax.helpers.DefaultHandler());
            Document loaded = b.parse(new InputSource(new StringReader(xml)));
            node.setUserData("comstub.xml.DomNode", null, null);
            node = loaded;
            node.setUserData("comstub.xml.DomNode", this, null);
            return true;
        }
        catch (SAXException | java.io.IOException e)
        {
            return false;
        }
    }

    public DomNode getDocumentElement()
    {
        return wrap(document().getDocumentElement());
    }

    // IXMLDOMDocument2: schemas

    private Object schemas;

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
