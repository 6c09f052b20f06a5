/*
 * Wraps a natively created object behind an IXMLDOMSchemaCollection handle. Construction creates
 * the object and then builds and loads the handle, in that order. getIXMLDOMSchemaCollection hands
 * the handle out, or throws if it could not be loaded.
 */
package com.ixrolor;

import jalmero.JComException;
import jalmero.JComObject;

public class XMLSchemaCache30 extends JComObject {

static {
	// Loaded once, when the class is first initialized, ahead of any native method call.
	System.loadLibrary("Jmsxml4");
}

	IXMLDOMSchemaCollection _intfIXMLDOMSchemaCollection;
	/**
	 * The handle stays null after a failed load, and this turns that state into a JComException
	 * for the caller.
	 */
	public IXMLDOMSchemaCollection getIXMLDOMSchemaCollection() throws JComException {
		if (_intfIXMLDOMSchemaCollection == null)
			throw new JComException("Interface specified but not provided by COM object (possible version mismatch)");
		return _intfIXMLDOMSchemaCollection;
		}
	private static native String __JComGetGUID();


public XMLSchemaCache30() throws JComException {
	// The no-argument constructor is the same as passing false for connectToExisting.
	this(false);
	}

public XMLSchemaCache30(boolean connectToExisting) throws JComException {
	// Creation must succeed before initialization, because the handle is loaded against this
	// created object.
	if (!__JComCreateObject(connectToExisting))	throw new JComException("Object creation failed for COM object \"XMLSchemaCache30\"");
	__JComInitialize();
	}

private native boolean __JComCreateObject(boolean connectToExisting) throws JComException;

private native Object __JComNewObj(Class interfaceClass);

private void __JComInitialize() throws JComException {
	_intfIXMLDOMSchemaCollection = (IXMLDOMSchemaCollection)__JComNewObj(IXMLDOMSchemaCollection.class);
	// When __JComLoad reports false the field is cleared, and the failure only surfaces through
	// the getter.
	if (!_intfIXMLDOMSchemaCollection.__JComLoad(this, true)) _intfIXMLDOMSchemaCollection = null;
	}
}
