/*
 * Wraps a native handler for four kinds of declaration, element, attribute, internal entity and
 * external entity, each taking its strings as short and int length pairs.
 */
package com.ixrolor;

public class ISAXDeclHandler extends jalmero.JComObject {

	public native void elementDecl(short pwchName, int cchName, short pwchModel, int cchModel) throws jalmero.JComException;

	/**
	 * Takes five pairs, ten arguments: element name, attribute name, type, value default and
	 * value, in that order.
	 */
	public native void attributeDecl(short pwchElementName, int cchElementName, short pwchAttributeName, int cchAttributeName, short pwchType, int cchType, short pwchValueDefault, int cchValueDefault, short pwchValue, int cchValue) throws jalmero.JComException;

	public native void internalEntityDecl(short pwchName, int cchName, short pwchValue, int cchValue) throws jalmero.JComException;

	/**
	 * Takes name, public id and system id pairs, six arguments, the same layout as
	 * ISAXDTDHandler.notationDecl.
	 */
	public native void externalEntityDecl(short pwchName, int cchName, short pwchPublicId, int cchPublicId, short pwchSystemId, int cchSystemId) throws jalmero.JComException;

	private ISAXDeclHandler() {
	}

	private ISAXDeclHandler(jalmero.JComObject unk) throws jalmero.JComException
	{ if (!__JComLoad(unk,false)) throw new ClassCastException("Object/interface passed does not support \"ISAXDeclHandler\""); }

	public static ISAXDeclHandler _jalmeroCoerceObject(jalmero.JComObject o) throws jalmero.JComException { return new ISAXDeclHandler(o); }

	native boolean __JComLoad(jalmero.JComObject unk, boolean csw) throws jalmero.JComException;
	// *** JALMERO START __JComLoad ***
	static {
		System.loadLibrary("Jmsxml4");
	}

	// *** JALMERO STOP __JComLoad ***
}
