/*
 * Builds output by calling the SAX content, lexical and declaration handlers of writer coclasses
 * and compares the text or DOM document that results. One test covers escaping, a DTD, CDATA,
 * comments, instructions and writing into a document; another covers writer settings such as
 * indent, encoding, escaping and byte order mark; the last checks the HTML writer's rules on empty
 * elements, attributes, scripts and instructions. The handler interfaces taken from one writer all
 * feed that writer's single output.
 */
package com.ixrolor;

import static com.ixrolor.SaxReaderTest.assertFails;
import static org.junit.Assert.*;

import jalmero.JComException;
import jalmero.JComVariant;
import org.junit.Test;

/** The XML and HTML writers driven by a user's calls, through the wrappers. */
public class MxWriterTest
{
    /**
     * The string-based handler takes each argument as a one-element array.
     */
    private static String[] s(String value)
    {
        return new String[] {value};
    }

    /**
     * Writes a whole element; null text leaves it empty and null attributes means none.
     */
    private static void element(IVBSAXContentHandler handler, String name, IVBSAXAttributes attributes, String text)
        throws JComException
    {
        handler.startElement(s(""), s(name), s(name), attributes);
        if (text != null) handler.characters(s(text));
        handler.endElement(s(""), s(name), s(name));
    }

    @Test
    public void writesCallsIntoAStringOrADocument() throws JComException
    {
        MXXMLWriter40 writer = new MXXMLWriter40();
        IMXWriter out = writer.getIMXWriter();
        IVBSAXContentHandler content = writer.getIVBSAXContentHandler();
        ISAXLexicalHandler lexical = writer.getISAXLexicalHandler();
        SAXAttributes40 attributes = new SAXAttributes40();
        // The value holds <, " and &, each of which comes back escaped in the attribute.
        attributes.getIMXAttributes().addAttribute("", "k", "k", "CDATA", "a<\"&");

        content.startDocument();
        // The wide form takes a name and its length: "r" of length 1 names the root, with empty
        // public and system ids.
        lexical.startDTD((short) 'r', 1, (short) 0, 0, (short) 0, 0);
        writer.getIVBSAXDeclHandler().elementDecl(s("r"), s("ANY"));
        lexical.endDTD();
        content.startPrefixMapping(s("p"), s("u"));
        content.startElement(s("u"), s("r"), s("p:r"), attributes.getIVBSAXAttributes());
        content.characters(s("x<y"));
        writer.getISAXContentHandler().characters((short) 'z', 5);
        // An element with no content is written in the short form <e/>.
        element(content, "e", null, null);
        lexical.startCDATA();
        content.characters(s("<c>"));
        lexical.endCDATA();
        lexical.comment((short) 'm', 1);
        content.processingInstruction(s("pi"), s("d"));
        content.endElement(s("u"), s("r"), s("p:r"));
        content.endDocument();
        String body = "<p:r xmlns:p=\"u\" k=\"a&lt;&quot;&amp;\">x&lt;yz<e/><![CDATA[<c>]]><!--m--><?pi d?></p:r>";
        // String output declares UTF-16 with a newline after the declaration, and the prefix
        // mapping becomes an xmlns attribute on the next element.
        assertEquals("<?xml version=\"1.0\" encoding=\"UTF-16\"?>\n<!DOCTYPE r [<!ELEMENT r ANY>]>" + body,
                     out.getOutput().getString());

        IXMLDOMDocument2 doc = new DOMDocument40().getIXMLDOMDocument2();
        // With a document as output, the calls build its tree instead of text.
        out.setOutput(new JComVariant(doc));
        content.startDocument();
        element(content, "d", attributes.getIVBSAXAttributes(), "t");
        content.endDocument();
        assertEquals("<d k=\"a&lt;&quot;&amp;\">t</d>", doc.getXml().trim());
        out.setOutput(new JComVariant(doc));
        content.startDocument();
        // The CR LF pair in the text survives into the document's text.
        element(content, "d", null, "a\r\nb");
        content.endDocument();
        assertEquals("a\r\nb", doc.getDocumentElement().getText());
    }

    @Test
    public void settingsActOnTheOutput() throws JComException
    {
        MXXMLWriter writer = new MXXMLWriter();
        IMXWriter out = writer.getIMXWriter();
        IVBSAXContentHandler content = writer.getIVBSAXContentHandler();
        // Indent puts each child on its own line after a tab, and US-ASCII forces é out as the
        // reference &#233;.
        out.setIndent(true);
        out.setStandalone(true);
        out.setVersion("1.1");
        out.setEncoding("US-ASCII");
        content.startDocument();
        content.startElement(s(""), s("r"), s("r"), null);
        element(content, "a", null, "\u00e9");
        // With escaping disabled, the markup in b's text is written raw.
        out.setDisableOutputEscaping(true);
        element(content, "b", null, "<i/>");
        content.endElement(s(""), s("r"), s("r"));
        content.endDocument();
        assertEquals("<?xml version=\"1.1\" encoding=\"US-ASCII\" standalone=\"yes\"?>\n<r>\n\t<a>&#233;</a>\n\t<b><i/></b>\n</r>",
                     out.getOutput().getString());
        // An unknown encoding name and an integer as output are refused.
        assertFails(() -> out.setEncoding("no-such-encoding"), () -> out.setOutput(new JComVariant(5)));

        out.setOutput(new JComVariant());
        out.setOmitXMLDeclaration(true);
        // the wide form gives a character beyond 16 bits in two calls, one half each
        out.setDisableOutputEscaping(false);
        // The halves 0xD83D and 0xDE00 combine as 0x10000 + 0x3D * 0x400 + 0x200 = 128512, the
        // reference written once the second half arrives.
        writer.getISAXContentHandler().characters((short) 0xD83D, 1);
        writer.getISAXContentHandler().characters((short) 0xDE00, 1);
        assertEquals("&#128512;", out.getOutput().getString());
        out.setOutput(new JComVariant());
        out.setEncoding("UTF-8");
        // With UTF-8 and the byte order mark on, the string output begins with U+FEFF, and flush
        // pushes out the start tag of the still-open element.
        out.setByteOrderMark(true);
        content.startElement(s(""), s("r"), s("r"), null);
        out.flush();
        assertEquals("\uFEFF<r>", out.getOutput().getString());

        // Flushing into a document while an element is still open fails.
        out.setOutput(new JComVariant(new DOMDocument().getIXMLDOMDocument2()));
        content.startElement(s(""), s("r"), s("r"), null);
        assertFails(out::flush);
    }

    @Test
    public void htmlWriterWritesHtmlRules() throws JComException
    {
        MXHTMLWriter40 writer = new MXHTMLWriter40();
        IVBSAXContentHandler content = writer.getIVBSAXContentHandler();
        IMXAttributes attributes = new SAXAttributes().getIMXAttributes();
        attributes.addAttribute("", "href", "href", "CDATA", "a<b&\"");
        content.startDocument();
        content.startElement(s(""), s("html"), s("html"), null);
        // BR is written as a start tag with no end tag, while p keeps its end tag.
        element(content, "BR", null, null);
        element(content, "p", null, null);
        // In the attribute, & and " are escaped while < stays; in text, < is escaped.
        element(content, "a", IVBSAXAttributes._jalmeroCoerceObject(attributes), "x<y");
        // Script content is written without escaping.
        element(content, "script", null, "if (a < b && c) {}");
        // The instruction ends with > rather than ?>.
        content.processingInstruction(s("pi"), s("d"));
        content.endElement(s(""), s("html"), s("html"));
        content.endDocument();
        assertEquals("<html><BR><p></p><a href=\"a<b&amp;&quot;\">x&lt;y</a><script>if (a < b && c) {}</script>"
                     + "<?pi d></html>", writer.getIMXWriter().getOutput().getString());
    }
}
