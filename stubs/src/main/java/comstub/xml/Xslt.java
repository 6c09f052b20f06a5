/*
 * Part of the replacement for the XML services COM server (a Windows program these machines lack):
 * the XSLT transform code, on the Saxon-HE engine (its s9api), shared by the XSLT template and
 * processor and by the nodes' transformNode and transformNodeToObject. Saxon is used because the
 * JDK's XSLT engine cannot bind an object to a namespace for extension functions: here a function
 * called in any namespace that is not the engine's own is bound, at run time, to the member of that
 * name of the object added for that namespace (IXSLProcessor.addObject).
 */
package comstub.xml;

import comstub.ComRuntime;
import java.io.StringWriter;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.xml.transform.Source;
import javax.xml.transform.dom.DOMSource;
import net.sf.saxon.Configuration;
import net.sf.saxon.dom.DocumentWrapper;
import net.sf.saxon.expr.Expression;
import net.sf.saxon.expr.StaticContext;
import net.sf.saxon.expr.XPathContext;
import net.sf.saxon.functions.FunctionLibrary;
import net.sf.saxon.functions.FunctionLibraryList;
import net.sf.saxon.functions.IntegratedFunctionLibrary;
import net.sf.saxon.lib.ExtensionFunctionCall;
import net.sf.saxon.lib.ExtensionFunctionDefinition;
import net.sf.saxon.lib.NamespaceConstant;
import net.sf.saxon.om.FunctionItem;
import net.sf.saxon.om.NodeInfo;
import net.sf.saxon.om.Sequence;
import net.sf.saxon.om.StructuredQName;
import net.sf.saxon.s9api.Processor;
import net.sf.saxon.s9api.QName;
import net.sf.saxon.s9api.SaxonApiException;
import net.sf.saxon.s9api.Serializer;
import net.sf.saxon.s9api.XdmAtomicValue;
import net.sf.saxon.s9api.XdmDestination;
import net.sf.saxon.s9api.XdmEmptySequence;
import net.sf.saxon.s9api.XdmItem;
import net.sf.saxon.s9api.XdmNode;
import net.sf.saxon.s9api.XdmValue;
import net.sf.saxon.s9api.XmlProcessingError;
import net.sf.saxon.s9api.XsltCompiler;
import net.sf.saxon.s9api.XsltExecutable;
import net.sf.saxon.s9api.XsltTransformer;
import net.sf.saxon.trans.SymbolicName;
import net.sf.saxon.trans.XPathException;
import net.sf.saxon.tree.wrapper.VirtualNode;
import net.sf.saxon.value.SequenceType;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

final class Xslt
{
    /** The objects, by namespace URI, of the transform running on this thread. */
    private static final ThreadLocal<Map<String, Object>> OBJECTS = new ThreadLocal<>();

    private static final Processor PROCESSOR = new Processor(new Configuration()
    {
        @Override
        public void addExtensionBinders(FunctionLibraryList list)
        {
            list.addFunctionLibrary(new ObjectFunctions());
        }
    });

    private Xslt() {}

    /** transformNode: the result of the stylesheet (a DomNode holding an XSLT stylesheet) on the node, as a string. */
    static String transformNode(Node node, Object styleSheet)
    {
        return run(compile(styleSheet), node, Collections.emptyMap(), null, Collections.emptyMap(), false);
    }

    /** transformNodeToObject: the result loaded into output (a DomDocument). */
    static void transformNodeToObject(Node node, Object styleSheet, Object output)
    {
        // Only a DOM document is accepted as output, while the real method can also write to a
        // stream.
        if (!(output instanceof DomDocument)) throw new IllegalArgumentException("the output must be a DOM document");
        deliver(run(compile(styleSheet), node, Collections.emptyMap(), null, Collections.emptyMap(), true),
                (DomDocument) output);
    }

    /** Compiles a stylesheet given as a DOM document or node; throws when it is not an XSLT stylesheet. */
    static XsltExecutable compile(Object styleSheet)
    {
        if (!(styleSheet instanceof DomNode)) throw new IllegalArgumentException("the stylesheet must be a DOM node");
        Node node = ((DomNode) styleSheet).node();
        return compile(new DOMSource(node, DomNode.ownerOf(node).getDocumentURI()), Collections.emptyMap());
    }

    /**
     * Compiles a stylesheet with the objects of a processor, by namespace URI: the engine answers
     * function-available of a literal name while it compiles, so a processor compiles again when an
     * object is added.
     */
    static XsltExecutable compile(Source source, Map<String, Object> objects)
    {
        // Saxon also compiles XSLT 2.0 and 3.0 stylesheets, while the real server accepts only
        // XSLT 1.0.
        XsltCompiler compiler = PROCESSOR.newXsltCompiler();
        List<XmlProcessingError> errors = new ArrayList<>();
        compiler.setErrorList(errors);
        Map<String, Object> outer = OBJECTS.get();
        try
        {
            OBJECTS.set(objects);
            return compiler.compile(source);
        }
        catch (SaxonApiException e)
        {
            String reason = errors.isEmpty() ? e.getMessage() : errors.get(0).getMessage();
            throw new IllegalArgumentException("not a valid XSLT stylesheet: " + reason, e);
        }
        finally
        {
            OBJECTS.set(outer);
        }
    }

    /** A copy of a stylesheet as it is now, to compile again later. */
    static XdmNode copy(DomNode styleSheet)
    {
        XdmDestination copy = new XdmDestination();
        String uri = DomNode.ownerOf(styleSheet.node()).getDocumentURI();
        if (uri != null) copy.setBaseURI(URI.create(uri));
        try
        {
            PROCESSOR.writeXdmValue(PROCESSOR.newDocumentBuilder().wrap(DomNode.expanded(styleSheet.node())), copy);
        }
        catch (SaxonApiException e)
        {
            throw new IllegalStateException(e.getMessage(), e);
        }
        return copy.getXdmNode();
    }

    /**
     * Runs a compiled stylesheet on a node (its context node), with parameters, a start mode (null for
     * the default one) and the objects whose members it may call, by namespace URI; the result as a string,
     * written as XML with no document type when it is for a DOM document.
     */
    static String run(XsltExecutable compiled, Node input, Map<QName, XdmValue> parameters, QName mode,
                      Map<String, Object> objects, boolean forDocument)
    {
        XsltTransformer transformer = compiled.load();
        Map<String, Object> outer = OBJECTS.get();
        StringWriter out = new StringWriter();
        try
        {
            // one tree per document for this transform, so that a node given in a parameter is the input's node
            // (the parameters' nodes of the input's document are expanded in one copy with the input)
            Map<Node, DocumentWrapper> trees = new HashMap<>();
            List<Node> originals = new ArrayList<>(List.of(input));
            for (XdmValue value : parameters.values())
                for (XdmItem item : value)
                {
                    Node node = DomNode.original(domNode(item));
                    if (node != null && DomNode.ownerOf(node) == DomNode.ownerOf(input)) originals.add(node);
                }
            List<Node> expanded = DomNode.expanded(originals);
            Map<Node, Node> copies = new HashMap<>();
            for (int i = 0; i < originals.size(); i++) copies.put(originals.get(i), expanded.get(i));
            transformer.setInitialContextNode(wrap(expanded.get(0), trees));
            if (mode != null) transformer.setInitialMode(mode);
            parameters.forEach((name, value) -> transformer.setParameter(name, rewrap(value, trees, copies)));
            transformer.setErrorReporter(error -> { });
            Serializer serializer = PROCESSOR.newSerializer(out);
            if (forDocument)
            {
                serializer.setOutputProperty(Serializer.Property.METHOD, "xml");
                serializer.setOutputProperty(Serializer.Property.DOCTYPE_SYSTEM, "");
                serializer.setOutputProperty(Serializer.Property.DOCTYPE_PUBLIC, "");
            }
            transformer.setDestination(serializer);
            OBJECTS.set(objects);
            transformer.transform();
        }
        catch (SaxonApiException e)
        {
            throw new IllegalStateException("the transform failed: " + e.getMessage(), e);
        }
        finally
        {
            OBJECTS.set(outer);
        }
        return out.toString();
    }

    /** A node wrapped in the tree of its document in trees, made when the document is first met. */
    private static XdmNode wrap(Node node, Map<Node, DocumentWrapper> trees)
    {
        DocumentWrapper tree = trees.computeIfAbsent(DomNode.ownerOf(node), document ->
        {
            DocumentWrapper made = (DocumentWrapper) PROCESSOR.newDocumentBuilder().wrap(node).getUnderlyingNode().getTreeInfo();
            made.setSystemId(((Document) DomNode.original(document)).getDocumentURI());
            return made;
        });
        return new XdmNode(tree.wrap(node));
    }

    /**
     * A parameter's value with its DOM nodes wrapped again in the trees of a transform (see wrap), a
     * node whose original is in copies as its copy there.
     */
    private static XdmValue rewrap(XdmValue value, Map<Node, DocumentWrapper> trees, Map<Node, Node> copies)
    {
        List<XdmItem> items = new ArrayList<>();
        for (XdmItem item : value)
        {
            Node node = domNode(item);
            items.add(node != null ? wrap(copies.getOrDefault(DomNode.original(node), node), trees) : item);
        }
        return new XdmValue(items);
    }

    /** The DOM node an item wraps, or null. */
    private static Node domNode(XdmItem item)
    {
        NodeInfo node = item instanceof XdmNode ? ((XdmNode) item).getUnderlyingNode() : null;
        return node instanceof VirtualNode && ((VirtualNode) node).getRealNode() instanceof Node
               ? (Node) ((VirtualNode) node).getRealNode() : null;
    }

    /** Loads a result into a DOM document; throws when it is not well-formed XML. */
    static void deliver(String result, DomDocument output)
    {
        if (!output.loadXML(result)) throw new IllegalStateException("the result is not a well-formed XML document");
    }

    /** A value given to the stylesheet: a string, number, boolean, DOM node or node list (a node set) or nothing. */
    static XdmValue value(Object value)
    {
        if (value instanceof DomNodeList)
        {
            // the nodes wrapped in one tree, so that they keep their identity and order
            DomNodeList list = (DomNodeList) value;
            List<Node> items = new ArrayList<>();
            for (int i = 0; i < list.count(); i++) items.add(list.item(i));
            List<XdmNode> nodes = new ArrayList<>();
            DocumentWrapper tree = null;
            for (Node item : items.isEmpty() ? items : DomNode.expanded(items))
            {
                if (tree == null)
                    tree = (DocumentWrapper) PROCESSOR.newDocumentBuilder().wrap(item).getUnderlyingNode().getTreeInfo();
                nodes.add(new XdmNode(tree.wrap(item)));
            }
            return new XdmValue(nodes);
        }
        if (value == null) return XdmEmptySequence.getInstance();
        if (value instanceof String) return new XdmAtomicValue((String) value);
        if (value instanceof Boolean) return new XdmAtomicValue((Boolean) value);
        if (value instanceof Number) return new XdmAtomicValue(((Number) value).doubleValue());
        if (value instanceof DomNode) return PROCESSOR.newDocumentBuilder().wrap(DomNode.expanded(((DomNode) value).node()));
        throw new IllegalArgumentException("a value of type " + value.getClass().getSimpleName()
                                           + " cannot be given to a stylesheet");
    }

    /** A value from the stylesheet, for a member of an object: its first item, a DOM node or an atomic value. */
    private static Object javaValue(Sequence sequence) throws XPathException
    {
        XdmValue value = XdmValue.wrap(sequence.materialize());
        if (value.size() == 0) return null;
        // A node set passes only its first node to the member. The real server passes the whole
        // set as a node list.
        XdmItem item = value.itemAt(0);
        if (item instanceof XdmAtomicValue) return ((XdmAtomicValue) item).getValue();
        NodeInfo node = item instanceof XdmNode ? ((XdmNode) item).getUnderlyingNode() : null;
        if (node instanceof VirtualNode && ((VirtualNode) node).getRealNode() instanceof Node)
            return DomNode.wrap(DomNode.original((Node) ((VirtualNode) node).getRealNode()));
        return item.getStringValue();
    }

    /** Binds a function called in a namespace not the engine's own to the member of an added object. */
    private static final class ObjectFunctions implements FunctionLibrary
    {
        private static boolean bindable(StructuredQName name)
        {
            String uri = name.getURI();
            return !uri.isEmpty() && !uri.startsWith("http://www.w3.org/") && !uri.equals(NamespaceConstant.SAXON);
        }

        /** function-available: whether the object added for the namespace has a member of that name and arity. */
        @Override
        public boolean isAvailable(SymbolicName.F name, int languageLevel)
        {
            Map<String, Object> objects = OBJECTS.get();
            Object target = objects == null ? null : objects.get(name.getComponentName().getURI());
            return target != null && bindable(name.getComponentName())
                && ComRuntime.hasMember(target, name.getComponentName().getLocalPart(), name.getArity());
        }

        @Override
        public Expression bind(SymbolicName.F name, Expression[] args, Map<StructuredQName, Integer> keywords,
                               StaticContext env, List<String> reasons)
        {
            if (!bindable(name.getComponentName())) return null;
            return IntegratedFunctionLibrary.makeFunctionCall(new Member(name.getComponentName(), args.length), args);
        }

        @Override
        public FunctionLibrary copy()
        {
            return this;
        }

        @Override
        public FunctionItem getFunctionItem(SymbolicName.F name, StaticContext env)
        {
            return null;
        }
    }

    /** A call of an object's member: found by the namespace of the call when the transform runs. */
    private static final class Member extends ExtensionFunctionDefinition
    {
        private final StructuredQName name;
        private final int arity;

        Member(StructuredQName name, int arity)
        {
            this.name = name;
            this.arity = arity;
        }

        @Override
        public StructuredQName getFunctionQName()
        {
            return name;
        }

        @Override
        public int getMinimumNumberOfArguments()
        {
            return arity;
        }

        @Override
        public int getMaximumNumberOfArguments()
        {
            return arity;
        }

        @Override
        public SequenceType[] getArgumentTypes()
        {
            SequenceType[] types = new SequenceType[arity];
            Arrays.fill(types, SequenceType.ANY_SEQUENCE);
            return types;
        }

        @Override
        public SequenceType getResultType(SequenceType[] argumentTypes)
        {
            return SequenceType.ANY_SEQUENCE;
        }

        @Override
        public boolean hasSideEffects()
        {
            return true;
        }

        @Override
        public ExtensionFunctionCall makeCallExpression()
        {
            return new ExtensionFunctionCall()
            {
                @Override
                public Sequence call(XPathContext context, Sequence[] arguments) throws XPathException
                {
                    Map<String, Object> objects = OBJECTS.get();
                    Object target = objects == null ? null : objects.get(name.getURI());
                    if (target == null)
                        throw new XPathException("no object is added for the namespace " + name.getURI());
                    Object[] args = new Object[arguments.length];
                    for (int i = 0; i < args.length; i++) args[i] = javaValue(arguments[i]);
                    try
                    {
                        return value(ComRuntime.invoke(target, name.getLocalPart(), args)).getUnderlyingValue();
                    }
                    catch (Exception e)
                    {
                        throw new XPathException(name.getLocalPart() + ": " + e.getMessage());
                    }
                }
            };
        }
    }
}
