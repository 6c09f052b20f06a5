/*
 * Part of the replacement for the XML services COM server (a Windows program these machines lack):
 * a notation declaration of the schema object model (ISchemaNotation), built on Xerces2's XSModel.
 */
package comstub.xml;

import org.apache.xerces.xs.XSNotationDeclaration;
import org.w3c.dom.Element;

public class SchemaNotation extends SchemaItem
{
    private final XSNotationDeclaration notation;

    SchemaNotation(SchemaModel model, SchemaItem parent, XSNotationDeclaration notation)
    {
        super(model, parent, home(notation, parent), "ISchemaNotation");
        this.notation = notation;
    }

    @Override
    String name()
    {
        return notation.getName();
    }

    @Override
    String namespace()
    {
        return notation.getNamespace();
    }

    @Override
    int itemType()
    {
        return 4099;
    }

    @Override
    Element locate()
    {
        return model.global(home, "notation", notation.getName());
    }

    // ISchemaNotation

    public String getSystemIdentifier()
    {
        return notation.getSystemId();
    }

    public String getPublicIdentifier()
    {
        return notation.getPublicId();
    }
}
