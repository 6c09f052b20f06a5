/*
 * Wraps a native schema object. Its first seven methods have the same signatures in ISchemaAny,
 * ISchemaAttribute, ISchemaAttributeGroup and ISchemaComplexType, but each class extends
 * JComObject directly, so Java code cannot treat them through one shared type. The rest read
 * target namespace and version as strings and hand out ISchemaItemCollection wrappers for types,
 * elements, attributes, attribute groups, model groups and notations, plus an
 * ISchemaStringCollection of schema locations.
 */
package com.ixrolor;

public class ISchema extends jalmero.JComObject {

	public native String getName() throws jalmero.JComException;

	public native String getNamespaceURI() throws jalmero.JComException;

	public native ISchema getSchema() throws jalmero.JComException;

	public native String getId() throws jalmero.JComException;

	public native SOMITEMTYPE getItemType() throws jalmero.JComException;

	public native IVBSAXAttributes getUnhandledAttributes() throws jalmero.JComException;

	/**
	 * Takes the sink as a raw JComObject rather than a wrapper, and reports its outcome only as a
	 * boolean.
	 */
	public native boolean writeAnnotation(jalmero.JComObject annotationSink) throws jalmero.JComException;

	public native String getTargetNamespace() throws jalmero.JComException;

	public native String getVersion() throws jalmero.JComException;

	public native ISchemaItemCollection getTypes() throws jalmero.JComException;

	public native ISchemaItemCollection getElements() throws jalmero.JComException;

	public native ISchemaItemCollection getAttributes() throws jalmero.JComException;

	public native ISchemaItemCollection getAttributeGroups() throws jalmero.JComException;

	public native ISchemaItemCollection getModelGroups() throws jalmero.JComException;

	public native ISchemaItemCollection getNotations() throws jalmero.JComException;

	public native ISchemaStringCollection getSchemaLocations() throws jalmero.JComException;

	private ISchema() {
	}

	private ISchema(jalmero.JComObject unk) throws jalmero.JComException
	{ if (!__JComLoad(unk,false)) throw new ClassCastException("Object/interface passed does not support \"ISchema\""); }

	public static ISchema _jalmeroCoerceObject(jalmero.JComObject o) throws jalmero.JComException { return new ISchema(o); }

	native boolean __JComLoad(jalmero.JComObject unk, boolean csw) throws jalmero.JComException;
	// *** JALMERO START __JComLoad ***
	static {
		System.loadLibrary("Jmsxml4");
	}

	// *** JALMERO STOP __JComLoad ***
}
