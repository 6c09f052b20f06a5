/*
 * Round-trips values through JComVariant and compares what comes back. The tests cover scalars
 * with their type codes, one- and multi-dimensional arrays, records, releasing a variant's handle
 * and reusing it, and the inputs that the array and record setters refuse. Each test stores a
 * value, reads it back through the typed getters and getObject, and checks that it matches what
 * went in.
 */
package jalmero;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import org.junit.Test;

public class JComVariantTest
{
    /** A record as the generated ones are: public fields only. */
    public static class Point extends JComRecord
    {
        public int x;
        public String label;
    }

    @Test
    public void scalarsComeBackWithTheirTypeCodes()
    {
        // A negative byte keeps its sign through the round trip and comes back from getObject
        // boxed as a Byte.
        JComVariant v = new JComVariant((byte) -7);
        assertEquals(-7, v.getByte());
        assertTrue(v.isByte());
        assertEquals(Byte.valueOf((byte) -7), v.getObject());
        v = new JComVariant(123456789);
        assertEquals(JComVariant.VARIANT_INT, v.getType());
        assertEquals(123456789, v.getInt());
        // toString gives the value's decimal text.
        assertEquals("123456789", v.toString());
        v = new JComVariant(true);
        assertTrue(v.isBoolean() && v.getBoolean());
        assertEquals(-1, v.getShort()); // VARIANT_TRUE
        assertEquals(1.5f, new JComVariant(1.5f).getFloat(), 0f);
        assertEquals(Double.valueOf(-2.25), new JComVariant(-2.25).getObject());
        // An empty variant prints as "null" and gives no object.
        assertEquals("null", new JComVariant().toString());
        assertNull(new JComVariant().getObject());

        // Mixes Latin letters, CJK characters and a surrogate pair, so text outside the basic
        // plane is checked as well.
        String text = "Gr\u00fc\u00dfe \u65e5\u672c \ud834\udd1e";
        assertEquals(text, new JComVariant(text).getString());
        v = new JComVariant("");
        assertTrue(v.isString());
        assertEquals("", v.getObject());

        // setX keeps the type, setType converts nothing
        v = new JComVariant();
        v.setShort((short) -300);
        // The short is stored, but the variant stays empty until the type is set.
        assertEquals(JComVariant.VARIANT_EMPTY, v.getType());
        v.setType(JComVariant.VARIANT_SHORT);
        assertEquals(Short.valueOf((short) -300), v.getObject());
        v.setType(JComVariant.VARIANT_DOUBLE);
        // After retyping as double, getShort still gives the stored -300, because no conversion
        // ran.
        assertEquals(-300, v.getShort());

        v = new JComVariant();
        // A large negative currency value checks that all 64 bits survive.
        v.setCurrency(-123456789012345L);
        v.setType(JComVariant.VARIANT_CY);
        assertTrue(v.isCurrency());
        assertEquals(Long.valueOf(-123456789012345L), v.getObject());

        // A time with milliseconds checks that dates keep them.
        Date date = new Date(1754321098765L);
        v = new JComVariant(date);
        assertTrue(v.isDate());
        assertEquals(date, v.getDate());
        assertEquals(date, v.getObject());

        // file time: 100-ns ticks since 1601-01-01, read back through the same union
        v = new JComVariant();
        v.setFileTime(date);
        v.setType(JComVariant.VARIANT_FILETIME);
        // getCurrency reads the same stored value, so the expected ticks are the milliseconds
        // shifted by the epoch offset, times 10000 ticks per millisecond.
        assertEquals((1754321098765L + 11644473600000L) * 10000L, v.getCurrency());
        assertEquals(date, v.getFileTime());
        // getObject gives null for the file time type.
        assertNull(v.getObject());

        JComObject object = new JComObject();
        v = new JComVariant(object);
        assertTrue(v.isJComObject());
        // A wrapped object comes back as the same instance, not as a copy.
        assertSame(object, v.getJcomObject());
        assertSame(object, v.getObject());
    }

    @Test
    public void oneDimensionalArraysComeBackEqual()
    {
        int[] ints = { 1, -2, Integer.MAX_VALUE };
        JComVariant v = new JComVariant(ints);
        // A one-dimensional array counts as one dimension but not as multi-dimensional.
        assertTrue(v.isIntArray() && !v.isMultiDimensionalArray());
        assertEquals(1, v.getNumberOfArrayDimensions());
        assertArrayEquals(ints, v.getIntArray());
        assertArrayEquals(ints, (int[]) v.getObject());
        // Asking for a different array type gives null, not a conversion.
        assertNull(v.getDoubleArray());
        byte[] bytes = { -1, 0, 127 };
        assertArrayEquals(bytes, (byte[]) new JComVariant(bytes).getObject());
        short[] shorts = { -32768, 5 };
        assertArrayEquals(shorts, (short[]) new JComVariant(shorts).getObject());
        float[] floats = { 0.5f, -1e30f };
        assertArrayEquals(floats, (float[]) new JComVariant(floats).getObject(), 0f);
        double[] doubles = { Math.PI, -0.0 };
        assertArrayEquals(doubles, (double[]) new JComVariant(doubles).getObject(), 0);
        // Includes an empty string and a null element, and both must come back.
        String[] strings = { "a", "", "\u00e9\u4e2d", null };
        assertArrayEquals(strings, (String[]) new JComVariant(strings).getObject());
        // Dates at, before and after the epoch check that negative and large times come back
        // unchanged.
        Date[] dates = { new Date(0), new Date(-2208988799999L), new Date(4102444800001L) };
        v = new JComVariant(dates);
        assertTrue(v.isDateArray());
        assertArrayEquals(dates, (Date[]) v.getObject());

        v = new JComVariant();
        boolean[] flags = { true, false, true };
        v.setBooleanArray(flags);
        // Boolean and currency arrays have no constructor, so the array is set first and the array
        // type code afterwards.
        v.setType(0x2000 | JComVariant.VARIANT_BOOLEAN);
        assertTrue(Arrays.equals(flags, (boolean[]) v.getObject()));
        long[] money = { Long.MIN_VALUE, 15000 };
        v.setCurrencyArray(money);
        v.setType(0x2000 | JComVariant.VARIANT_CY);
        assertArrayEquals(money, (long[]) v.getObject());
        // With the currency array type set, the boolean array getter gives null.
        assertNull(v.getBooleanArray());

        JComObject a = new JComObject();
        JComObject b = new JComObject();
        // Object arrays keep each element's identity, and their nulls.
        JComObject[] objects = (JComObject[]) new JComVariant(new JComObject[] { a, null, b }).getObject();
        assertSame(a, objects[0]);
        assertNull(objects[1]);
        assertSame(b, objects[2]);

        // variant elements are deep copies, handed back as new variants
        JComVariant inner = new JComVariant(new String[] { "x", "y" });
        JComVariant[] items = { new JComVariant("s"), inner, new JComVariant(7) };
        v.setVariantArray(items);
        v.setType(0x2000 | JComVariant.VARIANT_VARIANT);
        // Releasing the inner variant after storing it must not affect the stored copy, which the
        // check on back[1] confirms.
        inner.release();
        JComVariant[] back = (JComVariant[]) v.getObject();
        assertEquals(3, back.length);
        assertNotSame(items[0], back[0]);
        assertEquals("s", back[0].getObject());
        assertArrayEquals(new String[] { "x", "y" }, (String[]) back[1].getObject());
        assertEquals(JComVariant.VARIANT_INT, back[2].getType());
        assertEquals(7, back[2].getInt());
    }

    @Test
    public void multiDimensionalArraysComeBackEqual() throws JComException
    {
        // Covers several element types, three-dimensional shapes, an empty inner dimension and a
        // plain one-dimensional array.
        Object[] arrays = {
            new int[][] { { 1, 2, 3 }, { 4, 5, 6 } },
            new double[][][] { { { 1.5 }, { 2.5 } }, { { 3.5 }, { -4 } }, { { 0 }, { 1e300 } } },
            new String[][] { { "a", "\u00df" }, { "", null } },
            new byte[][][] { { { 1, 2 } } },
            new short[][] { { 7 }, { -8 } },
            new float[][] { {}, {} },
            new int[] { 9, 10 },
        };
        // Expected dimension counts, one for each array above; the last array has one dimension,
        // so it must not count as multi-dimensional.
        int[] dims = { 2, 3, 2, 3, 2, 2, 1 };
        for (int i = 0; i < arrays.length; i++)
        {
            JComVariant v = new JComVariant();
            v.setMultiDimensionalArray(arrays[i]);
            assertEquals(dims[i], v.getNumberOfArrayDimensions());
            assertEquals(dims[i] > 1, v.isMultiDimensionalArray());
            assertTrue(v.isArray());
            // Wrapping each array in a one-element array lets deepEquals compare arrays of any
            // element type, primitive or not.
            assertTrue(Arrays.deepEquals(new Object[] { arrays[i] }, new Object[] { v.getMultiDimensionalArray() }));
        }
        JComVariant v = new JComVariant();
        v.setMultiDimensionalArray(arrays[1]);
        assertEquals(0x2000 | JComVariant.VARIANT_DOUBLE, v.getType());
        boolean[][] flags = { { true, false }, { false, false } };
        // The explicit form takes the dimension count and the element type, so it accepts a
        // boolean array that the one-argument form refuses.
        v.setMultiDimensionalArray(2, JComVariant.VARIANT_BOOLEAN, flags);
        assertTrue(v.isBooleanArray());
        assertTrue(Arrays.deepEquals(flags, (Object[]) v.getMultiDimensionalArray()));
        // A scalar has zero dimensions.
        assertEquals(0, new JComVariant(3).getNumberOfArrayDimensions());
    }

    @Test
    public void recordsComeBack() throws JComException
    {
        Point p = new Point();
        p.x = 4;
        p.label = "four";
        JComVariant v = new JComVariant(p);
        assertTrue(v.isRecord());
        // A record is held by reference, not copied.
        assertSame(p, v.getRecord());
        assertSame(p, v.getObject());
        assertEquals(Point.class, v.getRecordClass());
        // A variant that holds no record has no record class.
        assertNull(new JComVariant(1).getRecordClass());
    }

    @Test
    public void releaseFreesTheSlotForReuse()
    {
        JComVariant v = new JComVariant("held");
        int handle = v.variantData;
        assertTrue(handle != 0);
        v.release();
        assertEquals(0, v.variantData);
        assertEquals(JComVariant.VARIANT_EMPTY, v.getType());
        assertNull(v.getString());
        // Releasing an already released variant a second time must not throw.
        v.release();
        // finalizers may free slots meanwhile; the free list hands out ours in turn
        List<JComVariant> kept = new ArrayList<>();
        JComVariant n;
        // New variants are made until one gets the freed handle; the limit of 100000 only stops an
        // endless run, after which the assertion below fails.
        do
        {
            n = new JComVariant(5);
            kept.add(n);
        }
        while (n.variantData != handle && kept.size() < 100000);
        assertEquals(handle, n.variantData);
        assertEquals(5, n.getInt());
        // The reused handle holds only the new int, with no string left over.
        assertNull(n.getString());
    }

    @Test
    public void unhandledArraysAndNullRecordsThrow()
    {
        // The one-argument setter refuses a two-dimensional boolean array, a one-dimensional long
        // array, a two-dimensional Date array even when empty, and null.
        Object[] bad = { new boolean[1][1], new long[2], new Date[0][0], null };
        for (Object array : bad)
        {
            assertThrows(JComException.class, () -> new JComVariant().setMultiDimensionalArray(array));
        }
        JComVariant v = new JComVariant();
        // The explicit setter refuses a ragged array, an array whose element type differs from the
        // one given, a null date and four dimensions.
        assertThrows(JComException.class, () -> v.setMultiDimensionalArray(2, JComVariant.VARIANT_INT, new int[][] { { 1, 2 }, { 3 } }));
        assertThrows(JComException.class, () -> v.setMultiDimensionalArray(2, JComVariant.VARIANT_INT, new double[][] { { 1 } }));
        assertThrows(JComException.class, () -> v.setMultiDimensionalArray(2, JComVariant.VARIANT_DATE, new Date[][] { { null } }));
        assertThrows(JComException.class, () -> v.setMultiDimensionalArray(4, JComVariant.VARIANT_INT, new int[1][1][1][1]));
        assertThrows(JComException.class, () -> v.setRecord(null));
        assertThrows(JComException.class, () -> new JComVariant(3).getRecord());
        // With the record type set but no record stored, getObject gives null and toString reports
        // the variant as unsupported.
        v.setType(JComVariant.VARIANT_RECORD);
        assertNull(v.getObject());
        assertEquals("<Unsupported-variant>", v.toString());
    }
}
