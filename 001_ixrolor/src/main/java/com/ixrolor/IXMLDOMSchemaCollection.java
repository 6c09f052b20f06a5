package com.ixrolor;

import jalmero.JComException;
import jalmero.JComObject;
import jalmero.JComVariant;

/**
 * Schemas keyed by namespace URI: add, get and remove take the URI. getNamespaceURI here takes an
 * index from 0 to getLength() minus 1 and returns the key at that position. addCollection accepts
 * only this type, so an IXMLDOMSchemaCollection2 must be coerced through this class's
 * _jalmeroCoerceObject before it can be passed.
 */
public class IXMLDOMSchemaCollection extends jalmero.JComObject
{
	static
	{
		System.loadLibrary("Jmsxml4");
	}


	// [ODL] Method: add

	/**
	 * Adds a schema to the collection.
	 *
	 * @param namespaceURI - [String]  that uniquely identifies the schema to be used by the
	 * document as a whole.
	 * @param schema -  [Variant]  that contains the schema to be added.
	 */

	public native void add(String namespaceURI, JComVariant schema) throws jalmero.JComException;

	// [ODL] Method: get

	/**
	 * Gets the schema object.
	 *
	 * @param namespaceURI -  [String]  uniquely specifying the schema to be returned.
	 *
	 * @return Returns the schema object.
	 */

	public native IXMLDOMNode get(String namespaceURI) throws jalmero.JComException;

	// [ODL] Method: remove

	/**
	 * Removes a schema object from the collection.
	 *
	 * @param namespaceURI -  [String]  uniquely specifying the schema to be removed.
	 */

	public native void remove(String namespaceURI) throws jalmero.JComException;

	// [ODL] Property Get: length

	/**
	 * Used to return the number of schema objects in the schema collection.
	 *
	 * @return [Integer] that contains the number of schema objects in the schema collection.
	 */

	public native int getLength() throws jalmero.JComException;

	// [ODL] Property Get: namespaceURI

	/**
	 * Indexed property that gets the URI of the schema specified.
	 *
	 * @param index -  [Integer]  of the schema object whose URI is to be returned.
	 *
	 * @return Returns the namespace URI for the schema specified.
	 */

	public native String getNamespaceURI(int index) throws jalmero.JComException;

	// [ODL] Method: addCollection

	/**
	 * Adds another schema collection to the collection.
	 *
	 * @param otherCollection - [IXMLDOMSchemaCollection] containing the group of schemas
	 * to be added.
	 */

	public native void addCollection(IXMLDOMSchemaCollection otherCollection) throws jalmero.JComException;

	// [ODL] Property Get: _newEnum

	/**
	 * Returns an enumerator over the collection.
	 */

	public native jalmero.JComObject get_newEnum() throws jalmero.JComException;


	// [ODL] Private default constructor to prevent instantiation

	private IXMLDOMSchemaCollection()
	{
	}

	private IXMLDOMSchemaCollection(JComObject obj) throws JComException
	{
		// Coercing an object without this interface fails with an unchecked ClassCastException.
		if (!__JComLoad(obj, false))
		{
			throw new ClassCastException("Object/interface passed does not support \"IXMLDOMSchemaCollection\"");
		}
	}
	
	/**
	 * Each call builds a new wrapper and throws instead of returning null.
	 */
	public static IXMLDOMSchemaCollection _jalmeroCoerceObject(JComObject obj) throws JComException
	{
		return new IXMLDOMSchemaCollection(obj);		
	}

	native boolean __JComLoad(JComObject obj, boolean weak) throws JComException;
}
