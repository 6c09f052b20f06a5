/*
 * Part of the replacement for the XML services COM server (a Windows program these machines lack):
 * the enumerator (IEnumVARIANT) that get_newEnum gives for a collection: it walks the items in
 * order, read by index (null past the end).
 */
package comstub.xml;

import comstub.ComStub;
import java.util.ArrayList;
import java.util.List;
import java.util.function.IntFunction;

public class Enumerator extends ComStub
{
    private final IntFunction<?> items;
    private int position;

    Enumerator(IntFunction<?> items)
    {
        super("IEnumVARIANT");
        this.items = items;
    }

    /** An enumerator of a snapshot of values. */
    static Enumerator of(Object[] values)
    {
        return new Enumerator(i -> i < values.length ? values[i] : null);
    }

    /** The next count items (fewer at the end). */
    public Object[] Next(int count)
    {
        List<Object> next = new ArrayList<>();
        for (Object item; next.size() < count && (item = items.apply(position)) != null; position++) next.add(item);
        return next.toArray();
    }

    /** Skips count items; false when fewer were left. */
    public boolean Skip(int count)
    {
        return Next(count).length == count;
    }

    public void Reset()
    {
        position = 0;
    }

    public Enumerator Clone()
    {
        Enumerator copy = new Enumerator(items);
        copy.position = position;
        return copy;
    }
}
