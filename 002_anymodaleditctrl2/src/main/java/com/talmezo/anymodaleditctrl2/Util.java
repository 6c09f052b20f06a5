/*
 * Creates a native Util object and exposes its IUtil view. Creation failure throws from the
 * constructor. A view that fails to load leaves _intfIUtil null, so getIUtil throws JComException
 * instead.
 */
package com.talmezo.anymodaleditctrl2;

import jalmero.JComException;
import jalmero.JComObject;

public class Util extends JComObject {
	IUtil _intfIUtil;
	public IUtil getIUtil() throws JComException {
		if (_intfIUtil == null) throw new JComException("Interface specified but not provided by COM object (possible version mismatch)");
		return _intfIUtil;
	}
	public Util() throws JComException {
		this(false);
	}
	public Util(boolean reuseIfExists) throws JComException {
		// The no-argument constructor passes false; the flag goes unchanged to __JComCreateObject.
		if (!__JComCreateObject(reuseIfExists))
			throw new JComException("Object creation failed for COM object \"Util\"");
		__JComInitialize();
	}
	private native Object __JComNewObj(Class interfc);
	private void __JComInitialize() throws JComException {
		_intfIUtil = (IUtil)__JComNewObj(IUtil.class);
		if (!_intfIUtil.__JComLoad(this,true))
			_intfIUtil = null;
	}
	private native boolean __JComCreateObject(boolean reuseIfExists) throws JComException;
	private native static String __JComGetGUID();
	static {
		// Runs at class initialization, before any native constructor call; a missing library
		// fails with UnsatisfiedLinkError.
		System.loadLibrary("JAnyModalEditCtrl2");
	}
}
