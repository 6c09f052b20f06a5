/*
 * Tests navigation, editing, typed values, the doctype and the runtime helper interface, all
 * through the wrappers. Most tests parse text with load, which fails the test on a parse error.
 * They move between interfaces with node or _jalmeroCoerceObject. The shared DTD string gives
 * several tests access to every node kind. fails, which DomDocumentTest also uses, checks the
 * exact exception class of a failing call and returns its message for content checks.
 */
package com.ixrolor;

import static org.junit.Assert.*;

import jalmero.JComException;
import jalmero.JComObject;
import jalmero.JComVariant;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import org.junit.Test;

/** Navigating, editing and typing the nodes of documents, through the wrappers. */
public class DomNodeTest
{
    /**
     * Putting this before a document gives a p:c element with a fixed xmlns:p on r, an ID
     * attribute on b, the parsed entities e and m, and the unparsed entity pic with its notation
     * n.
     */
    private static final String DTD = "<!DOCTYPE r [<!ELEMENT r ANY><!ELEMENT p:c (#PCDATA)><!ELEMENT b EMPTY>"
        + "<!ATTLIST r a CDATA #IMPLIED xmlns:p CDATA #FIXED 'urn:p'><!ATTLIST b id ID #IMPLIED>"
        + "<!ENTITY e 'ev'><!ENTITY m 'Look &amp; see'><!ENTITY pic SYSTEM 'p.gif' NDATA n><!NOTATION n PUBLIC 'pub' 'viewer'>]>";

    /**
     * Uses a fresh document for each call; the assertion message is the input text, so a parse
     * failure shows what was being loaded.
     */
    static IXMLDOMDocument2 load(String xml) throws JComException
    {
        IXMLDOMDocument2 doc = new DOMDocument40().getIXMLDOMDocument2();
        assertTrue(xml, doc.loadXML(xml));
        return doc;
    }

    /**
     * Calls that take the generic node interface receive create results and other typed wrappers
     * through this coercion.
     */
    static IXMLDOMNode node(JComObject o) throws JComException
    {
        return IXMLDOMNode._jalmeroCoerceObject(o);
    }

    /**
     * Like Runnable, but allowed to throw JComException, so lambdas that call wrapper methods
     * compile.
     */
    interface Call
    {
        void run() throws JComException;
    }

    /** Asserts that the call fails with that exception; gives its message. */
    static String fails(Class<? extends Exception> type, Call call)
    {
        try
        {
            call.run();
        }
        catch (Exception e)
        {
            // Comparing classes demands the exact type, so a subclass of the expected exception
            // fails the test.
            assertEquals(type, e.getClass());
            return e.getMessage();
        }
        // Reached only when run returned normally; the return after fail is needed only to satisfy
        // the compiler.
        fail("the call did not fail");
        return null;
    }

    @Test
    public void navigatesEveryKindOfNode() throws JComException
    {
        // The top level holds the doctype, the pi and r, so the length is 3, and nextNode walks
        // them in order until reset rewinds the list.
        IXMLDOMDocument2 doc = load(DTD + "<?pi data?><r a='1' xmlns:p='urn:p'><p:c>t&e;</p:c><!--k--><![CDATA[cd]]>x</r>");
        IXMLDOMNodeList top = doc.getChildNodes();
        assertEquals(3, top.getLength());
        assertEquals("documenttype", top.nextNode().getNodeTypeString());
        IXMLDOMNode pi = top.nextNode();
        assertEquals(DOMNodeType.NODE_PROCESSING_INSTRUCTION, pi.getNodeType());
        assertEquals("data", pi.getNodeValue().getObject());
        assertEquals("pi", IXMLDOMProcessingInstruction._jalmeroCoerceObject(pi).getTarget());
        top.reset();
        // getItem is 0-based and returns null past the end rather than throwing.
        assertEquals("r", top.getItem(2).getNodeName());
        assertNull(top.getItem(3));
        assertNotNull(top.get_newEnum());

        IXMLDOMElement r = doc.getDocumentElement();
        // An element has no node value. Its text joins the text of all descendants, with e
        // expanded, CDATA included and the comment left out: "t"+"ev"+"cd"+"x" gives "tevcdx".
        assertNull(r.getNodeValue().getObject());
        assertEquals("tevcdx", r.getText());
        assertEquals("#document", r.getOwnerDocument().getNodeName());
        assertEquals("#document", r.getParentNode().getNodeName());
        IXMLDOMNode c = r.getFirstChild();
        assertEquals("p:c", c.getNodeName());
        assertEquals("c", c.getBaseName());
        assertEquals("p", c.getPrefix());
        assertEquals("urn:p", c.getNamespaceURI());
        assertTrue(c.getParsed());
        // The xml of p:c repeats the namespace declaration inherited from r and keeps &e; as a
        // reference; its last child is that entity reference node.
        assertEquals("<p:c xmlns:p=\"urn:p\">t&e;</p:c>", c.getXml());
        assertEquals(DOMNodeType.NODE_ENTITY_REFERENCE, c.getLastChild().getNodeType());
        // The XPath predicate compares string values, so p:c, whose text is "tev", is the one that
        // matches.
        assertEquals("p:c", r.selectSingleNode("*[.='tev']").getNodeName());
        IXMLDOMDocument2 xsl = load("<xsl:stylesheet version='1.0' xmlns:xsl='http://www.w3.org/1999/XSL/Transform'>"
            + "<xsl:output method='text'/><xsl:template match='/'><xsl:value-of select='r'/></xsl:template></xsl:stylesheet>");
        // The stylesheet outputs r's string value as plain text, so it equals r's text above.
        assertEquals("tevcdx", doc.transformNode(node(xsl)));
        assertEquals("#comment", c.getNextSibling().getNodeName());
        IXMLDOMNode x = r.getLastChild();
        assertEquals("text", x.getNodeTypeString());
        // A text node has an empty baseName, no attribute map and no children.
        assertEquals("", x.getBaseName());
        assertEquals(DOMNodeType.NODE_CDATA_SECTION, x.getPreviousSibling().getNodeType());
        assertNull(x.getNextSibling());
        assertNull(x.getAttributes());
        assertFalse(x.hasChildNodes());

        IXMLDOMNamedNodeMap attributes = r.getAttributes();
        // r carries a and xmlns:p; the declaration is found under the xmlns namespace, and an
        // attribute has no parent node.
        assertEquals(2, attributes.getLength());
        IXMLDOMNode a = attributes.getNamedItem("a");
        assertEquals("1", a.getNodeValue().getObject());
        assertTrue(a.getSpecified());
        assertNull(a.getParentNode());
        assertEquals("xmlns:p", attributes.getQualifiedItem("p", "http://www.w3.org/2000/xmlns/").getNodeName());
        assertEquals("a", attributes.nextNode().getNodeName());
        attributes.reset();
        assertEquals("a", attributes.getItem(0).getNodeName());
        assertNotNull(attributes.get_newEnum());
        // setNamedItem returns the attribute it added; removing an absent name gives null rather
        // than an error.
        assertEquals("n", attributes.setNamedItem(node(doc.createAttribute("n"))).getNodeName());
        assertEquals(3, attributes.getLength());
        assertEquals("n", attributes.removeNamedItem("n").getNodeName());
        assertNull(attributes.removeNamedItem("n"));
        // An empty namespace argument removes the unprefixed a, after which getAttribute yields a
        // null value.
        assertEquals("a", attributes.removeQualifiedItem("a", "").getNodeName());
        assertNull(r.getAttribute("a").getObject());

        // A deep clone serializes like the original, while a shallow clone has no children.
        assertEquals(r.getXml(), r.cloneNode(true).getXml());
        assertFalse(r.cloneNode(false).hasChildNodes());
        // A created entity reference resolves through the DTD: its text is the value "ev", and
        // getDefinition returns the entity node.
        IXMLDOMEntityReference ref = doc.createEntityReference("e");
        assertEquals("ev", ref.getText());
        assertEquals(DOMNodeType.NODE_ENTITY, ref.getDefinition().getNodeType());
        assertEquals("&e;", ref.getXml());
        IXMLDOMDocumentFragment fragment = doc.createDocumentFragment();
        fragment.appendChild(node(doc.createElement("f")));
        fragment.appendChild(node(doc.createElement("g")));
        assertEquals("documentfragment", fragment.getNodeTypeString());
        // Appending the fragment moves f and g into r in order and leaves the fragment empty.
        r.appendChild(node(fragment));
        assertEquals("g", r.getLastChild().getNodeName());
        assertFalse(fragment.hasChildNodes());
    }

    @Test
    public void editsNodesOfEveryKind() throws JComException
    {
        // Starts from an empty document: setDocumentElement installs the root, then one node of
        // each kind is added.
        IXMLDOMDocument2 doc = new DOMDocument().getIXMLDOMDocument2();
        doc.setDocumentElement(doc.createElement("root"));
        IXMLDOMElement root = doc.getDocumentElement();
        IXMLDOMNode a = root.appendChild(node(doc.createElement("a")));
        root.insertBefore(node(doc.createComment("c")), new JComVariant(a));
        // An empty variant as the reference makes insertBefore append at the end, which is why t
        // follows a.
        root.insertBefore(node(doc.createTextNode("t")), new JComVariant());
        // Type 1 makes an element; serialization adds an xmlns declaration for its prefix.
        root.appendChild(doc.createNode(new JComVariant(1), "p:e", "urn:p"));
        root.appendChild(node(doc.createCDATASection("x<y")));
        IXMLDOMProcessingInstruction pi = doc.createProcessingInstruction("t", "d");
        // Data changed before the node is attached is kept, giving <?t e?>.
        pi.setData("e");
        root.appendChild(node(pi));
        assertEquals("<root><!--c--><a/>t<p:e xmlns:p=\"urn:p\"/><![CDATA[x<y]]><?t e?></root>", root.getXml());

        // replaceChild returns the node it removed, a, and removeChild returns the comment.
        IXMLDOMNode b = root.replaceChild(node(doc.createElement("b")), a);
        assertEquals("a", b.getNodeName());
        assertEquals("c", root.removeChild(root.getFirstChild()).getNodeValue().getObject());
        root.getFirstChild().setText("bt");
        // The double 2.5 becomes the text "2.5", so joining b's text "bt" with the text node gives
        // "bt2.5".
        root.getFirstChild().getNextSibling().setNodeValue(new JComVariant(2.5));
        assertEquals("bt2.5", root.selectSingleNode("b").getText() + root.getChildNodes().getItem(1).getText());

        IXMLDOMElement e = IXMLDOMElement._jalmeroCoerceObject(root.getFirstChild());
        // The integer 5 is stored as the string "5"; setAttributeNode returns null because no
        // attribute named y was replaced.
        e.setAttribute("x", new JComVariant(5));
        assertEquals("5", e.getAttribute("x").getObject());
        assertNull(e.setAttributeNode(doc.createAttribute("y")));
        String xmlNs = "http://www.w3.org/XML/1998/namespace";
        // The xml prefix maps to its reserved namespace both from createAttribute and from
        // createNode with type 2 and an empty namespace argument.
        assertEquals(xmlNs, node(doc.createAttribute("xml:lang")).getNamespaceURI());
        assertEquals(xmlNs, doc.createNode(new JComVariant(2), "xml:space", "").getNamespaceURI());
        assertEquals("x=\"5\"", node(e.getAttributeNode("x")).getXml());
        assertEquals("y", node(e.removeAttributeNode(e.getAttributeNode("y"))).getNodeName());
        e.removeAttribute("x");
        assertNull(e.getAttribute("x").getObject());
        // Only one b exists, while "*" counts all three elements in the document: root, b and p:e.
        assertEquals(1, root.getElementsByTagName("b").getLength());
        assertEquals(3, doc.getElementsByTagName("*").getLength());

        IXMLDOMText text = IXMLDOMText._jalmeroCoerceObject(doc.createTextNode("hello"));
        e.appendChild(node(text));
        // Trace: "hello" gives "hello!", then ">hello!"; deleting one character at index 1 gives
        // ">ello!", and replacing the first character gives "Jello!".
        assertEquals(5, text.getLength());
        assertEquals("ell", text.substringData(1, 3));
        text.appendData("!");
        text.insertData(0, ">");
        text.deleteData(1, 1);
        text.replaceData(0, 1, "J");
        assertEquals("Jello!", text.getData());
        // splitText(3) keeps "Jel" and moves "lo!" into a new following sibling, so e holds "bt",
        // "Jel" and "lo!"; normalize then merges them into one text node.
        assertEquals("lo!", text.splitText(3).getText());
        assertEquals(3, e.getChildNodes().getLength());
        e.normalize();
        assertEquals(1, e.getChildNodes().getLength());
        assertEquals("btJello!", e.getText());
        IXMLDOMDocument2 cd = load("<r><![CDATA[a<b&c]]></r>");
        IXMLDOMText section = IXMLDOMText._jalmeroCoerceObject(cd.getDocumentElement().getFirstChild());
        // Splitting a CDATA section yields another CDATA section, and the two serialize as
        // adjacent sections.
        assertEquals(DOMNodeType.NODE_CDATA_SECTION, section.splitText(2).getNodeType());
        assertEquals("<r><![CDATA[a<]]><![CDATA[b&c]]></r>", cd.getDocumentElement().getXml());

        IXMLDOMDocument2 ids = load(DTD + "<r><b id='k'/></r>");
        // nodeFromID finds b through the ID attribute declared in the DTD and returns null for an
        // unknown id.
        assertEquals("b", ids.nodeFromID("k").getNodeName());
        assertNull(ids.nodeFromID("none"));

        IXMLDOMDocument2 declared = new DOMDocument40().getIXMLDOMDocument2();
        IXMLDOMElement x = declared.createElement("root");
        // A default namespace set as an ordinary attribute still applies. After reparse, the child
        // c, created without a namespace, needs xmlns="" to stay outside urn:x.
        x.setAttribute("xmlns", new JComVariant("urn:x"));
        declared.appendChild(node(x));
        assertEquals("<root xmlns=\"urn:x\"/>", x.getXml());
        x.appendChild(node(declared.createElement("c")));
        assertTrue(declared.loadXML(declared.getXml()));
        assertEquals("<root xmlns=\"urn:x\"><c xmlns=\"\"/></root>", declared.getDocumentElement().getXml());
    }

    /**
     * Calendar months are 0-based, hence month - 1; clear drops the current time so fields not set
     * here are zero in the default time zone.
     */
    private static Date date(int year, int month, int day, int hour, int minute, int second)
    {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day, hour, minute, second);
        return c.getTime();
    }

    @Test
    public void typedValuesAreReadBackAsTheirType() throws JComException
    {
        IXMLDOMDocument2 doc = load("<r><i>42</i><u>plain</u><v/></r>");
        IXMLDOMNode i = doc.getDocumentElement().getFirstChild();
        // Typing the node as int makes its value read back as the integer 42, and writing 7
        // updates its text; an untyped node has a null data type and reads back its text as a
        // string.
        i.setDataType("int");
        assertEquals("int", i.getDataType().getObject());
        assertEquals(42, i.getNodeTypedValue().getObject());
        i.setNodeTypedValue(new JComVariant(7));
        assertEquals("7", i.getText());
        IXMLDOMNode u = i.getNextSibling();
        assertNull(u.getDataType().getObject());
        assertEquals("plain", u.getNodeTypedValue().getObject());

        IXMLDOMNode v = doc.getDocumentElement().getLastChild();
        byte[] bytes = {1, 2, (byte) 0xff};
        // Each row holds a data type, the value to write, the expected text and the expected value
        // read back.
        Object[][] cases = {
            {"bin.base64", new JComVariant(bytes), "AQL/", bytes},
            {"bin.hex", new JComVariant(bytes), "0102ff", bytes},
            {"boolean", new JComVariant(true), "1", true},
            {"number", new JComVariant(2.5), "2.5", 2.5},
            {"r4", new JComVariant("1.1"), "1.1", 1.1f},
            {"string", new JComVariant("s"), "s", "s"},
            {"date", new JComVariant(date(2024, 3, 5, 0, 0, 0)), "2024-03-05", date(2024, 3, 5, 0, 0, 0)},
            {"dateTime", new JComVariant(date(2024, 3, 5, 10, 20, 30)), "2024-03-05T10:20:30", date(2024, 3, 5, 10, 20, 30)}};
        for (Object[] c : cases)
        {
            // The text is cleared first because typing fails when the current text is not valid
            // for the new type, as typingRejectsValuesNotOfTheType shows.
            v.setText("");
            v.setDataType((String) c[0]);
            v.setNodeTypedValue((JComVariant) c[1]);
            assertEquals(c[2], v.getText());
            Object back = v.getNodeTypedValue().getObject();
            // Binary values come back as byte arrays and are compared by content; all others are
            // compared by equals, with the type name as the failure message.
            if (back instanceof byte[]) assertArrayEquals((byte[]) c[3], (byte[]) back);
            else assertEquals(c[0].toString(), c[3], back);
        }
        // A deep clone keeps the data type set on the node.
        IXMLDOMNode copy = v.cloneNode(true);
        assertEquals("dateTime", copy.getDataType().getObject());
        // a node moved into another document keeps the types and objects of its descendants
        IXMLDOMNode b = load("<r><a><b>5</b></a></r>").getDocumentElement().getFirstChild().getFirstChild();
        b.setDataType("int");
        // The runtime interface is reached by coercing a node. Comparing uniqueID before and after
        // the parent moves into other shows that b keeps its identity as well as its int type.
        IXTLRuntime runtime = IXTLRuntime._jalmeroCoerceObject(b);
        int id = runtime.uniqueID(b);
        IXMLDOMDocument2 other = load("<s/>");
        other.getDocumentElement().appendChild(b.getParentNode());
        assertEquals(5, b.getNodeTypedValue().getObject());
        assertEquals(id, runtime.uniqueID(other.getDocumentElement().getFirstChild().getFirstChild()));
    }

    @Test
    public void typingRejectsValuesNotOfTheType() throws JComException
    {
        IXMLDOMDocument2 doc = load("<r>abc</r>");
        IXMLDOMElement r = doc.getDocumentElement();
        // "abc" is not a valid int, and an unknown type name is rejected as well.
        fails(JComException.class, () -> r.setDataType("int"));
        fails(JComException.class, () -> r.setDataType("no.such.type"));
        r.setText("");
        // Each pair is a type and a text that is invalid for it, such as month 13 or 300 outside
        // the i1 range; the error message must quote the bad text.
        String[][] bad = {{"bin.hex", "xyz"}, {"date", "2024-13-01"}, {"boolean", "maybe"}, {"i1", "300"}};
        for (String[] b : bad)
        {
            r.setDataType(b[0]);
            assertTrue(fails(JComException.class, () -> r.setNodeTypedValue(new JComVariant(b[1]))).contains(b[1]));
        }
        IXMLDOMNode text = node(doc.createTextNode("1"));
        // Text nodes cannot be typed, and the message names the node kind.
        assertTrue(fails(JComException.class, () -> text.setDataType("int")).contains("text"));
    }

    /**
     * Two threads walk the same 20000 children of a free-threaded document and must get identical
     * uniqueID sequences; the 30-second timeout fails the test if either thread hangs.
     */
    @Test(timeout = 30000)
    public void threadsReadingOneDocumentGetTheSameNodes() throws Exception
    {
        StringBuilder xml = new StringBuilder("<r>");
        for (int i = 0; i < 20000; i++) xml.append("<e/>");
        IXMLDOMDocument2 doc = new FreeThreadedDOMDocument40().getIXMLDOMDocument2();
        assertTrue(doc.loadXML(xml.append("</r>").toString()));
        IXTLRuntime runtime = IXTLRuntime._jalmeroCoerceObject(doc);
        Callable<int[]> walk = () -> {
            IXMLDOMNodeList children = doc.getDocumentElement().getChildNodes();
            int[] ids = new int[20000];
            for (int i = 0; i < ids.length; i++) ids[i] = runtime.uniqueID(children.getItem(i));
            return ids;
        };
        ExecutorService thread = Executors.newSingleThreadExecutor();
        Future<int[]> other = thread.submit(walk);
        // shutdown lets the worker finish its one task; get waits for that result while the main
        // thread runs the same walk.
        thread.shutdown();
        assertArrayEquals(walk.call(), other.get());
    }

    @Test
    public void readsTheDoctypeItsEntitiesAndNotationsAndTheImplementation() throws JComException
    {
        IXMLDOMDocument2 doc = load(DTD + "<r>&e;</r>");
        // hasFeature accepts XML, DOM and MS-DOM at version 1.0 and refuses an unknown name.
        assertTrue(doc.getImplementation().hasFeature("XML", "1.0"));
        assertFalse(doc.getImplementation().hasFeature("no such feature", ""));
        assertTrue(doc.getImplementation().hasFeature("DOM", "1.0") && doc.getImplementation().hasFeature("MS-DOM", "1.0"));
        IXMLDOMDocumentType doctype = doc.getDoctype();
        assertEquals("r", doctype.getName());
        assertTrue(doctype.getXml().startsWith("<!DOCTYPE r [<!ELEMENT r ANY>"));
        IXMLDOMNamedNodeMap entities = doctype.getEntities();
        // The three entities are e, m and pic. m's text shows &amp; expanded, while its xml
        // escapes it again.
        assertEquals(3, entities.getLength());
        IXMLDOMNode m = entities.getNamedItem("m");
        assertEquals("Look & see", m.getText());
        assertEquals("<!ENTITY m \"Look &amp; see\">", m.getXml());
        IXMLDOMEntity e = IXMLDOMEntity._jalmeroCoerceObject(entities.getNamedItem("e"));
        assertEquals("ev", e.getText());
        // A parsed entity has an empty notation name, while the unparsed pic has a system id, no
        // public id and the notation n.
        assertEquals("", e.getNotationName());
        IXMLDOMEntity pic = IXMLDOMEntity._jalmeroCoerceObject(entities.getNamedItem("pic"));
        assertEquals("p.gif", pic.getSystemId().getObject());
        assertNull(pic.getPublicId().getObject());
        assertEquals("n", pic.getNotationName());
        IXMLDOMNotation n = IXMLDOMNotation._jalmeroCoerceObject(doctype.getNotations().getItem(0));
        assertEquals("pub", n.getPublicId().getObject());
        assertEquals("viewer", n.getSystemId().getObject());
        assertEquals("<!NOTATION n PUBLIC \"pub\" \"viewer\">", n.getXml());
        IXMLDOMNode z = node(doc.createAttribute("z"));
        // The entities map refuses additions.
        fails(JComException.class, () -> entities.setNamedItem(z));
        // The reference to m appends "Look & see" after the "ev" that r already holds.
        doc.getDocumentElement().appendChild(node(doc.createEntityReference("m")));
        assertEquals("evLook & see", doc.getDocumentElement().getText());
        assertNotNull(doc.selectSingleNode("r[contains(., 'see')]"));
    }

    @Test
    public void numbersAndFormatsThroughTheRuntimeInterface() throws JComException
    {
        IXMLDOMDocument2 doc = load("<r><a/><b/><a><c/></a></r>");
        IXMLDOMElement r = doc.getDocumentElement();
        IXTLRuntime runtime = IXTLRuntime._jalmeroCoerceObject(r);
        // childNumber counts only same-named siblings, so the second a is 2, while
        // absoluteChildNumber counts all siblings and gives 3.
        assertEquals("r", runtime.getNodeName());
        IXMLDOMNode second = r.getLastChild();
        IXMLDOMNode c = second.getFirstChild();
        assertEquals(2, runtime.childNumber(second));
        assertEquals(3, runtime.absoluteChildNumber(second));
        // depth counts down from the document at 0, so c under r and a is 3; ancestorChildNumber
        // takes the nearest ancestor named a and gives its childNumber, 2, or 0 when no ancestor
        // has that name.
        assertEquals(3, runtime.depth(c));
        assertEquals(0, runtime.depth(node(doc)));
        assertEquals(2, runtime.ancestorChildNumber("a", c));
        assertEquals(0, runtime.ancestorChildNumber("z", c));
        assertEquals(runtime.uniqueID(second), runtime.uniqueID(r.getLastChild()));
        assertNotEquals(runtime.uniqueID(second), runtime.uniqueID(c));
        // With "a", 28 becomes letters: 26 is z, 27 aa, 28 ab. "I" selects roman numerals, and
        // "001" pads to three digits.
        assertEquals("ab", runtime.formatIndex(28, "a"));
        assertEquals("XIV", runtime.formatIndex(14, "I"));
        assertEquals("007", runtime.formatIndex(7, "001"));
        assertEquals("1,234.50", runtime.formatNumber(1234.5, "#,##0.00"));
        JComVariant when = new JComVariant(date(2024, 3, 5, 10, 20, 30));
        assertEquals("2024-03-05", runtime.formatDate(when, "yyyy-MM-dd"));
        // The optional third argument selects the en-US locale for day and month names and for the
        // AM/PM marker.
        assertEquals("Tuesday 5 March", runtime.formatDate(when, "dddd d MMMM", new JComVariant("en-US")));
        assertEquals("10:20:30", runtime.formatTime(when, "HH:mm:ss"));
        assertEquals("10:20 AM", runtime.formatTime(when, "h:mm tt", new JComVariant("en-US")));
        // An unknown format string is rejected with a message that quotes it.
        assertTrue(fails(JComException.class, () -> runtime.formatIndex(3, "x")).contains("x"));
    }

    @Test
    public void nodesAnswerTheInterfacesOfTheirTypeAndRefuseBadTrees() throws JComException
    {
        IXMLDOMDocument2 doc = load("<r><a><b/></a>t<![CDATA[d]]><!--c--></r>");
        IXMLDOMNode a = doc.getDocumentElement().getFirstChild();
        IXMLDOMNode t = a.getNextSibling();
        IXMLDOMNode cdata = t.getNextSibling();
        IXMLDOMNode comment = cdata.getNextSibling();
        // A CDATA section also answers the text interface, but text does not answer CDATA, element
        // or comment, and an element is not a document.
        IXMLDOMText._jalmeroCoerceObject(cdata);
        IXMLDOMComment._jalmeroCoerceObject(comment);
        fails(ClassCastException.class, () -> IXMLDOMElement._jalmeroCoerceObject(t));
        fails(ClassCastException.class, () -> IXMLDOMCDATASection._jalmeroCoerceObject(t));
        fails(ClassCastException.class, () -> IXMLDOMText._jalmeroCoerceObject(comment));
        fails(ClassCastException.class, () -> IXMLDOMDocument._jalmeroCoerceObject(a));
        // Appending a to its own child would create a cycle and is refused, leaving b in place.
        fails(JComException.class, () -> a.getFirstChild().appendChild(a));
        assertEquals("b", a.getFirstChild().getNodeName());
        // A document refuses text, and an element refuses a node value; both calls fail without
        // changing the tree.
        fails(JComException.class, () -> doc.setText("x"));
        fails(JComException.class, () -> a.setNodeValue(new JComVariant("v")));
        assertEquals("r", doc.getDocumentElement().getNodeName());
    }
}
