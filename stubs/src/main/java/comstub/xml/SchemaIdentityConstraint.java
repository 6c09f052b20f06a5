/*
 * Part of the replacement for the XML services COM server (a Windows program these machines lack):
 * an identity constraint of the schema object model (ISchemaIdentityConstraint: key, keyref or
 * unique), built on Xerces2's XSModel.
 */
package comstub.xml;

import java.util.ArrayList;
import java.util.List;
import org.apache.xerces.xs.StringList;
import org.apache.xerces.xs.XSIDCDefinition;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class SchemaIdentityConstraint extends SchemaItem
{
    private static final String[] KINDS = {"key", "keyref", "unique"};

    private final XSIDCDefinition constraint;

    SchemaIdentityConstraint(SchemaModel model, SchemaItem parent, XSIDCDefinition constraint)
    {
        super(model, parent, home(constraint, parent), "ISchemaIdentityConstraint");
        this.constraint = constraint;
    }

    @Override
    String name()
    {
        return constraint.getName();
    }

    @Override
    String namespace()
    {
        return constraint.getNamespace();
    }

    /** SOMITEM_KEY, SOMITEM_KEYREF or SOMITEM_UNIQUE. */
    @Override
    int itemType()
    {
        return 4352 + constraint.getCategory();
    }

    @Override
    Element locate()
    {
        String kind = KINDS[constraint.getCategory() - 1];
        if (parent instanceof SchemaElement) return part(parent.contentSource(), constraint.getName(), 0, kind);
        Element root = model.root(home);
        NodeList all = root == null ? null : root.getElementsByTagNameNS(XSD, kind);
        for (int i = 0; all != null && i < all.getLength(); i++)
            if (constraint.getName().equals(((Element) all.item(i)).getAttribute("name"))) return (Element) all.item(i);
        return null;
    }

    // ISchemaIdentityConstraint

    /** The selector's XPath as the schema writes it (as Xerces normalizes it when the declaration is not at hand). */
    public String getSelector()
    {
        Element selector = part(source(), null, 0, "selector");
        return selector != null ? selector.getAttribute("xpath") : constraint.getSelectorStr();
    }

    public SchemaStringCollection getFields()
    {
        List<String> fields = new ArrayList<>();
        if (source() != null)
        {
            for (Element field : parts(source())) if (field.getLocalName().equals("field")) fields.add(field.getAttribute("xpath"));
        }
        else
        {
            StringList all = constraint.getFieldStrs();
            for (int i = 0; i < all.getLength(); i++) fields.add(all.item(i));
        }
        return new SchemaStringCollection(fields);
    }

    public SchemaIdentityConstraint getReferencedKey()
    {
        return constraint.getRefKey() == null ? null : new SchemaIdentityConstraint(model, null, constraint.getRefKey());
    }
}
