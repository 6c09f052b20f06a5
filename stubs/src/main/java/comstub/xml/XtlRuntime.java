/*
 * Part of the replacement for the XML services COM server (a Windows program these machines lack):
 * the numbering and formatting helpers of IXTLRuntime, which every node object answers. Date and
 * time pictures are those of the server (d dd ddd dddd M MM MMM MMMM y yy yyyy gg; h hh H HH m mm
 * s ss t tt), turned into java.text patterns.
 */
package comstub.xml;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Locale;
import org.w3c.dom.Node;

final class XtlRuntime
{
    private static final int[] ROMAN_VALUES = {1000, 900, 500, 400, 100, 90, 50, 40, 10, 9, 5, 4, 1};
    private static final String[] ROMAN_DIGITS =
        {"m", "cm", "d", "cd", "c", "xc", "l", "xl", "x", "ix", "v", "iv", "i"};

    private XtlRuntime() {}

    /** The number of ancestors: 0 for a document. */
    static int depth(Node node)
    {
        int depth = 0;
        for (Node p = DomNode.parentOf(node); p != null; p = DomNode.parentOf(p)) depth++;
        return depth;
    }

    /** The position among the siblings of the same name, from 1. */
    static int childNumber(Node node)
    {
        int number = 1;
        for (Node s = node.getPreviousSibling(); s != null; s = s.getPreviousSibling())
            if (s.getNodeName().equals(node.getNodeName())) number++;
        return number;
    }

    /** The childNumber of the nearest ancestor of that name, or 0 when there is none. */
    static int ancestorChildNumber(String name, Node node)
    {
        for (Node p = DomNode.parentOf(node); p != null; p = DomNode.parentOf(p))
            if (p.getNodeName().equals(name)) return childNumber(p);
        return 0;
    }

    /** The position among all siblings, from 1. */
    static int absoluteChildNumber(Node node)
    {
        int number = 1;
        for (Node s = node.getPreviousSibling(); s != null; s = s.getPreviousSibling()) number++;
        return number;
    }

    /** An index as "1" (decimal, zero-padded to the width of "01", "001"...), "a", "A", "i" or "I". */
    static String formatIndex(int index, String format)
    {
        if (format.matches("0*1")) return String.format("%0" + format.length() + "d", index);
        if (index < 1) throw new IllegalArgumentException("index " + index + " cannot be written as " + format);
        switch (format)
        {
            case "a":
            case "A":
            {
                StringBuilder letters = new StringBuilder();
                for (int n = index; n > 0; n = (n - 1) / 26) letters.insert(0, (char) ('a' + (n - 1) % 26));
                return format.equals("A") ? letters.toString().toUpperCase(Locale.ROOT) : letters.toString();
            }
            case "i":
            case "I":
            {
                if (index >= 4000)
                    throw new IllegalArgumentException("index " + index + " is too large for roman numerals");
                StringBuilder roman = new StringBuilder();
                int n = index;
                for (int i = 0; i < ROMAN_VALUES.length; i++)
                    for (; n >= ROMAN_VALUES[i]; n -= ROMAN_VALUES[i]) roman.append(ROMAN_DIGITS[i]);
                return format.equals("I") ? roman.toString().toUpperCase(Locale.ROOT) : roman.toString();
            }
            default:
                throw new IllegalArgumentException("unknown index format: " + format);
        }
    }

    /** A number by a number picture (# 0 , . % and literal text). */
    static String formatNumber(double number, String format)
    {
        return new DecimalFormat(format, DecimalFormatSymbols.getInstance(Locale.US)).format(number);
    }

    static String formatDate(Object date, String format, Object locale)
    {
        Locale l = locale(locale);
        DateFormat f = format == null || format.isEmpty() ? DateFormat.getDateInstance(DateFormat.SHORT, l)
            : new SimpleDateFormat(pattern(format, false), l);
        return f.format(DomDataType.toDate(date));
    }

    static String formatTime(Object time, String format, Object locale)
    {
        Locale l = locale(locale);
        DateFormat f = format == null || format.isEmpty() ? DateFormat.getTimeInstance(DateFormat.SHORT, l)
            : new SimpleDateFormat(pattern(format, true), l);
        return f.format(DomDataType.toDate(time));
    }

    /** A locale given as a language tag ("en-US"); the default locale when none is given. */
    private static Locale locale(Object locale)
    {
        if (locale == null) return Locale.getDefault();
        if (locale instanceof String) return Locale.forLanguageTag((String) locale);
        throw new IllegalArgumentException("a locale is given as a language tag such as en-US, not " + locale);
    }

    /** A date (or time) picture as a SimpleDateFormat pattern; other letters stay literal. */
    private static String pattern(String picture, boolean time)
    {
        StringBuilder p = new StringBuilder();
        int i = 0;
        while (i < picture.length())
        {
            char c = picture.charAt(i);
            if (c == '\'')
            {
                int end = picture.indexOf('\'', i + 1);
                if (end < 0) end = picture.length() - 1;
                p.append(picture, i, end + 1);
                if (picture.charAt(end) != '\'' || end == i) p.append('\'');
                i = end + 1;
                continue;
            }
            int j = i;
            while (j < picture.length() && picture.charAt(j) == c) j++;
            int run = j - i;
            String part;
            if (!time && c == 'd') part = run <= 2 ? "d".repeat(run) : run == 3 ? "EEE" : "EEEE";
            else if (!time && c == 'M') part = "M".repeat(Math.min(run, 4));
            else if (!time && c == 'y') part = run <= 2 ? "yy" : "yyyy";
            else if (!time && c == 'g') part = "G";
            else if (time && "hHms".indexOf(c) >= 0) part = String.valueOf(c).repeat(Math.min(run, 2));
            else if (time && c == 't') part = "a";
            else if (Character.isLetter(c)) part = "'" + String.valueOf(c).repeat(run) + "'";
            else part = String.valueOf(c).repeat(run);
            p.append(part);
            i = j;
        }
        return p.toString();
    }
}
