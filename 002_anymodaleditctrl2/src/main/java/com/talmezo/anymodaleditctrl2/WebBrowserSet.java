/*
 * Creates a native WebBrowserSet object and, unlike ScriptEngine and Util, extends
 * JComActiveXObject so it can be placed in a JComActiveXContainer. Construction creates the object
 * and then loads its IWebBrowserSet view, storing null if loading fails so getIWebBrowserSet
 * throws later.
 */
package com.talmezo.anymodaleditctrl2;

import jalmero.JComActiveXContainer;
import jalmero.JComActiveXObject;
import jalmero.JComException;

public class WebBrowserSet extends JComActiveXObject {
	IWebBrowserSet _intfIWebBrowserSet;
	public IWebBrowserSet getIWebBrowserSet() throws JComException {
		if (_intfIWebBrowserSet == null) throw new JComException("Interface specified but not provided by COM object (possible version mismatch)");
		return _intfIWebBrowserSet;
	}
	public WebBrowserSet() throws JComException {
		this(false);
	}
	public WebBrowserSet(boolean reuseIfExists) throws JComException {
		if (!__JComCreateObject(reuseIfExists))
			throw new JComException("Object creation failed for COM object \"WebBrowserSet\"");
		__JComInitialize();
	}
	private native Object __JComNewObj(Class interfc);
	private void __JComInitialize() throws JComException {
		_intfIWebBrowserSet = (IWebBrowserSet)__JComNewObj(IWebBrowserSet.class);
		if (!_intfIWebBrowserSet.__JComLoad(this,true))
			_intfIWebBrowserSet = null;
	}
	/**
	 * Delegates to the container's setActiveX with this object; a null container throws
	 * NullPointerException before any native call.
	 */
	public void setActiveXContainer(JComActiveXContainer container) throws JComException {
		container.setActiveX(this);
	}
	private native boolean __JComCreateObject(boolean reuseIfExists) throws JComException;
	private native static String __JComGetGUID();
	static {
		System.loadLibrary("JAnyModalEditCtrl2");
	}
}
