/*
 * Declares no callable methods of its own, so the wrapper serves only as a typed value to pass to
 * ISAXXMLReader.putErrorHandler or to receive from getErrorHandler.
 */
package com.ixrolor;

public class ISAXErrorHandler extends jalmero.JComObject {

	private ISAXErrorHandler() {
	}

	private ISAXErrorHandler(jalmero.JComObject unk) throws jalmero.JComException
	{ if (!__JComLoad(unk,false)) throw new ClassCastException("Object/interface passed does not support \"ISAXErrorHandler\""); }

	public static ISAXErrorHandler _jalmeroCoerceObject(jalmero.JComObject o) throws jalmero.JComException { return new ISAXErrorHandler(o); }

	native boolean __JComLoad(jalmero.JComObject unk, boolean csw) throws jalmero.JComException;
	// *** JALMERO START __JComLoad ***
	static {
		System.loadLibrary("Jmsxml4");
	}

	// *** JALMERO STOP __JComLoad ***
}
