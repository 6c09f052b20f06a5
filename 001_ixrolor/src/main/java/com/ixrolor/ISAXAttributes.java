/*
 * Wraps a native attribute list: getLength gives the count, and getIndexFromName and
 * getIndexFromQName look up an index, the first by namespace and local name, the second by
 * qualified name.
 */
package com.ixrolor;

public class ISAXAttributes extends jalmero.JComObject {

	public native int getLength() throws jalmero.JComException;

	/**
	 * Each name is passed as a short followed by an int length, so two names take four arguments.
	 */
	public native int getIndexFromName(short pUri, int cUriLength, short pLocalName, int cLocalNameLength) throws jalmero.JComException;

	public native int getIndexFromQName(short pQName, int cQNameLength) throws jalmero.JComException;

	private ISAXAttributes() {
	}

	private ISAXAttributes(jalmero.JComObject unk) throws jalmero.JComException
	{ if (!__JComLoad(unk,false)) throw new ClassCastException("Object/interface passed does not support \"ISAXAttributes\""); }

	public static ISAXAttributes _jalmeroCoerceObject(jalmero.JComObject o) throws jalmero.JComException { return new ISAXAttributes(o); }

	native boolean __JComLoad(jalmero.JComObject unk, boolean csw) throws jalmero.JComException;
	// *** JALMERO START __JComLoad ***
	static {
		System.loadLibrary("Jmsxml4");
	}

	// *** JALMERO STOP __JComLoad ***
}
