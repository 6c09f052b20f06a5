/*
 * Tests loading, saving and document events, all through the wrapper interfaces. Each test builds
 * its own documents, usually synchronous ones from syncDocument, and writes its inputs into a
 * JUnit temporary folder. After each step it checks readyState, url, parseError and the serialized
 * xml. Load settings such as validateOnParse and resolveExternals are toggled between loads to
 * show that each takes effect on the following load. Listeners are registered on the coclass
 * object rather than on its document interface, and receive the readystate and dataavailable
 * callbacks in order.
 */
package com.ixrolor;

import static org.junit.Assert.*;

import jalmero.JComException;
import jalmero.JComVariant;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Loading, saving and the events of documents, through the wrappers. */
public class DomDocumentTest
{
    /**
     * JUnit gives each test a fresh directory and deletes it afterwards, so files written here
     * never carry over between tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Writes the text as UTF-8 so the parser sees exactly these bytes; newFile throws if the name
     * already exists in this test's folder.
     */
    private File file(String name, String text) throws Exception
    {
        File file = folder.newFile(name);
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /**
     * With async off, load returns only after parsing ends, so assertions can read the result at
     * once; the async part of loadSettingsActOnTheNextLoad turns it back on and polls instead.
     */
    private static IXMLDOMDocument2 syncDocument() throws JComException
    {
        IXMLDOMDocument2 doc = new DOMDocument40().getIXMLDOMDocument2();
        doc.setAsync(false);
        return doc;
    }

    @Test
    public void loadsFilesAndUrlsAndReportsWhereTextIsMalformed() throws Exception
    {
        File file = file("a.xml", "<?xml version=\"1.0\"?>\n<a>\n  <b>x</b>\n</a>\n");
        IXMLDOMDocument2 doc = syncDocument();
        // A plain file path is accepted as the source; readyState 4 means the load has completed,
        // and url echoes the path as given.
        assertTrue(doc.load(new JComVariant(file.getPath())));
        assertEquals(4, doc.getReadyState());
        assertEquals(file.getPath(), doc.getUrl());
        assertEquals(0, doc.getParseError().getErrorCode());
        // Without preserveWhiteSpace the whitespace-only text around b is dropped, leaving one
        // child; once it is turned on, the same file gives 3 children: newline text, b, newline
        // text.
        assertEquals(1, doc.getDocumentElement().getChildNodes().getLength());
        assertTrue(doc.getXml().startsWith("<?xml version=\"1.0\"?>"));

        doc.setPreserveWhiteSpace(true);
        String url = file.toURI().toString();
        // Loading the same file by its file URI shows that URLs are accepted and that url reports
        // the URI form that was passed.
        assertTrue(doc.load(new JComVariant(url)));
        assertEquals(url, doc.getUrl());
        assertEquals(3, doc.getDocumentElement().getChildNodes().getLength());

        assertFalse(doc.loadXML("<a>\n <b></a>"));
        IXMLDOMParseError error = doc.getParseError();
        assertNotEquals(0, error.getErrorCode());
        assertEquals(2, error.getLine());
        assertEquals(" <b></a>", error.getSrcText());
        assertEquals(4 + error.getLinepos() - 1, error.getFilepos());
        assertTrue(error.getReason().contains("b"));
        // Text given to loadXML has no source, so the error url is empty, and the failed load
        // leaves no document element.
        assertEquals("", error.getUrl());
        assertNull(doc.getDocumentElement());
        // A successful load resets the previous parse error to code 0.
        assertTrue(doc.loadXML("<c/>"));
        assertEquals(0, doc.getParseError().getErrorCode());
    }

    @Test
    public void loadSettingsActOnTheNextLoad() throws Exception
    {
        IXMLDOMDocument2 doc = syncDocument();
        File missing = new File(folder.getRoot(), "missing.xml");
        // A missing file fails the load, and the error url records the path that was requested.
        assertFalse(doc.load(new JComVariant(missing.getPath())));
        assertNotEquals(0, doc.getParseError().getErrorCode());
        assertEquals(missing.getPath(), doc.getParseError().getUrl());

        // The internal DTD declares a as EMPTY, so the child b makes the document invalid while it
        // stays well-formed; it loads only once validateOnParse is off.
        String invalid = "<!DOCTYPE a [<!ELEMENT a EMPTY>]><a><b/></a>";
        assertFalse(doc.loadXML(invalid));
        assertEquals(1, doc.getParseError().getLine());
        doc.setValidateOnParse(false);
        assertTrue(doc.loadXML(invalid));

        // The external DTD file does not exist, so the load fails while externals are resolved and
        // succeeds with resolveExternals off. Turning validateOnParse back on makes it fail again.
        File plain = file("plain.xml", "<!DOCTYPE a SYSTEM \"absent.dtd\"><a>x</a>");
        assertFalse(doc.load(new JComVariant(plain.getPath())));
        doc.setResolveExternals(false);
        assertTrue(doc.load(new JComVariant(plain.getPath())));
        doc.setValidateOnParse(true);
        assertFalse(doc.load(new JComVariant(plain.getPath())));

        // With async on, load returns true at once; the loop polls readyState every 10 ms for up
        // to 500 tries, about 5 seconds, until it reaches 4.
        doc.setAsync(true);
        assertTrue(doc.load(new JComVariant(file("b.xml", "<b/>").getPath())));
        for (int i = 0; i < 500 && doc.getReadyState() != 4; i++) Thread.sleep(10);
        assertEquals(4, doc.getReadyState());
        assertEquals("b", doc.getDocumentElement().getNodeName());

        // Assigning a handler through the onreadystatechange property is refused with a message
        // naming addJComEventListener, the coclass method that the last test uses instead.
        String refused = DomNodeTest.fails(JComException.class, () -> doc.setOnreadystatechange(new JComVariant(doc)));
        assertTrue(refused.contains("addJComEventListener"));
    }

    @Test
    public void savesToAFileAndIntoAnotherDocument() throws Exception
    {
        IXMLDOMDocument2 doc = syncDocument();
        // The source mixes escaped attribute text, an escaped ampersand in text, a comment, a
        // CDATA section and a processing instruction, so that getXml and save serialize each node
        // kind.
        assertTrue(doc.loadXML("<a x=\"1 &amp; &quot;2&quot;\"><b>t &amp; u</b><!--c--><![CDATA[<d>]]><?p q?></a>"));
        IXMLDOMElement a = doc.getDocumentElement();
        assertEquals("<b>t &amp; u</b>", a.getFirstChild().getXml());
        assertEquals("x=\"1 &amp; &quot;2&quot;\"", DomNodeTest.node(a.getAttributeNode("x")).getXml());

        File file = new File(folder.getRoot(), "out.xml");
        // A document without an XML declaration is saved with one naming UTF-8, and reloading the
        // file must give back the same root xml.
        doc.save(new JComVariant(file.getPath()));
        String saved = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        assertTrue(saved.startsWith("<?xml version=\"1.0\" encoding=\"UTF-8\"?>"));
        IXMLDOMDocument2 back = syncDocument();
        assertTrue(back.load(new JComVariant(file.getPath())));
        assertEquals(a.getXml(), back.getDocumentElement().getXml());
        IXMLDOMDocument2 own = syncDocument();
        // An xml processing instruction naming ISO-8859-1 makes save use that charset. é fits in
        // one byte, but the euro sign U+20AC does not and is written as &#8364;. Each top-level
        // line ends with CRLF.
        own.appendChild(DomNodeTest.node(own.createProcessingInstruction("xml", "version=\"1.0\" encoding=\"ISO-8859-1\"")));
        own.appendChild(DomNodeTest.node(own.createElement("e"))).setText("caf\u00e9 \u20ac5");
        own.save(new JComVariant(file.getPath()));
        saved = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
        assertEquals("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>\r\n<e>caf\u00e9 &#8364;5</e>\r\n", saved);
        assertTrue(back.load(new JComVariant(file.getPath())));
        assertEquals("caf\u00e9 \u20ac5", back.getDocumentElement().getText());
        // These are the same checks with the declaration coming from loadXML instead of
        // createProcessingInstruction; a deep clone of the document must serialize identically.
        assertTrue(own.loadXML("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?><p>\u00e9 \u20ac</p>"));
        assertEquals(own.getXml(), own.cloneNode(true).getXml());
        own.save(new JComVariant(file.getPath()));
        saved = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
        assertEquals("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>\r\n<p>\u00e9 &#8364;</p>\r\n", saved);
        assertTrue(back.load(new JComVariant(file.getPath())));
        assertEquals(own.getXml(), back.getXml());
        // After a second xml processing instruction is inserted at the front, back must still
        // accept own's serialized text.
        IXMLDOMNode pi = DomNodeTest.node(own.createProcessingInstruction("xml", "version=\"1.0\""));
        own.insertBefore(pi, new JComVariant(own.getFirstChild()));
        assertTrue(back.loadXML(own.getXml()));
        // A euro sign inside CDATA cannot be written as a character reference in ISO-8859-1
        // output, yet saving and reloading must still give the text "5 €".
        assertTrue(own.loadXML("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?><p><![CDATA[5 \u20ac]]></p>"));
        own.save(new JComVariant(file.getPath()));
        assertTrue(back.load(new JComVariant(file.getPath())));
        assertEquals("5 \u20ac", back.getDocumentElement().getText());
        // A CDATA section containing "]]>" must still survive getXml and reparse, so the text
        // reads back as "5 €a]]>b".
        own.getDocumentElement().appendChild(DomNodeTest.node(own.createCDATASection("a]]>b")));
        assertTrue(back.loadXML(own.getXml()));
        assertEquals("5 \u20aca]]>b", back.getDocumentElement().getText());
        // The comment holds text that looks like a CDATA opener, and it must not change how the
        // euro after it is saved: the reloaded text is just the euro sign.
        assertTrue(own.loadXML("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?><p><!-- <![CDATA[ -->\u20ac</p>"));
        own.save(new JComVariant(file.getPath()));
        assertTrue(back.load(new JComVariant(file.getPath())));
        assertEquals("\u20ac", back.getDocumentElement().getText());

        // Saving into another document object, here a free-threaded one, copies the tree. The
        // target's xml matches, and changing the target leaves the source's a element with "t & u"
        // plus the CDATA "<d>".
        IXMLDOMDocument2 target = new FreeThreadedDOMDocument30().getIXMLDOMDocument2();
        doc.save(new JComVariant(target));
        assertEquals(doc.getXml(), target.getXml());
        target.getDocumentElement().setText("changed");
        assertEquals("t & u<d>", a.getText());
        IXMLDOMElement l = own.createElement("l");
        // Newline, tab and carriage return in attribute and text values must come back unchanged
        // after serialization and reparse, despite XML's line-end and attribute-value
        // normalization.
        l.setAttribute("n", new JComVariant("a\nb\tc"));
        l.setText("d\re");
        assertTrue(back.loadXML(l.getXml()));
        assertEquals("a\nb\tc", back.getDocumentElement().getAttribute("n").getObject());
        assertEquals("d\re", back.getDocumentElement().getText());
    }

    @Test
    public void listenersReceiveTheEventsOfALoadUntilRemoved() throws Exception
    {
        // Listeners attach to the coclass object while loads go through its document interface;
        // the listener reads readyState from inside the callback.
        DOMDocument40 coclass = new DOMDocument40();
        IXMLDOMDocument2 doc = coclass.getIXMLDOMDocument2();
        doc.setAsync(false);
        List<String> events = new ArrayList<>();
        XMLDOMDocumentEvents listener = new XMLDOMDocumentEvents()
        {
            @Override
            public void ondataavailable()
            {
                events.add("data");
            }

            @Override
            public void onreadystatechange()
            {
                try
                {
                    events.add("state " + doc.getReadyState());
                }
                catch (JComException e)
                {
                    events.add(e.getMessage());
                }
            }
        };
        coclass.addJComEventListener(listener);
        coclass.addJComEventListener(listener); // added again: still one connection
        assertTrue(doc.loadXML("<a/>"));
        // A synchronous loadXML fires states 1 and 2, then dataavailable, then states 3 and 4, all
        // before it returns; a failed load of a missing file reports only states 1 and 4.
        assertEquals(List.of("state 1", "state 2", "data", "state 3", "state 4"), events);
        events.clear();
        assertFalse(doc.load(new JComVariant(new File(folder.getRoot(), "none.xml").getPath())));
        assertEquals(List.of("state 1", "state 4"), events);

        // After one removal no callbacks arrive, even though the same listener was added twice.
        coclass.removeJComEventListener(listener);
        events.clear();
        assertTrue(doc.loadXML("<b/>"));
        assertTrue(events.isEmpty());

        // Calling abort from inside dataavailable stops the load. loadXML returns false,
        // readyState still ends at 4, a parse error is set and no document element remains. The
        // checked exception is wrapped because the callback cannot throw JComException.
        XMLDOMDocumentEvents aborter = new XMLDOMDocumentEvents()
        {
            @Override
            public void ondataavailable()
            {
                try
                {
                    doc.abort();
                }
                catch (JComException e)
                {
                    throw new IllegalStateException(e);
                }
            }

            @Override
            public void onreadystatechange() {}
        };
        coclass.addJComEventListener(aborter);
        assertFalse(doc.loadXML("<c/>"));
        assertEquals(4, doc.getReadyState());
        assertNotEquals(0, doc.getParseError().getErrorCode());
        assertNull(doc.getDocumentElement());
    }
}
