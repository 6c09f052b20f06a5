/*
 * Wraps a native handler that receives parse events as plain calls: document start and end, prefix
 * mappings, element start and end, character data, ignorable whitespace, processing instructions
 * and skipped entities. Each string arrives as a short plus an int length, and element starts also
 * carry an ISAXAttributes wrapper. The class keeps no fields, so nothing here enforces that start
 * and end calls pair up or come in any order.
 */
package com.ixrolor;

public class ISAXContentHandler extends jalmero.JComObject {

	/**
	 * The locator must already be an ISAXLocator wrapper. Its constructors are private, so get it
	 * through ISAXLocator._jalmeroCoerceObject.
	 */
	public native void putDocumentLocator(ISAXLocator locator) throws jalmero.JComException;

	public native void startDocument() throws jalmero.JComException;

	public native void endDocument() throws jalmero.JComException;

	public native void startPrefixMapping(short pwchPrefix, int cchPrefix, short pwchUri, int cchUri) throws jalmero.JComException;

	public native void endPrefixMapping(short pwchPrefix, int cchPrefix) throws jalmero.JComException;

	/**
	 * Takes three name pairs, namespace URI, local name and qualified name, so six arguments come
	 * before the attributes wrapper.
	 */
	public native void startElement(short pwchNamespaceUri, int cchNamespaceUri, short pwchLocalName, int cchLocalName, short pwchQName, int cchQName, ISAXAttributes attributes) throws jalmero.JComException;

	/**
	 * Carries the same three name pairs as startElement but no attributes.
	 */
	public native void endElement(short pwchNamespaceUri, int cchNamespaceUri, short pwchLocalName, int cchLocalName, short pwchQName, int cchQName) throws jalmero.JComException;

	public native void characters(short pwchChars, int cchChars) throws jalmero.JComException;

	public native void ignorableWhitespace(short pwchChars, int cchChars) throws jalmero.JComException;

	public native void processingInstruction(short pwchTarget, int cchTarget, short pwchData, int cchData) throws jalmero.JComException;

	public native void skippedEntity(short pwchName, int cchName) throws jalmero.JComException;

	private ISAXContentHandler() {
	}

	private ISAXContentHandler(jalmero.JComObject unk) throws jalmero.JComException
	{ if (!__JComLoad(unk,false)) throw new ClassCastException("Object/interface passed does not support \"ISAXContentHandler\""); }

	public static ISAXContentHandler _jalmeroCoerceObject(jalmero.JComObject o) throws jalmero.JComException { return new ISAXContentHandler(o); }

	native boolean __JComLoad(jalmero.JComObject unk, boolean csw) throws jalmero.JComException;
	// *** JALMERO START __JComLoad ***
	static {
		System.loadLibrary("Jmsxml4");
	}

	// *** JALMERO STOP __JComLoad ***
}
