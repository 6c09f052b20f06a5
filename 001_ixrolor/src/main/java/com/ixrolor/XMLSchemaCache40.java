/*
 * Wraps a natively created object behind an IXMLDOMSchemaCollection2 handle, unlike the other
 * schema cache wrappers, which use IXMLDOMSchemaCollection. Construction creates the object, then
 * builds and loads the handle. getIXMLDOMSchemaCollection2 returns the handle, or throws if
 * loading failed.
 */
package com.ixrolor;

import jalmero.JComException;
import jalmero.JComObject;

public class XMLSchemaCache40 extends JComObject {

static {
	// Loaded once, when the class is first initialized, ahead of any native method call.
	System.loadLibrary("Jmsxml4");
}

	IXMLDOMSchemaCollection2 _intfIXMLDOMSchemaCollection2;
	/**
	 * The handle stays null after a failed load, and this turns that state into a JComException
	 * for the caller.
	 */
	public IXMLDOMSchemaCollection2 getIXMLDOMSchemaCollection2() throws JComException {
		if (_intfIXMLDOMSchemaCollection2 == null)
			throw new JComException("Interface specified but not provided by COM object (possible version mismatch)");
		return _intfIXMLDOMSchemaCollection2;
		}
	private static native String __JComGetGUID();


public XMLSchemaCache40() throws JComException {
	this(false);
	}

public XMLSchemaCache40(boolean connectToExisting) throws JComException {
	// Creation must succeed before initialization, because the handle is loaded against this
	// created object.
	if (!__JComCreateObject(connectToExisting))	throw new JComException("Object creation failed for COM object \"XMLSchemaCache40\"");
	__JComInitialize();
	}

private native boolean __JComCreateObject(boolean connectToExisting) throws JComException;

private native Object __JComNewObj(Class interfaceClass);

private void __JComInitialize() throws JComException {
	_intfIXMLDOMSchemaCollection2 = (IXMLDOMSchemaCollection2)__JComNewObj(IXMLDOMSchemaCollection2.class);
	// When __JComLoad reports false the field is cleared, and the failure only surfaces through
	// the getter.
	if (!_intfIXMLDOMSchemaCollection2.__JComLoad(this, true)) _intfIXMLDOMSchemaCollection2 = null;
	}
}
