/*
 * Part of the replacement for the XML services COM server (a Windows program these machines lack):
 * a collection of items of the schema object model (ISchemaItemCollection).
 */
package comstub.xml;

import comstub.ComStub;
import java.util.List;

public class SchemaItemCollection extends ComStub
{
    final List<SchemaItem> items;

    SchemaItemCollection(List<SchemaItem> items)
    {
        super("ISchemaItemCollection");
        this.items = items;
    }

    // ISchemaItemCollection

    public SchemaItem getItem(int index)
    {
        if (index < 0 || index >= items.size())
            throw new IndexOutOfBoundsException("index " + index + " is outside the collection of " + items.size());
        return items.get(index);
    }

    /** The first item of that name, or null. */
    public SchemaItem itemByName(String name)
    {
        for (SchemaItem item : items) if (item.getName().equals(name)) return item;
        return null;
    }

    /** The first item of that name and namespace, or null. */
    public SchemaItem itemByQName(String name, String namespaceURI)
    {
        for (SchemaItem item : items)
            if (item.getName().equals(name) && SchemaModel.same(item.getNamespaceURI(), namespaceURI)) return item;
        return null;
    }

    public int getLength()
    {
        return items.size();
    }

    public Enumerator get_newEnum()
    {
        return Enumerator.of(items.toArray());
    }
}
