/*
 * Part of the replacement for the XML services COM server (a Windows program these machines lack):
 * a type definition of the schema object model (ISchemaType; ISchemaComplexType too for complex
 * types), built on Xerces2's XSModel. Facets and isValid come from the simple type (that of the
 * simple content for a complex type).
 */
package comstub.xml;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.apache.xerces.impl.dv.InvalidDatatypeValueException;
import org.apache.xerces.impl.dv.ValidatedInfo;
import org.apache.xerces.impl.dv.XSSimpleType;
import org.apache.xerces.impl.validation.ValidationState;
import org.apache.xerces.impl.xs.util.XSObjectListImpl;
import org.apache.xerces.xs.StringList;
import org.apache.xerces.xs.XSComplexTypeDefinition;
import org.apache.xerces.xs.XSConstants;
import org.apache.xerces.xs.XSObjectList;
import org.apache.xerces.xs.XSSimpleTypeDefinition;
import org.apache.xerces.xs.XSTypeDefinition;
import org.apache.xerces.xs.XSWildcard;
import org.w3c.dom.Element;

public class SchemaType extends SchemaItem
{
    /** The built-in datatypes in the order of their SOMITEMTYPE codes, from 8449. */
    private static final List<String> BUILT_IN = Arrays.asList("anyType", "anyURI", "base64Binary", "boolean", "byte",
        "date", "dateTime", "gDay", "decimal", "double", "duration", "ENTITIES", "ENTITY", "float", "hexBinary", "ID",
        "IDREF", "IDREFS", "int", "integer", "language", "long", "gMonth", "gMonthDay", "Name", "NCName",
        "negativeInteger", "NMTOKEN", "NMTOKENS", "nonNegativeInteger", "nonPositiveInteger", "normalizedString",
        "NOTATION", "positiveInteger", "QName", "short", "string", "time", "token", "unsignedByte", "unsignedInt",
        "unsignedLong", "unsignedShort", "gYear", "gYearMonth");
    private static final List<String> WHITESPACE = Arrays.asList("preserve", "replace", "collapse");

    final XSTypeDefinition type;
    private final XSComplexTypeDefinition complex;
    /** The simple type (of the simple content for a complex type), or null. */
    private final XSSimpleTypeDefinition simple;
    /** Which anonymous type of its parent's declaration this is. */
    private final int index;

    SchemaType(SchemaModel model, SchemaItem parent, XSTypeDefinition type, int index)
    {
        super(model, parent, home(type, parent), type instanceof XSComplexTypeDefinition
            ? new String[] {"ISchemaType", "ISchemaComplexType"} : new String[] {"ISchemaType"});
        this.type = type;
        complex = type instanceof XSComplexTypeDefinition ? (XSComplexTypeDefinition) type : null;
        simple = complex == null ? (XSSimpleTypeDefinition) type : complex.getSimpleType();
        this.index = index;
    }

    @Override
    String name()
    {
        return type.getAnonymous() ? null : type.getName();
    }

    @Override
    String namespace()
    {
        return type.getNamespace();
    }

    @Override
    int itemType()
    {
        if (XSD.equals(type.getNamespace()) && !type.getAnonymous())
        {
            if (complex != null) return 8192;
            if (type.getName().equals("anySimpleType")) return 8703;
            if (BUILT_IN.contains(type.getName())) return 8449 + BUILT_IN.indexOf(type.getName());
        }
        return complex != null ? 9216 : 8704;
    }

    @Override
    Element locate()
    {
        if (!type.getAnonymous()) return model.global(home, complex != null ? "complexType" : "simpleType", type.getName());
        return parent == null ? null : part(parent.contentSource(), null, index, "complexType", "simpleType");
    }

    /** A Xerces derivation bit set as SCHEMADERIVATIONMETHOD bits. */
    static int derivation(short set)
    {
        int out = 0;
        if ((set & XSConstants.DERIVATION_SUBSTITUTION) != 0) out |= 1;
        if ((set & XSConstants.DERIVATION_EXTENSION) != 0) out |= 2;
        if ((set & XSConstants.DERIVATION_RESTRICTION) != 0) out |= 4;
        if ((set & XSConstants.DERIVATION_LIST) != 0) out |= 8;
        if ((set & XSConstants.DERIVATION_UNION) != 0) out |= 16;
        return out;
    }

    /** A facet's value as this type's declaration writes it, else as Xerces gives it (inherited ones). */
    private String facet(short facet, String kind)
    {
        Element declared = part(source(), null, 0, kind);
        if (declared != null) return declared.getAttribute("value");
        return simple == null ? null : simple.getLexicalFacetValue(facet);
    }

    private Integer count(short facet, String kind)
    {
        String value = facet(facet, kind);
        return value == null ? null : Integer.valueOf(value.trim());
    }

    private static SchemaStringCollection strings(StringList list)
    {
        List<String> out = new ArrayList<>();
        for (int i = 0; list != null && i < list.getLength(); i++) out.add(list.item(i));
        return new SchemaStringCollection(out);
    }

    /** Whether this is a simple type made by list or union of that variety, not a restriction of such a type (a built-in list type counts as made by list). */
    private boolean constructed(short variety)
    {
        XSTypeDefinition base = type.getBaseType();
        return complex == null && simple.getVariety() == variety && (XSD.equals(type.getNamespace())
            || !(base instanceof XSSimpleTypeDefinition) || ((XSSimpleTypeDefinition) base).getVariety() != variety);
    }

    // ISchemaType

    public SchemaItemCollection getBaseTypes()
    {
        XSObjectList bases;
        if (constructed(XSSimpleTypeDefinition.VARIETY_UNION))
            bases = simple.getMemberTypes();
        else if (constructed(XSSimpleTypeDefinition.VARIETY_LIST))
            bases = new XSObjectListImpl(new XSSimpleTypeDefinition[] {simple.getItemType()}, 1);
        else if (type.getBaseType() != null && type.getBaseType() != type)
            bases = new XSObjectListImpl(new XSTypeDefinition[] {type.getBaseType()}, 1);
        else bases = XSObjectListImpl.EMPTY_LIST;
        return model.items(bases, this);
    }

    public int getFinal()
    {
        return derivation(type.getFinal());
    }

    public int getVariety()
    {
        return simple == null ? -1 : simple.getVariety() - 1;
    }

    public int getDerivedBy()
    {
        if (complex != null) return derivation(complex.getDerivationMethod());
        if (constructed(XSSimpleTypeDefinition.VARIETY_LIST)) return 8;
        if (constructed(XSSimpleTypeDefinition.VARIETY_UNION)) return 16;
        return 4;
    }

    /** Whether a string is a valid value of the type (of its simple content for a complex type). */
    public boolean isValid(String data)
    {
        if (!(simple instanceof XSSimpleType)) return false;
        ValidationState state = new ValidationState();
        state.setExtraChecking(false);
        try
        {
            ((XSSimpleType) simple).validate(data, state, new ValidatedInfo());
            return true;
        }
        catch (InvalidDatatypeValueException e)
        {
            return false;
        }
    }

    public String getMinExclusive()
    {
        return facet(XSSimpleTypeDefinition.FACET_MINEXCLUSIVE, "minExclusive");
    }

    public String getMinInclusive()
    {
        return facet(XSSimpleTypeDefinition.FACET_MININCLUSIVE, "minInclusive");
    }

    public String getMaxExclusive()
    {
        return facet(XSSimpleTypeDefinition.FACET_MAXEXCLUSIVE, "maxExclusive");
    }

    public String getMaxInclusive()
    {
        return facet(XSSimpleTypeDefinition.FACET_MAXINCLUSIVE, "maxInclusive");
    }

    public Integer getTotalDigits()
    {
        return count(XSSimpleTypeDefinition.FACET_TOTALDIGITS, "totalDigits");
    }

    public Integer getFractionDigits()
    {
        return count(XSSimpleTypeDefinition.FACET_FRACTIONDIGITS, "fractionDigits");
    }

    public Integer getLength()
    {
        return count(XSSimpleTypeDefinition.FACET_LENGTH, "length");
    }

    public Integer getMinLength()
    {
        return count(XSSimpleTypeDefinition.FACET_MINLENGTH, "minLength");
    }

    public Integer getMaxLength()
    {
        return count(XSSimpleTypeDefinition.FACET_MAXLENGTH, "maxLength");
    }

    public SchemaStringCollection getEnumeration()
    {
        return strings(simple == null ? null : simple.getLexicalEnumeration());
    }

    public int getWhitespace()
    {
        return WHITESPACE.indexOf(facet(XSSimpleTypeDefinition.FACET_WHITESPACE, "whiteSpace"));
    }

    public SchemaStringCollection getPatterns()
    {
        return strings(simple == null ? null : simple.getLexicalPattern());
    }

    // ISchemaComplexType

    public boolean getIsAbstract()
    {
        return complex.getAbstract();
    }

    public SchemaItem getAnyAttribute()
    {
        XSWildcard wildcard = complex.getAttributeWildcard();
        return wildcard == null ? null : new SchemaAny(model, this, wildcard, null, 0);
    }

    public SchemaItemCollection getAttributes()
    {
        return model.items(complex.getAttributeUses(), this);
    }

    public int getContentType()
    {
        return complex.getContentType();
    }

    /** The content model; an empty particle for empty or simple content. */
    public SchemaItem getContentModel()
    {
        if (complex.getParticle() == null) return new SchemaModelGroup(model, this, null, null, null, 0);
        return model.item(complex.getParticle(), this, 0);
    }

    public int getProhibitedSubstitutions()
    {
        return derivation(complex.getProhibitedSubstitutions());
    }
}
