/*
 * Stand-in for the COM runtime, which these machines lack: creates objects by coclass name,
 * answers QueryInterface by interface name, invokes members by name (overloads told apart by
 * argument count), keeps event sinks per object and draws controls into a Graphics.
 */
package comstub;

import java.awt.Graphics;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public final class ComRuntime
{
    /** Receives the events an object fires. */
    public interface EventSink
    {
        void event(String name, Object[] args);
    }

    /** An object with a visible part: drawn into a container, and told of clicks and keys in it. */
    public interface Control
    {
        void paint(Graphics g, int width, int height);

        void mouseClicked(int clickCount);

        void keyPressed(int keyCode, char keyChar, int modifiers);
    }

    private static final Map<String, String> COCLASSES = new HashMap<>();

    private static void register(String className, String... coclasses)
    {
        for (String coclass : coclasses) COCLASSES.put(coclass, className);
    }

    static
    {
        register("comstub.xml.DomDocument", "DOMDocument", "DOMDocument26", "DOMDocument30", "DOMDocument40",
                 "FreeThreadedDOMDocument", "FreeThreadedDOMDocument26", "FreeThreadedDOMDocument30",
                 "FreeThreadedDOMDocument40");
        register("comstub.xml.SchemaCache", "XMLSchemaCache", "XMLSchemaCache26", "XMLSchemaCache30", "XMLSchemaCache40");
        register("comstub.xml.XslTemplate", "XSLTemplate", "XSLTemplate26", "XSLTemplate30", "XSLTemplate40");
        register("comstub.xml.XmlHttp", "XMLHTTP", "XMLHTTP26", "XMLHTTP30", "XMLHTTP40");
        register("comstub.xml.ServerXmlHttp", "ServerXMLHTTP", "ServerXMLHTTP30", "ServerXMLHTTP40");
        register("comstub.xml.SaxReader", "SAXXMLReader", "SAXXMLReader30", "SAXXMLReader40");
        register("comstub.xml.MxXmlWriter", "MXXMLWriter", "MXXMLWriter30", "MXXMLWriter40");
        register("comstub.xml.MxHtmlWriter", "MXHTMLWriter", "MXHTMLWriter30", "MXHTMLWriter40");
        register("comstub.xml.SaxAttributes", "SAXAttributes", "SAXAttributes30", "SAXAttributes40");
        register("comstub.xml.NamespaceManager", "MXNamespaceManager", "MXNamespaceManager40");
        register("comstub.xml.XmlDocument", "XMLDocument");
        register("comstub.xml.DsoControl", "DSOControl", "DSOControl26", "DSOControl30", "DSOControl40");
        register("comstub.editor.EditorCtrl", "CdsEditorCtrl");
        register("comstub.editor.EditorDocumentSet", "CdsEditorDocumentSet");
        register("comstub.editor.EditorDocument", "CdsEditorDocument");
        register("comstub.editor.AlertSet", "AlertSet");
        register("comstub.editor.Alert", "alert");
        register("comstub.editor.Util", "Util");
        register("comstub.editor.ScriptEngine", "ScriptEngine");
        register("comstub.editor.WebBrowserSet", "WebBrowserSet");
        register("comstub.editor.ExternalDispatch", "ExternalDispatch");
    }

    private ComRuntime() {}

    /** Creates the object of a coclass; null when no server has that class. */
    public static Object create(String coclass)
    {
        String className = COCLASSES.get(coclass);
        if (className == null) return null;
        try
        {
            return Class.forName(className).getDeclaredConstructor().newInstance();
        }
        catch (ReflectiveOperationException | LinkageError e)
        {
            return null;
        }
    }

    /** QueryInterface by interface name. */
    public static boolean queryInterface(Object object, String iface)
    {
        return object instanceof ComStub && ((ComStub) object).supports(iface);
    }

    /**
     * Invokes the member of that name with as many parameters as there are arguments; numbers are
     * coerced to the parameter types. A failure of the member is thrown as it is.
     */
    public static Object invoke(Object object, String member, Object[] args) throws Exception
    {
        if (object == null) throw new IllegalStateException("object is not created or not bound");
        Method chosen = null;
        Object[] coerced = null;
        for (Method m : object.getClass().getMethods())
        {
            if (!member(m, member, args.length)) continue;
            Object[] converted = coerce(m.getParameterTypes(), args);
            if (converted != null && (chosen == null || exact(m.getParameterTypes(), args)))
            {
                chosen = m;
                coerced = converted;
            }
        }
        if (chosen == null) throw new NoSuchMethodException("member not found: " + member);
        try
        {
            chosen.setAccessible(true);
            return chosen.invoke(object, coerced);
        }
        catch (InvocationTargetException e)
        {
            Throwable cause = e.getCause();
            // The member's own exception reaches the caller unchanged, whereas COM's
            // IDispatch::Invoke reports a member's failure as DISP_E_EXCEPTION with its details in
            // an EXCEPINFO.
            if (cause instanceof Exception) throw (Exception) cause;
            if (cause instanceof Error) throw (Error) cause;
            throw e;
        }
    }

    /** Whether m is a member of that name with that many parameters (the methods of Object and ComStub are none). */
    private static boolean member(Method m, String member, int count)
    {
        return m.getName().equals(member) && m.getParameterCount() == count
            && m.getDeclaringClass() != Object.class && m.getDeclaringClass() != ComStub.class;
    }

    /** Whether the object has a member of that name that invoke can call with that many arguments. */
    public static boolean hasMember(Object object, String member, int count)
    {
        for (Method m : object.getClass().getMethods()) if (member(m, member, count)) return true;
        return false;
    }

    private static boolean exact(Class<?>[] types, Object[] args)
    {
        for (int i = 0; i < types.length; i++)
            if (args[i] != null && !box(types[i]).isInstance(args[i])) return false;
        return true;
    }

    private static Object[] coerce(Class<?>[] types, Object[] args)
    {
        Object[] out = new Object[args.length];
        for (int i = 0; i < args.length; i++)
        {
            Class<?> type = box(types[i]);
            Object arg = args[i];
            if (arg == null)
            {
                if (types[i].isPrimitive()) return null;
                out[i] = null;
            }
            else if (type.isInstance(arg)) out[i] = arg;
            else if (type == String.class && !arg.getClass().isArray()) out[i] = arg.toString();
            else if (type == Boolean.class && arg instanceof Number) out[i] = ((Number) arg).doubleValue() != 0;
            else if (Number.class.isAssignableFrom(type) && (arg instanceof Number || arg instanceof Boolean || arg instanceof String))
            {
                Number n;
                try
                {
                    n = arg instanceof Boolean ? ((Boolean) arg ? 1 : 0)
                      : arg instanceof String ? Double.valueOf((String) arg) : (Number) arg;
                }
                catch (NumberFormatException e)
                {
                    return null;
                }
                if (type == Integer.class) out[i] = n.intValue();
                else if (type == Short.class) out[i] = n.shortValue();
                else if (type == Byte.class) out[i] = n.byteValue();
                else if (type == Long.class) out[i] = n.longValue();
                else if (type == Float.class) out[i] = n.floatValue();
                else if (type == Double.class) out[i] = n.doubleValue();
                else return null;
            }
            else return null;
        }
        return out;
    }

    private static Class<?> box(Class<?> type)
    {
        if (!type.isPrimitive()) return type;
        if (type == int.class) return Integer.class;
        if (type == boolean.class) return Boolean.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        if (type == long.class) return Long.class;
        if (type == float.class) return Float.class;
        if (type == double.class) return Double.class;
        if (type == char.class) return Character.class;
        return Void.class;
    }

    /** Advises a sink on an object: it receives the object's events from now on. */
    public static void advise(Object object, EventSink sink)
    {
        // An object that is no ComStub is passed over without any error, unlike COM, where
        // advising an object that has no such connection point fails with an error code.
        if (object instanceof ComStub) ((ComStub) object).sinks.add(sink);
    }

    /** Unadvises a sink: it receives no more events. */
    public static void unadvise(Object object, EventSink sink)
    {
        if (object instanceof ComStub) ((ComStub) object).sinks.remove(sink);
    }

    /** Fires an event of an object by name. */
    public static void fire(Object object, String event, Object... args)
    {
        if (object instanceof ComStub) ((ComStub) object).fire(event, args);
    }

    /** Draws a control into a Graphics of the given size. */
    public static void paint(Object object, Graphics g, int width, int height)
    {
        if (object instanceof Control) ((Control) object).paint(g, width, height);
    }

    /** Tells a control of a click in its container. */
    public static void mouseClicked(Object object, int clickCount)
    {
        if (object instanceof Control) ((Control) object).mouseClicked(clickCount);
    }

    /** Tells a control of a key pressed in its container, with the character it types (or KeyEvent.CHAR_UNDEFINED). */
    public static void keyPressed(Object object, int keyCode, char keyChar, int modifiers)
    {
        if (object instanceof Control) ((Control) object).keyPressed(keyCode, keyChar, modifiers);
    }

    /** A container hands in how it draws the object again (null: it shows the object no more). */
    public static void site(Object object, Runnable redraw)
    {
        if (object instanceof ComStub) ((ComStub) object).redraw = redraw;
    }

    /** Asks the container that shows the object to draw it again (nothing when none shows it). */
    public static void invalidate(Object object)
    {
        if (object instanceof ComStub) ((ComStub) object).invalidate();
    }
}
