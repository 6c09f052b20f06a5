/*
 * Loads small documents through the DomNodeTest load helper and runs XPath queries on them.
 * Prefixes in a query are taken from the SelectionNamespaces property rather than from the
 * document's own declarations. A node list coerced to a selection is stepped through, cloned,
 * given a new expression and context, and emptied, and the node removals it makes show up in the
 * tree. The second test checks that malformed expressions, unbound prefixes, non-node results and
 * bad property values raise JComException, and that a refused change keeps the selection's earlier
 * expression or binding.
 */
package com.ixrolor;

import static com.ixrolor.DomNodeTest.fails;
import static com.ixrolor.DomNodeTest.load;
import static org.junit.Assert.*;

import jalmero.JComException;
import jalmero.JComVariant;
import org.junit.Test;

/** XPath queries and selections, through the wrappers. */
public class DomQueryTest
{
    @Test
    public void selectsWithThePrefixesOfSelectionNamespaces() throws JComException
    {
        IXMLDOMDocument2 doc = load("<r xmlns:x='urn:x'><x:a n='1'/><x:a n='2'/><b/></r>");
        assertEquals("XPath", doc.getProperty("SelectionLanguage").getObject());
        // The document binds the namespace to x, but queries use q from this property; the two
        // spaces between declarations are kept, since the string reads back unchanged.
        doc.setProperty("SelectionNamespaces", new JComVariant("xmlns:q='urn:x'  xmlns:z=\"urn:z\""));
        assertEquals("xmlns:q='urn:x'  xmlns:z=\"urn:z\"", doc.getProperty("SelectionNamespaces").getObject());
        IXMLDOMElement r = doc.getDocumentElement();
        // q:a[2] picks the second x:a child of r, whose n attribute is 2.
        assertEquals("2", r.selectSingleNode("q:a[2]/@n").getText());
        IXMLDOMNodeList list = doc.selectNodes("//q:a");
        assertEquals(2, list.getLength());

        // The list from selectNodes can be coerced to a selection, which records the expression
        // and uses the document node as its context.
        IXMLDOMSelection selection = IXMLDOMSelection._jalmeroCoerceObject(list);
        assertEquals("//q:a", selection.getExpr());
        assertEquals("#document", selection.getContext().getNodeName());
        // peekNode returns the next node without moving, so nextNode then returns that same first
        // node and the following peek sees the second.
        IXMLDOMNode first = selection.peekNode();
        assertEquals("1", first.getAttributes().getNamedItem("n").getText());
        assertEquals("1", selection.nextNode().getAttributes().getNamedItem("n").getText());
        assertEquals("2", selection.peekNode().getAttributes().getNamedItem("n").getText());
        assertNotNull(selection.matches(first));
        assertNull(selection.matches(r.getLastChild()));
        // The clone starts at the original's position, after the first node, so it yields the
        // second node and then null.
        IXMLDOMSelection copy = selection.clone_();
        assertEquals("2", copy.nextNode().getAttributes().getNamedItem("n").getText());
        assertNull(copy.nextNode());
        copy.reset();

        // Changing the expression runs the query again; b is not a child of the document node, so
        // the count is 0 until the context moves to r.
        selection.setExpr("b");
        assertEquals(0, selection.getLength());
        selection.setContext(DomNodeTest.node(r));
        assertEquals("b", selection.getItem(0).getNodeName());
        selection.setExpr("q:a");
        // removeNext takes the first x:a out of the tree as well as the selection, so r keeps one
        // x:a and b.
        assertEquals("1", selection.removeNext().getAttributes().getNamedItem("n").getText());
        assertEquals(1, selection.getLength());
        assertEquals(2, r.getChildNodes().getLength());
        assertEquals("xmlns:q='urn:x'  xmlns:z=\"urn:z\"", selection.getProperty("SelectionNamespaces").getObject());
        // Binding q to another URI makes q:a match nothing.
        selection.setProperty("SelectionNamespaces", new JComVariant("xmlns:q='urn:other'"));
        assertEquals(0, selection.getLength());
        // The copy still holds //q:a from the document, so removeAll deletes the last x:a and only
        // b is left in r's XML.
        copy.removeAll();
        assertEquals(0, copy.getLength());
        assertEquals("<r xmlns:x=\"urn:x\"><b/></r>", r.getXml());
        assertNotNull(copy.get_newEnum());
    }

    @Test
    public void badQueriesAndPropertiesAreRefused() throws JComException
    {
        IXMLDOMDocument2 doc = load("<r><a/></r>");
        // An unclosed predicate, an unbound prefix and an expression yielding a number rather than
        // nodes are each refused.
        fails(JComException.class, () -> doc.selectNodes("//a["));
        fails(JComException.class, () -> doc.selectSingleNode("//undeclared:a"));
        fails(JComException.class, () -> doc.selectNodes("count(//a)"));
        // A namespace string lacking the xmlns: form and an unknown language are rejected, as is
        // reading an unknown property.
        fails(JComException.class, () -> doc.setProperty("SelectionNamespaces", new JComVariant("q='urn:x'")));
        fails(JComException.class, () -> doc.setProperty("SelectionLanguage", new JComVariant("SQL")));
        fails(JComException.class, () -> doc.getProperty("NoSuchProperty"));
        IXMLDOMSelection selection = IXMLDOMSelection._jalmeroCoerceObject(doc.selectNodes("//a"));
        // A failed setExpr keeps the old expression and its result.
        fails(JComException.class, () -> selection.setExpr("//a["));
        assertEquals("//a", selection.getExpr());
        assertEquals(1, selection.getLength());
        doc.setProperty("SelectionNamespaces", new JComVariant("xmlns:q='urn:q'"));
        IXMLDOMSelection prefixed = IXMLDOMSelection._jalmeroCoerceObject(doc.selectNodes("//q:a"));
        // The expression uses q, so a namespace string without q is refused and the old binding
        // stays.
        fails(JComException.class, () -> prefixed.setProperty("SelectionNamespaces", new JComVariant("xmlns:z='urn:z'")));
        assertEquals("xmlns:q='urn:q'", prefixed.getProperty("SelectionNamespaces").getObject());
        assertEquals("//q:a", prefixed.clone_().getExpr());
        // Under XSLPattern a relative path from the document still finds r's a.
        doc.setProperty("SelectionLanguage", new JComVariant("XSLPattern"));
        assertEquals(1, doc.selectNodes("r/a").getLength());
    }
}
