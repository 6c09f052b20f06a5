/*
 * Part of the replacement for the XML services COM server (a Windows program these machines lack):
 * the data types of typed nodes (dataType, nodeTypedValue): a node's text read as a typed value,
 * and a value written as the text of a type. bin.* values are byte arrays; date, dateTime and time
 * values java.util.Date in the local time zone.
 */
package comstub.xml;

import java.math.BigDecimal;
import java.net.URI;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.UUID;

final class DomDataType
{
    static final List<String> NAMES = List.of("string", "number", "int", "i1", "i2", "i4", "r4", "r8", "float",
        "boolean", "char", "date", "dateTime", "time", "uuid", "uri", "bin.base64", "bin.hex");
    /** The day an automation date counts from; a time alone is on that day. */
    private static final LocalDate DAY_ZERO = LocalDate.of(1899, 12, 30);
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm:ss");

    private DomDataType() {}

    static void check(String type)
    {
        if (!NAMES.contains(type)) throw new IllegalArgumentException("unknown data type: " + type);
    }

    /** The text of a node read as a value of the type. */
    static Object parse(String type, String text)
    {
        String t = text.trim();
        try
        {
            switch (type)
            {
                case "number":
                case "r8":
                case "float":
                    return Double.valueOf(t);
                case "r4":
                    return Float.valueOf(t);
                case "int":
                case "i4":
                    return Integer.valueOf(t);
                case "i2":
                    return Short.valueOf(t);
                case "i1":
                    return Byte.valueOf(t);
                case "boolean":
                    if (t.equals("1") || t.equals("true")) return Boolean.TRUE;
                    if (t.equals("0") || t.equals("false")) return Boolean.FALSE;
                    throw new IllegalArgumentException("not a boolean");
                case "char":
                    if (text.length() != 1) throw new IllegalArgumentException("not one character");
                    return text;
                case "date":
                    return date(LocalDate.parse(t).atStartOfDay());
                case "dateTime":
                    return date(LocalDateTime.parse(t));
                case "time":
                    return date(LocalTime.parse(t).atDate(DAY_ZERO));
                case "uuid":
                    UUID.fromString(t);
                    return t;
                case "uri":
                    URI.create(t);
                    return t;
                case "bin.base64":
                    return Base64.getMimeDecoder().decode(t);
                case "bin.hex":
                    return hex(t);
                default:
                    return text;
            }
        }
        catch (RuntimeException e)
        {
            throw new IllegalArgumentException("\"" + text + "\" is not a value of data type " + type + ": "
                                               + e.getMessage(), e);
        }
    }

    /** A value (a string is read as the type first) as the text of the type. */
    static String format(String type, Object value)
    {
        Object typed = value instanceof String ? parse(type, (String) value) : value;
        switch (type)
        {
            case "number":
            case "r8":
            case "float":
                return text(number(typed).doubleValue());
            case "r4":
                return text(number(typed).floatValue());
            case "int":
            case "i4":
            case "i2":
            case "i1":
            {
                double d = number(typed).doubleValue();
                if (d != Math.rint(d)) throw new IllegalArgumentException(value + " is not a whole number");
                String text = Long.toString((long) d);
                parse(type, text);
                return text;
            }
            case "boolean":
            {
                boolean b = typed instanceof Boolean ? (Boolean) typed : number(typed).doubleValue() != 0;
                return b ? "1" : "0";
            }
            case "date":
                return local(typed).toLocalDate().toString();
            case "dateTime":
                return local(typed).format(DATE_TIME);
            case "time":
                return local(typed).format(TIME);
            case "bin.base64":
                return Base64.getEncoder().encodeToString(bytes(typed));
            case "bin.hex":
                return hex(bytes(typed));
            default:
                return parse(type, text(typed)).toString();
        }
    }

    /** Any value as text: numbers without a needless fraction, dates as dateTime. */
    static String text(Object value)
    {
        if (value == null) return "";
        if (value instanceof Double || value instanceof Float)
        {
            double d = ((Number) value).doubleValue();
            if (Double.isNaN(d) || Double.isInfinite(d)) return value.toString();
            return new BigDecimal(value.toString()).stripTrailingZeros().toPlainString();
        }
        if (value instanceof Date) return local(value).format(DATE_TIME);
        if (value.getClass().isArray()) throw new IllegalArgumentException("an array has no text");
        return value.toString();
    }

    /** A date given as a Date, an automation date (days since 1899-12-30) or text (dateTime, date or time). */
    static Date toDate(Object value)
    {
        if (value instanceof Date) return (Date) value;
        if (value instanceof Number)
        {
            double days = ((Number) value).doubleValue();
            long millis = Math.round(days * 86_400_000d);
            return date(DAY_ZERO.atStartOfDay().plusNanos(millis * 1_000_000));
        }
        if (value instanceof String)
        {
            String t = ((String) value).trim();
            String type = t.contains("T") ? "dateTime" : t.contains(":") ? "time" : "date";
            return (Date) parse(type, t);
        }
        throw new IllegalArgumentException("not a date: " + value);
    }

    private static Date date(LocalDateTime local)
    {
        return Date.from(local.atZone(ZoneId.systemDefault()).toInstant());
    }

    private static LocalDateTime local(Object value)
    {
        return LocalDateTime.ofInstant(toDate(value).toInstant(), ZoneId.systemDefault());
    }

    private static Number number(Object value)
    {
        if (value instanceof Number) return (Number) value;
        if (value instanceof Boolean) return (Boolean) value ? 1 : 0;
        throw new IllegalArgumentException("not a number: " + value);
    }

    private static byte[] bytes(Object value)
    {
        if (value instanceof byte[]) return (byte[]) value;
        throw new IllegalArgumentException("a binary value is a byte array, not " + value);
    }

    private static String hex(byte[] bytes)
    {
        StringBuilder text = new StringBuilder();
        for (byte b : bytes) text.append(String.format("%02x", b & 0xff));
        return text.toString();
    }

    private static byte[] hex(String text)
    {
        if (text.length() % 2 != 0) throw new IllegalArgumentException("odd number of hex digits");
        byte[] bytes = new byte[text.length() / 2];
        for (int i = 0; i < bytes.length; i++)
        {
            int high = Character.digit(text.charAt(2 * i), 16);
            int low = Character.digit(text.charAt(2 * i + 1), 16);
            if (high < 0 || low < 0) throw new IllegalArgumentException("not hex digits");
            bytes[i] = (byte) (high << 4 | low);
        }
        return bytes;
    }
}
