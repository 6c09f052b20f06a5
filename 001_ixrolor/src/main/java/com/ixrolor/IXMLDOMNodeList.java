package com.ixrolor;

import jalmero.JComException;
import jalmero.JComObject;

/**
 * Ordered node list. getItem accepts indices from 0 to getLength() minus 1, so a list of 3 nodes
 * accepts 0, 1 and 2. nextNode and reset drive a position kept on the list object, and nextNode
 * returns null once the list is exhausted.
 */
public class IXMLDOMNodeList extends jalmero.JComObject
{
	static
	{
		System.loadLibrary("Jmsxml4");
	}


	// [ODL] Property Get: item

	public native IXMLDOMNode getItem(int index) throws jalmero.JComException;

	// [ODL] Property Get: length

	/**
	 * Number of nodes in the node list. The range of valid child node indices is 0 to length-1,
	 * inclusive.
	 *
	 * @return [Integer] containing the number of items in the collection.
	 */

	public native int getLength() throws jalmero.JComException;

	// [ODL] Method: nextNode

	/**
	 * Returns the next node from the collection.
	 *
	 * @return Returns a [IXMLDOMNode] object representing the next node from
	 * the collection or null if there are no more nodes.
	 */

	public native IXMLDOMNode nextNode() throws jalmero.JComException;

	// [ODL] Method: reset

	/**
	 * Resets the traversal iterator to point before the first node.
	 */

	public native void reset() throws jalmero.JComException;

	// [ODL] Property Get: _newEnum

	/**
	 * The enumerator object that iterates through the nodes in the collection.
	 */

	public native jalmero.JComObject get_newEnum() throws jalmero.JComException;


	// [ODL] Private default constructor to prevent instantiation

	private IXMLDOMNodeList()
	{
	}

	private IXMLDOMNodeList(JComObject obj) throws JComException
	{
		// An object without this interface is rejected with an unchecked ClassCastException.
		if (!__JComLoad(obj, false))
		{
			throw new ClassCastException("Object/interface passed does not support \"IXMLDOMNodeList\"");
		}
	}
	
	public static IXMLDOMNodeList _jalmeroCoerceObject(JComObject obj) throws JComException
	{
		return new IXMLDOMNodeList(obj);		
	}

	native boolean __JComLoad(JComObject obj, boolean weak) throws JComException;
}
