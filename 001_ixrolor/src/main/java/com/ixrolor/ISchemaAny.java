/*
 * Wraps a native schema item. Beyond the seven calls it shares with ISchema, it reads minimum and
 * maximum occurrence, the namespaces as an ISchemaStringCollection, and the process contents as a
 * SCHEMAPROCESSCONTENTS value. ISchemaAttributeGroup.getAnyAttribute and
 * ISchemaComplexType.getAnyAttribute both return this type.
 */
package com.ixrolor;

public class ISchemaAny extends jalmero.JComObject {

	public native String getName() throws jalmero.JComException;

	public native String getNamespaceURI() throws jalmero.JComException;

	public native ISchema getSchema() throws jalmero.JComException;

	public native String getId() throws jalmero.JComException;

	public native SOMITEMTYPE getItemType() throws jalmero.JComException;

	public native IVBSAXAttributes getUnhandledAttributes() throws jalmero.JComException;

	public native boolean writeAnnotation(jalmero.JComObject annotationSink) throws jalmero.JComException;

	/**
	 * Both occurrence values come back as JComVariant rather than int, so the caller unwraps them
	 * before use.
	 */
	public native jalmero.JComVariant getMinOccurs() throws jalmero.JComException;

	public native jalmero.JComVariant getMaxOccurs() throws jalmero.JComException;

	public native ISchemaStringCollection getNamespaces() throws jalmero.JComException;

	public native SCHEMAPROCESSCONTENTS getProcessContents() throws jalmero.JComException;

	private ISchemaAny() {
	}

	private ISchemaAny(jalmero.JComObject unk) throws jalmero.JComException
	{ if (!__JComLoad(unk,false)) throw new ClassCastException("Object/interface passed does not support \"ISchemaAny\""); }

	public static ISchemaAny _jalmeroCoerceObject(jalmero.JComObject o) throws jalmero.JComException { return new ISchemaAny(o); }

	native boolean __JComLoad(jalmero.JComObject unk, boolean csw) throws jalmero.JComException;
	// *** JALMERO START __JComLoad ***
	static {
		System.loadLibrary("Jmsxml4");
	}

	// *** JALMERO STOP __JComLoad ***
}
