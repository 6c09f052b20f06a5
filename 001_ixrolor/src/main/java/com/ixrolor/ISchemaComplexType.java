/*
 * Wraps a native complex type item. After the seven calls shared with ISchema come derivation data
 * (base types, final, variety, derived-by), a validity check on a string, and readers for min and
 * max bounds, digit counts, lengths, enumeration, whitespace and patterns. Then come the abstract
 * flag, any-attribute, attributes, content type, content model and prohibited substitutions.
 * Values come back as strings, JComVariant, or wrapper and SCHEMA types, so callers choose the
 * unwrapping for each method.
 */
package com.ixrolor;

public class ISchemaComplexType extends jalmero.JComObject {

	public native String getName() throws jalmero.JComException;

	public native String getNamespaceURI() throws jalmero.JComException;

	public native ISchema getSchema() throws jalmero.JComException;

	public native String getId() throws jalmero.JComException;

	public native SOMITEMTYPE getItemType() throws jalmero.JComException;

	public native IVBSAXAttributes getUnhandledAttributes() throws jalmero.JComException;

	public native boolean writeAnnotation(jalmero.JComObject annotationSink) throws jalmero.JComException;

	public native ISchemaItemCollection getBaseTypes() throws jalmero.JComException;

	/**
	 * getFinal, getDerivedBy and getProhibitedSubstitutions all return SCHEMADERIVATIONMETHOD, so
	 * one handling path can serve all three.
	 */
	public native SCHEMADERIVATIONMETHOD getFinal() throws jalmero.JComException;

	public native SCHEMATYPEVARIETY getVariety() throws jalmero.JComException;

	public native SCHEMADERIVATIONMETHOD getDerivedBy() throws jalmero.JComException;

	/**
	 * Takes the value as a Java String and answers only with a boolean, with no detail on why a
	 * value fails.
	 */
	public native boolean isValid(String data) throws jalmero.JComException;

	/**
	 * The four bound readers return String rather than a number, so a numeric comparison needs
	 * parsing first.
	 */
	public native String getMinExclusive() throws jalmero.JComException;

	public native String getMinInclusive() throws jalmero.JComException;

	public native String getMaxExclusive() throws jalmero.JComException;

	public native String getMaxInclusive() throws jalmero.JComException;

	/**
	 * These five readers return JComVariant, unlike the String bounds above, so each result is
	 * unwrapped before use.
	 */
	public native jalmero.JComVariant getTotalDigits() throws jalmero.JComException;

	public native jalmero.JComVariant getFractionDigits() throws jalmero.JComException;

	public native jalmero.JComVariant getLength() throws jalmero.JComException;

	public native jalmero.JComVariant getMinLength() throws jalmero.JComException;

	public native jalmero.JComVariant getMaxLength() throws jalmero.JComException;

	public native ISchemaStringCollection getEnumeration() throws jalmero.JComException;

	public native SCHEMAWHITESPACE getWhitespace() throws jalmero.JComException;

	public native ISchemaStringCollection getPatterns() throws jalmero.JComException;

	public native boolean getIsAbstract() throws jalmero.JComException;

	public native ISchemaAny getAnyAttribute() throws jalmero.JComException;

	public native ISchemaItemCollection getAttributes() throws jalmero.JComException;

	public native SCHEMACONTENTTYPE getContentType() throws jalmero.JComException;

	/**
	 * Returns an ISchemaModelGroup wrapper, the only getter here with that type.
	 */
	public native ISchemaModelGroup getContentModel() throws jalmero.JComException;

	public native SCHEMADERIVATIONMETHOD getProhibitedSubstitutions() throws jalmero.JComException;

	private ISchemaComplexType() {
	}

	private ISchemaComplexType(jalmero.JComObject unk) throws jalmero.JComException
	{ if (!__JComLoad(unk,false)) throw new ClassCastException("Object/interface passed does not support \"ISchemaComplexType\""); }

	public static ISchemaComplexType _jalmeroCoerceObject(jalmero.JComObject o) throws jalmero.JComException { return new ISchemaComplexType(o); }

	native boolean __JComLoad(jalmero.JComObject unk, boolean csw) throws jalmero.JComException;
	// *** JALMERO START __JComLoad ***
	static {
		System.loadLibrary("Jmsxml4");
	}

	// *** JALMERO STOP __JComLoad ***
}
