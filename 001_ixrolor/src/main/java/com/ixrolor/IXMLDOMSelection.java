package com.ixrolor;

import jalmero.JComException;
import jalmero.JComObject;
import jalmero.JComVariant;

/**
 * A selection of nodes produced by applying expr to the context node. Both are readable and
 * settable. It offers list access through getItem, from 0 to getLength() minus 1, plus a cursor
 * driven by nextNode, peekNode, removeNext and reset. The copy method is named clone_ so that it
 * does not collide with Object.clone. getProperty and setProperty take a property name and carry
 * the value as a JComVariant.
 */
public class IXMLDOMSelection extends jalmero.JComObject
{
	static
	{
		// The library must be loaded before any native method of this class is bound.
		System.loadLibrary("Jmsxml4");
	}


	// [ODL] Property Get: item

	/**
	 * The node at the given index position in the selected list.
	 *
	 * @param index -  [Integer] of the node to return.
	 *
	 * @return Returns the node at the indicated position.
	 */

	public native IXMLDOMNode getItem(int index) throws jalmero.JComException;

	// [ODL] Property Get: length

	/**
	 * The number of selected nodes.
	 *
	 * @return Returns the number of items in the node list.
	 */

	public native int getLength() throws jalmero.JComException;

	// [ODL] Method: nextNode

	/**
	 * Retrieves the next selected node and advances the position in the selection list.
	 *
	 * @return Returns the next node in the selection, or null if there are no
	 * more items.
	 */

	public native IXMLDOMNode nextNode() throws jalmero.JComException;

	// [ODL] Method: reset

	/**
	 * Resets the position in the selection list to the beginning of the list.
	 */

	public native void reset() throws jalmero.JComException;

	// [ODL] Property Get: _newEnum

	/**
	 * The selection as an enumerator.
	 */

	public native jalmero.JComObject get_newEnum() throws jalmero.JComException;

	// [ODL] Property Get: expr

	/**
	 * The string expression to execute against the context object.
	 *
	 * @return Returns a [String] object that contains the search string
	 * used to select nodes from the context node.
	 */

	public native String getExpr() throws jalmero.JComException;

	// [ODL] Property Put: expr

	/**
	 * The string expression to execute against the context object.
	 *
	 * @param expression -  [String] that contains the search string used
	 * to select nodes from the context node.
	 */

	public native void setExpr(String expression) throws jalmero.JComException;

	// [ODL] Property Get: context

	/**
	 * The node used as the context for applying patterns and queries.
	 */

	public native IXMLDOMNode getContext() throws jalmero.JComException;

	// [ODL] Property Put: context

	/**
	 * Sets the node to use as the context for applying
	 * patterns and queries.
	 *
	 * @param context -  [IXMLDOMNode] to apply patterns and queries to.
	 */

	public native void setContext(IXMLDOMNode context) throws jalmero.JComException;

	// [ODL] Method: peekNode

	/**
	 * Returns the next node in the selection.
	 */

	public native IXMLDOMNode peekNode() throws jalmero.JComException;

	// [ODL] Method: matches

	/**
	 * If the given node is in the selection it returns it.
	 *
	 * @param node -  [IXMLDOMNode] to check for.
	 */

	public native IXMLDOMNode matches(IXMLDOMNode node) throws jalmero.JComException;

	// [ODL] Method: removeNext

	/**
	 * Removes the next node from the selection and returns it.
	 */

	public native IXMLDOMNode removeNext() throws jalmero.JComException;

	// [ODL] Method: removeAll

	/**
	 * Removes all nodes from the selection.
	 */

	public native void removeAll() throws jalmero.JComException;

	// [ODL] Method: clone

	/**
	 * Creates and returns a copy of the current selection.
	 */

	public native IXMLDOMSelection clone_() throws jalmero.JComException;

	// [ODL] Method: getProperty

	/**
	 * Returns the value for a given property.
	 *
	 * @param name -  [String] containing the property name.
	 *
	 * @return Returns the value for the specified property.
	 */

	public native JComVariant getProperty(String name) throws jalmero.JComException;

	// [ODL] Method: setProperty

	/**
	 * Sets a named property to a specified value.
	 *
	 * @param name - [String] of the property to set.
	 * @param value - [Variant] to set to the property.
	 */

	public native void setProperty(String name, JComVariant value) throws jalmero.JComException;


	// [ODL] Private default constructor to prevent instantiation

	private IXMLDOMSelection()
	{
	}

	private IXMLDOMSelection(JComObject obj) throws JComException
	{
		// Coercing an object that is not a selection fails with an unchecked ClassCastException.
		if (!__JComLoad(obj, false))
		{
			throw new ClassCastException("Object/interface passed does not support \"IXMLDOMSelection\"");
		}
	}
	
	/**
	 * The only public way to get an instance, since both constructors are private. Each call
	 * builds a new wrapper and throws rather than returning null.
	 */
	public static IXMLDOMSelection _jalmeroCoerceObject(JComObject obj) throws JComException
	{
		return new IXMLDOMSelection(obj);		
	}

	native boolean __JComLoad(JComObject obj, boolean weak) throws JComException;
}
