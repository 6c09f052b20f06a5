/*
 * Wraps a native resolver with one call, resolveEntity, whose result comes back as a JComVariant
 * that the caller must unwrap.
 */
package com.ixrolor;

public class ISAXEntityResolver extends jalmero.JComObject {

	/**
	 * Unlike the handler calls in the other wrappers, the two ids come as single shorts with no
	 * int length beside them.
	 */
	public native jalmero.JComVariant resolveEntity(short pwchPublicId, short pwchSystemId) throws jalmero.JComException;

	private ISAXEntityResolver() {
	}

	private ISAXEntityResolver(jalmero.JComObject unk) throws jalmero.JComException
	{ if (!__JComLoad(unk,false)) throw new ClassCastException("Object/interface passed does not support \"ISAXEntityResolver\""); }

	public static ISAXEntityResolver _jalmeroCoerceObject(jalmero.JComObject o) throws jalmero.JComException { return new ISAXEntityResolver(o); }

	native boolean __JComLoad(jalmero.JComObject unk, boolean csw) throws jalmero.JComException;
	// *** JALMERO START __JComLoad ***
	static {
		System.loadLibrary("Jmsxml4");
	}

	// *** JALMERO STOP __JComLoad ***
}
