/*
 * Part of the replacement for the XML services COM server (a Windows program these machines lack):
 * a collection of strings of the schema object model (ISchemaStringCollection).
 */
package comstub.xml;

import comstub.ComStub;
import java.util.List;

public class SchemaStringCollection extends ComStub
{
    private final List<String> strings;

    SchemaStringCollection(List<String> strings)
    {
        super("ISchemaStringCollection");
        this.strings = strings;
    }

    // ISchemaStringCollection

    public String getItem(int index)
    {
        if (index < 0 || index >= strings.size())
            throw new IndexOutOfBoundsException("index " + index + " is outside the collection of " + strings.size());
        return strings.get(index);
    }

    public int getLength()
    {
        return strings.size();
    }

    public Enumerator get_newEnum()
    {
        return Enumerator.of(strings.toArray());
    }
}
