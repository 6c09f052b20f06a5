/*
 * Wraps the IExternalDispatch interface, which has one call, onTimer, taking and returning
 * nothing; it is reached only through native calls or _jalmeroCoerceObject.
 */
package com.talmezo.anymodaleditctrl2;

import jalmero.JComException;
import jalmero.JComObject;

public class IExternalDispatch extends JComObject {
	public native void onTimer() throws JComException;
	private IExternalDispatch() { }
	private IExternalDispatch(JComObject src) throws JComException {
		if (!__JComLoad(src,false))
			throw new ClassCastException("Object/interface passed does not support \"IExternalDispatch\"");
	}
	public static IExternalDispatch _jalmeroCoerceObject(JComObject src) throws JComException {
		return new IExternalDispatch(src);
	}
	native boolean __JComLoad(JComObject src,boolean owner) throws JComException;
	static {System.loadLibrary("JAnyModalEditCtrl2");
	}
}
