/*
 * Checks schema validation of loaded documents in two ways: against a schema collection handed to
 * the document with setSchemas, and, when none is set, against the schemas named by the document's
 * own xsi:schemaLocation. The shared schema body declares an integer element v, so text such as 42
 * or 7 is valid and text such as many or x is not; a nonzero error code marks a failure.
 */
package com.ixrolor;

import static org.junit.Assert.*;

import jalmero.JComException;
import jalmero.JComObject;
import jalmero.JComVariant;
import java.io.File;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Validating documents against a schema cache, or against the schemas a document names itself. */
public class SchemaValidationTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static final String SCHEMA = "<xs:element name='v' type='xs:int'/>";

    private static IXMLDOMDocument2 load(String xml) throws JComException
    {
        // The loadXML result is asserted, so a well-formedness failure stops the test here instead
        // of showing up later as a validation error.
        IXMLDOMDocument2 doc = new DOMDocument40().getIXMLDOMDocument2();
        assertTrue(doc.loadXML(xml));
        return doc;
    }

    @Test
    public void validatesDocumentsAgainstTheCache() throws JComException
    {
        IXMLDOMSchemaCollection2 cache = new XMLSchemaCache40().getIXMLDOMSchemaCollection2();
        cache.add("urn:v", SchemaCacheTest.document(SchemaCacheTest.schema("urn:v", SCHEMA)));
        IXMLDOMDocument2 valid = load("<v xmlns='urn:v'>42</v>");
        valid.setSchemas(new JComVariant(cache));
        assertEquals(0, valid.validate().getErrorCode());
        // getSchemas gives back a variant, and its object is coerced to the collection interface
        // to read the namespace the cache was filled with.
        IXMLDOMSchemaCollection schemas = IXMLDOMSchemaCollection._jalmeroCoerceObject((JComObject) valid.getSchemas().getObject());
        assertEquals("urn:v", schemas.getNamespaceURI(0));
        IXMLDOMSchemaCollection namespaces = valid.getNamespaces();
        assertEquals(1, namespaces.getLength());
        assertEquals("urn:v", namespaces.getNamespaceURI(0));

        IXMLDOMDocument2 invalid = load("<v xmlns='urn:v'>many</v>");
        invalid.setSchemas(new JComVariant(cache));
        IXMLDOMParseError error = invalid.validate();
        assertNotEquals(0, error.getErrorCode());
        // The reason text quotes the offending value, which tells the integer type check apart
        // from other failures.
        assertTrue(error.getReason(), error.getReason().contains("many"));

        IXMLDOMDocument2 loading = new DOMDocument40().getIXMLDOMDocument2();
        // With validateOnParse on and the cache set before loading, loadXML validates by itself:
        // it returns false and fills getParseError, so no separate validate call is needed.
        loading.setValidateOnParse(true);
        loading.setSchemas(new JComVariant(cache));
        assertTrue(loading.loadXML("<v xmlns='urn:v'>42</v>"));
        assertFalse(loading.loadXML("<v xmlns='urn:v'>many</v>"));
        assertTrue(loading.getParseError().getReason().contains("many"));
    }

    @Test
    public void withoutSchemasSetADocumentIsValidatedAgainstTheSchemasItNames() throws Exception
    {
        File file = folder.newFile("v.xsd");
        Files.writeString(file.toPath(), SchemaCacheTest.schema("urn:v", SCHEMA));
        String named = "<v xmlns='urn:v' xmlns:xsi='http://www.w3.org/2001/XMLSchema-instance' xsi:schemaLocation='urn:v "
            + file.toURI() + "'>";
        assertEquals(0, load(named + "7</v>").validate().getErrorCode());
        assertNotEquals(0, load(named + "x</v>").validate().getErrorCode());
        // The same content fails validation when it has no xsi:schemaLocation and no schemas are
        // set, so the earlier success came from the named file.
        assertNotEquals(0, load("<v xmlns='urn:v'>7</v>").validate().getErrorCode());
        assertEquals("urn:v", load(named + "7</v>").getNamespaces().getNamespaceURI(0));

        IXMLDOMDocument2 doc = load("<v xmlns='urn:v'>7</v>");
        // setSchemas accepts a variant of any type; the wrong type is reported only when validate
        // runs, as a JComException whose message names the schema collection.
        doc.setSchemas(new JComVariant("not a schema collection"));
        try
        {
            doc.validate();
            fail("validated against a string");
        }
        catch (JComException expected)
        {
            assertTrue(expected.getMessage().contains("schema collection"));
        }
    }
}
