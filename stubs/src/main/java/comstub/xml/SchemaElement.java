/*
 * Part of the replacement for the XML services COM server (a Windows program these machines lack):
 * an element declaration of the schema object model (ISchemaElement, ISchemaParticle), built on
 * Xerces2's XSModel. Reached through a particle, a global declaration is a reference.
 */
package comstub.xml;

import org.apache.xerces.xs.XSComplexTypeDefinition;
import org.apache.xerces.xs.XSConstants;
import org.apache.xerces.xs.XSElementDeclaration;
import org.apache.xerces.xs.XSParticle;
import org.apache.xerces.xs.XSTypeDefinition;
import org.apache.xerces.xs.XSValue;
import org.w3c.dom.Element;

public class SchemaElement extends SchemaParticle
{
    final XSElementDeclaration declaration;
    /** Which element of its name in its parent's content this is. */
    private final int index;

    SchemaElement(SchemaModel model, SchemaItem parent, XSElementDeclaration declaration, XSParticle particle, int index)
    {
        super(model, parent, home(declaration, parent), particle, "ISchemaElement", "ISchemaParticle");
        this.declaration = declaration;
        this.index = index;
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
        return 16387;
    }

    @Override
    Element locate()
    {
        if (global(declaration) && particle == null) return model.global(home, "element", declaration.getName());
        return parent == null ? null : part(parent.contentSource(), declaration.getName(), index, "element");
    }

    /** The declaration itself, a global one also when this is a reference: its children declare the anonymous type and identity constraints. */
    @Override
    Element contentSource()
    {
        return global(declaration) ? model.global(home, "element", declaration.getName()) : source();
    }

    /** A value constraint of a kind (default or fixed), or null. */
    static String constraint(short kind, short actual, XSValue value)
    {
        return kind == actual && value != null ? value.getNormalizedValue() : null;
    }

    /** The declaration of a child element of an element this declares, or null. */
    SchemaElement childDeclaration(String namespace, String name)
    {
        XSTypeDefinition type = declaration.getTypeDefinition();
        if (!(type instanceof XSComplexTypeDefinition) || ((XSComplexTypeDefinition) type).getParticle() == null) return null;
        SchemaItem typeItem = model.item(type, this);
        return find(model.item(((XSComplexTypeDefinition) type).getParticle(), typeItem), namespace, name);
    }

    private static SchemaElement find(SchemaItem item, String namespace, String name)
    {
        if (item instanceof SchemaElement)
        {
            SchemaElement e = (SchemaElement) item;
            return SchemaModel.same(e.namespace(), namespace) && e.name().equals(name) ? e : null;
        }
        if (!(item instanceof SchemaModelGroup)) return null;
        for (SchemaItem particle : ((SchemaModelGroup) item).getParticles().items)
        {
            SchemaElement found = find(particle, namespace, name);
            if (found != null) return found;
        }
        return null;
    }

    /** The declaration of an attribute of an element this declares, or null. */
    SchemaAttribute attributeDeclaration(String namespace, String name)
    {
        XSTypeDefinition type = declaration.getTypeDefinition();
        if (!(type instanceof XSComplexTypeDefinition)) return null;
        for (SchemaItem item : ((SchemaType) model.item(type, this)).getAttributes().items)
            if (SchemaModel.same(item.namespace(), namespace) && item.name().equals(name)) return (SchemaAttribute) item;
        return null;
    }

    // ISchemaElement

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
        return constraint(XSConstants.VC_DEFAULT, declaration.getConstraintType(), declaration.getValueConstraintValue());
    }

    public String getFixedValue()
    {
        return constraint(XSConstants.VC_FIXED, declaration.getConstraintType(), declaration.getValueConstraintValue());
    }

    public boolean getIsNillable()
    {
        return declaration.getNillable();
    }

    public SchemaItemCollection getIdentityConstraints()
    {
        return model.items(declaration.getIdentityConstraints(), this);
    }

    public SchemaItem getSubstitutionGroup()
    {
        return model.item(declaration.getSubstitutionGroupAffiliation(), null);
    }

    public int getSubstitutionGroupExclusions()
    {
        return SchemaType.derivation(declaration.getSubstitutionGroupExclusions());
    }

    public int getDisallowedSubstitutions()
    {
        return SchemaType.derivation(declaration.getDisallowedSubstitutions());
    }

    public boolean getIsAbstract()
    {
        return declaration.getAbstract();
    }

    public boolean getIsReference()
    {
        return global(declaration) && particle != null;
    }
}
