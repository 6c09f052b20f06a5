/*
 * Part of the replacement for the XML services COM server (a Windows program these machines lack),
 * on the JDK's DOM: a processing instruction node (IXMLDOMProcessingInstruction).
 */
package comstub.xml;

import org.w3c.dom.Node;
import org.w3c.dom.ProcessingInstruction;

public class DomProcessingInstruction extends DomNode
{
    DomProcessingInstruction(Node node)
    {
        super(node);
    }

    public String getTarget()
    {
        return ((ProcessingInstruction) node).getTarget();
    }

    public String getData()
    {
        return ((ProcessingInstruction) node).getData();
    }

    public void setData(String data)
    {
        ((ProcessingInstruction) node).setData(data);
    }
}
