/*
 * Part of the replacement for the XML services COM server (a Windows program these machines lack),
 * on the JDK's SAX NamespaceSupport: the namespace manager behind every MXNamespaceManager coclass
 * version. A stack of contexts, each with its prefix declarations; a context may be read from the
 * namespace declarations of a DOM node.
 */
package comstub.xml;

import comstub.ComStub;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.helpers.NamespaceSupport;

public class NamespaceManager extends ComStub
{
    private final NamespaceSupport support = new NamespaceSupport();
    private int pushed;
    private boolean allowOverride = true;

    public NamespaceManager()
    {
        super("IMXNamespaceManager", "IVBMXNamespaceManager");
    }

    /** The prefixes declared in the current context, each once ("xml" is built in, not declared). */
    private List<String> declared()
    {
        LinkedHashSet<String> prefixes = new LinkedHashSet<>(Collections.list(support.getDeclaredPrefixes()));
        if (pushed == 0) prefixes.remove("xml");
        return new ArrayList<>(prefixes);
    }

    /** The prefixes in scope that map to a namespace URI, the default prefix ("") included. */
    private List<String> prefixesOf(String uri)
    {
        List<String> prefixes = new ArrayList<>();
        if (uri.equals(support.getURI(""))) prefixes.add("");
        prefixes.addAll(new LinkedHashSet<>(Collections.list(support.getPrefixes(uri))));
        return prefixes;
    }

    private static String uriFromNode(String prefix, DomNode node)
    {
        if ("xml".equals(prefix)) return NamespaceSupport.XMLNS;
        return node.node().lookupNamespaceURI(prefix.isEmpty() ? null : prefix);
    }

    private static String item(List<String> items, int index)
    {
        if (index < 0 || index >= items.size())
            throw new IndexOutOfBoundsException("prefix index " + index + " is out of range: there are "
                                                + items.size() + " prefixes");
        return items.get(index);
    }

    // IVBMXNamespaceManager and IMXNamespaceManager

    public void setAllowOverride(boolean allow)
    {
        allowOverride = allow;
    }

    public void putAllowOverride(boolean allow)
    {
        allowOverride = allow;
    }

    public boolean getAllowOverride()
    {
        return allowOverride;
    }

    public void reset()
    {
        support.reset();
        pushed = 0;
    }

    public void pushContext()
    {
        support.pushContext();
        pushed++;
    }

    /** Pushes a context holding the declarations of a node, and of its ancestors when deep. */
    public void pushNodeContext(DomNode node, boolean deep)
    {
        if (node == null) throw new IllegalArgumentException("no node given");
        List<Node> chain = new ArrayList<>();
        for (Node n = node.node(); n != null; n = deep ? n.getParentNode() : null) chain.add(0, n);
        Map<String, String> declarations = new LinkedHashMap<>();
        for (Node n : chain)
        {
            if (!(n instanceof Element)) continue;
            NamedNodeMap attributes = n.getAttributes();
            for (int i = 0; i < attributes.getLength(); i++)
            {
                String name = attributes.item(i).getNodeName();
                if (name.equals("xmlns")) declarations.put("", attributes.item(i).getNodeValue());
                else if (name.startsWith("xmlns:")) declarations.put(name.substring(6), attributes.item(i).getNodeValue());
            }
        }
        pushContext();
        for (Map.Entry<String, String> d : declarations.entrySet()) support.declarePrefix(d.getKey(), d.getValue());
    }

    public void popContext()
    {
        if (pushed == 0) throw new IllegalStateException("no namespace context has been pushed");
        support.popContext();
        pushed--;
    }

    public void declarePrefix(String prefix, String uri)
    {
        String p = prefix == null ? "" : prefix;
        if (!allowOverride && declared().contains(p))
            throw new IllegalStateException("prefix '" + p + "' is already declared in this context and override is off");
        if (!support.declarePrefix(p, uri == null ? "" : uri))
            throw new IllegalArgumentException("prefix '" + p + "' cannot be declared");
    }

    public void declarePrefix(short prefix, short uri)
    {
        declarePrefix(Wide.of(prefix), Wide.of(uri));
    }

    public NamespacePrefixes getDeclaredPrefixes()
    {
        return new NamespacePrefixes(declared());
    }

    public NamespacePrefixes getPrefixes(String uri)
    {
        return new NamespacePrefixes(prefixesOf(uri == null ? "" : uri));
    }

    /** The URI of a prefix in the current context, null when it is not declared. */
    public String getURI(String prefix)
    {
        return support.getURI(prefix == null ? "" : prefix);
    }

    public String getURIFromNode(String prefix, DomNode node)
    {
        if (node == null) throw new IllegalArgumentException("no node given");
        return uriFromNode(prefix == null ? "" : prefix, node);
    }

    public void getDeclaredPrefix(int index, short[] buffer, int[] count)
    {
        Wide.out(item(declared(), index), buffer, count);
    }

    public void getPrefix(short uri, int index, short[] buffer, int[] count)
    {
        Wide.out(item(prefixesOf(Wide.of(uri)), index), buffer, count);
    }

    /** The URI of a prefix, from a node's declarations when a node is given, else from the current context. */
    public void getURI(short prefix, DomNode node, short[] buffer, int[] count)
    {
        String p = Wide.of(prefix);
        String uri = node != null ? uriFromNode(p, node) : support.getURI(p);
        if (uri == null) throw new IllegalArgumentException("prefix '" + p + "' is not declared");
        Wide.out(uri, buffer, count);
    }
}
