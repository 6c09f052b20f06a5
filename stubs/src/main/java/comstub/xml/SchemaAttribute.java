/*
 * Part of the replacement for the XML services COM server (a Windows program these machines lack):
 * an attribute declaration of the schema object model (ISchemaAttribute), built on Xerces2's
 * XSModel. Reached through an attribute use, a global declaration is a reference and takes the
 * use's default, fixed value and requirement.
 */
package comstub.xml;

import org.apache.xerces.xs.XSAttributeDeclaration;
import org.apache.xerces.xs.XSAttributeUse;
import org.apache.xerces.xs.XSComplexTypeDefinition;
import org.apache.xerces.xs.XSConstants;
import org.w3c.dom.Element;

public class SchemaAttribute extends SchemaItem
{
    private final XSAttributeDeclaration declaration;
    /** The use this declaration was reached through, or null. */
    private final XSAttributeUse use;

    SchemaAttribute(SchemaModel model, SchemaItem parent, XSAttributeDeclaration declaration, XSAttributeUse use)
    {
        super(model, parent, home(declaration, parent), "ISchemaAttribute");
        this.declaration = declaration;
        this.use = use;
    }

    @Override
    String name()
    {
        return declaration.getName();
    }

    @Override
    String namespace()
    {
        return declaration.getNamespace();
    }

    @Override
    int itemType()
    {
        return 4097;
    }

    @Override
    Element locate()
    {
        if (global(declaration) && use == null) return model.global(home, "attribute", declaration.getName());
        Element e = parent == null ? null : part(parent.source(), declaration.getName(), 0, "attribute");
        SchemaItem scope = e == null ? getScope() : null;
        return scope == null ? e : part(scope.source(), declaration.getName(), 0, "attribute");
    }

    /** The declaration itself, a global one also when this is a reference: its child declares the anonymous type. */
    @Override
    Element contentSource()
    {
        return global(declaration) ? model.global(home, "attribute", declaration.getName()) : source();
    }

    private String constraint(short kind)
    {
        if (use != null && use.getConstraintType() != XSConstants.VC_NONE)
            return SchemaElement.constraint(kind, use.getConstraintType(), use.getValueConstraintValue());
        return SchemaElement.constraint(kind, declaration.getConstraintType(), declaration.getValueConstraintValue());
    }

    // ISchemaAttribute

    public SchemaItem getType()
    {
        return model.item(declaration.getTypeDefinition(), this);
    }

    public SchemaItem getScope()
    {
        XSComplexTypeDefinition scope = declaration.getEnclosingCTDefinition();
        if (scope == null) return null;
        SchemaItem known = ancestor(scope);
        return known != null ? known : model.item(scope, null);
    }

    public String getDefaultValue()
    {
        return constraint(XSConstants.VC_DEFAULT);
    }

    public String getFixedValue()
    {
        return constraint(XSConstants.VC_FIXED);
    }

    /** SCHEMAUSE: optional 0, required 2 (prohibited uses are not in the model). */
    public int getUse()
    {
        return use != null && use.getRequired() ? 2 : 0;
    }

    public boolean getIsReference()
    {
        return global(declaration) && use != null;
    }
}
