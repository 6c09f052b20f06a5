/*
 * Part of the replacement for the XML services COM server (a Windows program these machines lack),
 * on the JDK's DOM: an entity or notation declaration node (IXMLDOMEntity, IXMLDOMNotation).
 */
package comstub.xml;

import java.io.IOException;
import java.io.StringReader;
import javax.xml.parsers.DocumentBuilder;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Entity;
import org.w3c.dom.Node;
import org.w3c.dom.Notation;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class DomEntity extends DomNode
{
    DomEntity(Node node)
    {
        super(node);
    }

    /**
     * The entity node that holds an entity's replacement text: the entity itself, or, for an internal
     * entity that the document never references (the parser fills only referenced ones), the same
     * entity read from a reference to it under the document's internal subset (external parts left out).
     */
    static Node filled(Node entity)
    {
        DocumentType doctype = entity.getOwnerDocument().getDoctype();
        String subset = doctype == null ? null : doctype.getInternalSubset();
        if (entity.hasChildNodes() || ((Entity) entity).getSystemId() != null || subset == null) return entity;
        String name = entity.getNodeName();
        try
        {
            DocumentBuilder b = DomDocument.builder();
            b.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
            String text = "<!DOCTYPE x [" + subset + "]><x>&" + name + ";</x>";
            Node read = b.parse(new InputSource(new StringReader(text))).getDoctype().getEntities().getNamedItem(name);
            return read == null ? entity : read;
        }
        catch (SAXException | IOException e)
        {
            return entity;
        }
    }

    /** The public identifier, or null (empty) when there is none. */
    public Object getPublicId()
    {
        return node instanceof Entity ? ((Entity) node).getPublicId() : ((Notation) node).getPublicId();
    }

    /** The system identifier, or null (empty) when there is none. */
    public Object getSystemId()
    {
        return node instanceof Entity ? ((Entity) node).getSystemId() : ((Notation) node).getSystemId();
    }

    /** The notation of an unparsed entity, or "" for a parsed one. */
    public String getNotationName()
    {
        String name = ((Entity) node).getNotationName();
        return name == null ? "" : name;
    }
}
