/*
 * Part of the replacement for the XML services COM server (a Windows program these machines lack),
 * on the JDK's DOM: an element node (IXMLDOMElement).
 */
package comstub.xml;

import javax.xml.XMLConstants;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class DomElement extends DomNode
{
    DomElement(Node node)
    {
        super(node);
    }

    private Element element()
    {
        return (Element) node;
    }

    public String getTagName()
    {
        return element().getTagName();
    }

    /** The attribute's value, or null (empty) when the element has no such attribute. */
    public Object getAttribute(String name)
    {
        return element().hasAttribute(name) ? element().getAttribute(name) : null;
    }

    /** Sets an attribute; a prefixed name takes the namespace its prefix is declared with. */
    public void setAttribute(String name, Object value)
    {
        String text = DomDataType.text(value);
        int colon = name.indexOf(':');
        if (element().hasAttribute(name))
            element().setAttribute(name, text);
        else if (DomDocument.isNamespaceDeclaration(name))
            element().setAttributeNS(XMLConstants.XMLNS_ATTRIBUTE_NS_URI, name, text);
        else if (colon < 0)
            element().setAttributeNS(null, name, text);
        else
        {
            String prefix = name.substring(0, colon);
            String uri = prefix.equals(XMLConstants.XML_NS_PREFIX) ? XMLConstants.XML_NS_URI
                : element().lookupNamespaceURI(prefix);
            if (uri != null) element().setAttributeNS(uri, name, text);
            else element().setAttribute(name, text);
        }
    }

    public void removeAttribute(String name)
    {
        element().removeAttribute(name);
    }

    public DomNode getAttributeNode(String name)
    {
        return wrap(element().getAttributeNode(name));
    }

    /** Sets an attribute node; gives the attribute it replaced, or null. */
    public DomNode setAttributeNode(DomNode attribute)
    {
        Attr attr = (Attr) own(nodeOf(attribute));
        Element e = element();
        return wrap(attr.getLocalName() != null ? e.setAttributeNodeNS(attr) : e.setAttributeNode(attr));
    }

    public DomNode removeAttributeNode(DomNode attribute)
    {
        return wrap(element().removeAttributeNode((Attr) nodeOf(attribute)));
    }

    public DomNodeList getElementsByTagName(String tagName)
    {
        return new DomNodeList(element().getElementsByTagName(tagName));
    }

    public void normalize()
    {
        element().normalize();
    }
}
