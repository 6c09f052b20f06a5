/*
 * Exercises the older XMLDocument object through its IXMLDocument2, IXMLElement2 and IXMLError
 * interfaces. Each test writes XML into a temporary folder and loads it by setting the document's
 * URL, which loads at once unless async is on. The tests then read document properties, walk and
 * edit the element tree through live child collections, and inspect the error record that
 * GetErrorInfo fills after a failed load. The small helpers build variants for collection lookups
 * and turn the RFC 1123 date strings the document reports into epoch milliseconds.
 */
package com.ixrolor;

import static com.ixrolor.SaxReaderTest.assertFails;
import static java.time.format.DateTimeFormatter.RFC_1123_DATE_TIME;
import static org.junit.Assert.*;

import jalmero.JComException;
import jalmero.JComObject;
import jalmero.JComVariant;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.ZonedDateTime;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The older XML document object, its elements and its load errors. */
public class XmlDocumentTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Writes the text as ISO-8859-1 bytes, one byte per character, so é becomes a single byte that
     * matches the declared encoding, and characters above U+00FF cannot be written directly.
     * TemporaryFolder.newFile fails if the name already exists, so each name can be written only
     * once per test.
     */
    private File write(String name, String text) throws Exception
    {
        File file = folder.newFile(name);
        Files.write(file.toPath(), text.getBytes(StandardCharsets.ISO_8859_1));
        return file;
    }

    /**
     * Every call writes d.xml, so load can be used only once in a test; the document loads
     * synchronously as its URL is set.
     */
    private IXMLDocument2 load(String xml) throws Exception
    {
        IXMLDocument2 doc = new XMLDocument().getIXMLDocument2();
        doc.setUrl(write("d.xml", xml).getPath());
        return doc;
    }

    private static IXMLElement2 el(JComObject o) throws JComException
    {
        return IXMLElement2._jalmeroCoerceObject(o);
    }

    private static JComVariant v(Object o)
    {
        // Integers become numeric variants for index lookups, and null becomes an empty variant
        // for a nameless element. Anything else is cast to String, so any other type throws
        // ClassCastException.
        return o instanceof Integer ? new JComVariant((Integer) o) : o == null ? new JComVariant() : new JComVariant((String) o);
    }

    private static long millis(String date)
    {
        // Parses an RFC 1123 date string, such as the file modified or updated date, into epoch
        // milliseconds so it can be compared with File timestamps and the clock.
        return ZonedDateTime.parse(date, RFC_1123_DATE_TIME).toInstant().toEpochMilli();
    }

    @Test
    public void loadsAFileAndAnswersFromWhatWasLoaded() throws Exception
    {
        File dtd = write("r.dtd", "<!ELEMENT r ANY>");
        File file = write("r.xml", "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>\n<!DOCTYPE r SYSTEM \"r.dtd\">\n<r>\u00e9</r>");
        // The file gets a fixed modification time, which getFileModifiedDate must give back to the
        // millisecond after the round trip through RFC 1123 text.
        assertTrue(file.setLastModified(946684800000L));
        IXMLDocument2 doc = new XMLDocument().getIXMLDocument2();
        doc.setUrl(file.getPath());
        // A ready state of 4 right after setUrl shows that the synchronous load has finished;
        // getUrl reports the path turned into a file URI.
        assertEquals(4, doc.getReadyState());
        assertEquals(file.toURI().toString(), doc.getUrl());
        assertEquals("\u00e9", doc.getRoot().getText());
        assertEquals("ISO-8859-1", doc.getCharset());
        assertEquals("1.0", doc.getVersion());
        assertEquals("r", doc.getDoctype());
        // The DTD URL is the relative system identifier resolved against the document's folder.
        assertEquals(dtd.toURI().toString(), doc.getDtdURL());
        write("my dtd.dtd", "<!ELEMENT r ANY>");
        // A space in the system identifier is percent-encoded as %20 in the resolved URL.
        assertEquals(folder.getRoot().toURI() + "my%20dtd.dtd", load("<!DOCTYPE r SYSTEM \"my dtd.dtd\"><r/>").getDtdURL());
        assertTrue(doc.getMimeType().endsWith("/xml"));
        // The file size comes back as a decimal string, not as a number.
        assertEquals(String.valueOf(file.length()), doc.getFileSize());
        assertEquals(946684800000L, millis(doc.getFileModifiedDate()));
        // The updated date is taken from the current time, so it only has to fall within a minute
        // of the test clock.
        assertTrue(Math.abs(System.currentTimeMillis() - millis(doc.getFileUpdatedDate())) < 60000);
        doc.setCharset("UTF-16");
        assertEquals("UTF-16", doc.getCharset());
        // Loading again by file URI instead of by path still yields the root r.
        doc.setUrl(file.toURI().toString());
        assertEquals("r", doc.getRoot().getTagName());
    }

    @Test
    public void readsAndEditsElements() throws Exception
    {
        // The root holds whitespace text, two b elements, a comment and a processing instruction;
        // whitespace-only text is not counted as a child, so there are four children.
        IXMLDocument2 doc = load("<r a=\"1\">\n <b>x</b><!--c--><?p d?><b>y</b>\n</r>");
        IXMLElement2 root = doc.getRoot();
        IXMLElementCollection children = root.getChildren();
        assertEquals(4, children.getLength());
        // Expected type codes in child order: b, the comment, the processing instruction and the
        // second b.
        int[] types = {0, 2, 5, 0};
        for (int i = 0; i < 4; i++) assertEquals(types[i], el(children.item(v(i))).getType());
        IXMLElement2 b = el(children.item(v(0)));
        assertEquals("x", b.getText());
        assertEquals("r", b.getParent().getTagName());
        // A name together with an index picks among same-named children: index 1 of b is the
        // second b, which holds y.
        assertEquals("y", el(children.item(v("b"), v(1))).getText());
        assertEquals("1", root.getAttribute("a").getObject());
        root.setAttribute("n", new JComVariant(5));
        root.removeAttribute("a");
        assertNull(root.getAttribute("a").getObject());
        assertEquals("5", el(root.getAttributes().item(v("n"))).getText());
        // A double attribute value of 2.0 is stored and read back as the string 2.
        root.setAttribute("d", new JComVariant(2.0));
        assertEquals("2", root.getAttribute("d").getObject());
        b.setTagName("c");
        b.setText("z");
        IXMLElement2 e = doc.createElement(v(XMLELEM_TYPE.XMLELEMTYPE_ELEMENT.getEnumeratedIntValue()), v("e"));
        IXMLElement2 t = doc.createElement(v(XMLELEM_TYPE.XMLELEMTYPE_TEXT.getEnumeratedIntValue()), v(null));
        // The text node is added to e before its text is set; e then reports that text, as the
        // assertion on child 0 below shows.
        e.addChild(t, -1, 0);
        t.setText("hi");
        // Inserting e at index 0 moves the other four children up by one, so the old last child,
        // the b holding y, is now at index 4 and is the one removed, leaving four. The children
        // collection taken before these edits is live and reflects all of them.
        root.addChild(e, 0, -1);
        root.removeChild(el(children.item(v(4))));
        assertEquals("hi", el(children.item(v(0))).getText());
        assertEquals("z", el(children.item(v("c"))).getText());
        assertEquals(4, children.getLength());
        // A prefixed name is kept exactly as written.
        IXMLElement2 prefixed = doc.createElement(v(XMLELEM_TYPE.XMLELEMTYPE_ELEMENT.getEnumeratedIntValue()), v("p:x"));
        root.addChild(prefixed, -1, 0);
        assertEquals("p:x", el(children.item(v(4))).getTagName());
        IXMLDocument2 wide = new XMLDocument().getIXMLDocument2();
        // U+3000 cannot be stored as a single ISO-8859-1 byte, so it is written as a character
        // reference and must come back as that character.
        wide.setUrl(write("w.xml", "<r><b>&#x3000;</b></r>").getPath());
        assertEquals("\u3000", el(wide.getRoot().getChildren().item(v(0))).getText());
    }

    @Test
    public void fillsTheErrorRecordAfterAFailedLoad() throws Exception
    {
        IXMLDocument2 doc = new XMLDocument().getIXMLDocument2();
        try
        {
            doc.setUrl(write("bad.xml", "<r>\n<b></c></r>").getPath());
            fail("a document that is not well formed loaded");
        }
        catch (JComException expected)
        {
        }
        _xml_error error = new _xml_error();
        IXMLError._jalmeroCoerceObject(doc).GetErrorInfo(error);
        assertEquals(2, error._nLine);
        assertEquals("<b></c></r>", error._pchBuf);
        assertEquals(11, error._cchBuf);
        assertEquals(5, error._ich);
        assertEquals("c></r>", error._pszFound);
        assertTrue(error._pszExpected.contains("</b>"));
        // A failed load leaves the document with no root.
        assertNull(doc.getRoot());
        // the line of a file with a byte order mark, UTF-16 or UTF-8; no line of the document for an error in its DTD
        for (String charset : new String[] {"UTF-16BE", "UTF-8"})
        {
            File file = folder.newFile(charset + ".xml");
            Files.write(file.toPath(), "\uFEFF<r><b></c></r>".getBytes(charset));
            assertFails(() -> doc.setUrl(file.getPath()));
            IXMLError._jalmeroCoerceObject(doc).GetErrorInfo(error);
            // The buffer and the found text are joined with a space so one assertion checks both;
            // neither may include the byte order mark.
            assertEquals("<r><b></c></r> c></r>", error._pchBuf + " " + error._pszFound);
        }
        write("bad.dtd", "<!ELEMENT r ANY>\n<!ELEMENT b (x>");
        assertFails(() -> doc.setUrl(write("dtd.xml", "<!DOCTYPE r SYSTEM \"bad.dtd\">\n<r/>").getPath()));
        IXMLError._jalmeroCoerceObject(doc).GetErrorInfo(error);
        // The DTD's broken content model is on its second line, and _nLine reports that line.
        assertEquals(2, error._nLine);
        assertNull(error._pchBuf);
    }

    @Test
    public void aMissingFileThrowsAndLeavesItsErrorWhichTheNextLoadClears() throws Exception
    {
        File missing = new File(folder.getRoot(), "missing.xml");
        IXMLDocument2 doc = new XMLDocument().getIXMLDocument2();
        try
        {
            doc.setUrl(missing.getPath());
            fail("a missing file loaded");
        }
        catch (JComException expected)
        {
        }
        IXMLError errors = IXMLError._jalmeroCoerceObject(doc);
        _xml_error error = new _xml_error();
        errors.GetErrorInfo(error);
        // For a missing file, the expected text names the file and the line is 0; the ready state
        // still reaches 4.
        assertTrue(error._pszExpected.contains("missing.xml"));
        assertEquals(0, error._nLine);
        assertEquals(4, doc.getReadyState());
        // A successful load resets the record, so the expected text reads as null afterwards.
        doc.setUrl(write("ok.xml", "<ok/>").getPath());
        errors.GetErrorInfo(error);
        assertNull(error._pszExpected);
        // asynchronous: setUrl returns at once, errors go to the record only
        doc.setAsync(true);
        doc.setUrl(missing.getPath());
        // Polls the ready state every 10 ms, at most 1000 times, which gives the asynchronous load
        // about ten seconds before the assertions run.
        for (int i = 0; i < 1000 && doc.getReadyState() != 4; i++) Thread.sleep(10);
        errors.GetErrorInfo(error);
        assertTrue(error._pszExpected.contains("missing.xml"));
        // The path is built by appending /ok.xml to the folder, reusing the ok.xml file written by
        // the earlier load.
        doc.setUrl(folder.getRoot() + "/ok.xml");
        for (int i = 0; i < 1000 && doc.getReadyState() != 4; i++) Thread.sleep(10);
        assertEquals("ok", doc.getRoot().getTagName());
    }

    @Test
    public void collectionsTypesAndMisuse() throws Exception
    {
        // The same document is used through the first IXMLDocument interface here, so these checks
        // cover that interface as well.
        IXMLDocument doc = IXMLDocument._jalmeroCoerceObject(load("<r><b/><c>t</c><b/></r>"));
        IXMLElement root = doc.getRoot();
        IXMLElementCollection children = root.getChildren();
        assertNull(root.getParent());
        // item with no arguments gives the whole collection, and a name shared by several children
        // gives a collection of them. A unique name gives the element itself, while an unknown
        // name or an index past the end gives null.
        assertEquals(3, IXMLElementCollection._jalmeroCoerceObject(children.item()).getLength());
        assertEquals(2, IXMLElementCollection._jalmeroCoerceObject(children.item(v("b"))).getLength());
        assertEquals("t", IXMLElement._jalmeroCoerceObject(children.item(v("c"))).getText());
        assertNull(children.item(v("d")));
        assertNull(children.item(v(3)));
        try
        {
            // The enumerator coerces to no element interface, so the coerce call throws
            // ClassCastException rather than a JComException.
            IXMLElement._jalmeroCoerceObject(children.get_newEnum());
            fail("an enumerator is an element");
        }
        catch (ClassCastException expected)
        {
        }
        // Types 0 through 5 are each accepted and reported back; type 6 is one of the misuse
        // cases.
        for (int type = 0; type < 6; type++) assertEquals(type, doc.createElement(v(type), v("x")).getType());
        // Type 1 can be created without a name, unlike type 0, and it is the element the misuse
        // cases treat as text.
        IXMLElement text = doc.createElement(v(1));
        root.addChild(text, -1, 0);
        String[] misuse = {"type 6", "element without name", "attribute of text", "remove a non-child", "add a parent to its child",
            "set the length", "unknown charset"};
        // Each case must throw JComException. The AssertionError from fail is not caught here, so
        // a case that does not throw fails the test with its label.
        for (String what : misuse)
        {
            try
            {
                switch (what)
                {
                    case "type 6": doc.createElement(v(6), v("x")); break;
                    case "element without name": doc.createElement(v(0)); break;
                    case "attribute of text": text.setAttribute("a", v("1")); break;
                    case "remove a non-child": text.removeChild(root); break;
                    case "add a parent to its child": text.addChild(root, -1, 0); break;
                    case "set the length": children.setLength(1); break;
                    default: doc.setCharset("no-such-charset"); break;
                }
                fail(what + " did not fail");
            }
            catch (JComException expected)
            {
            }
        }
    }

    @Test(expected = ClassCastException.class)
    public void aDomDocumentIsNoOlderElement() throws JComException
    {
        // A newer DOM document does not coerce to the older element interface.
        IXMLElement2._jalmeroCoerceObject(new DOMDocument40().getIXMLDOMDocument2());
    }
}
