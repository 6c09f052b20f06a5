/*
 * Typed view of the IWebBrowserSet interface, created by WebBrowserSet and reached through
 * getIWebBrowserSet. AddBrowserWindow returns an untyped JComObject, the same type
 * RemoveBrowserWindow and ShowBrowserWindow take, so a caller keeps that handle for the later
 * calls.
 */
package com.talmezo.anymodaleditctrl2;

import jalmero.JComException;
import jalmero.JComObject;

public class IWebBrowserSet extends JComObject {
	public native JComObject AddBrowserWindow() throws JComException;
	public native void RemoveBrowserWindow(JComObject window) throws JComException;
	public native void ShowBrowserWindow(JComObject window) throws JComException;
	private IWebBrowserSet() { }
	private IWebBrowserSet(JComObject src) throws JComException {
		if (!__JComLoad(src,false))
			throw new ClassCastException("Object/interface passed does not support \"IWebBrowserSet\"");
	}
	public static IWebBrowserSet _jalmeroCoerceObject(JComObject src) throws JComException {
		return new IWebBrowserSet(src);
	}
	native boolean __JComLoad(JComObject src,boolean owner) throws JComException;
	static {System.loadLibrary("JAnyModalEditCtrl2");
	}
}
