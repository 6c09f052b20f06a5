/*
 * Typed view of the IScriptEngine interface: registerObject passes a name and a JComObject to the
 * native side, and executeScript sends a String and returns a JComVariant. ScriptEngine creates
 * the native object and hands out this view through getIScriptEngine.
 */
package com.talmezo.anymodaleditctrl2;

import jalmero.JComException;
import jalmero.JComObject;
import jalmero.JComVariant;

public class IScriptEngine extends JComObject {
	public native void registerObject(String name,JComObject object) throws JComException;
	public native JComVariant executeScript(String script) throws JComException;
	private IScriptEngine() { }
	private IScriptEngine(JComObject src) throws JComException {
		if (!__JComLoad(src,false))
			throw new ClassCastException("Object/interface passed does not support \"IScriptEngine\"");
	}
	public static IScriptEngine _jalmeroCoerceObject(JComObject src) throws JComException {
		return new IScriptEngine(src);
	}
	native boolean __JComLoad(JComObject src,boolean owner) throws JComException;
	static {System.loadLibrary("JAnyModalEditCtrl2");
	}
}
