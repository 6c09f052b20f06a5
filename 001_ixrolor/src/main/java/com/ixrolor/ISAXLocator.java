/*
 * Wraps a native locator that reports a line and a column as ints; an instance is what
 * ISAXContentHandler.putDocumentLocator expects.
 */
package com.ixrolor;

public class ISAXLocator extends jalmero.JComObject {

	public native int getColumnNumber() throws jalmero.JComException;

	public native int getLineNumber() throws jalmero.JComException;

	private ISAXLocator() {
	}

	private ISAXLocator(jalmero.JComObject unk) throws jalmero.JComException
	{ if (!__JComLoad(unk,false)) throw new ClassCastException("Object/interface passed does not support \"ISAXLocator\""); }

	public static ISAXLocator _jalmeroCoerceObject(jalmero.JComObject o) throws jalmero.JComException { return new ISAXLocator(o); }

	native boolean __JComLoad(jalmero.JComObject unk, boolean csw) throws jalmero.JComException;
	// *** JALMERO START __JComLoad ***
	static {
		// Every wrapper loads the same library name, and repeat calls with a name already loaded
		// are ignored, so the library is loaded once however many wrappers initialize.
		System.loadLibrary("Jmsxml4");
	}

	// *** JALMERO STOP __JComLoad ***
}
