/*
 * Creates a native ScriptEngine object and exposes its IScriptEngine view. Construction first asks
 * the native side to create the object and throws JComException on failure. It then loads the
 * view, and a view that fails to load is stored as null, so the error surfaces later from
 * getIScriptEngine.
 */
package com.talmezo.anymodaleditctrl2;

import jalmero.JComException;
import jalmero.JComObject;

public class ScriptEngine extends JComObject {
	IScriptEngine _intfIScriptEngine;
	public IScriptEngine getIScriptEngine() throws JComException {
		if (_intfIScriptEngine == null) throw new JComException("Interface specified but not provided by COM object (possible version mismatch)");
		return _intfIScriptEngine;
	}
	public ScriptEngine() throws JComException {
		this(false);
	}
	public ScriptEngine(boolean reuseIfExists) throws JComException {
		if (!__JComCreateObject(reuseIfExists))
			throw new JComException("Object creation failed for COM object \"ScriptEngine\"");
		// Must follow successful creation, because the view is loaded against this object.
		__JComInitialize();
	}
	private native Object __JComNewObj(Class interfc);
	private void __JComInitialize() throws JComException {
		_intfIScriptEngine = (IScriptEngine)__JComNewObj(IScriptEngine.class);
		if (!_intfIScriptEngine.__JComLoad(this,true))
			_intfIScriptEngine = null;
	}
	private native boolean __JComCreateObject(boolean reuseIfExists) throws JComException;
	private native static String __JComGetGUID();
	static {
		System.loadLibrary("JAnyModalEditCtrl2");
	}
}
