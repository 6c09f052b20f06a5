/*
 * Wraps a native handler with one call, schemaElementDecl, which receives an ISchemaElement
 * wrapper rather than a raw JComObject.
 */
package com.ixrolor;

public class IMXSchemaDeclHandler extends jalmero.JComObject {

	public native void schemaElementDecl(ISchemaElement oSchemaElement) throws jalmero.JComException;

	/**
	 * The private no-argument constructor keeps callers on _jalmeroCoerceObject.
	 */
	private IMXSchemaDeclHandler() {
	}

	/**
	 * __JComLoad decides whether the passed object fits; a false result becomes a
	 * ClassCastException, which is unchecked and so escapes callers that only catch JComException.
	 */
	private IMXSchemaDeclHandler(jalmero.JComObject unk) throws jalmero.JComException
	{ if (!__JComLoad(unk,false)) throw new ClassCastException("Object/interface passed does not support \"IMXSchemaDeclHandler\""); }

	public static IMXSchemaDeclHandler _jalmeroCoerceObject(jalmero.JComObject o) throws jalmero.JComException { return new IMXSchemaDeclHandler(o); }

	native boolean __JComLoad(jalmero.JComObject unk, boolean csw) throws jalmero.JComException;
	// *** JALMERO START __JComLoad ***
	static {
		System.loadLibrary("Jmsxml4");
	}

	// *** JALMERO STOP __JComLoad ***
}
