/*
 * Part of the replacement for the XML services COM server (a Windows program these machines lack):
 * the schema object model of a schema cache, loaded with Xerces2's XSLoader from the cache's schema
 * documents. It makes the items of the model and finds the declaration of a document's node.
 */
package comstub.xml;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.apache.xerces.impl.xs.XSImplementationImpl;
import org.apache.xerces.xs.XSAttributeDeclaration;
import org.apache.xerces.xs.XSAttributeGroupDefinition;
import org.apache.xerces.xs.XSAttributeUse;
import org.apache.xerces.xs.XSElementDeclaration;
import org.apache.xerces.xs.XSIDCDefinition;
import org.apache.xerces.xs.XSLoader;
import org.apache.xerces.xs.XSModel;
import org.apache.xerces.xs.XSModelGroup;
import org.apache.xerces.xs.XSModelGroupDefinition;
import org.apache.xerces.xs.XSNamedMap;
import org.apache.xerces.xs.XSNamespaceItemList;
import org.apache.xerces.xs.XSNotationDeclaration;
import org.apache.xerces.xs.XSObject;
import org.apache.xerces.xs.XSObjectList;
import org.apache.xerces.xs.XSParticle;
import org.apache.xerces.xs.XSTypeDefinition;
import org.apache.xerces.xs.XSWildcard;
import org.w3c.dom.Attr;
import org.w3c.dom.DOMErrorHandler;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.ls.LSInput;

final class SchemaModel
{
    private final XSModel model;
    /** The root schema element of each schema document of the cache, by target namespace. */
    private final Map<String, Element> roots = new HashMap<>();
    private final Map<String, SchemaRoot> schemas = new HashMap<>();

    SchemaModel(Map<String, SchemaCache.Entry> entries)
    {
        XSImplementationImpl implementation = new XSImplementationImpl();
        XSLoader loader = implementation.createXSLoader(null);
        StringBuilder errors = new StringBuilder();
        loader.getConfig().setParameter("error-handler", (DOMErrorHandler) error ->
        {
            if (errors.length() == 0) errors.append(error.getMessage());
            return true;
        });
        loader.getConfig().setParameter("resource-resolver", SchemaCache.resolver(entries));
        LSInput[] inputs = new LSInput[entries.size()];
        int i = 0;
        for (Map.Entry<String, SchemaCache.Entry> entry : entries.entrySet())
        {
            roots.put(entry.getKey(), entry.getValue().document.getDocumentElement());
            LSInput input = implementation.createLSInput();
            input.setStringData(SchemaCache.serialize(entry.getValue().document));
            input.setSystemId(entry.getValue().location);
            inputs[i++] = input;
        }
        model = inputs.length == 0 ? null : loader.loadInputList(implementation.createLSInputList(inputs));
        if (inputs.length > 0 && model == null) throw new IllegalStateException("the schemas do not load: " + errors);
    }

    static boolean same(String a, String b)
    {
        return SchemaItem.ns(a).equals(SchemaItem.ns(b));
    }

    /** The ISchema of a namespace of the model, or null. */
    SchemaRoot schema(String namespace)
    {
        if (model == null) return null;
        return schemas.computeIfAbsent(namespace, key ->
        {
            XSNamespaceItemList items = model.getNamespaceItems();
            for (int i = 0; i < items.getLength(); i++)
                if (same(items.item(i).getSchemaNamespace(), key)) return new SchemaRoot(this, items.item(i));
            return null;
        });
    }

    /** The schema element of the cache's document for a namespace, or null. */
    Element root(String namespace)
    {
        return roots.get(namespace);
    }

    /** The top-level declaration of a kind and name in the cache's document for a namespace, or null. */
    Element global(String namespace, String kind, String name)
    {
        return SchemaItem.part(root(namespace), name, 0, kind);
    }

    /** The item of a component, reached from parent; index counts the items of the same kind (and name, for elements) before it. */
    SchemaItem item(XSObject o, SchemaItem parent, int index)
    {
        XSParticle particle = null;
        if (o instanceof XSParticle)
        {
            particle = (XSParticle) o;
            o = particle.getTerm();
        }
        if (o instanceof XSElementDeclaration) return new SchemaElement(this, parent, (XSElementDeclaration) o, particle, index);
        if (o instanceof XSModelGroup) return new SchemaModelGroup(this, parent, null, (XSModelGroup) o, particle, index);
        if (o instanceof XSWildcard) return new SchemaAny(this, parent, (XSWildcard) o, particle, index);
        if (o instanceof XSModelGroupDefinition)
        {
            XSModelGroupDefinition definition = (XSModelGroupDefinition) o;
            return new SchemaModelGroup(this, parent, definition, definition.getModelGroup(), null, 0);
        }
        if (o instanceof XSAttributeUse)
            return new SchemaAttribute(this, parent, ((XSAttributeUse) o).getAttrDeclaration(), (XSAttributeUse) o);
        if (o instanceof XSAttributeDeclaration) return new SchemaAttribute(this, parent, (XSAttributeDeclaration) o, null);
        if (o instanceof XSTypeDefinition) return new SchemaType(this, parent, (XSTypeDefinition) o, index);
        if (o instanceof XSAttributeGroupDefinition) return new SchemaAttributeGroup(this, parent, (XSAttributeGroupDefinition) o);
        if (o instanceof XSIDCDefinition) return new SchemaIdentityConstraint(this, parent, (XSIDCDefinition) o);
        if (o instanceof XSNotationDeclaration) return new SchemaNotation(this, parent, (XSNotationDeclaration) o);
        throw new IllegalArgumentException("no schema item for " + o);
    }

    /** The item of a component, or null for null. */
    SchemaItem item(XSObject o, SchemaItem parent)
    {
        return o == null ? null : item(o, parent, 0);
    }

    /** A collection of the items of components, reached from parent. */
    SchemaItemCollection items(XSObjectList objects, SchemaItem parent)
    {
        List<SchemaItem> items = new ArrayList<>();
        int groups = 0;
        int wildcards = 0;
        int anonymous = 0;
        Map<String, Integer> named = new HashMap<>();
        for (int i = 0; objects != null && i < objects.getLength(); i++)
        {
            XSObject o = objects.item(i);
            XSObject term = o instanceof XSParticle ? ((XSParticle) o).getTerm() : o;
            int index = term instanceof XSModelGroup ? groups++ : term instanceof XSWildcard ? wildcards++
                : term instanceof XSTypeDefinition && ((XSTypeDefinition) term).getAnonymous() ? anonymous++
                : term instanceof XSElementDeclaration ? named.merge(term.getName(), 1, Integer::sum) - 1 : 0;
            items.add(item(o, parent, index));
        }
        return new SchemaItemCollection(items);
    }

    SchemaItemCollection items(XSNamedMap objects, SchemaItem parent)
    {
        List<SchemaItem> items = new ArrayList<>();
        for (int i = 0; objects != null && i < objects.getLength(); i++) items.add(item(objects.item(i), parent));
        return new SchemaItemCollection(items);
    }

    /** The ISchemaElement or ISchemaAttribute that declares a node of a validated document, or null. */
    SchemaItem declaration(Node node)
    {
        if (model == null) return null;
        String namespace = node.getNamespaceURI();
        String name = node.getLocalName() != null ? node.getLocalName() : node.getNodeName();
        if (node.getNodeType() == Node.ELEMENT_NODE)
        {
            Node up = node.getParentNode();
            SchemaItem outer = up != null && up.getNodeType() == Node.ELEMENT_NODE ? declaration(up) : null;
            SchemaItem inner = outer instanceof SchemaElement ? ((SchemaElement) outer).childDeclaration(namespace, name) : null;
            if (inner != null) return inner;
            return item(model.getElementDeclaration(name, namespace), null);
        }
        if (node.getNodeType() == Node.ATTRIBUTE_NODE)
        {
            SchemaItem owner = declaration(((Attr) node).getOwnerElement());
            SchemaItem inner = owner instanceof SchemaElement ? ((SchemaElement) owner).attributeDeclaration(namespace, name) : null;
            if (inner != null) return inner;
            return item(model.getAttributeDeclaration(name, namespace), null);
        }
        throw new IllegalArgumentException("only elements and attributes have declarations");
    }
}
