/*
 * Part of the replacement for the XML services COM server (a Windows program these machines lack):
 * a list of namespace prefixes given by the namespace manager, and its enumerator.
 */
package comstub.xml;

import comstub.ComStub;
import java.util.ArrayList;
import java.util.List;

public class NamespacePrefixes extends ComStub
{
    private final List<String> prefixes;

    NamespacePrefixes(List<String> prefixes)
    {
        super("IMXNamespacePrefixes");
        this.prefixes = new ArrayList<>(prefixes);
    }

    // IMXNamespacePrefixes

    public String getItem(int index)
    {
        if (index < 0 || index >= prefixes.size())
            throw new IndexOutOfBoundsException("prefix index " + index + " is out of range: the list has "
                                                + prefixes.size() + " prefixes");
        return prefixes.get(index);
    }

    public int getLength()
    {
        return prefixes.size();
    }

    public Enumerator get_newEnum()
    {
        return new Enumerator(prefixes, 0);
    }

    /** An enumerator of the prefixes (IEnumVARIANT): Next, Skip, Reset, Clone. */
    public static class Enumerator extends ComStub
    {
        private final List<String> items;
        private int next;

        Enumerator(List<String> items, int next)
        {
            super("IEnumVARIANT");
            this.items = items;
            this.next = next;
        }

        /** The next items, at most count of them; fewer at the end. */
        public Object[] Next(int count)
        {
            int end = Math.min(items.size(), next + Math.max(count, 0));
            Object[] out = items.subList(next, end).toArray();
            next = end;
            return out;
        }

        public boolean Skip(int count)
        {
            next = Math.min(items.size(), next + Math.max(count, 0));
            return next < items.size();
        }

        public void Reset()
        {
            next = 0;
        }

        public Enumerator Clone()
        {
            return new Enumerator(items, next);
        }
    }
}
