/*
 * Part of the replacement for the XML services COM server (a Windows program these machines lack):
 * the enumerator (IEnumVARIANT) of a node list, attribute map or selection, from get_newEnum.
 */
package comstub.xml;

import comstub.ComStub;
import java.util.ArrayList;
import java.util.List;
import java.util.function.IntFunction;

public class DomEnumerator extends ComStub
{
    private final IntFunction<DomNode> items;
    private int position;

    DomEnumerator(IntFunction<DomNode> items)
    {
        super("IEnumVARIANT");
        this.items = items;
    }

    /** The next count items (fewer at the end). */
    public Object[] Next(int count)
    {
        List<Object> next = new ArrayList<>();
        for (DomNode item; next.size() < count && (item = items.apply(position)) != null; position++) next.add(item);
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

    public DomEnumerator Clone()
    {
        DomEnumerator copy = new DomEnumerator(items);
        copy.position = position;
        return copy;
    }
}
