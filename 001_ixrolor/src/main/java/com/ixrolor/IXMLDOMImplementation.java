package com.ixrolor;

import jalmero.JComException;
import jalmero.JComObject;

/**
 * Exposes only hasFeature. Instances come solely from _jalmeroCoerceObject, because both
 * constructors are private.
 */
public class IXMLDOMImplementation extends jalmero.JComObject
{
	static
	{
		System.loadLibrary("Jmsxml4");
	}


	// [ODL] Method: hasFeature

	/**
	 * Tests if the DOM implementation implements a specific feature.
	 *
	 * @param feature -  [String] name of the feature to test.
	 * @param version -  [String] version of the feature to test.
	 *
	 * @return Returns TRUE if the feature is implemented; FALSE otherwise.
	 */

	public native boolean hasFeature(String feature, String version) throws jalmero.JComException;


	// [ODL] Private default constructor to prevent instantiation

	private IXMLDOMImplementation()
	{
	}

	private IXMLDOMImplementation(JComObject obj) throws JComException
	{
		// Coercing an object that lacks this interface fails with an unchecked ClassCastException
		// rather than JComException.
		if (!__JComLoad(obj, false))
		{
			throw new ClassCastException("Object/interface passed does not support \"IXMLDOMImplementation\"");
		}
	}
	
	public static IXMLDOMImplementation _jalmeroCoerceObject(JComObject obj) throws JComException
	{
		return new IXMLDOMImplementation(obj);		
	}

	native boolean __JComLoad(JComObject obj, boolean weak) throws JComException;
}
