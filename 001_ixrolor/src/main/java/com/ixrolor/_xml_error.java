/*
 * Holds one error record as eight public fields. The fields can be set one by one after the empty
 * constructor, or all at once through the full constructor.
 */
package com.ixrolor;

import jalmero.JComRecord;

public class _xml_error extends JComRecord {

static {
	// Loaded at class initialization, like the other types in this package.
	System.loadLibrary("Jmsxml4");
}

	public int _nLine;
	public String _pchBuf;
	public int _cchBuf;
	public int _ich;
	public String _pszFound;
	public String _pszExpected;
	public int _reserved1;
	public int _reserved2;

/**
 * Leaves the int fields at 0 and the String fields at null until they are assigned.
 */
public _xml_error() {
    }

/**
 * Copies each argument into the field of the same position, with no checks, so null strings are
 * stored as given.
 */
public _xml_error(int nLine, String pchBuf, int cchBuf, int ich, String pszFound, String pszExpected, int reserved1, int reserved2) {
	_nLine = nLine;
	_pchBuf = pchBuf;
	_cchBuf = cchBuf;
	_ich = ich;
	_pszFound = pszFound;
	_pszExpected = pszExpected;
	_reserved1 = reserved1;
	_reserved2 = reserved2;
    }
}
