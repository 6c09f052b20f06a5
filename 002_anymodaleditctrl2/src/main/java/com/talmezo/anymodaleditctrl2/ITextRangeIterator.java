/*
 * Wraps the ITextRangeIterator interface, as returned by
 * ICdsEditorDocument.FindMissingRequiredSections. GetRange and GetText read the current entry as
 * an ITextRange or a String, and GetNext returns an ITextRangeIterator, so a walk reassigns its
 * reference at each step.
 */
package com.talmezo.anymodaleditctrl2;

import jalmero.JComException;
import jalmero.JComObject;

public class ITextRangeIterator extends JComObject {
	public native ITextRange GetRange() throws JComException;
	public native String GetText() throws JComException;
	public native ITextRangeIterator GetNext() throws JComException;
	private ITextRangeIterator() { }
	private ITextRangeIterator(JComObject src) throws JComException {
		if (!__JComLoad(src,false))
			throw new ClassCastException("Object/interface passed does not support \"ITextRangeIterator\"");
	}
	public static ITextRangeIterator _jalmeroCoerceObject(JComObject src) throws JComException {
		return new ITextRangeIterator(src);
	}
	native boolean __JComLoad(JComObject src,boolean owner) throws JComException;
	static {System.loadLibrary("JAnyModalEditCtrl2");
	}
}
