/*
 * Checks that a script engine runs JavaScript that calls an alert set registered under a name,
 * that the value of the script's last expression comes back as a variant, and that a script with a
 * syntax error throws JComException.
 */
package com.talmezo.anymodaleditctrl2;

import static org.junit.Assert.*;

import jalmero.JComException;
import jalmero.JComVariant;
import org.junit.Test;

/** JavaScript with registered objects in scope. */
public class ScriptTest
{
    @Test
    public void scriptCallsRegisteredObjectsAndGivesItsValue() throws JComException
    {
        IScriptEngine engine = new ScriptEngine().getIScriptEngine();
        IAlertSet alerts = new AlertSet().getIAlertSet();
        engine.registerObject("alerts", alerts);
        // The script's value is that of its last expression, here the alert's name, and the same
        // alert is then read back through the Java side.
        JComVariant name = engine.executeScript("var a = alerts.AddAlert(0); a.SetName('from script'); a.GetName()");
        assertEquals("from script", name.getString());
        assertEquals("from script", alerts.GetAlert(0).GetName());
        // One alert plus 41 gives 42, returned as an Integer object.
        assertEquals(42, engine.executeScript("alerts.GetAlertCount() + 41").getObject());
        assertEquals(2.5, engine.executeScript("5 / 2").getDouble(), 0);
        assertNull(engine.executeScript("undefined").getObject());
        // An object returned by a script is coerced back into a typed alert wrapper.
        IAlert a = IAlert._jalmeroCoerceObject(engine.executeScript("alerts.GetAlert(0)").getJcomObject());
        assertEquals("from script", a.GetName());
    }

    @Test(expected = JComException.class)
    public void scriptWithASyntaxErrorThrows() throws JComException
    {
        new ScriptEngine().getIScriptEngine().executeScript("var = ;");
    }
}
