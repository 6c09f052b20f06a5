/*
 * Wraps a native handler with two declaration calls, notationDecl and unparsedEntityDecl, each
 * taking its strings as a short and an int length.
 */
package com.ixrolor;

public class ISAXDTDHandler extends jalmero.JComObject {

	public native void notationDecl(short pwchName, int cchName, short pwchPublicId, int cchPublicId, short pwchSystemId, int cchSystemId) throws jalmero.JComException;

	/**
	 * Takes the same three pairs as notationDecl plus a fourth for the notation name, eight
	 * arguments in all.
	 */
	public native void unparsedEntityDecl(short pwchName, int cchName, short pwchPublicId, int cchPublicId, short pwchSystemId, int cchSystemId, short pwchNotationName, int cchNotationName) throws jalmero.JComException;

	private ISAXDTDHandler() {
	}

	private ISAXDTDHandler(jalmero.JComObject unk) throws jalmero.JComException
	{ if (!__JComLoad(unk,false)) throw new ClassCastException("Object/interface passed does not support \"ISAXDTDHandler\""); }

	public static ISAXDTDHandler _jalmeroCoerceObject(jalmero.JComObject o) throws jalmero.JComException { return new ISAXDTDHandler(o); }

	native boolean __JComLoad(jalmero.JComObject unk, boolean csw) throws jalmero.JComException;
	// *** JALMERO START __JComLoad ***
	static {
		System.loadLibrary("Jmsxml4");
	}

	// *** JALMERO STOP __JComLoad ***
}
