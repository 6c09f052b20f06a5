/*
 * Part of the replacement for the XML services COM server (a Windows program these machines lack),
 * on the JDK's DOM: the document type node (IXMLDOMDocumentType) with the entities and notations
 * its DTD declares.
 */
package comstub.xml;

import org.w3c.dom.DocumentType;
import org.w3c.dom.Node;

public class DomDocumentType extends DomNode
{
    DomDocumentType(Node node)
    {
        super(node);
    }

    public String getName()
    {
        return ((DocumentType) node).getName();
    }

    public DomNamedNodeMap getEntities()
    {
        return new DomNamedNodeMap(((DocumentType) node).getEntities(), null);
    }

    public DomNamedNodeMap getNotations()
    {
        return new DomNamedNodeMap(((DocumentType) node).getNotations(), null);
    }
}
