/*
 * Part of the plain stand-in for the clinical editor control (a whole host program that no package
 * provides): its script engine (coclass ScriptEngine, IScriptEngine), which runs JavaScript on
 * Nashorn. A registered object is in the script's scope as itself: the script calls its members by
 * the wrapper members' names.
 */
package comstub.editor;

import comstub.ComStub;
import java.util.List;
import javax.script.ScriptException;
import org.openjdk.nashorn.api.scripting.NashornScriptEngineFactory;
import org.openjdk.nashorn.api.scripting.ScriptObjectMirror;

public class ScriptEngine extends ComStub
{
    private final javax.script.ScriptEngine engine = new NashornScriptEngineFactory().getScriptEngine();

    public ScriptEngine()
    {
        super("IScriptEngine");
    }

    public void registerObject(String name, Object object)
    {
        engine.put(name, object);
    }

    /**
     * Runs the script; its value is the result (undefined: empty, a whole number: an integer, as a
     * script engine gives it in a variant, a script array: an array).
     */
    public Object executeScript(String script) throws ScriptException
    {
        return value(engine.eval(script));
    }

    private static Object value(Object result)
    {
        if (ScriptObjectMirror.isUndefined(result)) return null;
        if (result instanceof Double && (Double) result == Math.rint((Double) result) && Math.abs((Double) result) <= Integer.MAX_VALUE)
            return ((Double) result).intValue();
        if (result instanceof ScriptObjectMirror && ((ScriptObjectMirror) result).isArray())
        {
            List<Object> items = new java.util.ArrayList<>(((ScriptObjectMirror) result).values());
            for (int i = 0; i < items.size(); i++) items.set(i, value(items.get(i)));
            return items.toArray();
        }
        return result;
    }
}
