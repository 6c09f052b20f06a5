/*
 * Part of the replacement for the XML services COM server (a Windows program these machines lack):
 * the enumerator (IEnumVARIANT) that get_newEnum gives for a schema collection, an item
 * collection or a string collection: a snapshot of the values, walked in order.
 */
package comstub.xml;

import comstub.ComStub;
import java.util.Arrays;

public class SchemaEnumerator extends ComStub
{
    private final Object[] values;
    private int next;

    SchemaEnumerator(Object[] values)
    {
        super("IEnumVARIANT");
        this.values = values;
    }

    // IEnumVARIANT

    /** The next count values (fewer at the end). */
    public Object[] Next(int count)
    {
        int end = Math.min(values.length, next + Math.max(0, count));
        Object[] out = Arrays.copyOfRange(values, next, end);
        next = end;
        return out;
    }

    /** Skips count values; false when fewer were left. */
    public boolean Skip(int count)
    {
        boolean enough = next + count <= values.length;
        next = Math.min(values.length, next + count);
        return enough;
    }

    public void Reset()
    {
        next = 0;
    }

    public SchemaEnumerator Clone()
    {
        SchemaEnumerator copy = new SchemaEnumerator(values);
        copy.next = next;
        return copy;
    }
}
