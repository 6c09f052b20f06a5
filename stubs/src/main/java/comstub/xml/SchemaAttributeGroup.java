/*
 * Part of the replacement for the XML services COM server (a Windows program these machines lack):
 * an attribute group definition of the schema object model (ISchemaAttributeGroup), built on
 * Xerces2's XSModel.
 */
package comstub.xml;

import org.apache.xerces.xs.XSAttributeGroupDefinition;
import org.w3c.dom.Element;

public class SchemaAttributeGroup extends SchemaItem
{
    private final XSAttributeGroupDefinition group;

    SchemaAttributeGroup(SchemaModel model, SchemaItem parent, XSAttributeGroupDefinition group)
    {
        super(model, parent, home(group, parent), "ISchemaAttributeGroup");
        this.group = group;
    }

    @Override
    String name()
    {
        return group.getName();
    }

    @Override
    String namespace()
    {
        return group.getNamespace();
    }

    @Override
    int itemType()
    {
        return 4098;
    }

    @Override
    Element locate()
    {
        return model.global(home, "attributeGroup", group.getName());
    }

    // ISchemaAttributeGroup

    public SchemaItem getAnyAttribute()
    {
        return group.getAttributeWildcard() == null ? null : new SchemaAny(model, this, group.getAttributeWildcard(), null, 0);
    }

    public SchemaItemCollection getAttributes()
    {
        return model.items(group.getAttributeUses(), this);
    }
}
