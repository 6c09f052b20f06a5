/*
 * Tests a SAX reader that parses strings and loaded DOM documents and drives writer objects as its
 * handlers. Each test compares the writer's text, or the document it built, with the input.
 * Handlers, features and properties are set on the reader before parse. A writer keeps adding to
 * its output across parses until setOutput resets it. assertFails is shared with other tests, and
 * the suspend helper retries until a parse on another thread can be suspended.
 */
package com.ixrolor;

import static org.junit.Assert.*;

import jalmero.JComException;
import jalmero.JComVariant;
import java.io.File;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The SAX reader driving this server's writers, through the wrappers. */
public class SaxReaderTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Holds an attribute, a comment, an escaped ampersand, a CDATA section, an empty element and a
     * processing instruction. The writer must reproduce each of them exactly.
     */
    private static final String DOC = "<a x=\"1\"><!--c--><b>t&amp;<![CDATA[<x>]]></b><c/><?p d?></a>";

    /**
     * Returns all output since the last setOutput. A second parse appends to it, as the doubled
     * element at the end of the second test shows.
     */
    private static String output(IMXWriter writer) throws JComException
    {
        return writer.getOutput().getString();
    }

    @Test
    public void parsesTextAndDocumentsIntoAWriter() throws Exception
    {
        ISAXXMLReader reader = new SAXXMLReader40().getISAXXMLReader();
        MXXMLWriter40 writer = new MXXMLWriter40();
        IMXWriter out = writer.getIMXWriter();
        // Leaves out the XML declaration, so the output can be compared with the input string as
        // it is.
        out.setOmitXMLDeclaration(true);
        reader.putContentHandler(writer.getISAXContentHandler());
        // The writer's lexical handler goes in under property 'l', next to its content handler, so
        // one writer gets both kinds of events.
        reader.putProperty((short) 'l', new JComVariant(writer.getISAXLexicalHandler()));
        reader.parse(new JComVariant(DOC));
        assertEquals(DOC, output(out));

        IXMLDOMDocument2 input = new DOMDocument40().getIXMLDOMDocument2();
        assertTrue(input.loadXML("<r><s k=\"v\">w</s></r>"));
        IXMLDOMDocument2 result = new DOMDocument40().getIXMLDOMDocument2();
        // With a DOM document as its output, the writer builds nodes in that document instead of
        // text. The input is also a DOM document, whose nodes the reader walks.
        out.setOutput(new JComVariant(result));
        reader.parse(new JComVariant(input));
        assertEquals("<r><s k=\"v\">w</s></r>", result.getXml().trim());
        // The content handler read back is the same writer, so its output is the result document
        // set above.
        IMXWriter handler = IMXWriter._jalmeroCoerceObject(reader.getContentHandler());
        assertEquals("r", IXMLDOMDocument2._jalmeroCoerceObject(handler.getOutput().getJcomObject())
                              .getDocumentElement().getNodeName());
        // a loaded document's relative DTD is found beside its file
        Files.writeString(folder.newFile("r.dtd").toPath(), "<!ELEMENT r ANY><!ENTITY e \"v\">");
        File file = folder.newFile("r.xml");
        Files.writeString(file.toPath(), "<!DOCTYPE r SYSTEM \"r.dtd\"><r>&e;</r>");
        // Makes load return only after the file and its DTD are read, so the parse below sees the
        // full tree.
        input.setAsync(false);
        assertTrue(input.load(new JComVariant(file.getPath())));
        // An empty string output switches the writer back to text for the next parse.
        out.setOutput(new JComVariant(""));
        reader.parse(new JComVariant(input));
        // The DOCTYPE is kept as written, and &e; is replaced by "v" from the DTD file.
        assertEquals("<!DOCTYPE r SYSTEM \"r.dtd\"><r>v</r>", output(out));
    }

    @Test
    public void namesAreOneCharacterAndUnknownNamesThrow() throws Exception
    {
        ISAXXMLReader reader = new SAXXMLReader30().getISAXXMLReader();
        MXXMLWriter writer = new MXXMLWriter();
        IMXWriter out = writer.getIMXWriter();
        out.setOmitXMLDeclaration(true);
        reader.putContentHandler(writer.getISAXContentHandler());
        // A new reader reports feature 'n' on and feature 'x' off.
        assertTrue(reader.getFeature((short) 'n'));
        assertFalse(reader.getFeature((short) 'x'));
        // The prefixed element is written the same way whether feature 'x' is off or on (parse at
        // 151), so the output holds it twice.
        reader.parse(new JComVariant("<p:a xmlns:p=\"u\"/>"));
        reader.putFeature((short) 'x', true);
        assertTrue(reader.getFeature((short) 'x'));
        reader.parse(new JComVariant("<p:a xmlns:p=\"u\"/>"));
        assertEquals("<p:a xmlns:p=\"u\"/><p:a xmlns:p=\"u\"/>", output(out));

        reader.putProperty((short) 'd', new JComVariant(writer.getISAXDeclHandler()));
        assertNotNull(reader.getProperty((short) 'd').getJcomObject());
        // No entity resolver has been set, so the getter returns null.
        assertNull(reader.getEntityResolver());
        // Unknown name 'z' fails for get and put alike. So do a base URL of ' ' and, before any
        // secure base is set, parseURL('q').
        assertFails(() -> reader.getFeature((short) 'z'), () -> reader.putFeature((short) 'z', true),
                    () -> reader.getProperty((short) 'z'), () -> reader.putProperty((short) 'z', new JComVariant(1)),
                    () -> reader.putBaseURL((short) ' '), () -> reader.parseURL((short) 'q'));
        // After secure base 's' is set, parseURL('q') still fails, but now the message names the
        // secure base.
        reader.putSecureBaseURL((short) 's');
        try
        {
            reader.parseURL((short) 'q');
            fail("a URL outside the secure base was parsed");
        }
        catch (JComException e)
        {
            assertTrue(e.getMessage(), e.getMessage().contains("secure base"));
        }
        // the secure base is the folder s: s/f is inside (no such file), sx/f and s/%2e%2e/f (s/../f) are not
        reader.putBaseURL((short) 'b');
        // Each parse declares an external entity at f and uses it. Every one fails, but only s/f
        // fails without naming the secure base.
        for (String f : new String[] {"s/f", "sx/f", "s/%2e%2e/f"})
        {
            String message = DomNodeTest.fails(JComException.class,
                () -> reader.parse(new JComVariant("<!DOCTYPE a [<!ENTITY e SYSTEM \"" + f + "\">]><a>&e;</a>")));
            // Passes only when the message names the secure base exactly for the paths outside it,
            // sx/f and s/%2e%2e/f.
            assertEquals(message, !f.equals("s/f"), message.contains("secure base"));
        }
    }

    /**
     * Lets the calls passed to assertFails throw checked exceptions, which Runnable cannot do.
     */
    interface Call
    {
        void run() throws Exception;
    }

    /**
     * Each call must throw JComException. A normal return fails the test through fail. Any other
     * exception is rethrown inside an AssertionError, so a call that throws the wrong type cannot
     * pass as expected.
     */
    static void assertFails(Call... calls)
    {
        for (Call c : calls)
        {
            try
            {
                c.run();
                fail("no exception");
            }
            catch (JComException expected)
            {
            }
            catch (Exception e)
            {
                throw new AssertionError(e);
            }
        }
    }

    @Test
    public void readerControlSuspendsResumesAndAborts() throws Exception
    {
        SAXXMLReader coclass = new SAXXMLReader();
        ISAXXMLReader reader = coclass.getISAXXMLReader();
        IMXReaderControl control = coclass.getIMXReaderControl();
        IMXWriter out = new MXXMLWriter40().getIMXWriter();
        out.setOmitXMLDeclaration(true);
        reader.putContentHandler(ISAXContentHandler._jalmeroCoerceObject(out));
        StringBuilder doc = new StringBuilder("<r>");
        // 300000 items keep the parse running long enough for the test thread to suspend it.
        for (int i = 0; i < 300000; i++) doc.append("<i>text</i>");
        String xml = doc.append("</r>").toString();

        // The one-element array lets the lambda record the parse's exception. The test thread
        // reads it after join.
        JComException[] failure = new JComException[1];
        Runnable parse = () -> {
            try
            {
                reader.parse(new JComVariant(xml));
            }
            catch (JComException e)
            {
                failure[0] = e;
            }
        };
        Thread first = new Thread(parse);
        first.start();
        suspend(control, first);
        // Measures the output 50 ms after suspending, then checks it is unchanged 100 ms later, so
        // no events arrive while the parse is suspended.
        Thread.sleep(50);
        int length = output(out).length();
        Thread.sleep(100);
        assertEquals(length, output(out).length());
        control.resume();
        first.join();
        assertNull(failure[0]);
        // After resume, the parse finishes without error and writes the whole document.
        assertEquals(xml, output(out));

        // Empties the output for the second run. failure[0] is still null from the first run, so
        // only the abort can set it.
        out.setOutput(new JComVariant());
        Thread second = new Thread(parse);
        second.start();
        suspend(control, second);
        // Aborting the suspended parse makes parse throw an exception whose message contains
        // "aborted", and the output stops short of the document.
        control.abort();
        second.join();
        assertTrue(failure[0].getMessage(), failure[0].getMessage().contains("aborted"));
        assertTrue(output(out).length() < xml.length());
        // With no parse running, abort, suspend and resume each throw.
        assertFails(control::abort, control::suspend, control::resume);
    }

    /**
     * suspend throws while the other thread's parse has not started, so the call is retried every
     * millisecond. If the thread has already ended, the parse finished before it could be caught,
     * and the test fails instead of looping.
     */
    private static void suspend(IMXReaderControl control, Thread parsing) throws InterruptedException
    {
        while (true)
        {
            try
            {
                control.suspend();
                return;
            }
            catch (JComException notYet)
            {
                assertTrue("the parse ended before it was suspended", parsing.isAlive());
                Thread.sleep(1);
            }
        }
    }

    @Test
    public void errorsStopTheParseUnlessAWriterTakesThemAndTheDtdIsWritten() throws JComException
    {
        ISAXXMLReader reader = new SAXXMLReader40().getISAXXMLReader();
        MXXMLWriter40 writer = new MXXMLWriter40();
        IMXWriter out = writer.getIMXWriter();
        out.setOmitXMLDeclaration(true);
        reader.putContentHandler(writer.getISAXContentHandler());
        reader.putDTDHandler(writer.getISAXDTDHandler());
        reader.putProperty((short) 'l', new JComVariant(writer.getISAXLexicalHandler()));
        reader.putProperty((short) 'd', new JComVariant(writer.getISAXDeclHandler()));
        // Covers element, attribute list, entity and notation declarations, both PUBLIC and SYSTEM
        // notations, and an unparsed NDATA entity. With the DTD and declaration handlers set, the
        // writer writes the internal subset back as given.
        String dtd = "<!DOCTYPE a [<!ELEMENT a (b)*><!ELEMENT b EMPTY><!ATTLIST b k CDATA #IMPLIED>"
                     + "<!ENTITY e \"v\"><!NOTATION n PUBLIC \"p\"><!NOTATION g SYSTEM \"viewer\">"
                     + "<!ENTITY u SYSTEM \"pic\" NDATA g><!ENTITY x SYSTEM \"ext\">]>";
        reader.parse(new JComVariant(dtd + "<a><b k=\"&e;\"/></a>"));
        // The DTD stays as written, while &e; in the attribute value becomes "v".
        assertEquals(dtd + "<a><b k=\"v\"/></a>", output(out));
        out.setOutput(new JComVariant());
        // The default value holds an escaped < and character references for tab, line feed and
        // carriage return. The writer keeps them escaped in the DOCTYPE and in the defaulted k it
        // adds to <a/>.
        String lt = "<!DOCTYPE a [<!ATTLIST a k CDATA \"d&lt;v&#9;&#10;&#13;\">]>";
        reader.parse(new JComVariant(lt + "<a/>"));
        assertEquals(lt + "<a k=\"d&lt;v&#9;&#10;&#13;\"/>", output(out));

        // With feature 'v' on, b inside an EMPTY a makes the parse fail while no error handler is
        // set.
        reader.putFeature((short) 'v', true);
        String invalid = "<!DOCTYPE a [<!ELEMENT a EMPTY>]><a><b/></a>";
        assertFails(() -> reader.parse(new JComVariant(invalid)));
        // With the writer as error handler, the same invalid document parses to the end and is
        // written in full.
        reader.putErrorHandler(writer.getISAXErrorHandler());
        assertNotNull(reader.getErrorHandler());
        out.setOutput(new JComVariant(""));
        reader.parse(new JComVariant(invalid));
        assertEquals(invalid, output(out));

        out.setOutput(new JComVariant());
        try
        {
            reader.parse(new JComVariant("<a><b>x</a>"));
            fail("malformed XML was parsed");
        }
        catch (JComException e)
        {
            // A malformed document still throws after the error handler is set, and the message
            // starts with the line number.
            assertTrue(e.getMessage(), e.getMessage().startsWith("line 1"));
        }
        // The output keeps what the writer got before the error.
        assertEquals("<a><b>x", output(out));
        // A number is not accepted as input to parse.
        assertFails(() -> reader.parse(new JComVariant(5)));
    }
}
