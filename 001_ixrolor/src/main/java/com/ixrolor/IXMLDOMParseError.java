package com.ixrolor;

import jalmero.JComException;
import jalmero.JComObject;

/**
 * A read-only description of the last parse failure. Only getters are declared, so nothing here
 * can clear or change the error. line and linepos together locate the error, for example line 3
 * with linepos 7, while filepos is a single character position within the whole file.
 */
public class IXMLDOMParseError extends jalmero.JComObject
{
	static
	{
		System.loadLibrary("Jmsxml4");
	}


	// [ODL] Property Get: errorCode

	/**
	 * The last parsing error code.
	 *
	 * @return [Integer] of the error code of this error.
	 */

	public native int getErrorCode() throws jalmero.JComException;

	// [ODL] Property Get: url

	/**
	 * URL of the XML document containing the last error.
	 *
	 * @return [String] that is the error URL of this error.
	 */

	public native String getUrl() throws jalmero.JComException;

	// [ODL] Property Get: reason

	/**
	 * Explanation of the error.
	 *
	 * @return [String] that describes the reason of this error.
	 */

	public native String getReason() throws jalmero.JComException;

	// [ODL] Property Get: srcText

	/**
	 * Full text of the line where the error occurred.
	 *
	 * @return [String] containing the line where this error occurred.
	 */

	public native String getSrcText() throws jalmero.JComException;

	// [ODL] Property Get: line

	/**
	 * The line number in an XML document where the last parse error occurred.
	 *
	 * @return [Integer] representing the line number where this error occurred.
	 */

	public native int getLine() throws jalmero.JComException;

	// [ODL] Property Get: linepos

	/**
	 * Character position within the line.
	 *
	 * @return [Integer] used to specify the character where this error occurred.
	 */

	public native int getLinepos() throws jalmero.JComException;

	// [ODL] Property Get: filepos

	/**
	 * Character position within the file.
	 *
	 * @return [Integer] used to specify the character where this error occurred.
	 */

	public native int getFilepos() throws jalmero.JComException;


	// [ODL] Private default constructor to prevent instantiation

	private IXMLDOMParseError()
	{
	}

	private IXMLDOMParseError(JComObject obj) throws JComException
	{
		// Coercing an object that is not a parse error fails with an unchecked ClassCastException.
		if (!__JComLoad(obj, false))
		{
			throw new ClassCastException("Object/interface passed does not support \"IXMLDOMParseError\"");
		}
	}
	
	/**
	 * Builds a new wrapper on each call and throws instead of returning null.
	 */
	public static IXMLDOMParseError _jalmeroCoerceObject(JComObject obj) throws JComException
	{
		return new IXMLDOMParseError(obj);		
	}

	native boolean __JComLoad(JComObject obj, boolean weak) throws JComException;
}
