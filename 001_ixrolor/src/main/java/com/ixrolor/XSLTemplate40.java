/*
 * Wraps a natively created object behind an IXSLTemplate handle. The constructor creates the
 * object and then loads the handle onto it. getIXSLTemplate returns the handle, or throws if the
 * load was refused.
 */
package com.ixrolor;

import jalmero.JComException;
import jalmero.JComObject;

public class XSLTemplate40 extends JComObject {

static {
	// This runs on class initialization, before any native method of the class can be reached.
	System.loadLibrary("Jmsxml4");
}

	IXSLTemplate _intfIXSLTemplate;
	/**
	 * Any caller reaching a handle that failed to load gets a JComException here rather than a
	 * null.
	 */
	public IXSLTemplate getIXSLTemplate() throws JComException {
		if (_intfIXSLTemplate == null)
			throw new JComException("Interface specified but not provided by COM object (possible version mismatch)");
		return _intfIXSLTemplate;
		}
	private static native String __JComGetGUID();


public XSLTemplate40() throws JComException {
	this(false);
	}

public XSLTemplate40(boolean connectToExisting) throws JComException {
	// A false creation result aborts the constructor before any handle is built.
	if (!__JComCreateObject(connectToExisting))	throw new JComException("Object creation failed for COM object \"XSLTemplate40\"");
	__JComInitialize();
	}

private native boolean __JComCreateObject(boolean connectToExisting) throws JComException;

private native Object __JComNewObj(Class interfaceClass);

private void __JComInitialize() throws JComException {
	_intfIXSLTemplate = (IXSLTemplate)__JComNewObj(IXSLTemplate.class);
	// Loading failure nulls the field instead of throwing, so the object still constructs.
	if (!_intfIXSLTemplate.__JComLoad(this, true)) _intfIXSLTemplate = null;
	}
}
