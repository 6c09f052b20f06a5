/*
 * Drives the namespace manager through both its string-based interface and its interface of 16-bit
 * values and caller buffers. Declarations, context pushes and pops, lookups from DOM nodes and the
 * rules on redeclaring prefixes are checked. The two interfaces from one coclass share state: the
 * override setting changed through one is read back through the other.
 */
package com.ixrolor;

import static com.ixrolor.SaxReaderTest.assertFails;
import static org.junit.Assert.*;

import jalmero.JComException;
import org.junit.Test;

/** The namespace manager, through the wrappers. */
public class MxNamespaceManagerTest
{
    /**
     * Turns the first count[0] units of the buffer into a string, stopping at the buffer's length
     * when the manager reports more units than fit.
     */
    private static String text(short[] buffer, int[] count)
    {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < Math.min(count[0], buffer.length); i++) s.append((char) buffer[i]);
        return s.toString();
    }

    @Test
    public void declaresPushesAndReadsPrefixes() throws JComException
    {
        MXNamespaceManager40 coclass = new MXNamespaceManager40();
        IVBMXNamespaceManager ns = coclass.getIVBMXNamespaceManager();
        ns.declarePrefix("p", "u1");
        ns.pushContext();
        ns.declarePrefix("p", "u2");
        // An empty prefix declares the default namespace; declared prefixes are listed in the
        // order they were declared.
        ns.declarePrefix("", "d");
        assertEquals("u2", ns.getURI("p").getString());
        IMXNamespacePrefixes declared = ns.getDeclaredPrefixes();
        assertEquals(2, declared.getLength());
        assertEquals("p", declared.getItem(0));
        assertEquals("", declared.getItem(1));
        assertNotNull(declared.get_newEnum());
        IMXNamespacePrefixes prefixes = ns.getPrefixes("u2");
        assertEquals("p", prefixes.getItem(0));
        // Popping drops the u2 binding and the default declaration, so p maps to u1 again and the
        // default has no URI.
        ns.popContext();
        assertEquals("u1", ns.getURI("p").getString());
        assertNull(ns.getURI("").getObject());

        IXMLDOMDocument2 doc = new DOMDocument40().getIXMLDOMDocument2();
        assertTrue(doc.loadXML("<a xmlns:p=\"x\" xmlns=\"urn:y\"><b xmlns:p=\"z\"/></a>"));
        IXMLDOMNode b = doc.getDocumentElement().getFirstChild();
        // With true the node's ancestors count too, so the default from a is found; with false
        // only b's own declarations are pushed, though getURIFromNode still looks upward.
        ns.pushNodeContext(b, true);
        assertEquals("z", ns.getURI("p").getString());
        assertEquals("urn:y", ns.getURI("").getString());
        ns.popContext();
        ns.pushNodeContext(b, false);
        assertEquals("z", ns.getURI("p").getString());
        assertNull(ns.getURI("").getObject());
        assertEquals("urn:y", ns.getURIFromNode("", b).getString());
        ns.reset();
        assertNull(ns.getURI("p").getObject());

        IMXNamespaceManager wide = coclass.getIMXNamespaceManager();
        // count[0] gives the buffer size on entry and the length of the result on return.
        wide.declarePrefix((short) 'q', (short) 'U');
        short[] buffer = new short[4];
        int[] count = {buffer.length};
        wide.getDeclaredPrefix(0, buffer, count);
        assertEquals("q", text(buffer, count));
        wide.getPrefix((short) 'U', 0, buffer, count);
        assertEquals("q", text(buffer, count));
        // A null node looks only at the manager's declarations, while passing b reads p from b.
        wide.getURI((short) 'q', null, buffer, count);
        assertEquals("U", text(buffer, count));
        wide.getURI((short) 'p', b, buffer, count);
        assertEquals("z", text(buffer, count));
        short[] small = new short[2];
        // A zero prefix asks for the default namespace: urn:y needs 5 units, so the 2-unit buffer
        // gets "ur" and count[0] is set to 5.
        wide.getURI((short) 0, b, small, count);
        assertEquals(5, count[0]);
        assertEquals("ur", text(small, count));
    }

    @Test
    public void popsAndRedeclarationsFollowTheRules() throws JComException
    {
        MXNamespaceManager coclass = new MXNamespaceManager();
        IVBMXNamespaceManager ns = coclass.getIVBMXNamespaceManager();
        IMXNamespaceManager wide = coclass.getIMXNamespaceManager();
        // Override is allowed by default, so declaring p twice in one context replaces u with v.
        assertTrue(ns.getAllowOverride());
        ns.declarePrefix("p", "u");
        ns.declarePrefix("p", "v");
        assertEquals("v", ns.getURI("p").getString());
        wide.putAllowOverride(false);
        assertFalse(ns.getAllowOverride());
        ns.pushContext();
        ns.declarePrefix("p", "w");
        // With override off, redeclaring p in the same context through either interface fails, as
        // do binding xmlns, an index past the declared list and an unbound prefix.
        assertFails(() -> ns.declarePrefix("p", "x"), () -> wide.declarePrefix((short) 'p', (short) 'y'),
                    () -> ns.declarePrefix("xmlns", "x"), () -> ns.getDeclaredPrefixes().getItem(1),
                    () -> wide.getDeclaredPrefix(1, new short[1], new int[1]),
                    () -> wide.getURI((short) 'n', null, new short[1], new int[1]));
        ns.popContext();
        // Only a pushed context can be popped: the base context refuses, and p is back to v.
        assertFails(ns::popContext);
        assertEquals("v", ns.getURI("p").getString());
    }
}
