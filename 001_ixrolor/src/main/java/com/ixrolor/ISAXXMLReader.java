/*
 * Wraps a native reader that is configured and then run. Features are booleans and properties are
 * JComVariant values, both named by a short; handlers are set through the typed wrappers from the
 * other files; base URLs are set by put only. Parsing starts with parse, given a JComVariant
 * input, or parseURL, given a short. The wrapper has no fields, so handlers and settings live only
 * on the native side.
 */
package com.ixrolor;

public class ISAXXMLReader extends jalmero.JComObject {

	public native boolean getFeature(short pwchName) throws jalmero.JComException;

	public native void putFeature(short pwchName, boolean vfValue) throws jalmero.JComException;

	public native jalmero.JComVariant getProperty(short pwchName) throws jalmero.JComException;

	public native void putProperty(short pwchName, jalmero.JComVariant value) throws jalmero.JComException;

	/**
	 * Each handler has a get/put pair typed to its wrapper class. Wrap a raw JComObject with the
	 * matching _jalmeroCoerceObject before passing it.
	 */
	public native ISAXEntityResolver getEntityResolver() throws jalmero.JComException;

	public native void putEntityResolver(ISAXEntityResolver resolver) throws jalmero.JComException;

	public native ISAXContentHandler getContentHandler() throws jalmero.JComException;

	public native void putContentHandler(ISAXContentHandler handler) throws jalmero.JComException;

	public native ISAXDTDHandler getDTDHandler() throws jalmero.JComException;

	public native void putDTDHandler(ISAXDTDHandler handler) throws jalmero.JComException;

	public native ISAXErrorHandler getErrorHandler() throws jalmero.JComException;

	public native void putErrorHandler(ISAXErrorHandler handler) throws jalmero.JComException;

	/**
	 * There is no getBaseURL or getSecureBaseURL here, so a value once set cannot be read back
	 * through this wrapper.
	 */
	public native void putBaseURL(short pwchBaseUrl) throws jalmero.JComException;

	public native void putSecureBaseURL(short pwchSecureBaseUrl) throws jalmero.JComException;

	public native void parse(jalmero.JComVariant varInput) throws jalmero.JComException;

	public native void parseURL(short pwchUrl) throws jalmero.JComException;

	private ISAXXMLReader() {
	}

	private ISAXXMLReader(jalmero.JComObject unk) throws jalmero.JComException
	{ if (!__JComLoad(unk,false)) throw new ClassCastException("Object/interface passed does not support \"ISAXXMLReader\""); }

	/**
	 * Returns a new wrapper on each call, so two calls with the same object give two distinct Java
	 * objects.
	 */
	public static ISAXXMLReader _jalmeroCoerceObject(jalmero.JComObject o) throws jalmero.JComException { return new ISAXXMLReader(o); }

	native boolean __JComLoad(jalmero.JComObject unk, boolean csw) throws jalmero.JComException;
	// *** JALMERO START __JComLoad ***
	static {
		System.loadLibrary("Jmsxml4");
	}

	// *** JALMERO STOP __JComLoad ***
}
