/*
 * Typed view of the IUtil interface, created by Util and reached through getIUtil.
 * newChangeLogReader turns a log String into an IChangeLogReader, and the other two calls pass
 * Strings to the native side, one of them returning a String.
 */
package com.talmezo.anymodaleditctrl2;

import jalmero.JComException;
import jalmero.JComObject;

public class IUtil extends JComObject {
	public native IChangeLogReader newChangeLogReader(String log) throws JComException;
	public native void string2file(String text,String path) throws JComException;
	public native String asciifyXml(String text) throws JComException;
	private IUtil() { }
	private IUtil(JComObject src) throws JComException {
		if (!__JComLoad(src,false))
			throw new ClassCastException("Object/interface passed does not support \"IUtil\"");
	}
	public static IUtil _jalmeroCoerceObject(JComObject src) throws JComException {
		return new IUtil(src);
	}
	native boolean __JComLoad(JComObject src,boolean owner) throws JComException;
	static {System.loadLibrary("JAnyModalEditCtrl2");
	}
}
