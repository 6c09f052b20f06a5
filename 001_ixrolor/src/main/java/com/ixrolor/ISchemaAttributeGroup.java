/*
 * Wraps a native attribute group item. Besides the seven calls shared with ISchema, it returns the
 * group's attributes as an ISchemaItemCollection and its any-attribute as an ISchemaAny.
 */
package com.ixrolor;

public class ISchemaAttributeGroup extends jalmero.JComObject {

	public native String getName() throws jalmero.JComException;

	public native String getNamespaceURI() throws jalmero.JComException;

	public native ISchema getSchema() throws jalmero.JComException;

	public native String getId() throws jalmero.JComException;

	public native SOMITEMTYPE getItemType() throws jalmero.JComException;

	public native IVBSAXAttributes getUnhandledAttributes() throws jalmero.JComException;

	public native boolean writeAnnotation(jalmero.JComObject annotationSink) throws jalmero.JComException;

	/**
	 * The result is an ISchemaAny wrapper, so getMinOccurs, getMaxOccurs and getNamespaces are
	 * read through that class, not here.
	 */
	public native ISchemaAny getAnyAttribute() throws jalmero.JComException;

	/**
	 * This has the same name and return type as ISchema.getAttributes and
	 * ISchemaComplexType.getAttributes, though the three are separate methods on unrelated
	 * classes.
	 */
	public native ISchemaItemCollection getAttributes() throws jalmero.JComException;

	private ISchemaAttributeGroup() {
	}

	private ISchemaAttributeGroup(jalmero.JComObject unk) throws jalmero.JComException
	{ if (!__JComLoad(unk,false)) throw new ClassCastException("Object/interface passed does not support \"ISchemaAttributeGroup\""); }

	public static ISchemaAttributeGroup _jalmeroCoerceObject(jalmero.JComObject o) throws jalmero.JComException { return new ISchemaAttributeGroup(o); }

	native boolean __JComLoad(jalmero.JComObject unk, boolean csw) throws jalmero.JComException;
	// *** JALMERO START __JComLoad ***
	static {
		System.loadLibrary("Jmsxml4");
	}

	// *** JALMERO STOP __JComLoad ***
}
