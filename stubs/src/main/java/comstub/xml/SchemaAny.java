/*
 * Part of the replacement for the XML services COM server (a Windows program these machines lack):
 * a wildcard of the schema object model (ISchemaAny, ISchemaParticle): an element wildcard in a
 * content model, or the attribute wildcard of a type or attribute group. Built on Xerces2's XSModel.
 */
package comstub.xml;

import java.util.ArrayList;
import java.util.List;
import org.apache.xerces.xs.StringList;
import org.apache.xerces.xs.XSParticle;
import org.apache.xerces.xs.XSWildcard;
import org.w3c.dom.Element;

public class SchemaAny extends SchemaParticle
{
    private final XSWildcard wildcard;
    /** Which wildcard of its model group this is (element wildcards). */
    private final int index;

    SchemaAny(SchemaModel model, SchemaItem parent, XSWildcard wildcard, XSParticle particle, int index)
    {
        super(model, parent, parent.home, particle, "ISchemaAny", "ISchemaParticle");
        this.wildcard = wildcard;
        this.index = index;
    }

    /** Whether this is an attribute wildcard (reached from a type or an attribute group, not a content model). */
    private boolean attribute()
    {
        return !(parent instanceof SchemaModelGroup);
    }

    @Override
    String name()
    {
        return null;
    }

    @Override
    String namespace()
    {
        return null;
    }

    @Override
    int itemType()
    {
        return attribute() ? 16386 : 16385;
    }

    @Override
    Element locate()
    {
        if (attribute()) return part(parent.source(), null, 0, "anyAttribute");
        return part(parent.contentSource(), null, index, "any");
    }

    // ISchemaAny

    /** The namespaces allowed: "##any", "##other", or the list ("##local" for no namespace). */
    public SchemaStringCollection getNamespaces()
    {
        List<String> namespaces = new ArrayList<>();
        if (wildcard.getConstraintType() == XSWildcard.NSCONSTRAINT_ANY) namespaces.add("##any");
        else if (wildcard.getConstraintType() == XSWildcard.NSCONSTRAINT_NOT) namespaces.add("##other");
        else
        {
            StringList all = wildcard.getNsConstraintList();
            for (int i = 0; i < all.getLength(); i++) namespaces.add(all.item(i) == null ? "##local" : all.item(i));
        }
        return new SchemaStringCollection(namespaces);
    }

    /** SCHEMAPROCESSCONTENTS: skip 1, lax 2, strict 3. */
    public int getProcessContents()
    {
        switch (wildcard.getProcessContents())
        {
            case XSWildcard.PC_SKIP:
                return 1;
            case XSWildcard.PC_LAX:
                return 2;
            default:
                return 3;
        }
    }
}
