/*
 * Part of the replacement for the XML services COM server (a Windows program these machines lack):
 * the schema cache (IXMLDOMSchemaCollection, IXMLDOMSchemaCollection2), validating with
 * javax.xml.validation and building the schema object model on Xerces2.
 */
package comstub.xml;

import comstub.ComStub;

public class SchemaCache extends ComStub
{
    public SchemaCache()
    {
        super("IXMLDOMSchemaCollection", "IXMLDOMSchemaCollection2");
    }

    /**
     * Validates a document against schemas (what IXMLDOMDocument2.setSchemas was given: a
     * SchemaCache, or null for the schemas the document names itself). Used by DomDocument.validate()
     * and by a load with validateOnParse and schemas set.
     */
    static DomParseError validateDocument(DomDocument document, Object schemas)
    {
        throw new UnsupportedOperationException("validation is not written yet");
    }

    /** The schema collection of a document (IXMLDOMDocument2.getNamespaces). */
    static SchemaCache namespacesOf(DomDocument document, Object schemas)
    {
        throw new UnsupportedOperationException("schema collections are not written yet");
    }
}
