/*
 * Tests the read-only object model a schema cache gives for a cached schema. Items are reached
 * from ISchema collections by name, qualified name or index and coerced to the interface of their
 * kind; each test checks what the items report. loadSchema runs before each test: it adds ORDERS
 * to a new cache and keeps the schema, the order element and that element's anonymous complex type
 * in fields. Other tests add more schemas to the same cache, validate instance documents against
 * it and look up node declarations. The last test checks that coercing to an interface of another
 * kind throws ClassCastException.
 */
package com.ixrolor;

import static org.junit.Assert.*;

import jalmero.JComException;
import jalmero.JComVariant;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import org.junit.Before;
import org.junit.Test;

/** The schema object model of a cached schema, the declarations of a validated document's nodes, and the interfaces of its objects. */
public class SchemaObjectModelTest
{
    /**
     * One global element with an anonymous complex type, wildcards, a key, an annotation and an
     * attribute from another namespace. It also has three named simple types, one named complex
     * type, a notation, a model group and an attribute group. elementFormDefault is qualified, so
     * local elements are in urn:orders.
     */
    private static final String ORDERS = "<xs:schema xmlns:xs='http://www.w3.org/2001/XMLSchema' xmlns:o='urn:orders'"
        + " xmlns:x='urn:extra' targetNamespace='urn:orders' elementFormDefault='qualified' version='1.2'>"
        + "<xs:element name='order' id='order-decl' x:note='kept'>"
        + "<xs:annotation><xs:documentation>An order.</xs:documentation></xs:annotation>"
        + "<xs:complexType><xs:sequence>"
        + "<xs:element name='item' type='o:item' minOccurs='0' maxOccurs='unbounded'/>"
        + "<xs:any namespace='##other' processContents='lax' minOccurs='0'/></xs:sequence>"
        + "<xs:attribute name='id' type='xs:ID' use='required'/><xs:attribute name='currency' type='xs:string' default='EUR'/>"
        + "<xs:anyAttribute namespace='##other' processContents='skip'/></xs:complexType>"
        + "<xs:key name='itemKey'><xs:selector xpath='o:item'/><xs:field xpath='@sku'/></xs:key></xs:element>"
        + "<xs:complexType name='item'><xs:choice><xs:element name='size' type='o:size'/>"
        + "<xs:element name='note' type='xs:string'/></xs:choice><xs:attribute name='sku' type='xs:token'/></xs:complexType>"
        + "<xs:simpleType name='size'><xs:restriction base='xs:string'><xs:enumeration value='S'/><xs:enumeration value='M'/>"
        + "<xs:enumeration value='L'/><xs:maxLength value='1'/></xs:restriction></xs:simpleType>"
        + "<xs:simpleType name='qty'><xs:restriction base='xs:decimal'><xs:minInclusive value='1'/>"
        + "<xs:maxExclusive value='100'/><xs:totalDigits value='3'/></xs:restriction></xs:simpleType>"
        + "<xs:simpleType name='sizes'><xs:list itemType='o:size'/></xs:simpleType>"
        + "<xs:notation name='png' public='image/png' system='viewer'/>"
        + "<xs:group name='extra'><xs:sequence><xs:element name='gift' type='xs:boolean'/></xs:sequence></xs:group>"
        + "<xs:attributeGroup name='audit'><xs:attribute name='by' type='xs:string'/></xs:attributeGroup>"
        + "</xs:schema>";

    /**
     * Set anew by loadSchema before each test, so edits to the cache in one test do not reach
     * another.
     */
    private IXMLDOMSchemaCollection2 cache;
    private ISchema schema;
    private ISchemaElement order;
    private ISchemaComplexType orderType;

    @Before
    public void loadSchema() throws JComException
    {
        cache = new XMLSchemaCache40().getIXMLDOMSchemaCollection2();
        cache.add("urn:orders", SchemaCacheTest.document(ORDERS));
        schema = cache.getSchema("urn:orders");
        order = ISchemaElement._jalmeroCoerceObject(schema.getElements().itemByName("order"));
        // order has no named type, so this is the anonymous complex type declared inside it.
        orderType = ISchemaComplexType._jalmeroCoerceObject(order.getType());
    }

    private static int number(JComVariant value) throws JComException
    {
        // Facets and occurrence bounds come as variants holding a Number, and intValue gives the
        // int. Absent facets are checked by variant type instead, because an empty variant holds
        // no Number.
        return ((Number) value.getObject()).intValue();
    }

    @Test
    public void readsSchemasElementsTypesAndParticles() throws JComException
    {
        assertEquals("urn:orders", schema.getTargetNamespace());
        assertEquals("1.2", schema.getVersion());
        assertEquals(SOMITEMTYPE.SOMITEM_SCHEMA, schema.getItemType());
        // The named top-level types are item, size, qty and sizes, so 4. The anonymous type of
        // order is not counted.
        assertEquals(4, schema.getTypes().getLength());
        ISchemaModelGroup content = orderType.getContentModel();
        assertEquals(SOMITEMTYPE.SOMITEM_SEQUENCE, content.getItemType());
        // Particle 0 of order's sequence is the item element, and particle 1 is the xs:any.
        ISchemaElement item = ISchemaElement._jalmeroCoerceObject(content.getParticles().getItem(0));
        assertEquals(0, number(item.getMinOccurs()));
        // maxOccurs='unbounded' is reported as -1.
        assertEquals(-1, number(item.getMaxOccurs()));
        assertEquals("item", item.getType().getName());
        // itemByQName takes a name and a namespace. The schema does not set attributeFormDefault,
        // so local attributes are unqualified and the namespace is "".
        ISchemaAttribute id = ISchemaAttribute._jalmeroCoerceObject(orderType.getAttributes().itemByQName("id", ""));
        assertEquals(SCHEMAUSE.SCHEMAUSE_REQUIRED, id.getUse());
        assertEquals(SOMITEMTYPE.SOMITEM_DATATYPE_ID, id.getType().getItemType());
        // A built-in type belongs to a schema whose target namespace is the XML Schema namespace.
        assertEquals("http://www.w3.org/2001/XMLSchema", id.getType().getSchema().getTargetNamespace());
        assertEquals("EUR", ISchemaAttribute._jalmeroCoerceObject(orderType.getAttributes().itemByName("currency")).getDefaultValue());
    }

    @Test
    public void simpleTypesGiveFacetsDerivationAndValidity() throws JComException
    {
        ISchemaType size = ISchemaType._jalmeroCoerceObject(schema.getTypes().itemByName("size"));
        assertEquals(SOMITEMTYPE.SOMITEM_SIMPLETYPE, size.getItemType());
        assertEquals(3, size.getEnumeration().getLength());
        // The enumeration keeps document order: S, M, L.
        assertEquals("M", size.getEnumeration().getItem(1));
        assertEquals(1, number(size.getMaxLength()));
        // size has no length facet, so the variant is empty rather than holding a number.
        assertEquals(JComVariant.VARIANT_EMPTY, size.getLength().getType());
        assertEquals(SCHEMAWHITESPACE.SCHEMAWHITESPACE_PRESERVE, size.getWhitespace());
        assertEquals(SCHEMADERIVATIONMETHOD.SCHEMADERIVATIONMETHOD_RESTRICTION, size.getDerivedBy());
        // Base type 0 of a restriction is the type it restricts, here the built-in string.
        assertEquals("string", size.getBaseTypes().getItem(0).getName());
        assertTrue(size.isValid("S"));
        // "XL" is not among the enumeration values and is longer than maxLength 1.
        assertFalse(size.isValid("XL"));

        ISchemaType qty = ISchemaType._jalmeroCoerceObject(schema.getTypes().itemByName("qty"));
        assertEquals("1", qty.getMinInclusive());
        assertEquals("100", qty.getMaxExclusive());
        assertEquals(3, number(qty.getTotalDigits()));
        assertTrue(qty.isValid("99"));
        // maxExclusive 100 rules out 100 itself while 99 is accepted.
        assertFalse(qty.isValid("100"));

        ISchemaType sizes = ISchemaType._jalmeroCoerceObject(schema.getTypes().itemByName("sizes"));
        assertEquals(SCHEMATYPEVARIETY.SCHEMATYPEVARIETY_LIST, sizes.getVariety());
        assertEquals("size", sizes.getBaseTypes().getItem(0).getName());
        // Each whitespace-separated token of a list value is checked against size.
        assertTrue(sizes.isValid("S M L"));
        ISchemaComplexType item = ISchemaComplexType._jalmeroCoerceObject(schema.getTypes().itemByName("item"));
        assertEquals(SCHEMACONTENTTYPE.SCHEMACONTENTTYPE_ELEMENTONLY, item.getContentType());
        assertEquals(SOMITEMTYPE.SOMITEM_CHOICE, item.getContentModel().getItemType());
        // A complex type has no simple-type variety, so it reports NONE.
        assertEquals(SCHEMATYPEVARIETY.SCHEMATYPEVARIETY_NONE, item.getVariety());

        // The urn:u schema has a union of two anonymous members with ids, two complex types with
        // the same final value, a list type named sizes, and short, which restricts that list.
        cache.add("urn:u", SchemaCacheTest.document(SchemaCacheTest.schema("urn:u", "<xs:simpleType name='u'><xs:union>"
            + "<xs:simpleType id='first'><xs:restriction base='xs:string'><xs:maxLength value='3'/></xs:restriction></xs:simpleType>"
            + "<xs:simpleType id='second'><xs:restriction base='xs:int'><xs:maxInclusive value='10'/></xs:restriction></xs:simpleType>"
            + "</xs:union></xs:simpleType><xs:complexType name='p' final='extension restriction'/>"
            + "<xs:complexType name='q' final='extension restriction'/><xs:simpleType name='sizes'><xs:list itemType='xs:string'/>"
            + "</xs:simpleType><xs:simpleType name='short' xmlns:u='urn:u'><xs:restriction base='u:sizes'/></xs:simpleType>")));
        ISchemaItemCollection types = cache.getSchema("urn:u").getTypes();
        // The union's base types are its members in order, so index 1 is the int member with id
        // "second".
        ISchemaType second = ISchemaType._jalmeroCoerceObject(ISchemaType._jalmeroCoerceObject(types.itemByName("u")).getBaseTypes().getItem(1));
        assertEquals("second", second.getId());
        // maxLength belongs only to the first member, so the second reports an empty variant.
        assertEquals(JComVariant.VARIANT_EMPTY, second.getMaxLength().getType());
        Set<SCHEMADERIVATIONMETHOD> finals = new HashSet<>(Arrays.asList(ISchemaType._jalmeroCoerceObject(types.itemByName("p")).getFinal(),
                                                                         ISchemaType._jalmeroCoerceObject(types.itemByName("q")).getFinal()));
        // The same final value on p and q gives equal results, so the set holds one entry.
        assertEquals(1, finals.size());
        ISchemaType restricted = ISchemaType._jalmeroCoerceObject(types.itemByName("short"));
        assertEquals(SCHEMADERIVATIONMETHOD.SCHEMADERIVATIONMETHOD_RESTRICTION, restricted.getDerivedBy());
        // A restriction of a list type reports the list type, not its item type, as its base.
        assertEquals("sizes", restricted.getBaseTypes().getItem(0).getName());
    }

    @Test
    public void readsWildcardsConstraintsNotationsGroupsAndAnnotations() throws JComException
    {
        ISchemaAny any = ISchemaAny._jalmeroCoerceObject(orderType.getContentModel().getParticles().getItem(1));
        assertEquals(SOMITEMTYPE.SOMITEM_ANY, any.getItemType());
        // The namespace constraint comes back as the token written in the schema, "##other".
        assertEquals("##other", any.getNamespaces().getItem(0));
        assertEquals(SCHEMAPROCESSCONTENTS.SCHEMAPROCESSCONTENTS_LAX, any.getProcessContents());
        assertEquals(SOMITEMTYPE.SOMITEM_ANYATTRIBUTE, orderType.getAnyAttribute().getItemType());
        assertEquals(SCHEMAPROCESSCONTENTS.SCHEMAPROCESSCONTENTS_SKIP, orderType.getAnyAttribute().getProcessContents());

        ISchemaIdentityConstraint key = ISchemaIdentityConstraint._jalmeroCoerceObject(order.getIdentityConstraints().getItem(0));
        assertEquals(SOMITEMTYPE.SOMITEM_KEY, key.getItemType());
        // Selector and field XPaths come back as written, prefix included.
        assertEquals("o:item", key.getSelector());
        assertEquals("@sku", key.getFields().getItem(0));
        ISchemaNotation png = ISchemaNotation._jalmeroCoerceObject(schema.getNotations().itemByName("png"));
        assertEquals("image/png", png.getPublicIdentifier());
        assertEquals("viewer", png.getSystemIdentifier());
        ISchemaModelGroup extra = ISchemaModelGroup._jalmeroCoerceObject(schema.getModelGroups().itemByName("extra"));
        assertEquals(SOMITEMTYPE.SOMITEM_GROUP, extra.getItemType());
        assertEquals("gift", extra.getParticles().getItem(0).getName());
        // The attribute group is reached by index here, not by name.
        ISchemaAttributeGroup audit = ISchemaAttributeGroup._jalmeroCoerceObject(schema.getAttributeGroups().getItem(0));
        assertEquals("by", audit.getAttributes().getItem(0).getName());

        assertEquals("order-decl", order.getId());
        // An attribute from another namespace on a declaration, like x:note, is kept among the
        // unhandled attributes. It is looked up by namespace and local name.
        assertEquals("kept", order.getUnhandledAttributes().getValueFromName("urn:extra", "note"));
        IXMLDOMDocument2 sink = new DOMDocument40().getIXMLDOMDocument2();
        // writeAnnotation writes the declaration's annotation into the sink and returns true.
        // orderType has no annotation, so it returns false.
        assertTrue(order.writeAnnotation(sink));
        assertTrue(sink.getXml().contains("An order."));
        assertFalse(orderType.writeAnnotation(sink));
    }

    @Test
    public void findsTheDeclarationsOfAValidatedDocument() throws JComException
    {
        IXMLDOMDocument2 doc = new DOMDocument40().getIXMLDOMDocument2();
        // The instance fits ORDERS: order with its required id, holding one item with size M.
        assertTrue(doc.loadXML("<order xmlns='urn:orders' id='o1'><item sku='a'><size>M</size></item></order>"));
        doc.setSchemas(new JComVariant(cache));
        // Error code 0 means the document is valid. The declarations below are looked up on the
        // nodes of this validated document.
        assertEquals(0, doc.validate().getErrorCode());
        IXMLDOMNode root = IXMLDOMNode._jalmeroCoerceObject(doc.getDocumentElement());
        assertEquals("order", cache.getDeclaration(root).getName());
        // The root's first child is item, and item's first child is size.
        ISchemaElement size = ISchemaElement._jalmeroCoerceObject(cache.getDeclaration(root.getFirstChild().getFirstChild()));
        assertEquals("size", size.getName());
        // size is declared locally inside the item complex type, so that type is its scope.
        assertEquals("item", size.getScope().getName());
        assertEquals(SOMITEMTYPE.SOMITEM_SIMPLETYPE, size.getType().getItemType());
    }

    @Test
    public void extensionsReferencesAndGroupReferencesKeepTheirDeclarations() throws JComException
    {
        // The urn:t schema has an element head with an anonymous type and a unique constraint, and
        // a global attribute lang with an anonymous type. It also has base, plus plain and
        // derived, which extend it, and a group g. derived's own sequence refers to head and to g.
        cache.add("urn:t", SchemaCacheTest.document("<xs:schema xmlns:xs='http://www.w3.org/2001/XMLSchema' xmlns:t='urn:t'"
            + " targetNamespace='urn:t'><xs:element name='head'><xs:complexType id='HT'><xs:attribute name='n' id='N'/></xs:complexType>"
            + "<xs:unique name='hu'><xs:selector xpath='.'/><xs:field xpath='@n'/></xs:unique></xs:element>"
            + "<xs:attribute name='lang'><xs:simpleType id='LT'><xs:restriction base='xs:language'/></xs:simpleType></xs:attribute>"
            + "<xs:complexType name='plain'><xs:complexContent><xs:extension base='t:base'><xs:attribute ref='t:lang'/>"
            + "</xs:extension></xs:complexContent></xs:complexType>"
            + "<xs:complexType name='base'><xs:sequence><xs:element name='a' id='A' type='xs:int'/></xs:sequence></xs:complexType>"
            + "<xs:complexType name='derived'><xs:complexContent><xs:extension base='t:base'><xs:sequence id='DS'>"
            + "<xs:element ref='t:head' id='R'/><xs:group ref='t:g' id='GR'/></xs:sequence></xs:extension></xs:complexContent>"
            + "</xs:complexType><xs:group name='g'><xs:choice><xs:element name='c' id='C'/></xs:choice></xs:group>"
            + "<xs:element name='root' type='t:derived'/></xs:schema>"));
        ISchemaComplexType derived = ISchemaComplexType._jalmeroCoerceObject(cache.getSchema("urn:t").getTypes().itemByName("derived"));
        assertEquals(SCHEMADERIVATIONMETHOD.SCHEMADERIVATIONMETHOD_EXTENSION, derived.getDerivedBy());
        // An extension's content model is a sequence of the base's content model followed by the
        // derived type's own sequence.
        ISchemaItemCollection parts = derived.getContentModel().getParticles();
        ISchemaModelGroup inherited = ISchemaModelGroup._jalmeroCoerceObject(parts.getItem(0));
        assertEquals("A", inherited.getParticles().getItem(0).getId());
        ISchemaModelGroup own = ISchemaModelGroup._jalmeroCoerceObject(parts.getItem(1));
        assertEquals("DS", own.getId());
        ISchemaElement head = ISchemaElement._jalmeroCoerceObject(own.getParticles().getItem(0));
        // The reference keeps its own id R, while its type, attributes and identity constraints
        // come from the head declaration it refers to.
        assertTrue(head.getIsReference());
        assertEquals("R", head.getId());
        assertEquals("HT", head.getType().getId());
        assertEquals("N", ISchemaComplexType._jalmeroCoerceObject(head.getType()).getAttributes().getItem(0).getId());
        assertEquals("@n", ISchemaIdentityConstraint._jalmeroCoerceObject(head.getIdentityConstraints().getItem(0)).getFields().getItem(0));
        ISchemaComplexType plain = ISchemaComplexType._jalmeroCoerceObject(cache.getSchema("urn:t").getTypes().itemByName("plain"));
        // plain adds only an attribute, so its content model is base's sequence itself, with
        // element A first.
        assertEquals("A", plain.getContentModel().getParticles().getItem(0).getId());
        // The attribute ref to lang takes the anonymous type LT of the global declaration.
        assertEquals("LT", ISchemaAttribute._jalmeroCoerceObject(plain.getAttributes().getItem(0)).getType().getId());
        ISchemaModelGroup group = ISchemaModelGroup._jalmeroCoerceObject(own.getParticles().getItem(1));
        assertEquals("GR", group.getId());
        // The group reference keeps its own id GR, and its particles are those of g's choice.
        assertEquals("C", group.getParticles().getItem(0).getId());

        IXMLDOMDocument2 doc = new DOMDocument40().getIXMLDOMDocument2();
        assertTrue(doc.loadXML("<t:root xmlns:t='urn:t'><a>1</a><t:head/><c/></t:root>"));
        doc.setSchemas(new JComVariant(cache));
        assertEquals(0, doc.validate().getErrorCode());
        // The first child <a> is matched to base's element A through derived's extension.
        assertEquals("A", cache.getDeclaration(doc.getDocumentElement().getFirstChild()).getId());

        // The urn:p schema imports urn:t without a location, so t:g comes from the cache. In x's
        // sequence, S0 and A0 have maxOccurs 0.
        cache.add("urn:p", SchemaCacheTest.document("<xs:schema xmlns:xs='http://www.w3.org/2001/XMLSchema' xmlns:t='urn:t'"
            + " targetNamespace='urn:p'><xs:import namespace='urn:t'/><xs:group name='g'><xs:choice><xs:element name='c'/></xs:choice>"
            + "</xs:group><xs:complexType name='x'><xs:sequence><xs:group ref='t:g'/><xs:sequence id='S0' minOccurs='0' maxOccurs='0'/>"
            + "<xs:choice id='C1'><xs:element name='y'/></xs:choice><xs:element name='a' id='A0' minOccurs='0' maxOccurs='0'/>"
            + "<xs:element name='a' id='A1'/><xs:element name='b'/><xs:element name='a' id='A2' minOccurs='0'/></xs:sequence>"
            + "</xs:complexType></xs:schema>"));
        ISchemaItemCollection x = ISchemaComplexType._jalmeroCoerceObject(cache.getSchema("urn:p").getTypes().itemByName("x"))
            .getContentModel().getParticles();
        // Item 0 is the reference to t:g, not urn:p's own g, so its first particle is C from
        // urn:t.
        assertEquals("C", ISchemaModelGroup._jalmeroCoerceObject(x.getItem(0)).getParticles().getItem(0).getId());
        // The sequence S0 and element A0 with maxOccurs 0 are left out. C1 therefore moves to
        // index 1, A1 to 2, b to 3 and A2 to 4.
        assertEquals("C1", x.getItem(1).getId());
        assertEquals("A1", x.getItem(2).getId());
        assertEquals("A2", x.getItem(4).getId());
    }

    @Test
    public void eachSchemaObjectAnswersOnlyTheInterfacesOfItsKind() throws JComException
    {
        assertEquals("order", ISchemaItem._jalmeroCoerceObject(order).getName());
        // As an element, order also answers the particle interface, with the default maxOccurs of
        // 1.
        assertEquals(1, number(ISchemaParticle._jalmeroCoerceObject(order).getMaxOccurs()));
        assertEquals(SOMITEMTYPE.SOMITEM_COMPLEXTYPE, ISchemaType._jalmeroCoerceObject(orderType).getItemType());
        ISchemaItem size = schema.getTypes().itemByName("size");
        // Each call crosses kinds: element to type, simple type to complex type or particle,
        // schema to element, and attribute to particle.
        Coercion[] refused = {() -> ISchemaType._jalmeroCoerceObject(order), () -> ISchemaComplexType._jalmeroCoerceObject(size),
            () -> ISchemaParticle._jalmeroCoerceObject(size), () -> ISchemaElement._jalmeroCoerceObject(schema),
            () -> ISchemaParticle._jalmeroCoerceObject(orderType.getAttributes().getItem(0))};
        for (Coercion coercion : refused)
        {
            try
            {
                coercion.run();
                fail("coerced a schema object to an interface of another kind");
            }
            catch (ClassCastException expected)
            {
                // the object lacks the interface
            }
        }
    }

    private interface Coercion
    {
        /**
         * Lets the refused coercions throw JComException from the wrapper calls they make.
         */
        void run() throws JComException;
    }
}
