/*
 * Part of the replacement for the XML services COM server (a Windows program these machines lack):
 * writes a DOM node as XML text (the xml property and save), as the server does: entity references
 * kept, the document type with its internal subset, each child of a document on its own line, and
 * a namespace declaration added where an element or attribute needs one that is not in scope.
 */
package comstub.xml;

import java.nio.charset.CharsetEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.xml.XMLConstants;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.w3c.dom.Entity;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.Notation;

final class DomWriter
{
    private final StringBuilder out = new StringBuilder();
    /** The encoding the text is for (null: one that holds every character). */
    private final CharsetEncoder encoder;

    private DomWriter(CharsetEncoder encoder)
    {
        this.encoder = encoder;
    }

    static String write(Node node)
    {
        return write(node, null);
    }

    /**
     * A node as XML text for an encoding: a character it cannot hold is a character reference, in a
     * CDATA section one between the section's end and a new section.
     */
    static String write(Node node, CharsetEncoder encoder)
    {
        DomWriter writer = new DomWriter(encoder);
        writer.node(node, new HashMap<>());
        return writer.out.toString();
    }

    /** Writes a node; scope maps the prefixes declared around it ("" the default) to their URIs. */
    private void node(Node node, Map<String, String> scope)
    {
        switch (node.getNodeType())
        {
            case Node.ELEMENT_NODE:
                element((Element) node, scope);
                break;
            case Node.ATTRIBUTE_NODE:
                out.append(node.getNodeName()).append("=\"").append(escape(node.getNodeValue(), true)).append('"');
                break;
            case Node.TEXT_NODE:
                out.append(escape(node.getNodeValue(), false));
                break;
            case Node.CDATA_SECTION_NODE:
                out.append("<![CDATA[").append(encodable(node.getNodeValue().replace("]]>", "]]]]><![CDATA[>"), encoder,
                                                     "]]>&#%d;<![CDATA[")).append("]]>");
                break;
            case Node.COMMENT_NODE:
                out.append("<!--").append(node.getNodeValue()).append("-->");
                break;
            case Node.PROCESSING_INSTRUCTION_NODE:
                out.append("<?").append(node.getNodeName());
                if (!node.getNodeValue().isEmpty()) out.append(' ').append(node.getNodeValue());
                out.append("?>");
                break;
            case Node.ENTITY_REFERENCE_NODE:
                out.append('&').append(node.getNodeName()).append(';');
                break;
            case Node.DOCUMENT_TYPE_NODE:
            {
                DocumentType doctype = (DocumentType) node;
                out.append("<!DOCTYPE ").append(doctype.getName());
                externalId(doctype.getPublicId(), doctype.getSystemId());
                if (doctype.getInternalSubset() != null && !doctype.getInternalSubset().isEmpty())
                    out.append(" [").append(doctype.getInternalSubset()).append(']');
                out.append('>');
                break;
            }
            case Node.ENTITY_NODE:
            {
                Entity entity = (Entity) node;
                out.append("<!ENTITY ").append(entity.getNodeName());
                if (entity.getPublicId() == null && entity.getSystemId() == null)
                    out.append(" \"").append(escape(DomEntity.filled(node).getTextContent(), true)).append('"');
                externalId(entity.getPublicId(), entity.getSystemId());
                if (entity.getNotationName() != null) out.append(" NDATA ").append(entity.getNotationName());
                out.append('>');
                break;
            }
            case Node.NOTATION_NODE:
                out.append("<!NOTATION ").append(node.getNodeName());
                externalId(((Notation) node).getPublicId(), ((Notation) node).getSystemId());
                out.append('>');
                break;
            case Node.DOCUMENT_NODE:
                for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling())
                {
                    node(child, scope);
                    out.append("\r\n");
                }
                break;
            default:
                for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling())
                    node(child, scope);
                break;
        }
    }

    private void externalId(String publicId, String systemId)
    {
        if (publicId != null) out.append(" PUBLIC \"").append(publicId).append('"');
        else if (systemId != null) out.append(" SYSTEM");
        if (systemId != null) out.append(" \"").append(systemId).append('"');
    }

    private void element(Element element, Map<String, String> outer)
    {
        Map<String, String> scope = new HashMap<>(outer);
        Map<String, String> own = new HashMap<>(); // the prefixes the element declares itself: these win
        NamedNodeMap attributes = element.getAttributes();
        for (int i = 0; i < attributes.getLength(); i++)
        {
            Node a = attributes.item(i);
            String name = a.getNodeName();
            if (name.equals(XMLConstants.XMLNS_ATTRIBUTE)) own.put("", a.getNodeValue());
            else if (DomDocument.isNamespaceDeclaration(name)) own.put(name.substring(6), a.getNodeValue());
        }
        scope.putAll(own);
        List<String[]> added = new ArrayList<>();
        if (element.getLocalName() != null) declare(scope, own, added, element.getPrefix(), element.getNamespaceURI());
        for (int i = 0; i < attributes.getLength(); i++)
        {
            Node a = attributes.item(i);
            String uri = a.getNamespaceURI();
            if (a.getPrefix() != null && uri != null && !uri.equals(XMLConstants.XMLNS_ATTRIBUTE_NS_URI))
                declare(scope, own, added, a.getPrefix(), uri);
        }
        out.append('<').append(element.getTagName());
        for (int i = 0; i < attributes.getLength(); i++)
        {
            out.append(' ');
            node(attributes.item(i), scope);
        }
        for (String[] declaration : added)
        {
            out.append(declaration[0].isEmpty() ? " xmlns" : " xmlns:" + declaration[0]);
            out.append("=\"").append(escape(declaration[1], true)).append('"');
        }
        if (!element.hasChildNodes())
        {
            out.append("/>");
            return;
        }
        out.append('>');
        for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) node(child, scope);
        out.append("</").append(element.getTagName()).append('>');
    }

    private static void declare(Map<String, String> scope, Map<String, String> own, List<String[]> added, String prefix, String uri)
    {
        String p = prefix == null ? "" : prefix;
        String u = uri == null ? "" : uri;
        if (p.equals(XMLConstants.XML_NS_PREFIX) || own.containsKey(p) || scope.getOrDefault(p, "").equals(u)) return;
        scope.put(p, u);
        added.add(new String[] {p, u});
    }

    private String escape(String text, boolean attribute)
    {
        StringBuilder escaped = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++)
        {
            char c = text.charAt(i);
            if (c == '&') escaped.append("&amp;");
            else if (c == '<') escaped.append("&lt;");
            else if (c == '>' && !attribute) escaped.append("&gt;");
            else if (c == '"' && attribute) escaped.append("&quot;");
            else if (c == '\r' || attribute && (c == '\n' || c == '\t')) escaped.append("&#").append((int) c).append(';');
            else escaped.append(c);
        }
        return encodable(escaped.toString(), encoder, "&#%d;");
    }

    /** The text with each character the encoder cannot hold written by format from its code point (null: holds all). */
    static String encodable(String text, CharsetEncoder encoder, String format)
    {
        if (encoder == null) return text;
        StringBuilder out = new StringBuilder(text.length());
        text.codePoints().forEach(c -> {
            String s = new String(Character.toChars(c));
            out.append(encoder.canEncode(s) ? s : String.format(format, c));
        });
        return out.toString();
    }
}
