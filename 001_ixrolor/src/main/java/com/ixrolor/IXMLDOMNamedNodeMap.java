package com.ixrolor;

import jalmero.JComException;
import jalmero.JComObject;

/**
 * A map of nodes keyed either by name or by base name plus namespace URI; getItem takes indices
 * from 0 to getLength() minus 1. nextNode and reset move a position kept by the map object itself,
 * so two loops walking the same map with nextNode disturb each other's position.
 */
public class IXMLDOMNamedNodeMap extends jalmero.JComObject
{
	static
	{
		// The same library is loaded by every wrapper in this package. The load must finish before
		// the first native call on this class.
		System.loadLibrary("Jmsxml4");
	}


	// [ODL] Method: getNamedItem

	/**
	 * Returns the node with the specified name.
	 *
	 * @param name -  [String]  of an attribute.
	 *
	 * @return Returns the node with the specified name.
	 */

	public native IXMLDOMNode getNamedItem(String name) throws jalmero.JComException;

	// [ODL] Method: setNamedItem

	/**
	 * Sets a node (specified by name) into this map.
	 *
	 * @param newItem - [IXMLDOMNode] to put into the map.
	 *
	 * @return Returns the node (if any) that this method replaced, or null if this is
	 * a new entry.
	 */

	public native IXMLDOMNode setNamedItem(IXMLDOMNode newItem) throws jalmero.JComException;

	// [ODL] Method: removeNamedItem

	/**
	 * Removes the node with the specified name.
	 *
	 * @param name -  [String]  of the node to remove.
	 *
	 * @return Returns the node with the specified name.
	 */

	public native IXMLDOMNode removeNamedItem(String name) throws jalmero.JComException;

	// [ODL] Property Get: item

	/**
	 * Gets the indexth item from the map.
	 *
	 * @param index -  [Integer]  to the map, beginning at 0.
	 *
	 * @return Returns the indexth item in the map.
	 */

	public native IXMLDOMNode getItem(int index) throws jalmero.JComException;

	// [ODL] Property Get: length

	/**
	 * Gets the length of the map.
	 *
	 * @return Returns the number of nodes in this map.
	 */

	public native int getLength() throws jalmero.JComException;

	// [ODL] Method: getQualifiedItem

	/**
	 * Returns a node from the map based on the namespace and
	 * the base name.
	 *
	 * @param baseName -  [String] 
	 * @param namespaceURI -  [String] 
	 *
	 * @return Returns the qualified item.
	 */

	public native IXMLDOMNode getQualifiedItem(String baseName, String namespaceURI) throws jalmero.JComException;

	// [ODL] Method: removeQualifiedItem

	/**
	 * Removes and returns a node from the map base on the
	 * namespace and base name.
	 *
	 * @param baseName -  [String] 
	 * @param namespaceURI -  [String] 
	 *
	 * @return Returns the removed item.
	 */

	public native IXMLDOMNode removeQualifiedItem(String baseName, String namespaceURI) throws jalmero.JComException;

	// [ODL] Method: nextNode

	/**
	 * Returns the next node in order from the map.
	 *
	 * @return Returns the next node in the map, or null if the end of
	 * the map is reached.
	 */

	public native IXMLDOMNode nextNode() throws jalmero.JComException;

	// [ODL] Method: reset

	/**
	 * Resets the position of the last nextNode call.
	 */

	public native void reset() throws jalmero.JComException;

	// [ODL] Property Get: _newEnum

	/**
	 * Returns an enumerator which iterates over the nodes in the map.
	 */

	public native jalmero.JComObject get_newEnum() throws jalmero.JComException;


	// [ODL] Private default constructor to prevent instantiation

	private IXMLDOMNamedNodeMap()
	{
	}

	private IXMLDOMNamedNodeMap(JComObject obj) throws JComException
	{
		// A false result means obj does not expose this interface. The failure surfaces as an
		// unchecked ClassCastException.
		if (!__JComLoad(obj, false))
		{
			throw new ClassCastException("Object/interface passed does not support \"IXMLDOMNamedNodeMap\"");
		}
	}
	
	/**
	 * Turns an untyped JComObject into a map wrapper. Each call makes a new wrapper, and failure
	 * throws instead of returning null.
	 */
	public static IXMLDOMNamedNodeMap _jalmeroCoerceObject(JComObject obj) throws JComException
	{
		return new IXMLDOMNamedNodeMap(obj);		
	}

	native boolean __JComLoad(JComObject obj, boolean weak) throws JComException;
}
