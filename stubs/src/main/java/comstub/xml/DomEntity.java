/*
 * Part of the replacement for the XML services COM server (a Windows program these machines lack),
 * on the JDK's DOM: an entity or notation declaration node (IXMLDOMEntity, IXMLDOMNotation).
 */
package comstub.xml;

import org.w3c.dom.Entity;
import org.w3c.dom.Node;
import org.w3c.dom.Notation;

public class DomEntity extends DomNode
{
    DomEntity(Node node)
    {
        super(node);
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
