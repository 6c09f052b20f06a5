/*
 * Part of the replacement for the XML services COM server (a Windows program these machines lack),
 * on the JDK's DOM: the attributes of an element, or the entities or notations of a DTD
 * (IXMLDOMNamedNodeMap), live, with its own cursor for nextNode and reset.
 */
package comstub.xml;

import comstub.ComStub;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class DomNamedNodeMap extends ComStub
{
    private final NamedNodeMap map;
    /** The element whose attributes these are; null for a DTD's read-only maps. */
    private final Element element;
    private int position;

    DomNamedNodeMap(NamedNodeMap map, Element element)
    {
        super("IXMLDOMNamedNodeMap");
        this.map = map;
        this.element = element;
    }

    private static String uri(String namespaceURI)
    {
        return namespaceURI == null || namespaceURI.isEmpty() ? null : namespaceURI;
    }

    public DomNode getNamedItem(String name)
    {
        return DomNode.wrap(map.getNamedItem(name));
    }

    /** Adds or replaces an attribute; gives the node added. */
    public DomNode setNamedItem(DomNode newItem)
    {
        if (element == null)
            throw new IllegalArgumentException("the entities and notations of a DTD cannot be changed");
        Node item = DomNode.wrap(element).own(DomNode.nodeOf(newItem));
        if (item.getLocalName() != null) map.setNamedItemNS(item);
        else map.setNamedItem(item);
        return DomNode.wrap(item);
    }

    /** Removes the item of that name; gives it, or null when there is none. */
    public DomNode removeNamedItem(String name)
    {
        return map.getNamedItem(name) == null ? null : DomNode.wrap(map.removeNamedItem(name));
    }

    public DomNode getItem(int index)
    {
        return index < 0 || index >= map.getLength() ? null : DomNode.wrap(map.item(index));
    }

    public int getLength()
    {
        return map.getLength();
    }

    public DomNode getQualifiedItem(String baseName, String namespaceURI)
    {
        return DomNode.wrap(map.getNamedItemNS(uri(namespaceURI), baseName));
    }

    public DomNode removeQualifiedItem(String baseName, String namespaceURI)
    {
        if (map.getNamedItemNS(uri(namespaceURI), baseName) == null) return null;
        return DomNode.wrap(map.removeNamedItemNS(uri(namespaceURI), baseName));
    }

    public DomNode nextNode()
    {
        return position < map.getLength() ? DomNode.wrap(map.item(position++)) : null;
    }

    public void reset()
    {
        position = 0;
    }

    public Enumerator get_newEnum()
    {
        return new Enumerator(this::getItem);
    }
}
