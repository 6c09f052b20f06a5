/*
 * Part of the replacement for the XML services COM server (a Windows program these machines lack):
 * the XSLT transform code, on javax.xml.transform, shared by the XSLT template and processor and by
 * the nodes' transformNode and transformNodeToObject.
 */
package comstub.xml;

import org.w3c.dom.Node;

final class Xslt
{
    private Xslt() {}

    /** transformNode: the result of the stylesheet (a DomNode holding an XSLT stylesheet) on the node, as a string. */
    static String transformNode(Node node, Object styleSheet)
    {
        throw new UnsupportedOperationException("transformNode is not written yet");
    }

    /** transformNodeToObject: the result loaded into output (a DomDocument). */
    static void transformNodeToObject(Node node, Object styleSheet, Object output)
    {
        throw new UnsupportedOperationException("transformNodeToObject is not written yet");
    }
}
