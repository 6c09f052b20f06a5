/*
 * Wraps a native writer whose settings are read and written through native getter and setter
 * calls: output as a JComVariant, encoding and version as strings, and byte order mark, indent,
 * standalone, XML declaration omission and output escaping as booleans. flush is the one call that
 * takes no value. The wrapper holds no fields, so every get goes to the native side rather than to
 * a cached copy.
 */
package com.ixrolor;

public class IMXWriter extends jalmero.JComObject {

	public native void setOutput(jalmero.JComVariant v) throws jalmero.JComException;

	public native jalmero.JComVariant getOutput() throws jalmero.JComException;

	public native void setEncoding(String sz) throws jalmero.JComException;

	public native String getEncoding() throws jalmero.JComException;

	public native void setByteOrderMark(boolean f) throws jalmero.JComException;

	public native boolean getByteOrderMark() throws jalmero.JComException;

	public native void setIndent(boolean f) throws jalmero.JComException;

	public native boolean getIndent() throws jalmero.JComException;

	public native void setStandalone(boolean f) throws jalmero.JComException;

	public native boolean getStandalone() throws jalmero.JComException;

	public native void setOmitXMLDeclaration(boolean f) throws jalmero.JComException;

	public native boolean getOmitXMLDeclaration() throws jalmero.JComException;

	public native void setVersion(String sz) throws jalmero.JComException;

	public native String getVersion() throws jalmero.JComException;

	public native void setDisableOutputEscaping(boolean f) throws jalmero.JComException;

	public native boolean getDisableOutputEscaping() throws jalmero.JComException;

	public native void flush() throws jalmero.JComException;

	private IMXWriter() {
	}

	private IMXWriter(jalmero.JComObject unk) throws jalmero.JComException
	{ if (!__JComLoad(unk,false)) throw new ClassCastException("Object/interface passed does not support \"IMXWriter\""); }

	/**
	 * For an object whose __JComLoad returns false, this throws ClassCastException with the
	 * message Object/interface passed does not support "IMXWriter".
	 */
	public static IMXWriter _jalmeroCoerceObject(jalmero.JComObject o) throws jalmero.JComException { return new IMXWriter(o); }

	native boolean __JComLoad(jalmero.JComObject unk, boolean csw) throws jalmero.JComException;
	// *** JALMERO START __JComLoad ***
	static {
		System.loadLibrary("Jmsxml4");
	}

	// *** JALMERO STOP __JComLoad ***
}
