/*
 * Wraps a natively created object and exposes it through an IXMLDocument2 handle. The constructor
 * creates the object first and then builds and loads the handle. getIXMLDocument2 returns that
 * handle, or throws if loading it failed.
 */
package com.ixrolor;

import jalmero.JComException;
import jalmero.JComObject;

public class XMLDocument extends JComObject {

static {
	// This runs once, when the class is initialized, so the Jmsxml4 library is loaded before any
	// native method here can be called.
	System.loadLibrary("Jmsxml4");
}

	IXMLDocument2 _intfIXMLDocument2;
	/**
	 * This throws instead of returning null, so a failed handle load shows up only when a caller
	 * asks for the handle.
	 */
	public IXMLDocument2 getIXMLDocument2() throws JComException {
		if (_intfIXMLDocument2 == null)
			throw new JComException("Interface specified but not provided by COM object (possible version mismatch)");
		return _intfIXMLDocument2;
		}
	private static native String __JComGetGUID();


public XMLDocument() throws JComException {
	// The no-argument form is the same as passing false.
	this(false);
	}

public XMLDocument(boolean connectToExisting) throws JComException {
	if (!__JComCreateObject(connectToExisting))	throw new JComException("Object creation failed for COM object \"XMLDocument\"");
	__JComInitialize();
	}

private native boolean __JComCreateObject(boolean connectToExisting) throws JComException;

private native Object __JComNewObj(Class interfaceClass);

private void __JComInitialize() throws JComException {
	// This must come after creation has succeeded, because the handle is loaded against this
	// already created object.
	_intfIXMLDocument2 = (IXMLDocument2)__JComNewObj(IXMLDocument2.class);
	// A false result from __JComLoad clears the field instead of throwing, so construction still
	// completes.
	if (!_intfIXMLDocument2.__JComLoad(this, true)) _intfIXMLDocument2 = null;
	}
}
