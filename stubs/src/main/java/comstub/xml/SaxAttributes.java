/*
 * Part of the replacement for the XML services COM server (a Windows program these machines lack),
 * on the JDK's SAX: the attribute list object behind every SAXAttributes coclass version. Kept in
 * an AttributesImpl; the writers take it as the attributes of a start tag.
 */
package comstub.xml;

import comstub.ComStub;
import org.xml.sax.Attributes;
import org.xml.sax.helpers.AttributesImpl;

public class SaxAttributes extends ComStub
{
    private final AttributesImpl list = new AttributesImpl();

    public SaxAttributes()
    {
        super("IMXAttributes", "ISAXAttributes", "IVBSAXAttributes");
    }

    /** The attributes as SAX holds them. */
    Attributes attributes()
    {
        return list;
    }

    private int at(int index)
    {
        if (index < 0 || index >= list.getLength())
            throw new IndexOutOfBoundsException("attribute index " + index + " is out of range: the list has "
                                                + list.getLength() + " attributes");
        return index;
    }

    private static SaxAttributes from(Object attributes)
    {
        // Only this server's own attributes object is accepted as the source list, whereas the COM
        // object takes any object that implements the SAX attributes interface.
        if (!(attributes instanceof SaxAttributes)) throw new IllegalArgumentException("not an attributes object");
        return (SaxAttributes) attributes;
    }

    private int named(String uri, String localName)
    {
        int index = list.getIndex(uri == null ? "" : uri, localName);
        if (index < 0) throw new IllegalArgumentException("no attribute {" + uri + "}" + localName);
        return index;
    }

    private int qnamed(String qName)
    {
        int index = list.getIndex(qName);
        if (index < 0) throw new IllegalArgumentException("no attribute " + qName);
        return index;
    }

    /** A null name is the empty string, as in COM (the list compares names). */
    private static String text(String s)
    {
        return s == null ? "" : s;
    }

    // IMXAttributes

    public void addAttribute(String uri, String localName, String qName, String type, String value)
    {
        list.addAttribute(text(uri), text(localName), text(qName), type, value);
    }

    public void addAttributeFromIndex(Object attributes, int index)
    {
        SaxAttributes other = from(attributes);
        other.at(index);
        Attributes a = other.list;
        list.addAttribute(a.getURI(index), a.getLocalName(index), a.getQName(index), a.getType(index), a.getValue(index));
    }

    public void clear()
    {
        list.clear();
    }

    public void removeAttribute(int index)
    {
        list.removeAttribute(at(index));
    }

    public void setAttribute(int index, String uri, String localName, String qName, String type, String value)
    {
        list.setAttribute(at(index), text(uri), text(localName), text(qName), type, value);
    }

    public void setAttributes(Object attributes)
    {
        SaxAttributes other = from(attributes);
        if (other != this) list.setAttributes(other.list);
    }

    public void setLocalName(int index, String localName)
    {
        list.setLocalName(at(index), text(localName));
    }

    public void setQName(int index, String qName)
    {
        list.setQName(at(index), text(qName));
    }

    public void setType(int index, String type)
    {
        list.setType(at(index), type);
    }

    public void setURI(int index, String uri)
    {
        list.setURI(at(index), text(uri));
    }

    public void setValue(int index, String value)
    {
        list.setValue(at(index), value);
    }

    // IVBSAXAttributes and ISAXAttributes

    public int getLength()
    {
        return list.getLength();
    }

    public String getURI(int index)
    {
        return list.getURI(at(index));
    }

    public String getLocalName(int index)
    {
        return list.getLocalName(at(index));
    }

    public String getQName(int index)
    {
        return list.getQName(at(index));
    }

    public int getIndexFromName(String uri, String localName)
    {
        return list.getIndex(uri == null ? "" : uri, localName);
    }

    public int getIndexFromName(short uri, int uriLength, short localName, int localNameLength)
    {
        return getIndexFromName(Wide.of(uri, uriLength), Wide.of(localName, localNameLength));
    }

    public int getIndexFromQName(String qName)
    {
        return list.getIndex(qName);
    }

    public int getIndexFromQName(short qName, int qNameLength)
    {
        return getIndexFromQName(Wide.of(qName, qNameLength));
    }

    public String getType(int index)
    {
        return list.getType(at(index));
    }

    public String getTypeFromName(String uri, String localName)
    {
        return list.getType(named(uri, localName));
    }

    public String getTypeFromQName(String qName)
    {
        return list.getType(qnamed(qName));
    }

    public String getValue(int index)
    {
        return list.getValue(at(index));
    }

    public String getValueFromName(String uri, String localName)
    {
        return list.getValue(named(uri, localName));
    }

    public String getValueFromQName(String qName)
    {
        return list.getValue(qnamed(qName));
    }
}
