/*
 * Wraps a native object that exposes an indexed list of strings: getLength gives the count,
 * getItem reads one entry by int index, and get_newEnum hands back an enumerator.
 */
package com.ixrolor;

public class IMXNamespacePrefixes extends jalmero.JComObject {

	public native String getItem(int Index) throws jalmero.JComException;

	public native int getLength() throws jalmero.JComException;

	/**
	 * The result is an untyped JComObject, so it must go through some wrapper's
	 * _jalmeroCoerceObject before any typed call.
	 */
	public native jalmero.JComObject get_newEnum() throws jalmero.JComException;

	private IMXNamespacePrefixes() {
	}

	private IMXNamespacePrefixes(jalmero.JComObject unk) throws jalmero.JComException
	{ if (!__JComLoad(unk,false)) throw new ClassCastException("Object/interface passed does not support \"IMXNamespacePrefixes\""); }

	public static IMXNamespacePrefixes _jalmeroCoerceObject(jalmero.JComObject o) throws jalmero.JComException { return new IMXNamespacePrefixes(o); }

	native boolean __JComLoad(jalmero.JComObject unk, boolean csw) throws jalmero.JComException;
	// *** JALMERO START __JComLoad ***
	static {
		System.loadLibrary("Jmsxml4");
	}

	// *** JALMERO STOP __JComLoad ***
}
