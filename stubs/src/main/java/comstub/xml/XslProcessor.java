/*
 * Part of the replacement for the XML services COM server (a Windows program these machines lack):
 * an XSLT processor, made by a template, that runs the template's compiled stylesheet on an input
 * node with parameters, objects for extension functions and a start mode.
 */
package comstub.xml;

import comstub.ComStub;
import java.util.HashMap;
import java.util.Map;
import net.sf.saxon.s9api.QName;
import net.sf.saxon.s9api.XdmNode;
import net.sf.saxon.s9api.XdmValue;
import net.sf.saxon.s9api.XsltExecutable;

public class XslProcessor extends ComStub
{
    private static final int READYSTATE_UNINITIALIZED = 0;
    private static final int READYSTATE_COMPLETE = 4;

    private final XslTemplate owner;
    private final DomNode stylesheet;
    private final XdmNode copy;
    private XsltExecutable compiled;
    private final Map<QName, XdmValue> parameters = new HashMap<>();
    private final Map<String, Object> objects = new HashMap<>();
    private DomNode input;
    private DomDocument output;
    private String result;
    private String startMode = "";
    private String startModeUri = "";
    private int readyState = READYSTATE_UNINITIALIZED;

    XslProcessor(XslTemplate owner, DomNode stylesheet, XdmNode copy, XsltExecutable compiled)
    {
        super("IXSLProcessor");
        this.owner = owner;
        this.stylesheet = stylesheet;
        this.copy = copy;
        this.compiled = compiled;
    }

    // IXSLProcessor

    public void setInput(Object input)
    {
        // The input must be a DOM node here, whereas MSXML's processor also takes an IStream as
        // input.
        if (!(input instanceof DomNode)) throw new IllegalArgumentException("the input must be a DOM document or node");
        this.input = (DomNode) input;
    }

    public DomNode getInput()
    {
        return input;
    }

    public XslTemplate getOwnerTemplate()
    {
        return owner;
    }

    public void setStartMode(String mode, String namespaceURI)
    {
        startMode = mode == null ? "" : mode;
        startModeUri = namespaceURI == null ? "" : namespaceURI;
    }

    public String getStartMode()
    {
        return startMode;
    }

    public String getStartModeURI()
    {
        return startModeUri;
    }

    /** A DOM document receives the result; empty (null) makes the result a string. */
    public void setOutput(Object output)
    {
        // Only a DOM document, or nothing, is taken as output in this stub, whereas MSXML's
        // processor also writes its result to an object that implements IStream or a similar
        // stream interface.
        if (output != null && !(output instanceof DomDocument))
            throw new IllegalArgumentException("the output must be a DOM document or empty");
        this.output = (DomDocument) output;
        result = null;
    }

    public Object getOutput()
    {
        return output != null ? output : result;
    }

    public boolean transform()
    {
        if (input == null) throw new IllegalStateException("no input is set");
        QName mode = startMode.isEmpty() ? null : new QName(startModeUri, startMode);
        String text = Xslt.run(compiled, input.node(), parameters, mode, objects, output != null);
        if (output != null) Xslt.deliver(text, output);
        else result = text;
        readyState = READYSTATE_COMPLETE;
        return true;
    }

    public void reset()
    {
        result = null;
        readyState = READYSTATE_UNINITIALIZED;
    }

    public int getReadyState()
    {
        return readyState;
    }

    public void addParameter(String baseName, Object parameter, String namespaceURI)
    {
        parameters.put(new QName(namespaceURI == null ? "" : namespaceURI, baseName), Xslt.value(parameter));
    }

    public void addObject(Object object, String namespaceURI)
    {
        if (object == null) throw new IllegalArgumentException("no object is given");
        objects.put(namespaceURI == null ? "" : namespaceURI, object);
        compiled = Xslt.compile(copy.asSource(), objects);
    }

    public DomNode getStylesheet()
    {
        return stylesheet;
    }
}
