/*
 * Wraps a native handler for lexical events: DTD, entity and CDATA boundaries come as start and
 * end calls, and comment text comes in a single call. startDTD, the entity calls and comment take
 * strings as short and int length pairs, while endDTD and the CDATA calls take no arguments.
 */
package com.ixrolor;

public class ISAXLexicalHandler extends jalmero.JComObject {

	public native void startDTD(short pwchName, int cchName, short pwchPublicId, int cchPublicId, short pwchSystemId, int cchSystemId) throws jalmero.JComException;

	public native void endDTD() throws jalmero.JComException;

	public native void startEntity(short pwchName, int cchName) throws jalmero.JComException;

	public native void endEntity(short pwchName, int cchName) throws jalmero.JComException;

	public native void startCDATA() throws jalmero.JComException;

	public native void endCDATA() throws jalmero.JComException;

	public native void comment(short pwchChars, int cchChars) throws jalmero.JComException;

	private ISAXLexicalHandler() {
	}

	private ISAXLexicalHandler(jalmero.JComObject unk) throws jalmero.JComException
	{ if (!__JComLoad(unk,false)) throw new ClassCastException("Object/interface passed does not support \"ISAXLexicalHandler\""); }

	public static ISAXLexicalHandler _jalmeroCoerceObject(jalmero.JComObject o) throws jalmero.JComException { return new ISAXLexicalHandler(o); }

	native boolean __JComLoad(jalmero.JComObject unk, boolean csw) throws jalmero.JComException;
	// *** JALMERO START __JComLoad ***
	static {
		// If the library cannot be found, loadLibrary throws UnsatisfiedLinkError during class
		// initialization, and later uses of this class fail with NoClassDefFoundError.
		System.loadLibrary("Jmsxml4");
	}

	// *** JALMERO STOP __JComLoad ***
}
