/*
 * Wraps a natively created object behind an IXMLHTTPRequest handle. The constructor creates the
 * object, then builds and loads the handle. getIXMLHTTPRequest returns the handle, or throws when
 * loading did not succeed.
 */
package com.ixrolor;

import jalmero.JComException;
import jalmero.JComObject;

public class XMLHTTP40 extends JComObject {

static {
	// Runs at class initialization, so the native library is present before any native call in
	// this class.
	System.loadLibrary("Jmsxml4");
}

	IXMLHTTPRequest _intfIXMLHTTPRequest;
	/**
	 * A null field means the handle failed to load, and the caller gets a JComException instead of
	 * null.
	 */
	public IXMLHTTPRequest getIXMLHTTPRequest() throws JComException {
		if (_intfIXMLHTTPRequest == null)
			throw new JComException("Interface specified but not provided by COM object (possible version mismatch)");
		return _intfIXMLHTTPRequest;
		}
	private static native String __JComGetGUID();


public XMLHTTP40() throws JComException {
	this(false);
	}

public XMLHTTP40(boolean connectToExisting) throws JComException {
	// Failed creation throws before __JComInitialize runs, so no handle is built for an object
	// that was never created.
	if (!__JComCreateObject(connectToExisting))	throw new JComException("Object creation failed for COM object \"XMLHTTP40\"");
	__JComInitialize();
	}

private native boolean __JComCreateObject(boolean connectToExisting) throws JComException;

private native Object __JComNewObj(Class interfaceClass);

private void __JComInitialize() throws JComException {
	_intfIXMLHTTPRequest = (IXMLHTTPRequest)__JComNewObj(IXMLHTTPRequest.class);
	// A false load result leaves the field null rather than failing the constructor.
	if (!_intfIXMLHTTPRequest.__JComLoad(this, true)) _intfIXMLHTTPRequest = null;
	}
}
