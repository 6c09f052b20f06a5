/*
 * Wraps the IChangeLogReader interface, whose accessors return ints, Strings or a float straight
 * from the native side. Instances come from IUtil.newChangeLogReader, which takes the log as a
 * String, or from _jalmeroCoerceObject applied to an existing JComObject.
 */
package com.talmezo.anymodaleditctrl2;

import jalmero.JComException;
import jalmero.JComObject;

public class IChangeLogReader extends JComObject {
	/**
	 * The Java side adds no bounds or end check to the int that nextItem returns, so callers must
	 * interpret it themselves.
	 */
	public native int nextItem() throws JComException;
	public native int getTime() throws JComException;
	public native String getDescription() throws JComException;
	public native String GetText() throws JComException;
	public native int getChangeStartPos() throws JComException;
	public native int getChangeEndPos() throws JComException;
	public native int getSelectionStartPos() throws JComException;
	public native int getSelectionEndPos() throws JComException;
	public native int getItemN() throws JComException;
	public native int getItemX() throws JComException;
	/**
	 * The index goes to the native side unchanged; negative or out-of-range values are not
	 * rejected here.
	 */
	public native void setItemX(int index) throws JComException;
	public native int getPlayerTime() throws JComException;
	public native float getPlayerSpeed() throws JComException;
	private IChangeLogReader() { }
	private IChangeLogReader(JComObject src) throws JComException {
		if (!__JComLoad(src,false))
			throw new ClassCastException("Object/interface passed does not support \"IChangeLogReader\"");
	}
	public static IChangeLogReader _jalmeroCoerceObject(JComObject src) throws JComException {
		return new IChangeLogReader(src);
	}
	native boolean __JComLoad(JComObject src,boolean owner) throws JComException;
	static {System.loadLibrary("JAnyModalEditCtrl2");
	}
}
