/*
 * Wraps a native object with three argument-less control calls, abort, suspend and resume. The
 * wrapper has no fields, so it neither tracks nor checks which of them has already been called.
 */
package com.ixrolor;

public class IMXReaderControl extends jalmero.JComObject {

	public native void abort() throws jalmero.JComException;

	public native void resume() throws jalmero.JComException;

	public native void suspend() throws jalmero.JComException;

	private IMXReaderControl() {
	}

	private IMXReaderControl(jalmero.JComObject unk) throws jalmero.JComException
	{ if (!__JComLoad(unk,false)) throw new ClassCastException("Object/interface passed does not support \"IMXReaderControl\""); }

	/**
	 * Calling this first runs the static block, so the native library is loaded before __JComLoad
	 * is reached.
	 */
	public static IMXReaderControl _jalmeroCoerceObject(jalmero.JComObject o) throws jalmero.JComException { return new IMXReaderControl(o); }

	native boolean __JComLoad(jalmero.JComObject unk, boolean csw) throws jalmero.JComException;
	// *** JALMERO START __JComLoad ***
	static {
		System.loadLibrary("Jmsxml4");
	}

	// *** JALMERO STOP __JComLoad ***
}
