/*
 * Binds each Java wrapper to a runtime COM object and routes its native members through one static
 * dispatcher. __JComDispatch answers the creation, wrapping, loading and bookkeeping members
 * itself. It sends every other member to ComRuntime.invoke by name, converting arguments with
 * toCom and the result with fromCom to the member's declared return type. toVariant builds the
 * variant form for members and event parameters declared as JComVariant. Event listeners are kept
 * per wrapper in a map to their runtime sinks, so adding a listener again replaces its sink and
 * removing it unadvises that sink.
 */
package jalmero;

import comstub.ComRuntime;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Base of every wrapper: holds the COM object the wrapper is bound to. Its static dispatcher is what
 * the native glue of the wrapper libraries calls for each native member.
 */
public class JComObject
{
    /** The bound COM object (null until created or loaded). */
    Object comObject;

    /**
     * One sink per listener, keyed by the listener itself; the map is the only record of which
     * sink to unadvise, and it is guarded by its own lock.
     */
    private final Map<JComEventListener, ComRuntime.EventSink> sinks = new HashMap<>();

    public JComObject() {}

    protected void _JComAddEventListener(JComEventListener listener) throws JComException
    {
        // Each call makes a fresh sink that forwards runtime events to deliver; if the listener
        // was already added, its old sink is unadvised before the new one is advised, so one event
        // is not delivered twice to the same listener.
        ComRuntime.EventSink sink = (name, args) -> deliver(listener, name, args), old;
        synchronized (sinks) { old = sinks.put(listener, sink); }
        if (old != null) ComRuntime.unadvise(comObject, old);
        ComRuntime.advise(comObject, sink);
    }

    protected void _JComRemoveEventListener(JComEventListener listener) throws JComException
    {
        ComRuntime.EventSink sink;
        // Removing a listener that was never added finds no sink and does nothing.
        synchronized (sinks) { sink = sinks.remove(listener); }
        if (sink != null) ComRuntime.unadvise(comObject, sink);
    }

    /** Calls the listener's method of the event's name, with the event's arguments converted. */
    private static void deliver(JComEventListener listener, String name, Object[] args)
    {
        // The first public method, in getMethods order, with the event's name and argument count
        // receives the event; if none matches, the event is dropped without error.
        for (Method m : listener.getClass().getMethods())
        {
            if (!m.getName().equals(name) || m.getParameterCount() != args.length) continue;
            try
            {
                Object[] converted = new Object[args.length];
                // Each argument is converted to the parameter's declared type, e.g. a raw COM
                // object passed to a wrapper-typed parameter gets a new wrapper around it.
                for (int i = 0; i < args.length; i++) converted[i] = fromCom(args[i], m.getParameterTypes()[i]);
                // Needed when the listener's class is not public, such as an anonymous class,
                // because reflection otherwise refuses to call its public methods.
                m.setAccessible(true);
                m.invoke(listener, converted);
            }
            catch (InvocationTargetException e)
            {
                // The listener's own unchecked exception or error is rethrown as is; only a
                // checked one is wrapped in RuntimeException.
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) throw (RuntimeException) cause;
                if (cause instanceof Error) throw (Error) cause;
                throw new RuntimeException(cause);
            }
            catch (ReflectiveOperationException | JComException e)
            {
                // A reflection or conversion failure is also turned into an unchecked exception.
                throw new RuntimeException(e);
            }
            return;
        }
    }

    /**
     * Called by the native glue for every native member of a wrapper: self is the wrapper (null for a
     * static member), method the native member, args its arguments boxed.
     */
    static Object __JComDispatch(Object self, Method method, Object[] args) throws JComException
    {
        String name = method.getName();
        // Bookkeeping members are answered here without calling the COM object; all other members
        // fall through to a call by name.
        switch (name)
        {
            case "__JComCreateObject":
            {
                // The runtime is asked for an object named like the simple name of the member's
                // declaring class; a null answer gives false and leaves the wrapper unbound.
                Object created = ComRuntime.create(method.getDeclaringClass().getSimpleName());
                if (created == null) return false;
                ((JComObject) self).comObject = created;
                return true;
            }
            case "__JComNewObj":
                // Returns a new, unbound wrapper of the given class.
                return newWrapper((Class<?>) args[0]);
            case "__JComLoad":
            {
                JComObject from = (JComObject) args[0];
                // Loading succeeds only if the source's object answers the query for the interface
                // named by the declaring class; both wrappers then share one COM object.
                if (from == null || !ComRuntime.queryInterface(from.comObject, method.getDeclaringClass().getSimpleName()))
                    return false;
                ((JComObject) self).comObject = from.comObject;
                return true;
            }
            case "__JComEventListenerInit":
                return true;
            case "__JComGetGUID":
            case "__RemoteEventAdd":
                return null;
            default:
                break;
        }
        // Wrappers, enumerations and variants become the raw values the runtime takes; all other
        // arguments pass as they are.
        Object[] comArgs = new Object[args.length];
        for (int i = 0; i < args.length; i++) comArgs[i] = toCom(args[i]);
        Object result;
        try
        {
            // Any exception raised here becomes a JComException carrying the exception's message,
            // or its toString when the message is null.
            result = ComRuntime.invoke(((JComObject) self).comObject, name, comArgs);
        }
        catch (Exception e)
        {
            throw new JComException(e.getMessage() != null ? e.getMessage() : e.toString());
        }
        // The raw result is shaped to the member's declared return type; a void member gives null.
        return fromCom(result, method.getReturnType());
    }

    private static Object newWrapper(Class<?> c) throws JComException
    {
        try
        {
            Constructor<?> constructor = c.getDeclaredConstructor();
            // Lets a non-public no-argument constructor be used.
            constructor.setAccessible(true);
            return constructor.newInstance();
        }
        catch (ReflectiveOperationException e)
        {
            throw new JComException("Cannot create wrapper " + c.getName() + ": " + e);
        }
    }

    /** A Java argument as the COM side takes it. */
    static Object toCom(Object arg)
    {
        if (arg instanceof JComObject) return ((JComObject) arg).comObject;
        if (arg instanceof JComEnumeration) return ((JComEnumeration) arg).getEnumeratedIntValue();
        if (arg instanceof JComVariant)
        {
            JComVariant variant = (JComVariant) arg;
            Object value;
            try
            {
                // A variant is reduced to its plain value, with multi-dimensional arrays as nested
                // arrays; a variant whose value cannot be read passes as null.
                value = variant.isMultiDimensionalArray() ? variant.getMultiDimensionalArray() : variant.getObject();
            }
            catch (JComException e)
            {
                value = null;
            }
            // Object arrays other than String and Date arrays, e.g. a JComObject[], are converted
            // element by element into the bound COM objects; primitive, String and Date arrays
            // pass through unchanged.
            if (value instanceof Object[] && !(value instanceof String[]) && !(value instanceof Date[]))
            {
                Object[] items = (Object[]) value;
                Object[] converted = new Object[items.length];
                for (int i = 0; i < items.length; i++) converted[i] = toCom(items[i]);
                return converted;
            }
            // The plain value is converted once more, so a variant holding a wrapper passes that
            // wrapper's COM object.
            return toCom(value);
        }
        return arg;
    }

    /** A COM value as the Java type a member declares. */
    static Object fromCom(Object value, Class<?> type) throws JComException
    {
        // Order matters: enumeration and wrapper types are tested before String and the
        // primitives, and anything unmatched falls through to the raw value.
        if (type == void.class) return null;
        if (type == JComVariant.class) return toVariant(value);
        if (JComEnumeration.class.isAssignableFrom(type))
        {
            // A null value gives a null enumeration; otherwise the generated class's static
            // intToEnumeratedValue picks the constant for the number.
            if (value == null) return null;
            try
            {
                return type.getMethod("intToEnumeratedValue", int.class).invoke(null, toNumber(value).intValue());
            }
            catch (ReflectiveOperationException e)
            {
                throw new JComException("Cannot convert " + value + " to " + type.getName());
            }
        }
        if (JComObject.class.isAssignableFrom(type))
        {
            // A value that is already a wrapper is returned as is; a raw COM object gets a new
            // wrapper of the declared type on every return, so two returns of one object give two
            // wrappers.
            if (value == null || value instanceof JComObject) return value;
            JComObject wrapper = (JComObject) newWrapper(type);
            wrapper.comObject = value;
            return wrapper;
        }
        if (type == String.class) return value == null ? null : value.toString();
        if (type == boolean.class || type == Boolean.class)
            return value instanceof Boolean ? value : toNumber(value).intValue() != 0;
        if (type == char.class) return value instanceof Character ? value : (char) toNumber(value).intValue();
        if (type.isPrimitive())
        {
            // Primitive results narrow through Number, e.g. the double 2.5 read as int gives 2,
            // and a null value counts as 0.
            Number n = toNumber(value);
            if (type == int.class) return n.intValue();
            if (type == short.class) return n.shortValue();
            if (type == byte.class) return n.byteValue();
            if (type == long.class) return n.longValue();
            if (type == float.class) return n.floatValue();
            if (type == double.class) return n.doubleValue();
        }
        // Other declared types, such as boxed numbers, Object or arrays, get the raw value
        // unchanged.
        return value;
    }

    private static Number toNumber(Object value)
    {
        if (value instanceof Number) return (Number) value;
        if (value instanceof Boolean) return ((Boolean) value) ? 1 : 0;
        if (value instanceof Character) return (int) (Character) value;
        // A string is parsed as a double, so "12" becomes 12.0 and then 12 as an int.
        if (value instanceof String) return Double.valueOf((String) value);
        // Null and any other type count as 0.
        return 0;
    }

    /** A COM value as a variant; a COM object inside becomes a bound JComObject. */
    static JComVariant toVariant(Object value) throws JComException
    {
        // The type tests run in order, and the first match decides.
        if (value instanceof JComVariant) return (JComVariant) value;
        if (value == null) return new JComVariant();
        if (value instanceof String) return new JComVariant((String) value);
        if (value instanceof Character) return new JComVariant(value.toString());
        if (value instanceof Integer) return new JComVariant((Integer) value);
        if (value instanceof Byte) return new JComVariant((Byte) value);
        if (value instanceof Boolean) return new JComVariant((Boolean) value);
        if (value instanceof Float) return new JComVariant((Float) value);
        if (value instanceof Double) return new JComVariant((Double) value);
        if (value instanceof Date) return new JComVariant((Date) value);
        if (value instanceof JComRecord) return new JComVariant((JComRecord) value);
        // Short and long have no matching constructor, so the value is set first and the type
        // afterwards, because setting a value leaves the type unchanged.
        if (value instanceof Short)
        {
            JComVariant v = new JComVariant();
            v.setShort((Short) value);
            v.setType(JComVariant.VARIANT_SHORT);
            return v;
        }
        if (value instanceof Long)
        {
            JComVariant v = new JComVariant();
            v.setCurrency((Long) value);
            v.setType(JComVariant.VARIANT_CY);
            return v;
        }
        // Any other number, e.g. a BigDecimal, becomes a double variant.
        if (value instanceof Number) return new JComVariant(((Number) value).doubleValue());
        if (value instanceof int[]) return new JComVariant((int[]) value);
        if (value instanceof byte[]) return new JComVariant((byte[]) value);
        if (value instanceof short[]) return new JComVariant((short[]) value);
        if (value instanceof float[]) return new JComVariant((float[]) value);
        if (value instanceof double[]) return new JComVariant((double[]) value);
        if (value instanceof String[]) return new JComVariant((String[]) value);
        if (value instanceof Date[]) return new JComVariant((Date[]) value);
        if (value instanceof boolean[])
        {
            JComVariant v = new JComVariant();
            v.setBooleanArray((boolean[]) value);
            // The array type code is 0x2000 combined with the element type, the same form
            // setMultiDimensionalArray gives for a double array.
            v.setType(0x2000 | JComVariant.VARIANT_BOOLEAN);
            return v;
        }
        if (value instanceof long[])
        {
            JComVariant v = new JComVariant();
            v.setCurrencyArray((long[]) value);
            v.setType(0x2000 | JComVariant.VARIANT_CY);
            return v;
        }
        // This test must come before the Object[] case, because every array of arrays, even
        // int[][], is also an Object[]; such arrays are stored as multi-dimensional arrays.
        if (value.getClass().isArray() && value.getClass().getComponentType().isArray())
        {
            JComVariant v = new JComVariant();
            v.setMultiDimensionalArray(value);
            return v;
        }
        if (value instanceof Object[])
        {
            // The remaining object arrays become arrays of variants, each element converted
            // recursively, so each nested wrapper and each null gets its own variant.
            JComVariant[] items = new JComVariant[Array.getLength(value)];
            for (int i = 0; i < items.length; i++) items[i] = toVariant(((Object[]) value)[i]);
            JComVariant v = new JComVariant();
            v.setVariantArray(items);
            v.setType(0x2000 | JComVariant.VARIANT_VARIANT);
            return v;
        }
        // Anything else is taken as a raw COM object and wrapped in a plain JComObject, not in a
        // typed wrapper.
        JComObject object = new JComObject();
        object.comObject = value;
        return new JComVariant(object);
    }
}
