/*
 * Part of the replacement for the XML services COM server (a Windows program these machines lack),
 * on the JDK's XPath (javax.xml.xpath): the result of selectNodes (IXMLDOMSelection, and
 * IXMLDOMNodeList), an XPath expression run on a context node with the namespace prefixes of the
 * SelectionNamespaces property. A new expression, context or property runs the query again.
 */
package comstub.xml;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.xml.XMLConstants;
import javax.xml.namespace.NamespaceContext;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;
import org.w3c.dom.Attr;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DomSelection extends DomNodeList
{
    static final String LANGUAGE = "SelectionLanguage";
    static final String NAMESPACES = "SelectionNamespaces";
    private static final XPathFactory FACTORY = XPathFactory.newDefaultInstance();
    private static final Pattern DECLARATION =
        Pattern.compile("\\s*xmlns(?::([^\\s=]+))?\\s*=\\s*(?:'([^']*)'|\"([^\"]*)\")\\s*");

    private String expr;
    private DomNode context;
    private String language;
    private String namespaces;
    private List<Node> nodes;

    DomSelection(DomNode context, String expr, String language, String namespaces)
    {
        super(null, "IXMLDOMNodeList", "IXMLDOMSelection");
        this.context = context;
        this.expr = expr;
        this.language = language;
        this.namespaces = namespaces;
        run();
    }

    private void run()
    {
        NodeList found = (NodeList) evaluate(context.node(), expr, namespaces, XPathConstants.NODESET);
        nodes = new ArrayList<>();
        for (int i = 0; i < found.getLength(); i++) nodes.add(DomNode.original(found.item(i)));
        position = 0;
    }

    /** The first node (in document order) the expression selects from the context, or null. */
    static Node selectFirst(Node context, String expr, String namespaces)
    {
        return DomNode.original((Node) evaluate(context, expr, namespaces, XPathConstants.NODE));
    }

    private static Object evaluate(Node context, String expr, String namespaces, javax.xml.namespace.QName type)
    {
        XPath xpath;
        synchronized (FACTORY)
        {
            xpath = FACTORY.newXPath();
        }
        xpath.setNamespaceContext(context(namespaces));
        try
        {
            XPathExpression compiled = xpath.compile(expr);
            return compiled.evaluate(DomNode.expanded(context), type);
        }
        catch (XPathExpressionException e)
        {
            Throwable cause = e.getCause() != null ? e.getCause() : e;
            throw new IllegalArgumentException("bad query \"" + expr + "\": " + cause.getMessage(), e);
        }
    }

    /** The checked value of SelectionLanguage: XPath, or XSLPattern (run as XPath, whose common subset it is). */
    static String language(Object value)
    {
        // An XSL pattern outside that subset, such as one using the $and$ operator, fails here as
        // a bad query, while the server runs it.
        if ("XPath".equals(value) || "XSLPattern".equals(value)) return (String) value;
        throw new IllegalArgumentException("SelectionLanguage must be XPath or XSLPattern, not " + value);
    }

    /** The prefixes of a SelectionNamespaces value: xmlns:prefix='uri' declarations apart by white space. */
    static Map<String, String> prefixes(String declarations)
    {
        Map<String, String> map = new HashMap<>();
        if (declarations == null || declarations.isBlank()) return map;
        Matcher m = DECLARATION.matcher(declarations);
        for (int at = 0; at < declarations.length(); at = m.end())
        {
            if (!m.region(at, declarations.length()).lookingAt())
                throw new IllegalArgumentException("SelectionNamespaces is not a list of namespace declarations: "
                                                   + declarations);
            map.put(m.group(1) == null ? "" : m.group(1), m.group(2) != null ? m.group(2) : m.group(3));
        }
        return map;
    }

    private static NamespaceContext context(String declarations)
    {
        Map<String, String> map = prefixes(declarations);
        map.remove("");
        map.put(XMLConstants.XML_NS_PREFIX, XMLConstants.XML_NS_URI);
        return new NamespaceContext()
        {
            @Override
            public String getNamespaceURI(String prefix)
            {
                return map.getOrDefault(prefix, XMLConstants.NULL_NS_URI);
            }

            @Override
            public String getPrefix(String uri)
            {
                for (Map.Entry<String, String> e : map.entrySet()) if (e.getValue().equals(uri)) return e.getKey();
                return null;
            }

            @Override
            public Iterator<String> getPrefixes(String uri)
            {
                return map.entrySet().stream().filter(e -> e.getValue().equals(uri)).map(Map.Entry::getKey).iterator();
            }
        };
    }

    @Override
    protected Node item(int index)
    {
        return nodes.get(index);
    }

    @Override
    protected int count()
    {
        return nodes.size();
    }

    // IXMLDOMSelection

    public String getExpr()
    {
        return expr;
    }

    public void setExpr(String expression)
    {
        String old = expr;
        expr = expression;
        try
        {
            run();
        }
        catch (RuntimeException e)
        {
            expr = old;
            throw e;
        }
    }

    public DomNode getContext()
    {
        return context;
    }

    public void setContext(DomNode context)
    {
        if (context == null) throw new IllegalArgumentException("a selection needs a context node");
        this.context = context;
        run();
    }

    /** The node nextNode would give, without moving on. */
    public DomNode peekNode()
    {
        return position < nodes.size() ? DomNode.wrap(nodes.get(position)) : null;
    }

    /** The node when it is in the selection, else null. */
    public DomNode matches(DomNode node)
    {
        return node != null && nodes.contains(node.node()) ? node : null;
    }

    /** Removes the next node from its parent and from the selection; gives it, or null at the end. */
    public DomNode removeNext()
    {
        if (position >= nodes.size()) return null;
        Node next = nodes.remove(position);
        detach(next);
        return DomNode.wrap(next);
    }

    /** Removes every node of the selection from its parent, and empties the selection. */
    public void removeAll()
    {
        for (Node n : nodes) detach(n);
        nodes.clear();
        position = 0;
    }

    private static void detach(Node n)
    {
        if (n.getNodeType() == Node.ATTRIBUTE_NODE)
        {
            Attr attr = (Attr) n;
            if (attr.getOwnerElement() != null) attr.getOwnerElement().removeAttributeNode(attr);
        }
        else if (n.getParentNode() != null) n.getParentNode().removeChild(n);
    }

    /** A copy with the same expression, context, properties, nodes and position. */
    public DomSelection clone_()
    {
        DomSelection copy = new DomSelection(context, expr, language, namespaces);
        copy.nodes = new ArrayList<>(nodes);
        copy.position = position;
        return copy;
    }

    public Object getProperty(String name)
    {
        if (name.equals(LANGUAGE)) return language;
        if (name.equals(NAMESPACES)) return namespaces;
        throw new IllegalArgumentException("unknown property: " + name);
    }

    public void setProperty(String name, Object value)
    {
        if (name.equals(LANGUAGE)) language = language(value);
        else if (name.equals(NAMESPACES))
        {
            String declarations = value == null ? "" : value.toString();
            prefixes(declarations);
            String old = namespaces;
            namespaces = declarations;
            try
            {
                run();
            }
            catch (RuntimeException e)
            {
                namespaces = old;
                throw e;
            }
        }
        else throw new IllegalArgumentException("unknown property: " + name);
    }
}
