/*
 * Maps the integer codes 0 to 6 onto seven shared constants and back again. intToEnumeratedValue
 * returns the shared instance for a known code and a new instance for any other code. equals
 * compares by integer code, not by reference.
 */
package com.ixrolor;

import jalmero.JComEnumeration;

public class XMLELEM_TYPE extends JComEnumeration {

	public static XMLELEM_TYPE XMLELEMTYPE_ELEMENT = new XMLELEM_TYPE(0);
	public static XMLELEM_TYPE XMLELEMTYPE_TEXT = new XMLELEM_TYPE(1);
	public static XMLELEM_TYPE XMLELEMTYPE_COMMENT = new XMLELEM_TYPE(2);
	public static XMLELEM_TYPE XMLELEMTYPE_DOCUMENT = new XMLELEM_TYPE(3);
	public static XMLELEM_TYPE XMLELEMTYPE_DTD = new XMLELEM_TYPE(4);
	public static XMLELEM_TYPE XMLELEMTYPE_PI = new XMLELEM_TYPE(5);
	public static XMLELEM_TYPE XMLELEMTYPE_OTHER = new XMLELEM_TYPE(6);

protected XMLELEM_TYPE(int value) {
	super();
	// __Ezj_value holds the code that equals compares against.
	__Ezj_value = value;
	}

public boolean equals(Object arg) {
	// This compares codes rather than identity. XMLELEMTYPE_TEXT therefore equals a separately
	// built XMLELEM_TYPE(1), provided getEnumeratedIntValue reports the stored code.
	return (arg instanceof XMLELEM_TYPE && arg != null) && (((XMLELEM_TYPE)arg).getEnumeratedIntValue() == __Ezj_value);
	}

public static XMLELEM_TYPE intToEnumeratedValue(int value) {
	// Each known code returns its shared constant, so for example intToEnumeratedValue(2) ==
	// XMLELEMTYPE_COMMENT.
	switch (value) {
		case 0:
			return XMLELEMTYPE_ELEMENT;
		case 1:
			return XMLELEMTYPE_TEXT;
		case 2:
			return XMLELEMTYPE_COMMENT;
		case 3:
			return XMLELEMTYPE_DOCUMENT;
		case 4:
			return XMLELEMTYPE_DTD;
		case 5:
			return XMLELEMTYPE_PI;
		case 6:
			return XMLELEMTYPE_OTHER;
		default:
			// An unknown code such as 9 gets a new object on every call, so two lookups of 9 never
			// return the same reference.
			return new XMLELEM_TYPE(value);
		}
	}
}
