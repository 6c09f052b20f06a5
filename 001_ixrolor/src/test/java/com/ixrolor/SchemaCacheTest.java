/*
 * Tests a schema cache that is given schemas by namespace as loaded DOM documents, file paths or
 * file URLs, and lists them in the order added. Two helpers build a schema string for a namespace
 * and load XML into a DOM document wrapped in a variant; SchemaObjectModelTest reuses both. By
 * default each add checks the schema and refuses a bad one. With validate-on-load off, bad schemas
 * are kept and the check happens in validate instead.
 */
package com.ixrolor;

import static org.junit.Assert.*;

import jalmero.JComException;
import jalmero.JComVariant;
import java.io.File;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The schema cache: adding schemas from files, URLs and documents, looking them up, and the checks on add. */
public class SchemaCacheTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The namespace is placed inside a single-quoted attribute, so it must not contain a single
     * quote.
     */
    static String schema(String namespace, String body)
    {
        return "<xs:schema xmlns:xs='http://www.w3.org/2001/XMLSchema' targetNamespace='" + namespace + "'>" + body
            + "</xs:schema>";
    }

    /**
     * Fails the test if the XML does not load, so callers always get a loaded document.
     */
    static JComVariant document(String xml) throws JComException
    {
        IXMLDOMDocument2 doc = new DOMDocument40().getIXMLDOMDocument2();
        assertTrue(doc.loadXML(xml));
        return new JComVariant(doc);
    }

    @Test
    public void addsLooksUpRemovesAndMergesSchemas() throws Exception
    {
        File b = folder.newFile("b.xsd");
        Files.writeString(b.toPath(), schema("urn:b", "<xs:element name='b'/>"));
        File c = folder.newFile("c.xsd");
        Files.writeString(c.toPath(), schema("urn:c", "<xs:element name='c'/>"));
        IXMLDOMSchemaCollection cache = new XMLSchemaCache().getIXMLDOMSchemaCollection();
        cache.add("urn:a", document(schema("urn:a", "<xs:element name='a'/>")));
        cache.add("urn:b", new JComVariant(b.getPath()));
        assertEquals(2, cache.getLength());
        // urn:b was added after urn:a, so it sits at index 1.
        assertEquals("urn:b", cache.getNamespaceURI(1));
        assertTrue(cache.get("urn:b").getXml().contains("name=\"b\""));
        cache.remove("urn:a");
        assertEquals(1, cache.getLength());
        assertNotNull(cache.get_newEnum());

        IXMLDOMSchemaCollection2 other = new XMLSchemaCache40().getIXMLDOMSchemaCollection2();
        other.add("urn:c", new JComVariant(c.toURI().toString()));
        other.validate();
        // addCollection brings in urn:c from the other cache, after the remaining urn:b.
        cache.addCollection(IXMLDOMSchemaCollection._jalmeroCoerceObject(other));
        assertEquals(2, cache.getLength());
        assertEquals("urn:c", cache.getNamespaceURI(1));

        // an import without a location finds the cache's schema of its namespace, whatever the order of adding
        IXMLDOMSchemaCollection2 imports = new XMLSchemaCache40().getIXMLDOMSchemaCollection2();
        // With checking on add off, urn:a can be added before the urn:b it imports. validate then
        // resolves the import against the cache.
        imports.setValidateOnLoad(false);
        imports.add("urn:a", document("<xs:schema xmlns:xs='http://www.w3.org/2001/XMLSchema' xmlns:b='urn:b' targetNamespace='urn:a'>"
            + "<xs:import namespace='urn:b'/><xs:element name='r' type='b:bt'/></xs:schema>"));
        JComVariant bt = document(schema("urn:b", "<xs:simpleType name='bt'><xs:restriction base='xs:int'/></xs:simpleType>"));
        imports.add("urn:b", bt);
        imports.validate();
        assertEquals("bt", ISchemaElement._jalmeroCoerceObject(imports.getSchema("urn:a").getElements().getItem(0)).getType().getName());
        // With checking back on, urn:b is checked as soon as it is added again. Removing and
        // re-adding keeps the count at 2.
        imports.setValidateOnLoad(true);
        imports.remove("urn:b");
        imports.add("urn:b", bt);
        assertEquals(2, imports.getLength());
        // so does an import whose relative location has no base (a schema given as a DOM document)
        imports.add("urn:c", document("<xs:schema xmlns:xs='http://www.w3.org/2001/XMLSchema' xmlns:b='urn:b' targetNamespace='urn:c'>"
            + "<xs:import namespace='urn:b' schemaLocation='b.xsd'/><xs:element name='r' type='b:bt'/></xs:schema>"));
        // The relative b.xsd cannot be resolved without a base, so the type bt is taken from the
        // urn:b schema already in the cache.
        assertEquals("bt", ISchemaElement._jalmeroCoerceObject(imports.getSchema("urn:c").getElements().getItem(0)).getType().getName());
    }

    @Test
    public void refusesBadSchemasOnAddUnlessValidationOnLoadIsOff() throws JComException
    {
        IXMLDOMSchemaCollection2 cache = new XMLSchemaCache40().getIXMLDOMSchemaCollection2();
        JComVariant broken = document(schema("urn:x", "<xs:element name='x' type='xs:nothing'/>"));
        // Bad inputs are a reference to an unknown type, a schema whose target namespace urn:y
        // does not match the key urn:x, a document that is not a schema, and a path to a missing
        // file.
        JComVariant[] refused = {broken, document(schema("urn:y", "<xs:element name='y'/>")), document("<notASchema/>"),
            new JComVariant(folder.getRoot().getPath() + "/missing.xsd")};
        for (JComVariant schema : refused)
        {
            try
            {
                cache.add("urn:x", schema);
                fail("added a bad schema");
            }
            catch (JComException expected)
            {
                assertFalse(expected.getMessage().isEmpty());
            }
        }
        // No refused schema was kept, and checking on add is still on.
        assertEquals(0, cache.getLength());
        assertTrue(cache.getValidateOnLoad());

        cache.setValidateOnLoad(false);
        cache.add("urn:x", broken);
        assertEquals(1, cache.getLength());
        try
        {
            // The broken type reference is reported when validate runs, by its name.
            cache.validate();
            fail("validated a bad schema");
        }
        catch (JComException expected)
        {
            assertTrue(expected.getMessage().contains("xs:nothing"));
        }
        try
        {
            // getSchema throws for a namespace not in the cache, and the message names that
            // namespace.
            cache.getSchema("urn:unknown");
            fail("gave a schema for a namespace not in the cache");
        }
        catch (JComException expected)
        {
            assertTrue(expected.getMessage().contains("urn:unknown"));
        }
    }
}
