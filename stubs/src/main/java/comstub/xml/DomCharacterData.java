/*
 * Part of the replacement for the XML services COM server (a Windows program these machines lack),
 * on the JDK's DOM: a text, CDATA section or comment node (IXMLDOMText, IXMLDOMCDATASection,
 * IXMLDOMComment).
 */
package comstub.xml;

import org.w3c.dom.CharacterData;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

public class DomCharacterData extends DomNode
{
    DomCharacterData(Node node)
    {
        super(node);
    }

    private CharacterData data()
    {
        return (CharacterData) node;
    }

    public String getData()
    {
        return data().getData();
    }

    public void setData(String data)
    {
        data().setData(data);
    }

    public int getLength()
    {
        return data().getLength();
    }

    public String substringData(int offset, int count)
    {
        return data().substringData(offset, count);
    }

    public void appendData(String data)
    {
        data().appendData(data);
    }

    public void insertData(int offset, String data)
    {
        data().insertData(offset, data);
    }

    public void deleteData(int offset, int count)
    {
        data().deleteData(offset, count);
    }

    public void replaceData(int offset, int count, String data)
    {
        data().replaceData(offset, count, data);
    }

    /** Splits a text node at the offset; gives the new node that holds the rest. */
    public DomNode splitText(int offset)
    {
        if (!(node instanceof Text)) throw new IllegalArgumentException("only a text node can be split");
        Node rest = ((Text) node).splitText(offset);
        if (node.getNodeType() == Node.CDATA_SECTION_NODE) // the JDK's DOM gives a text node for the rest
        {
            Node cdata = ownerOf(node).createCDATASection(rest.getNodeValue());
            if (rest.getParentNode() != null) rest.getParentNode().replaceChild(cdata, rest);
            rest = cdata;
        }
        return wrap(rest);
    }
}
