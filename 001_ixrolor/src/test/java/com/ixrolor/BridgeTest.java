/*
 * Drives documents only through the generated wrapper classes: a document coclass hands out its
 * document interface, loadXML parses text, and the getters walk the resulting tree. Coercion with
 * _jalmeroCoerceObject is checked both ways. It succeeds for every document coclass and throws
 * ClassCastException when the object lacks the requested interface.
 */
package com.ixrolor;

import static org.junit.Assert.*;

import jalmero.JComException;
import jalmero.JComObject;
import org.junit.Test;

/** The whole chain: wrapper, native glue, dispatcher, runtime stand-in, XML server replacement. */
public class BridgeTest
{
    @Test
    public void loadsAndReadsADocumentThroughTheWrappers() throws JComException
    {
        IXMLDOMDocument2 doc = new DOMDocument40().getIXMLDOMDocument2();
        // loadXML returns true for well-formed text; for the unclosed "<a>" below it must return
        // false rather than throw.
        assertTrue(doc.loadXML("<a><b>x</b></a>"));
        assertEquals("a", doc.getDocumentElement().getNodeName());
        assertEquals(DOMNodeType.NODE_DOCUMENT, doc.getNodeType());
        assertEquals("<a><b>x</b></a>", doc.getXml().trim());
        assertEquals("b", doc.getDocumentElement().getFirstChild().getNodeName());
        assertFalse(doc.loadXML("<a>"));
    }

    @Test(expected = ClassCastException.class)
    public void coercingADocumentToAnElementFails() throws JComException
    {
        IXMLDOMDocument2 doc = new DOMDocument().getIXMLDOMDocument2();
        // A document does not support the element interface, so coercion throws the
        // ClassCastException that the expected attribute requires.
        IXMLDOMElement._jalmeroCoerceObject(doc);
    }

    @Test
    public void everyDocumentCoclassCreatesTheSameObject() throws JComException
    {
        JComObject[] documents = {new DOMDocument(), new DOMDocument26(), new DOMDocument30(), new DOMDocument40(),
            new FreeThreadedDOMDocument(), new FreeThreadedDOMDocument26(), new FreeThreadedDOMDocument30(),
            new FreeThreadedDOMDocument40()};
        for (JComObject document : documents)
        {
            // Each coclass is coerced to the common document interface, so the loop checks that
            // all eight yield working documents.
            IXMLDOMDocument doc = IXMLDOMDocument._jalmeroCoerceObject(document);
            assertTrue(doc.loadXML("<r/>"));
            assertEquals("r", doc.getDocumentElement().getNodeName());
        }
    }
}
