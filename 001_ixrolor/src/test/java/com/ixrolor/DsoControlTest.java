/*
 * Checks the data source object wrappers. The version-40 control starts with ready state 4 and a
 * document of its own, takes over a document handed to it and reports that document's loading
 * state. Each of the four control classes starts with the compatibility flag at 0 and, once its
 * document is cleared, has no document and state 0.
 */
package com.ixrolor;

import static org.junit.Assert.*;

import jalmero.JComObject;
import jalmero.JComVariant;
import java.net.InetAddress;
import java.net.ServerSocket;
import org.junit.Test;

/** The data source object and the DOM document it holds. */
public class DsoControlTest
{
    @Test
    public void holdsADomDocument() throws Exception
    {
        IDSOControl dso = new DSOControl40().getIDSOControl();
        assertEquals(4, dso.getReadyState());
        assertTrue(dso.getXMLDocument().loadXML("<own/>"));
        assertEquals("<own/>", dso.getXMLDocument().getXml().trim());
        IXMLDOMDocument doc = IXMLDOMDocument._jalmeroCoerceObject(new DOMDocument40());
        assertTrue(doc.loadXML("<given/>"));
        dso.setXMLDocument(doc);
        assertEquals("<given/>", dso.getXMLDocument().getXml().trim());
        // This server socket is never accepted from, so the asynchronous load gets no answer and
        // the control reports state 1 until abort; try-with-resources closes the socket
        // afterwards.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1")))
        {
            doc.setAsync(true);
            assertTrue(doc.load(new JComVariant("http://127.0.0.1:" + silent.getLocalPort() + "/")));
            assertEquals(1, dso.getReadyState());
            doc.abort();
        }
        dso.setJavaDSOCompatible(1);
        assertEquals(1, dso.getJavaDSOCompatible());
    }

    @Test
    public void everyVersionIsTheSameObjectAndHasNoStateWithoutADocument() throws Exception
    {
        JComObject[] controls = {new DSOControl(), new DSOControl26(), new DSOControl30(), new DSOControl40()};
        for (JComObject control : controls)
        {
            IDSOControl dso = IDSOControl._jalmeroCoerceObject(control);
            assertEquals(0, dso.getJavaDSOCompatible());
            // With no document held, the control has no loading state to report, so it reads 0.
            dso.setXMLDocument(null);
            assertNull(dso.getXMLDocument());
            assertEquals(0, dso.getReadyState());
        }
    }
}
