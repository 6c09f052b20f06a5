/*
 * Part of the replacement for the XML services COM server (a Windows program these machines lack),
 * on the JDK's DOM: the children or the attributes of an element of the older XML document object
 * (IXMLElementCollection), read live from the DOM.
 */
package comstub.xml;

import comstub.ComStub;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XmlElementCollection extends ComStub
{
    private final Supplier<List<Node>> items;

    XmlElementCollection(Supplier<List<Node>> items)
    {
        super("IXMLElementCollection");
        this.items = items;
    }

    static List<Node> list(NodeList nodes)
    {
        List<Node> list = new ArrayList<>();
        for (int i = 0; i < nodes.getLength(); i++) list.add(nodes.item(i));
        return list;
    }

    static List<Node> list(NamedNodeMap nodes)
    {
        List<Node> list = new ArrayList<>();
        for (int i = 0; i < nodes.getLength(); i++) list.add(nodes.item(i));
        return list;
    }

    /** The elements and attributes of that name. */
    private List<Node> named(String name)
    {
        List<Node> found = new ArrayList<>();
        for (Node n : items.get())
            if ((n.getNodeType() == Node.ELEMENT_NODE || n.getNodeType() == Node.ATTRIBUTE_NODE) && n.getNodeName().equals(name))
                found.add(n);
        return found;
    }

    private static XmlElement at(List<Node> list, int index)
    {
        return index >= 0 && index < list.size() ? XmlElement.of(list.get(index)) : null;
    }

    // IXMLElementCollection

    /** The length follows the element's children: it cannot be set. */
    public void setLength(int length)
    {
        throw new UnsupportedOperationException("the length of an element collection cannot be set");
    }

    public int getLength()
    {
        return items.get().size();
    }

    /** With nothing to select: the whole collection. */
    public Object item()
    {
        return this;
    }

    /**
     * An index gives the item there (null past the end); a name gives the one element of that name,
     * a collection of them when there are several, null when there is none. Empty: the collection.
     */
    public Object item(Object nameOrIndex)
    {
        if (nameOrIndex == null) return this;
        if (nameOrIndex instanceof Number) return at(items.get(), ((Number) nameOrIndex).intValue());
        if (!(nameOrIndex instanceof String)) throw new IllegalArgumentException("an item is chosen by a name or an index, not " + nameOrIndex);
        String name = (String) nameOrIndex;
        List<Node> found = named(name);
        if (found.size() > 1) return new XmlElementCollection(() -> named(name));
        return at(found, 0);
    }

    /** The element at that index among those of that name. */
    public Object item(Object name, Object index)
    {
        if (index == null) return item(name);
        if (!(name instanceof String) || !(index instanceof Number))
            throw new IllegalArgumentException("item(name, index) takes a name and an index");
        return at(named((String) name), ((Number) index).intValue());
    }

    public Enumerator get_newEnum()
    {
        return Enumerator.of(items.get().stream().map(XmlElement::of).toArray());
    }
}
