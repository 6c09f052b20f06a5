/*
 * Wraps the ICdsEditorDocumentSet interface: GetDocumentCount returns an int and GetDocument(int)
 * returns each entry as an ICdsEditorDocument, with IsDirty and MarkAsClean as further native
 * calls.
 */
package com.talmezo.anymodaleditctrl2;

import jalmero.JComException;
import jalmero.JComObject;

public class ICdsEditorDocumentSet extends JComObject {
	public native int GetDocumentCount() throws JComException;
	public native ICdsEditorDocument GetDocument(int index) throws JComException;
	public native boolean IsDirty() throws JComException;
	public native void MarkAsClean() throws JComException;
	private ICdsEditorDocumentSet() { }
	private ICdsEditorDocumentSet(JComObject src) throws JComException {
		// A false load turns into ClassCastException rather than JComException.
		if (!__JComLoad(src,false))
			throw new ClassCastException("Object/interface passed does not support \"ICdsEditorDocumentSet\"");
	}
	public static ICdsEditorDocumentSet _jalmeroCoerceObject(JComObject src) throws JComException {
		return new ICdsEditorDocumentSet(src);
	}
	native boolean __JComLoad(JComObject src,boolean owner) throws JComException;
	static {System.loadLibrary("JAnyModalEditCtrl2");
	}
}
