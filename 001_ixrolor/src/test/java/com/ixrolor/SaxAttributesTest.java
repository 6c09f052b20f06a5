/*
 * Tests an attribute list object that is filled through one interface and read through others.
 * Each test takes IMXAttributes and IVBSAXAttributes (and sometimes ISAXAttributes) from a single
 * object, so they all share one list. An edit through one interface shows at once through the
 * others. Out-of-range indexes and unknown names throw JComException.
 */
package com.ixrolor;

import static com.ixrolor.SaxReaderTest.assertFails;
import static org.junit.Assert.*;

import jalmero.JComException;
import jalmero.JComVariant;
import org.junit.Test;

/** The attribute list object, through the wrappers. */
public class SaxAttributesTest
{
    @Test
    public void editsAndReadsAttributes() throws JComException
    {
        // All three interfaces come from this one object, so edit, read and wide below see the
        // same two attributes.
        SAXAttributes40 coclass = new SAXAttributes40();
        IMXAttributes edit = coclass.getIMXAttributes();
        IVBSAXAttributes read = coclass.getIVBSAXAttributes();
        edit.addAttribute("u", "a", "p:a", "CDATA", "1");
        edit.addAttribute("", "b", "b", "CDATA", "2");
        // Index 1 is the second attribute, added with an empty URI and name b. These setters
        // rewrite each of its fields, so the lookups below find it by URI "v" and name "q", not by
        // "" and "b".
        edit.setLocalName(1, "q");
        edit.setQName(1, "q");
        edit.setURI(1, "v");
        edit.setType(1, "ID");
        edit.setValue(1, "3");
        assertEquals(2, read.getLength());
        assertEquals("u", read.getURI(0));
        assertEquals("a", read.getLocalName(0));
        assertEquals("p:a", read.getQName(0));
        assertEquals("CDATA", read.getType(0));
        assertEquals("1", read.getValue(0));
        assertEquals(1, read.getIndexFromName("v", "q"));
        assertEquals(1, read.getIndexFromQName("q"));
        assertEquals("ID", read.getTypeFromName("v", "q"));
        assertEquals("ID", read.getTypeFromQName("q"));
        assertEquals("3", read.getValueFromName("v", "q"));
        assertEquals("1", read.getValueFromQName("p:a"));
        // An unknown qualified name gives -1 here, while getValueFromQName throws for an unknown
        // name (second test).
        assertEquals(-1, read.getIndexFromQName("none"));

        ISAXAttributes wide = coclass.getISAXAttributes();
        assertEquals(2, wide.getLength());
        // The wide interface passes each name as a short character value with a length. With
        // length 0 no attribute matches, so the lookup gives -1.
        assertEquals(1, wide.getIndexFromQName((short) 'q', 1));
        assertEquals(1, wide.getIndexFromName((short) 'v', 1, (short) 'q', 1));
        assertEquals(-1, wide.getIndexFromQName((short) 'q', 0));

        IMXAttributes copy = new SAXAttributes().getIMXAttributes();
        // Copies attribute 1 of the first list (q=3) into a separate, empty list. The copied view
        // reads that new list.
        copy.addAttributeFromIndex(new JComVariant(read), 1);
        IVBSAXAttributes copied = IVBSAXAttributes._jalmeroCoerceObject(copy);
        assertEquals("q=3", copied.getQName(0) + "=" + copied.getValue(0));
        // setAttributes replaces the whole list with the two attributes of the source, so the
        // single copied attribute is gone.
        copy.setAttributes(new JComVariant(coclass.getIMXAttributes()));
        assertEquals(2, copied.getLength());
        copy.setAttribute(0, "", "c", "c", "CDATA", "4");
        copy.removeAttribute(1);
        // The "+" is appended only if more than one attribute remains, so this one check covers
        // both setAttribute at 0 and removeAttribute(1).
        assertEquals("c=4", copied.getQName(0) + "=" + copied.getValue(0) + (copied.getLength() == 1 ? "" : "+"));
        copy.clear();
        assertEquals(0, copied.getLength());
        // Clearing the copy leaves the source with 2, so the copy holds its own attributes.
        assertEquals(2, read.getLength());
        // Setting a list from itself keeps both of its attributes.
        edit.setAttributes(new JComVariant(edit));
        assertEquals(2, read.getLength());
        // a null name is kept as the empty string
        edit.addAttribute(null, "k", "k", "CDATA", "v");
        // The new attribute is third, so it sits at index 2 and is found under the empty URI.
        assertEquals(2, read.getIndexFromName("", "k"));
    }

    @Test
    public void indexesOutOfRangeAndMissingNamesThrow() throws JComException
    {
        SAXAttributes coclass = new SAXAttributes();
        IMXAttributes edit = coclass.getIMXAttributes();
        IVBSAXAttributes read = coclass.getIVBSAXAttributes();
        edit.addAttribute("", "a", "a", "CDATA", "1");
        // The list holds only index 0, so each call gets an index past the end (1 or 5), a
        // negative index, or a name not in the list. assertFails requires each call to throw
        // JComException.
        assertFails(() -> read.getValue(1), () -> read.getQName(-1), () -> edit.removeAttribute(1),
                    () -> edit.setValue(5, "x"), () -> edit.setAttribute(1, "", "b", "b", "CDATA", "2"),
                    () -> edit.addAttributeFromIndex(new JComVariant(read), 1),
                    () -> read.getValueFromQName("b"), () -> read.getTypeFromName("", "b"));
        // None of the failed calls changed the list.
        assertEquals(1, read.getLength());
    }
}
