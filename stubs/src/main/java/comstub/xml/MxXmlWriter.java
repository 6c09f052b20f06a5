/*
 * Part of the replacement for the XML services COM server (a Windows program these machines lack):
 * the XML writer behind every MXXMLWriter coclass version. It takes SAX events, from a user's calls
 * or from a SAX reader's parse, and writes them out as XML text: into a string read back by
 * getOutput, or loaded into a DOM document when the document ends or on flush.
 */
package comstub.xml;

import comstub.ComStub;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import org.xml.sax.Attributes;
import org.xml.sax.SAXParseException;

public class MxXmlWriter extends ComStub
{
    private final StringBuilder text = new StringBuilder();
    private DomDocument document;
    private String encoding = "UTF-16";
    private CharsetEncoder encoder = Charset.forName(encoding).newEncoder();
    private String version = "1.0";
    private boolean byteOrderMark;
    private boolean indent;
    private boolean standalone;
    private boolean omitXMLDeclaration;
    private boolean disableOutputEscaping;

    /** Names of the elements started and not yet ended, innermost first. */
    private final Deque<String> open = new ArrayDeque<>();
    /** Prefix mappings that the next start tag declares. */
    private final List<String[]> mappings = new ArrayList<>();
    /** A start tag is written up to its attributes: "/>" or ">" is still to come. */
    private boolean startOpen;
    /** The last thing written in the current element is text (no line break is added after it). */
    private boolean afterText;
    private boolean cdata;
    /** 0 outside a document type, 1 in one with no internal subset yet, 2 in its internal subset. */
    private int dtd;
    /** Depth in the external subset, whose declarations are not written again. */
    private int externalSubset;
    /** A high surrogate that the wide form gave alone (one unit a call), held until its low half comes. */
    private String highSurrogate = "";

    public MxXmlWriter()
    {
        super("IMXWriter", "ISAXContentHandler", "ISAXDTDHandler", "ISAXDeclHandler", "ISAXErrorHandler",
              "ISAXLexicalHandler", "IVBSAXContentHandler", "IVBSAXDTDHandler", "IVBSAXDeclHandler",
              "IVBSAXErrorHandler", "IVBSAXLexicalHandler");
    }

    /** The text written so far. */
    protected StringBuilder out()
    {
        return text;
    }

    // What the HTML writer writes otherwise

    protected void writeDeclaration()
    {
        text.append("<?xml version=\"").append(version).append("\" encoding=\"").append(encoding).append('"');
        if (standalone) text.append(" standalone=\"yes\"");
        text.append("?>\n");
    }

    /** Ends an element that has no content. */
    protected void closeEmpty(String name)
    {
        text.append("/>");
    }

    /** Whether the text of an element is written as it is. */
    protected boolean rawText(String element)
    {
        return false;
    }

    protected String processingInstructionEnd()
    {
        return "?>";
    }

    protected boolean escapesInAttribute(char c)
    {
        return c == '&' || c == '<' || c == '"' || c == '\t' || c == '\n' || c == '\r';
    }

    // Writing

    private void restart()
    {
        text.setLength(0);
        open.clear();
        mappings.clear();
        startOpen = false;
        afterText = false;
        cdata = false;
        dtd = 0;
        externalSubset = 0;
        highSurrogate = "";
    }

    private void closeStart()
    {
        if (startOpen) text.append('>');
        startOpen = false;
    }

    private void newline(int depth)
    {
        if (!indent || text.length() == 0 || afterText || dtd > 0) return;
        if (text.charAt(text.length() - 1) != '\n') text.append('\n');
        for (int i = 0; i < depth; i++) text.append('\t');
    }

    private void escape(String s, boolean attribute)
    {
        boolean unicode = encoding.toUpperCase().startsWith("UTF");
        for (int i = 0; i < s.length(); )
        {
            int cp = s.codePointAt(i);
            int n = Character.charCount(cp);
            char c = s.charAt(i);
            if (c == '&') text.append("&amp;");
            else if (c == '<' && (!attribute || escapesInAttribute(c))) text.append("&lt;");
            else if (c == '>' && !attribute) text.append("&gt;");
            else if (c == '\r' && !attribute) text.append("&#13;");
            else if (attribute && c == '"') text.append("&quot;");
            else if (attribute && escapesInAttribute(c)) text.append("&#").append((int) c).append(';');
            else if (!unicode && !encoder.canEncode(s.substring(i, i + n))) text.append("&#").append(cp).append(';');
            else text.append(s, i, i + n);
            i += n;
        }
    }

    private void attribute(String name, String value)
    {
        text.append(' ').append(name).append("=\"");
        escape(value == null ? "" : value, true);
        text.append('"');
    }

    /** Writes markup at the current place: into the internal subset inside a document type. */
    private void markup(String s)
    {
        if (dtd > 0)
        {
            if (externalSubset > 0) return;
            if (dtd == 1) text.append(" [");
            dtd = 2;
            text.append(s);
            return;
        }
        closeStart();
        newline(open.size());
        text.append(s);
        afterText = false;
    }

    private static String externalId(String publicId, String systemId)
    {
        if (publicId != null && !publicId.isEmpty())
            return " PUBLIC \"" + publicId + "\"" + (systemId == null || systemId.isEmpty() ? "" : " \"" + systemId + "\"");
        return systemId == null || systemId.isEmpty() ? "" : " SYSTEM \"" + systemId + "\"";
    }

    void writeMapping(String prefix, String uri)
    {
        mappings.add(new String[] {prefix == null ? "" : prefix, uri == null ? "" : uri});
    }

    void writeStart(String uri, String localName, String qName, Attributes attributes)
    {
        String name = qName == null || qName.isEmpty() ? localName : qName;
        closeStart();
        newline(open.size());
        text.append('<').append(name);
        for (String[] m : mappings)
        {
            String declaration = m[0].isEmpty() ? "xmlns" : "xmlns:" + m[0];
            if (attributes == null || attributes.getIndex(declaration) < 0) attribute(declaration, m[1]);
        }
        mappings.clear();
        for (int i = 0; attributes != null && i < attributes.getLength(); i++)
        {
            String q = attributes.getQName(i);
            attribute(q == null || q.isEmpty() ? attributes.getLocalName(i) : q, attributes.getValue(i));
        }
        open.push(name);
        startOpen = true;
        afterText = false;
    }

    void writeEnd(String uri, String localName, String qName)
    {
        String name = qName == null || qName.isEmpty() ? localName : qName;
        if (startOpen)
        {
            startOpen = false;
            closeEmpty(name);
        }
        else
        {
            newline(open.size() - 1);
            text.append("</").append(name).append('>');
        }
        if (!open.isEmpty()) open.pop();
        afterText = false;
    }

    void writeText(String s)
    {
        if (s.isEmpty()) return;
        closeStart();
        if (cdata) text.append(s.replace("]]>", "]]]]><![CDATA[>"));
        else if (disableOutputEscaping || rawText(open.peek())) text.append(s);
        else escape(s, false);
        afterText = true;
    }

    void writeWhitespace(String s)
    {
        closeStart();
        text.append(s);
        afterText = true;
    }

    void writeProcessingInstruction(String target, String data)
    {
        markup("<?" + target + (data == null || data.isEmpty() ? "" : " " + data) + processingInstructionEnd());
    }

    void writeSkippedEntity(String name)
    {
        if (name.startsWith("%"))
        {
            markup(name + ";");
            return;
        }
        closeStart();
        text.append('&').append(name).append(';');
        afterText = true;
    }

    void writeComment(String s)
    {
        markup("<!--" + s + "-->");
    }

    void writeStartDTD(String name, String publicId, String systemId)
    {
        closeStart();
        newline(open.size());
        text.append("<!DOCTYPE ").append(name).append(externalId(publicId, systemId));
        dtd = 1;
    }

    void writeStartEntity(String name)
    {
        if ("[dtd]".equals(name)) externalSubset++;
    }

    void writeEndEntity(String name)
    {
        if ("[dtd]".equals(name) && externalSubset > 0) externalSubset--;
    }

    void writeNotationDecl(String name, String publicId, String systemId)
    {
        markup("<!NOTATION " + name + externalId(publicId, systemId) + ">");
    }

    void writeUnparsedEntityDecl(String name, String publicId, String systemId, String notation)
    {
        markup("<!ENTITY " + name + externalId(publicId, systemId) + " NDATA " + notation + ">");
    }

    void writeElementDecl(String name, String model)
    {
        markup("<!ELEMENT " + name + " " + model + ">");
    }

    void writeAttributeDecl(String element, String attribute, String type, String mode, String value)
    {
        boolean noValue = value == null || "#REQUIRED".equals(mode) || "#IMPLIED".equals(mode);
        markup("<!ATTLIST " + element + " " + attribute + " " + type + (mode == null || mode.isEmpty() ? "" : " " + mode)
               + (noValue ? "" : " \"" + value.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;")
                                     .replace("\t", "&#9;").replace("\n", "&#10;").replace("\r", "&#13;") + "\"") + ">");
    }

    private static String entityName(String name)
    {
        return name.startsWith("%") ? "% " + name.substring(1) : name;
    }

    void writeInternalEntityDecl(String name, String value)
    {
        markup("<!ENTITY " + entityName(name) + " \"" + value.replace("%", "&#37;").replace("\"", "&#34;") + "\">");
    }

    void writeExternalEntityDecl(String name, String publicId, String systemId)
    {
        markup("<!ENTITY " + entityName(name) + externalId(publicId, systemId) + ">");
    }

    /** Told of an error in a parse: a writer writes nothing for it, and lets a parse go on past a recoverable one. */
    void error(SAXParseException e)
    {
    }

    // IMXWriter

    public void setOutput(Object output)
    {
        // Only an empty value or a DOM document is taken as output here, and anything else throws;
        // the real MXXMLWriter also accepts an IStream as its output, which this stub turns away.
        if (output == null || "".equals(output)) document = null;
        else if (output instanceof DomDocument) document = (DomDocument) output;
        else throw new IllegalArgumentException("the output must be empty (a string) or a DOM document");
        restart();
    }

    public Object getOutput()
    {
        if (document != null) return document;
        return (byteOrderMark && encoding.toUpperCase().startsWith("UTF") ? "\uFEFF" : "") + text;
    }

    public void setEncoding(String name)
    {
        try
        {
            encoder = Charset.forName(name).newEncoder();
        }
        catch (IllegalArgumentException e)
        {
            throw new IllegalArgumentException("unknown encoding: " + name);
        }
        encoding = name;
    }

    public String getEncoding()
    {
        return encoding;
    }

    public void setByteOrderMark(boolean on)
    {
        byteOrderMark = on;
    }

    public boolean getByteOrderMark()
    {
        return byteOrderMark;
    }

    public void setIndent(boolean on)
    {
        indent = on;
    }

    public boolean getIndent()
    {
        return indent;
    }

    public void setStandalone(boolean on)
    {
        standalone = on;
    }

    public boolean getStandalone()
    {
        return standalone;
    }

    public void setOmitXMLDeclaration(boolean on)
    {
        omitXMLDeclaration = on;
    }

    public boolean getOmitXMLDeclaration()
    {
        return omitXMLDeclaration;
    }

    public void setVersion(String v)
    {
        version = v;
    }

    public String getVersion()
    {
        return version;
    }

    public void setDisableOutputEscaping(boolean on)
    {
        disableOutputEscaping = on;
    }

    public boolean getDisableOutputEscaping()
    {
        return disableOutputEscaping;
    }

    /** Closes a pending start tag; a DOM output is loaded with the text written so far. */
    public void flush()
    {
        closeStart();
        if (document != null && !document.loadXML(text.toString()))
            throw new IllegalStateException("the output written so far is not a whole XML document");
    }

    // ISAXContentHandler and IVBSAXContentHandler

    public void putDocumentLocator(Object locator)
    {
        // A writer has no use for where its events come from.
    }

    public void setDocumentLocator(Object locator)
    {
        // A writer has no use for where its events come from.
    }

    /** A DOM output is built from the events, as a parse would: it gets no declaration. */
    public void startDocument()
    {
        if (!omitXMLDeclaration && document == null) writeDeclaration();
    }

    public void endDocument()
    {
        flush();
    }

    public void startPrefixMapping(short prefix, int prefixLength, short uri, int uriLength)
    {
        writeMapping(Wide.of(prefix, prefixLength), Wide.of(uri, uriLength));
    }

    public void startPrefixMapping(String[] prefix, String[] uri)
    {
        writeMapping(prefix[0], uri[0]);
    }

    public void endPrefixMapping(short prefix, int prefixLength)
    {
        // A declaration ends with its element: nothing to write.
    }

    public void endPrefixMapping(String[] prefix)
    {
        // A declaration ends with its element: nothing to write.
    }

    public void startElement(short uri, int uriLength, short localName, int localNameLength, short qName, int qNameLength,
                             SaxAttributes attributes)
    {
        writeStart(Wide.of(uri, uriLength), Wide.of(localName, localNameLength), Wide.of(qName, qNameLength),
                   attributes == null ? null : attributes.attributes());
    }

    public void startElement(String[] uri, String[] localName, String[] qName, SaxAttributes attributes)
    {
        writeStart(uri[0], localName[0], qName[0], attributes == null ? null : attributes.attributes());
    }

    public void endElement(short uri, int uriLength, short localName, int localNameLength, short qName, int qNameLength)
    {
        writeEnd(Wide.of(uri, uriLength), Wide.of(localName, localNameLength), Wide.of(qName, qNameLength));
    }

    public void endElement(String[] uri, String[] localName, String[] qName)
    {
        writeEnd(uri[0], localName[0], qName[0]);
    }

    public void characters(short chars, int length)
    {
        String s = highSurrogate + Wide.of(chars, length);
        highSurrogate = s.length() == 1 && Character.isHighSurrogate(s.charAt(0)) ? s : "";
        writeText(s.substring(highSurrogate.length()));
    }

    public void characters(String[] chars)
    {
        writeText(chars[0]);
    }

    public void ignorableWhitespace(short chars, int length)
    {
        writeWhitespace(Wide.of(chars, length));
    }

    public void ignorableWhitespace(String[] chars)
    {
        writeWhitespace(chars[0]);
    }

    public void processingInstruction(short target, int targetLength, short data, int dataLength)
    {
        writeProcessingInstruction(Wide.of(target, targetLength), Wide.of(data, dataLength));
    }

    public void processingInstruction(String[] target, String[] data)
    {
        writeProcessingInstruction(target[0], data[0]);
    }

    public void skippedEntity(short name, int nameLength)
    {
        writeSkippedEntity(Wide.of(name, nameLength));
    }

    public void skippedEntity(String[] name)
    {
        writeSkippedEntity(name[0]);
    }

    // ISAXDTDHandler and IVBSAXDTDHandler

    public void notationDecl(short name, int nameLength, short publicId, int publicIdLength, short systemId,
                             int systemIdLength)
    {
        writeNotationDecl(Wide.of(name, nameLength), Wide.of(publicId, publicIdLength), Wide.of(systemId, systemIdLength));
    }

    public void notationDecl(String[] name, String[] publicId, String[] systemId)
    {
        writeNotationDecl(name[0], publicId[0], systemId[0]);
    }

    public void unparsedEntityDecl(short name, int nameLength, short publicId, int publicIdLength, short systemId,
                                   int systemIdLength, short notation, int notationLength)
    {
        writeUnparsedEntityDecl(Wide.of(name, nameLength), Wide.of(publicId, publicIdLength),
                                Wide.of(systemId, systemIdLength), Wide.of(notation, notationLength));
    }

    public void unparsedEntityDecl(String[] name, String[] publicId, String[] systemId, String[] notation)
    {
        writeUnparsedEntityDecl(name[0], publicId[0], systemId[0], notation[0]);
    }

    // ISAXDeclHandler and IVBSAXDeclHandler

    public void elementDecl(short name, int nameLength, short model, int modelLength)
    {
        writeElementDecl(Wide.of(name, nameLength), Wide.of(model, modelLength));
    }

    public void elementDecl(String[] name, String[] model)
    {
        writeElementDecl(name[0], model[0]);
    }

    public void attributeDecl(short element, int elementLength, short attribute, int attributeLength, short type,
                              int typeLength, short mode, int modeLength, short value, int valueLength)
    {
        writeAttributeDecl(Wide.of(element, elementLength), Wide.of(attribute, attributeLength), Wide.of(type, typeLength),
                           Wide.of(mode, modeLength), Wide.of(value, valueLength));
    }

    public void attributeDecl(String[] element, String[] attribute, String[] type, String[] mode, String[] value)
    {
        writeAttributeDecl(element[0], attribute[0], type[0], mode[0], value[0]);
    }

    public void internalEntityDecl(short name, int nameLength, short value, int valueLength)
    {
        writeInternalEntityDecl(Wide.of(name, nameLength), Wide.of(value, valueLength));
    }

    public void internalEntityDecl(String[] name, String[] value)
    {
        writeInternalEntityDecl(name[0], value[0]);
    }

    public void externalEntityDecl(short name, int nameLength, short publicId, int publicIdLength, short systemId,
                                   int systemIdLength)
    {
        writeExternalEntityDecl(Wide.of(name, nameLength), Wide.of(publicId, publicIdLength), Wide.of(systemId, systemIdLength));
    }

    public void externalEntityDecl(String[] name, String[] publicId, String[] systemId)
    {
        writeExternalEntityDecl(name[0], publicId[0], systemId[0]);
    }

    // ISAXLexicalHandler

    public void startDTD(short name, int nameLength, short publicId, int publicIdLength, short systemId, int systemIdLength)
    {
        writeStartDTD(Wide.of(name, nameLength), Wide.of(publicId, publicIdLength), Wide.of(systemId, systemIdLength));
    }

    public void endDTD()
    {
        if (dtd == 0) return;
        text.append(dtd == 2 ? "]>" : ">");
        dtd = 0;
    }

    public void startEntity(short name, int nameLength)
    {
        writeStartEntity(Wide.of(name, nameLength));
    }

    public void endEntity(short name, int nameLength)
    {
        writeEndEntity(Wide.of(name, nameLength));
    }

    public void startCDATA()
    {
        closeStart();
        text.append("<![CDATA[");
        cdata = true;
    }

    public void endCDATA()
    {
        text.append("]]>");
        cdata = false;
        afterText = true;
    }

    public void comment(short chars, int length)
    {
        writeComment(Wide.of(chars, length));
    }
}
