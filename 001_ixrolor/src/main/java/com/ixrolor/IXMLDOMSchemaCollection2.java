package com.ixrolor;

import jalmero.JComException;
import jalmero.JComObject;
import jalmero.JComVariant;

/**
 * Extends JComObject, not IXMLDOMSchemaCollection, so it repeats the base collection methods. For
 * the same reason it cannot be handed directly to addCollection; coerce it with
 * IXMLDOMSchemaCollection._jalmeroCoerceObject first. It adds validate, the validateOnLoad flag,
 * and lookups that return ISchema by namespace URI and ISchemaItem for a node. getDeclaration
 * matches on the node's qualified name, so the result depends on the namespace of the node passed
 * in.
 */
public class IXMLDOMSchemaCollection2 extends jalmero.JComObject
{
	static
	{
		// The library must be loaded before any native method of this class is bound.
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

	// [ODL] Method: validate

	public native void validate() throws jalmero.JComException;

	// [ODL] Property Put: validateOnLoad

	public native void setValidateOnLoad(boolean validateOnLoad) throws jalmero.JComException;

	// [ODL] Property Get: validateOnLoad

	public native boolean getValidateOnLoad() throws jalmero.JComException;

	// [ODL] Method: getSchema

	/**
	 * Method to allow access to ISchema collection items by namespace
	 *
	 * @param namespaceURI -  [String] namespace URI
	 *
	 * @return Returns the schema object.
	 */

	public native ISchema getSchema(String namespaceURI) throws jalmero.JComException;

	// [ODL] Method: getDeclaration

	/**
	 * Retrieves the declaration of the item matching the given node.
	 *
	 * @param node - [IXMLDOMNode] whose qualified name is the item you are
	 * looking up.
	 *
	 * @return Returns an ISchemaItem for the description of the item.
	 */

	public native ISchemaItem getDeclaration(IXMLDOMNode node) throws jalmero.JComException;


	// [ODL] Private default constructor to prevent instantiation

	private IXMLDOMSchemaCollection2()
	{
	}

	private IXMLDOMSchemaCollection2(JComObject obj) throws JComException
	{
		// A false result means obj does not expose this interface. It is reported as an unchecked
		// ClassCastException, not JComException.
		if (!__JComLoad(obj, false))
		{
			throw new ClassCastException("Object/interface passed does not support \"IXMLDOMSchemaCollection2\"");
		}
	}
	
	/**
	 * The only public way to get an instance. Use it to upgrade a wrapper obtained as
	 * IXMLDOMSchemaCollection when the validation or schema lookup methods are needed.
	 */
	public static IXMLDOMSchemaCollection2 _jalmeroCoerceObject(JComObject obj) throws JComException
	{
		return new IXMLDOMSchemaCollection2(obj);		
	}

	native boolean __JComLoad(JComObject obj, boolean weak) throws JComException;
}
