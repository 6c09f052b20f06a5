/*
 * Part of the replacement for the XML services COM server (a Windows program these machines lack):
 * the attributes from other namespaces on a schema item's declaration (IVBSAXAttributes), as
 * ISchemaItem.unhandledAttributes gives them.
 */
package comstub.xml;

import comstub.ComStub;
import java.util.List;
import org.w3c.dom.Attr;

public class SchemaUnhandledAttributes extends ComStub
{
    private final List<Attr> attributes;

    SchemaUnhandledAttributes(List<Attr> attributes)
    {
        super("IVBSAXAttributes");
        this.attributes = attributes;
    }

    private Attr at(int index)
    {
        if (index < 0 || index >= attributes.size())
            throw new IndexOutOfBoundsException("index " + index + " is outside the " + attributes.size() + " attributes");
        return attributes.get(index);
    }

    // IVBSAXAttributes

    public int getLength()
    {
        return attributes.size();
    }

    public String getURI(int index)
    {
        return at(index).getNamespaceURI();
    }

    public String getLocalName(int index)
    {
        return at(index).getLocalName();
    }

    public String getQName(int index)
    {
        return at(index).getName();
    }

    /** The index of an attribute, -1 when there is none. */
    public int getIndexFromName(String uri, String localName)
    {
        for (int i = 0; i < attributes.size(); i++)
            if (SchemaModel.same(uri, attributes.get(i).getNamespaceURI()) && attributes.get(i).getLocalName().equals(localName))
                return i;
        return -1;
    }

    public int getIndexFromQName(String qname)
    {
        for (int i = 0; i < attributes.size(); i++) if (attributes.get(i).getName().equals(qname)) return i;
        return -1;
    }

    public String getType(int index)
    {
        at(index);
        return "CDATA";
    }

    public String getTypeFromName(String uri, String localName)
    {
        return getType(named(getIndexFromName(uri, localName), localName));
    }

    public String getTypeFromQName(String qname)
    {
        return getType(named(getIndexFromQName(qname), qname));
    }

    public String getValue(int index)
    {
        return at(index).getValue();
    }

    public String getValueFromName(String uri, String localName)
    {
        return getValue(named(getIndexFromName(uri, localName), localName));
    }

    public String getValueFromQName(String qname)
    {
        return getValue(named(getIndexFromQName(qname), qname));
    }

    private static int named(int index, String name)
    {
        if (index < 0) throw new IllegalArgumentException("no attribute " + name);
        return index;
    }
}
