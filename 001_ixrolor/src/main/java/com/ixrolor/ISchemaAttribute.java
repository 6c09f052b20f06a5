/*
 * Wraps a native schema attribute item. Besides the seven calls shared with ISchema, it reads its
 * type as an ISchemaType, its scope as an ISchemaComplexType, default and fixed values as strings,
 * its use as a SCHEMAUSE value and a reference flag as a boolean. The class keeps no fields of its
 * own, so each call goes to the native side.
 */
package com.ixrolor;

public class ISchemaAttribute extends jalmero.JComObject {

	public native String getName() throws jalmero.JComException;

	public native String getNamespaceURI() throws jalmero.JComException;

	public native ISchema getSchema() throws jalmero.JComException;

	public native String getId() throws jalmero.JComException;

	public native SOMITEMTYPE getItemType() throws jalmero.JComException;

	public native IVBSAXAttributes getUnhandledAttributes() throws jalmero.JComException;

	public native boolean writeAnnotation(jalmero.JComObject annotationSink) throws jalmero.JComException;

	public native ISchemaType getType() throws jalmero.JComException;

	/**
	 * The scope is typed as ISchemaComplexType, so the result can be read with that class's calls,
	 * getAttributes included.
	 */
	public native ISchemaComplexType getScope() throws jalmero.JComException;

	public native String getDefaultValue() throws jalmero.JComException;

	public native String getFixedValue() throws jalmero.JComException;

	public native SCHEMAUSE getUse() throws jalmero.JComException;

	public native boolean getIsReference() throws jalmero.JComException;

	private ISchemaAttribute() {
	}

	private ISchemaAttribute(jalmero.JComObject unk) throws jalmero.JComException
	{ if (!__JComLoad(unk,false)) throw new ClassCastException("Object/interface passed does not support \"ISchemaAttribute\""); }

	public static ISchemaAttribute _jalmeroCoerceObject(jalmero.JComObject o) throws jalmero.JComException { return new ISchemaAttribute(o); }

	native boolean __JComLoad(jalmero.JComObject unk, boolean csw) throws jalmero.JComException;
	// *** JALMERO START __JComLoad ***
	static {
		System.loadLibrary("Jmsxml4");
	}

	// *** JALMERO STOP __JComLoad ***
}
