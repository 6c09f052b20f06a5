/*
 * Part of the replacement for the XML services COM server (a Windows program these machines lack):
 * the wide-string argument forms of its SAX and namespace interfaces. A string given as a pointer
 * reaches the replacement as the one UTF-16 unit the pointer points to; an out buffer is a unit
 * array with its length in element 0 of an int array.
 */
package comstub.xml;

final class Wide
{
    private Wide() {}

    /** The string a wide-string pointer gives: its one unit, or empty when that unit ends it. */
    static String of(short unit)
    {
        return unit == 0 ? "" : String.valueOf((char) unit);
    }

    /** The string of a pointer and its count: the count can make it empty, never longer. */
    static String of(short unit, int count)
    {
        return count <= 0 ? "" : of(unit);
    }

    /** Writes the units of a value that fit into an out buffer, and the value's length into count[0]. */
    static void out(String value, short[] buffer, int[] count)
    {
        int fit = buffer == null ? 0 : Math.min(buffer.length, value.length());
        for (int i = 0; i < fit; i++) buffer[i] = (short) value.charAt(i);
        if (count != null && count.length > 0) count[0] = value.length();
    }
}
