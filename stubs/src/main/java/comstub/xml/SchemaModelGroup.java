/*
 * Part of the replacement for the XML services COM server (a Windows program these machines lack):
 * a model group of the schema object model (ISchemaModelGroup, ISchemaParticle): a sequence,
 * choice or all in a content model, a named group definition, or the empty particle of a type
 * without element content. Built on Xerces2's XSModel.
 */
package comstub.xml;

import java.util.ArrayList;
import java.util.Arrays;
import org.apache.xerces.xs.XSComplexTypeDefinition;
import org.apache.xerces.xs.XSConstants;
import org.apache.xerces.xs.XSModelGroup;
import org.apache.xerces.xs.XSModelGroupDefinition;
import org.apache.xerces.xs.XSParticle;
import org.apache.xerces.xs.XSTypeDefinition;
import org.w3c.dom.Element;

public class SchemaModelGroup extends SchemaParticle
{
    private static final String[] COMPOSITORS = {"sequence", "choice", "all"};

    /** The named definition this group is, or null. */
    private final XSModelGroupDefinition definition;
    /** The group, null for the empty particle. */
    private final XSModelGroup group;
    /** Which model group of its parent's content this is. */
    private final int index;

    SchemaModelGroup(SchemaModel model, SchemaItem parent, XSModelGroupDefinition definition, XSModelGroup group,
                     XSParticle particle, int index)
    {
        super(model, parent, definition != null ? home(definition, parent) : parent.home, particle,
              "ISchemaModelGroup", "ISchemaParticle");
        this.definition = definition;
        this.group = group;
        this.index = index;
    }

    @Override
    String name()
    {
        return definition == null ? null : definition.getName();
    }

    @Override
    String namespace()
    {
        return definition == null ? null : definition.getNamespace();
    }

    /** SOMITEM_GROUP for a definition, else SOMITEM_SEQUENCE, SOMITEM_CHOICE, SOMITEM_ALL or SOMITEM_EMPTYPARTICLE. */
    @Override
    int itemType()
    {
        if (definition != null) return 16640;
        if (group == null) return 16644;
        switch (group.getCompositor())
        {
            case XSModelGroup.COMPOSITOR_SEQUENCE:
                return 16643;
            case XSModelGroup.COMPOSITOR_CHOICE:
                return 16642;
            default:
                return 16641;
        }
    }

    /** Whether this is the sequence Xerces makes of a base type's content and an extension's own content. */
    private boolean extension()
    {
        if (!(parent instanceof SchemaType) || group == null) return false;
        XSTypeDefinition type = ((SchemaType) parent).type;
        if (!(type instanceof XSComplexTypeDefinition) || !(type.getBaseType() instanceof XSComplexTypeDefinition)
            || ((XSComplexTypeDefinition) type).getDerivationMethod() != XSConstants.DERIVATION_EXTENSION) return false;
        XSParticle base = ((XSComplexTypeDefinition) type.getBaseType()).getParticle();
        return base != null && particle != base && group.getParticles().getLength() == 2 && group.getParticles().item(0) == base;
    }

    /** This group reached from the base type when it is the base type's very particle (an extension adding no content), else null. */
    private SchemaItem inherited()
    {
        XSTypeDefinition base = parent instanceof SchemaType ? ((SchemaType) parent).type.getBaseType() : null;
        if (!(base instanceof XSComplexTypeDefinition) || base == ((SchemaType) parent).type
            || ((XSComplexTypeDefinition) base).getParticle() != particle) return null;
        return model.item(particle, model.item(base, null), index);
    }

    @Override
    Element locate()
    {
        if (definition != null) return model.global(home, "group", definition.getName());
        if (group == null || extension()) return null;
        SchemaItem inherited = inherited();
        if (inherited != null) return inherited.source();
        return part(parent.contentSource(), null, index, "sequence", "choice", "all", "group");
    }

    /** The compositor element whose children declare the particles (through a group reference or definition). */
    @Override
    Element contentSource()
    {
        Element e = source();
        if (e == null || !e.getLocalName().equals("group")) return e;
        if (e.hasAttribute("ref"))
        {
            String ref = e.getAttribute("ref");
            e = model.global(ns(e.lookupNamespaceURI(ref.contains(":") ? ref.substring(0, ref.indexOf(':')) : null)), "group",
                             ref.substring(ref.indexOf(':') + 1));
        }
        return part(e, null, 0, COMPOSITORS);
    }

    // ISchemaModelGroup

    /** The particles; those of an extension's sequence are found in the base type's and the extension's declarations. */
    public SchemaItemCollection getParticles()
    {
        if (group == null) return new SchemaItemCollection(new ArrayList<>());
        SchemaItem inherited = inherited();
        if (inherited != null) return ((SchemaModelGroup) inherited).getParticles();
        if (!extension()) return model.items(group.getParticles(), this);
        SchemaItem base = model.item(((SchemaType) parent).type.getBaseType(), null);
        return new SchemaItemCollection(new ArrayList<>(Arrays.asList(model.item(group.getParticles().item(0), base, 0),
                                                                        model.item(group.getParticles().item(1), parent, 0))));
    }
}
