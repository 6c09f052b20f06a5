package com.ixrolor;

public class ISAXXMLFilter extends jalmero.JComObject {

	public native ISAXXMLReader getParent() throws jalmero.JComException;

	/**
	 * This takes an ISAXXMLReader wrapper, which is obtained through
	 * ISAXXMLReader._jalmeroCoerceObject because its constructors are private.
	 */
	public native void putParent(ISAXXMLReader reader) throws jalmero.JComException;

	private ISAXXMLFilter() {
	}

	private ISAXXMLFilter(jalmero.JComObject unk) throws jalmero.JComException
	{ if (!__JComLoad(unk,false)) throw new ClassCastException("Object/interface passed does not support \"ISAXXMLFilter\""); }

	public static ISAXXMLFilter _jalmeroCoerceObject(jalmero.JComObject o) throws jalmero.JComException { return new ISAXXMLFilter(o); }

	native boolean __JComLoad(jalmero.JComObject unk, boolean csw) throws jalmero.JComException;
	// *** JALMERO START __JComLoad ***
	static {
		System.loadLibrary("Jmsxml4");
	}

	// *** JALMERO STOP __JComLoad ***
}
