/*
 * Part of the replacement for the XML services COM server (a Windows program these machines lack):
 * a schema of the schema object model (ISchema): the components of one target namespace, built on
 * Xerces2's XSModel.
 */
package comstub.xml;

import java.util.ArrayList;
import java.util.List;
import org.apache.xerces.xs.StringList;
import org.apache.xerces.xs.XSConstants;
import org.apache.xerces.xs.XSNamespaceItem;
import org.w3c.dom.Element;

public class SchemaRoot extends SchemaItem
{
    private final XSNamespaceItem schema;

    SchemaRoot(SchemaModel model, XSNamespaceItem schema)
    {
        super(model, null, ns(schema.getSchemaNamespace()), "ISchema");
        this.schema = schema;
    }

    @Override
    String name()
    {
        return null;
    }

    @Override
    String namespace()
    {
        return home;
    }

    @Override
    int itemType()
    {
        return 4096;
    }

    @Override
    Element locate()
    {
        return model.root(home);
    }

    @Override
    public SchemaRoot getSchema()
    {
        return this;
    }

    // ISchema

    public String getTargetNamespace()
    {
        return home;
    }

    public String getVersion()
    {
        Element e = source();
        return e == null ? "" : e.getAttribute("version");
    }

    public SchemaItemCollection getTypes()
    {
        return model.items(schema.getComponents(XSConstants.TYPE_DEFINITION), this);
    }

    public SchemaItemCollection getElements()
    {
        return model.items(schema.getComponents(XSConstants.ELEMENT_DECLARATION), this);
    }

    public SchemaItemCollection getAttributes()
    {
        return model.items(schema.getComponents(XSConstants.ATTRIBUTE_DECLARATION), this);
    }

    public SchemaItemCollection getAttributeGroups()
    {
        return model.items(schema.getComponents(XSConstants.ATTRIBUTE_GROUP), this);
    }

    public SchemaItemCollection getModelGroups()
    {
        return model.items(schema.getComponents(XSConstants.MODEL_GROUP_DEFINITION), this);
    }

    public SchemaItemCollection getNotations()
    {
        return model.items(schema.getComponents(XSConstants.NOTATION_DECLARATION), this);
    }

    public SchemaStringCollection getSchemaLocations()
    {
        List<String> locations = new ArrayList<>();
        StringList all = schema.getDocumentLocations();
        for (int i = 0; i < all.getLength(); i++) if (all.item(i) != null) locations.add(all.item(i));
        return new SchemaStringCollection(locations);
    }
}
