/*
 * Part of the replacement for the XML services COM server (a Windows program these machines lack):
 * a list of namespace prefixes given by the namespace manager.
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
        return Enumerator.of(prefixes.toArray());
    }
}
