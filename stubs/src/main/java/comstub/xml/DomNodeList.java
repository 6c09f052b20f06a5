/*
 * Part of the replacement for the XML services COM server (a Windows program these machines lack),
 * on the JDK's DOM: a list of nodes (IXMLDOMNodeList), live over a DOM NodeList, with its own
 * cursor for nextNode and reset.
 */
package comstub.xml;

import comstub.ComStub;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DomNodeList extends ComStub
{
    private final NodeList list;
    protected int position;

    DomNodeList(NodeList list)
    {
        this(list, "IXMLDOMNodeList");
    }

    protected DomNodeList(NodeList list, String... interfaces)
    {
        super(interfaces);
        this.list = list;
    }

    protected Node item(int index)
    {
        synchronized (lock())
        {
            return list.item(index);
        }
    }

    protected int count()
    {
        synchronized (lock())
        {
            return list.getLength();
        }
    }

    /** What the list's reads lock: the document of a node's children (whose reads update its caches), else the list. */
    private Object lock()
    {
        Document owner = list instanceof Node ? DomNode.ownerOf((Node) list) : null;
        return owner != null ? owner : list;
    }

    /** The node at the index, or null out of range. */
    public DomNode getItem(int index)
    {
        return index < 0 || index >= count() ? null : DomNode.wrap(item(index));
    }

    public int getLength()
    {
        return count();
    }

    public DomNode nextNode()
    {
        return position < count() ? DomNode.wrap(item(position++)) : null;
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
