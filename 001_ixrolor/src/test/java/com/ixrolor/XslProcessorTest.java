/*
 * Drives XSLT through templates and processors, and through transformNode and
 * transformNodeToObject on DOM nodes. Stylesheets are built by wrapping a body in the shared XSL
 * opening tag and loading it as a document. A template compiles the stylesheet, each
 * createProcessor call gives a processor tied to that template, and run sets the input, transforms
 * it and reads the output as a string. The tests cover when a stylesheet is compiled, how includes
 * and document() find files, ready states and reset, parameters of several types, extension
 * objects, start modes and the errors a bad stylesheet raises.
 */
package com.ixrolor;

import static org.junit.Assert.*;

import jalmero.JComException;
import jalmero.JComObject;
import jalmero.JComVariant;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** XSLT templates and processors, and the nodes' transforms, through the wrappers. */
public class XslProcessorTest
{
    /**
     * Holds only the opening tag; callers append the body and the closing tag.
     */
    private static final String XSL = "<xsl:stylesheet version='1.0' xmlns:xsl='http://www.w3.org/1999/XSL/Transform'>";

    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    private static IXMLDOMDocument2 doc(String xml) throws JComException
    {
        IXMLDOMDocument2 doc = new DOMDocument40().getIXMLDOMDocument2();
        // The loadXML result is asserted, so a malformed test string fails here; the document
        // keeps its default validateOnParse setting.
        assertTrue(doc.loadXML(xml));
        return doc;
    }

    /** A document loaded without validation: its DTD may declare entities and no elements. */
    private static IXMLDOMDocument2 unvalidated(String xml) throws JComException
    {
        IXMLDOMDocument2 doc = new DOMDocument40().getIXMLDOMDocument2();
        doc.setValidateOnParse(false);
        assertTrue(doc.loadXML(xml));
        return doc;
    }

    private static IXMLDOMNode stylesheet(String body) throws JComException
    {
        // The loaded document itself is the node passed to setStylesheet or transformNode.
        return IXMLDOMNode._jalmeroCoerceObject(doc(XSL + body + "</xsl:stylesheet>"));
    }

    private static IXSLProcessor processor(String body) throws JComException
    {
        // Each call compiles a new template, so processors made here share nothing with one
        // another.
        IXSLTemplate template = new XSLTemplate40().getIXSLTemplate();
        template.setStylesheet(stylesheet(body));
        return template.createProcessor();
    }

    private static String run(IXSLProcessor p, JComObject input) throws JComException
    {
        p.setInput(new JComVariant(input));
        assertTrue(p.transform());
        // The output is read as a string, so run suits only processors that have no output object
        // set.
        return p.getOutput().getString();
    }

    @Test
    public void templateCompilesItsStylesheetOnceAndOwnsItsProcessors() throws JComException, IOException
    {
        IXMLDOMDocument2 xsl = doc(XSL + "<xsl:output method='text'/><xsl:template match='/'>one</xsl:template></xsl:stylesheet>");
        IXSLTemplate template = new XSLTemplate().getIXSLTemplate();
        template.setStylesheet(IXMLDOMNode._jalmeroCoerceObject(xsl));
        // The source document is reloaded with a different stylesheet after setStylesheet, yet the
        // processor still outputs one. So the template compiled the stylesheet when it was set,
        // while getStylesheet returns the document as it reads now.
        assertTrue(xsl.loadXML(XSL + "<xsl:template match='/'>two</xsl:template></xsl:stylesheet>"));
        IXSLProcessor p = template.createProcessor();
        assertEquals("one", run(p, doc("<in/>")));
        assertEquals(xsl.getXml(), p.getStylesheet().getXml());

        // The processor's owner template is the template itself: setting a stylesheet through it
        // changes what the template returns and what its new processors produce.
        p.getOwnerTemplate().setStylesheet(stylesheet("<xsl:output method='text'/><xsl:template match='/'>three</xsl:template>"));
        assertTrue(template.getStylesheet().getXml().contains("three"));
        assertEquals("three", run(template.createProcessor(), doc("<in/>")));
        // The stylesheet uses an entity from its internal DTD, so it is loaded without validation,
        // and the entity text becomes the output.
        IXMLDOMDocument2 entities = unvalidated("<!DOCTYPE s [<!ENTITY g 'four'>]>" + XSL
            + "<xsl:output method='text'/><xsl:template match='/'>&g;</xsl:template></xsl:stylesheet>");
        template.setStylesheet(IXMLDOMNode._jalmeroCoerceObject(entities));
        assertEquals("four", run(template.createProcessor(), doc("<in/>")));
        // a stylesheet loaded from a file includes the one beside it; document() finds a file beside the input
        Path dir = folder.getRoot().toPath();
        Files.writeString(dir.resolve("inc.xsl"), XSL + "<xsl:template name='t'>included</xsl:template></xsl:stylesheet>");
        Files.writeString(dir.resolve("main.xsl"), XSL + "<xsl:include href='inc.xsl'/><xsl:output method='text'/>"
            + "<xsl:template match='/'><xsl:call-template name='t'/></xsl:template></xsl:stylesheet>");
        IXMLDOMDocument2 main = new DOMDocument40().getIXMLDOMDocument2();
        // With async off, load returns only after the file is read, and loading by URL gives the
        // document the base that the include is resolved against.
        main.setAsync(false);
        assertTrue(main.load(new JComVariant(dir.resolve("main.xsl").toUri().toString())));
        assertEquals("included", doc("<in/>").transformNode(IXMLDOMNode._jalmeroCoerceObject(main)));
        // Here main.xsl is the input: document() resolves the include's href relative to the
        // input's location, opens inc.xsl and returns its template name, t.
        assertEquals("t", main.transformNode(stylesheet("<xsl:output method='text'/><xsl:template match='/'>"
            + "<xsl:value-of select='document(*/xsl:include/@href)/*/xsl:template/@name'/></xsl:template>")));
        template.setStylesheet(IXMLDOMNode._jalmeroCoerceObject(main));
        assertEquals("included", run(template.createProcessor(), doc("<in/>")));
        // Adding an object that the stylesheet never calls leaves the output unchanged.
        IXSLProcessor withObject = template.createProcessor();
        withObject.addObject(new DOMDocument40(), "urn:o");
        assertEquals("included", run(withObject, doc("<in/>")));
    }

    @Test
    public void processorGivesAStringOrFillsADocument() throws JComException
    {
        IXSLProcessor p = processor("<xsl:template match='/'><out><xsl:value-of select='in'/></out></xsl:template>");
        // The ready state is 0 before any transform and 4 after one.
        assertEquals(0, p.getReadyState());
        IXMLDOMDocument2 in = unvalidated("<!DOCTYPE in [<!ENTITY e 'x'>]><in>&e;</in>");
        // The entity in the input is expanded to x; endsWith leaves room for anything written
        // before the element.
        assertTrue(run(p, in).endsWith("<out>x</out>"));
        assertEquals("in", IXMLDOMDocument._jalmeroCoerceObject(p.getInput().getJcomObject()).getDocumentElement().getNodeName());
        assertEquals(4, p.getReadyState());
        // reset sets the state back to 0 and drops the output but keeps the input, since the next
        // transform runs without setting the input again.
        p.reset();
        assertEquals(0, p.getReadyState());
        assertNull(p.getOutput().getObject());

        IXMLDOMDocument2 out = new DOMDocument40().getIXMLDOMDocument2();
        // With a document as the output, transform builds the result tree into it, and getOutput
        // returns that document.
        p.setOutput(new JComVariant(out));
        assertTrue(p.transform());
        assertEquals("<out>x</out>", out.getDocumentElement().getXml());
        assertEquals("out", IXMLDOMDocument._jalmeroCoerceObject(p.getOutput().getJcomObject()).getDocumentElement().getNodeName());
        // The html output method still fills the document, with html as its root.
        IXSLProcessor html = processor("<xsl:output method='html'/><xsl:template match='/'><html><br/></html></xsl:template>");
        html.setInput(new JComVariant(in));
        html.setOutput(new JComVariant(out));
        assertTrue(html.transform());
        assertEquals("html", out.getDocumentElement().getNodeName());
    }

    @Test
    public void parametersReachTheStylesheet() throws JComException
    {
        // The expression joins $s, $n + 1, the boolean, the count of items in the document
        // parameter, the count of nodes in the node list, the count of their parents and the first
        // node's text.
        IXSLProcessor p = processor("<xsl:output method='text'/><xsl:param name='s'/><xsl:param name='n'/><xsl:param name='b'/>"
            + "<xsl:param name='set'/><xsl:param name='l'/><xsl:template match='/'>"
            + "<xsl:value-of select=\"concat($s, $n + 1, '-', $b, '-', count($set/list/item), '-', count($l), count($l/..), $l[1])\"/></xsl:template>");
        p.addParameter("s", new JComVariant("a"), "");
        p.addParameter("n", new JComVariant(2), "");
        p.addParameter("b", new JComVariant(false), "");
        p.addParameter("set", new JComVariant(doc("<list><item/><item/></list>")), "");
        IXMLDOMDocument2 in = unvalidated("<!DOCTYPE in [<!ENTITY e 'x'>]><in><i>&e;</i><i/><j/></in>");
        p.addParameter("l", new JComVariant(in.selectNodes("in/i")), "");
        // Traced: a, then 2 + 1 = 3, then -, false, -, two items, -, two i nodes, one shared
        // parent, and x from the entity, giving a3-false-2-21x.
        assertEquals("a3-false-2-21x", run(p, in));
        // a node given in a parameter is the same node as in the input
        IXSLProcessor same = processor("<xsl:output method='text'/><xsl:param name='l'/><xsl:param name='n'/>"
            + "<xsl:template match='/'><xsl:value-of select='concat(count(/in/i | $l), count($n | /in))'/></xsl:template>");
        // If the parameter nodes were copies, the union with /in/i would count 4 and $n | /in
        // would count 2; 21 shows they are the input's own nodes.
        IXMLDOMDocument2 plain = doc("<in><i/><i/><j/></in>");
        same.addParameter("l", new JComVariant(plain.selectNodes("in/i")), "");
        same.addParameter("n", new JComVariant(plain.getDocumentElement()), "");
        assertEquals("21", run(same, plain));
        // The same processor is reused, so the new parameters must replace the old ones, or the
        // union would also hold the plain document's nodes. This input has a DTD and is loaded
        // without validation.
        IXMLDOMDocument2 declared = unvalidated("<!DOCTYPE in [<!ENTITY e 'x'>]><in><i/><i/><j/></in>");
        same.addParameter("l", new JComVariant(declared.selectNodes("in/i")), "");
        same.addParameter("n", new JComVariant(declared.getDocumentElement()), "");
        assertEquals("21", run(same, declared));
    }

    @Test
    public void stylesheetCallsTheMembersOfAnAddedObject() throws JComException
    {
        // function-available is true for a method of the object bound to urn:obj, false for a name
        // the object lacks, and false for a namespace that has no object.
        IXSLProcessor p = processor("<xsl:output method='text'/><xsl:template match='/' xmlns:o='urn:obj' xmlns:n='urn:n'>"
            + "<xsl:value-of select=\"concat(function-available('o:loadXML'), function-available('o:none'), function-available('n:f'))\"/>"
            + "<xsl:value-of select='o:loadXML(string(in))'/><xsl:value-of select='name(o:getDocumentElement())'/></xsl:template>");
        IXMLDOMDocument2 target = new DOMDocument40().getIXMLDOMDocument2();
        p.addObject(target, "urn:obj");
        // Traced: true, false, false, then loadXML on the input's text <made/> returns true, then
        // the name of the new root, made.
        assertEquals("truefalsefalsetruemade", run(p, doc("<in>&lt;made/&gt;</in>")));
        // The object is the caller's own document, which now holds the loaded element.
        assertEquals("made", target.getDocumentElement().getNodeName());
    }

    @Test
    public void processingStartsInTheStartMode() throws JComException
    {
        IXSLProcessor p = processor("<xsl:output method='text'/><xsl:template match='/'>default</xsl:template>"
            + "<xsl:template match='/' mode='m:alt' xmlns:m='urn:m'>alt</xsl:template>");
        // The mode is given as a local name and a namespace URI. The stylesheet's mode m:alt binds
        // m to urn:m, so this pair selects that template over the default one.
        p.setStartMode("alt", "urn:m");
        assertEquals("alt", p.getStartMode());
        assertEquals("urn:m", p.getStartModeURI());
        assertEquals("alt", run(p, doc("<in/>")));
    }

    @Test
    public void nodesTransformIntoAStringOrADocument() throws JComException
    {
        IXMLDOMDocument2 in = doc("<a><b>x</b></a>");
        IXMLDOMNode text = stylesheet("<xsl:output method='text'/><xsl:template match='/'>doc</xsl:template>"
            + "<xsl:template match='b'>b:<xsl:value-of select='.'/></xsl:template>");
        assertEquals("doc", in.transformNode(text));
        // Transforming a child node starts at that node, so the template matching b applies
        // instead of the root template.
        assertEquals("b:x", in.getDocumentElement().getFirstChild().transformNode(text));

        IXMLDOMDocument2 out = new DOMDocument40().getIXMLDOMDocument2();
        // transformNodeToObject fills the given document with the result tree.
        in.transformNodeToObject(stylesheet("<xsl:template match='/'><r><xsl:copy-of select='a/b'/></r></xsl:template>"),
                                 new JComVariant(out));
        assertEquals("<r><b>x</b></r>", out.getDocumentElement().getXml());
        // A second transform into the same document replaces its content, leaving html as the
        // root.
        in.transformNodeToObject(stylesheet("<xsl:output method='html'/><xsl:template match='/'><html><br/></html></xsl:template>"),
                                 new JComVariant(out));
        assertEquals("html", out.getDocumentElement().getNodeName());
    }

    @Test
    public void mistakesThrow() throws JComException
    {
        IXSLTemplate template = new XSLTemplate30().getIXSLTemplate();
        IXMLDOMNode notXslt = IXMLDOMNode._jalmeroCoerceObject(doc("<notXslt/>"));
        // A document whose root is not an XSLT stylesheet is rejected when it is set.
        assertThrows(JComException.class, () -> template.setStylesheet(notXslt));

        // The stylesheet calls a function in a namespace that has no object added; transform
        // throws both before and after an input is set.
        IXSLProcessor p = processor("<xsl:template match='/' xmlns:o='urn:none'><xsl:value-of select='o:f()'/></xsl:template>");
        assertThrows(JComException.class, p::transform);
        p.setInput(new JComVariant(doc("<in/>")));
        assertThrows(JComException.class, p::transform);
    }
}
