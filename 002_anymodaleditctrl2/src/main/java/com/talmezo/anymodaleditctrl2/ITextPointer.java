/*
 * Wraps the ITextPointer interface of a native object, obtained from ITextRange.GetBegin and
 * GetEnd. Most MoveTo methods return a boolean rather than a new pointer. The void ones are
 * document begin and end, visible-screen begin and end, MoveTo and
 * MoveToLegalCharacterInsertionLocation. Duplicate is the only method that returns another
 * ITextPointer. Comparison calls take a second pointer, so both operands must be wrappers from
 * this package.
 */
package com.talmezo.anymodaleditctrl2;

import jalmero.JComException;
import jalmero.JComObject;

public class ITextPointer extends JComObject {
	/**
	 * Each directional move returns a boolean computed natively; the Java layer never inspects it,
	 * so any stopping rule in a loop of moves belongs to the caller.
	 */
	public native boolean MoveToNextWordBegin() throws JComException;
	public native boolean MoveToPrevWordBegin() throws JComException;
	public native boolean MoveToNextWordEnd() throws JComException;
	public native boolean MoveToPrevWordEnd() throws JComException;
	public native boolean MoveToNextChar() throws JComException;
	public native boolean MoveToPrevChar() throws JComException;
	/**
	 * The bookmark moves pass their name String through unchanged to the native call.
	 */
	public native boolean MoveToNextBookmarkBegin(String name) throws JComException;
	public native boolean MoveToPrevBookmarkBegin(String name) throws JComException;
	public native boolean MoveToNextBookmarkEnd(String name) throws JComException;
	public native boolean MoveToPrevBookmarkEnd(String name) throws JComException;
	public native boolean MoveToNextSectionTitleBegin() throws JComException;
	public native boolean MoveToPrevSectionTitleBegin() throws JComException;
	public native boolean MoveToNextSectionTitleEnd() throws JComException;
	public native boolean MoveToPrevSectionTitleEnd() throws JComException;
	public native boolean MoveToNextParagraphBegin() throws JComException;
	public native boolean MoveToPrevParagraphBegin() throws JComException;
	public native boolean MoveToNextParagraphEnd() throws JComException;
	public native boolean MoveToPrevParagraphEnd() throws JComException;
	public native void MoveToBeginOfDocument() throws JComException;
	public native void MoveToEndOfDocument() throws JComException;
	/**
	 * Takes another ITextPointer, so a plain JComObject must first go through
	 * _jalmeroCoerceObject.
	 */
	public native void MoveTo(ITextPointer other) throws JComException;
	/**
	 * IsAtSameCharacterPosition and IsLeftOf compare against another ITextPointer and return a
	 * boolean computed natively.
	 */
	public native boolean IsAtSameCharacterPosition(ITextPointer other) throws JComException;
	public native boolean IsLeftOf(ITextPointer other) throws JComException;
	/**
	 * Audio times come back as plain ints, with no unit or range check on the Java side.
	 */
	public native int GetAudioStartTime() throws JComException;
	public native int GetAudioEndTime() throws JComException;
	public native void SetContentId(String id) throws JComException;
	public native String GetContentId() throws JComException;
	/**
	 * The only call here that yields a second ITextPointer wrapper instead of a boolean or void
	 * result.
	 */
	public native ITextPointer Duplicate() throws JComException;
	public native int GetListItemLevel() throws JComException;
	public native boolean IsAtSectionTitleEnd() throws JComException;
	public native int getSectionCode() throws JComException;
	public native void MoveToBeginOfVisibleScreen() throws JComException;
	public native void MoveToEndOfVisibleScreen() throws JComException;
	public native boolean MoveToNextSentenceBegin() throws JComException;
	public native boolean MoveToPrevSentenceBegin() throws JComException;
	public native boolean MoveToNextSentenceEnd() throws JComException;
	public native boolean MoveToPrevSentenceEnd() throws JComException;
	public native boolean MoveToNextListItemBegin() throws JComException;
	public native boolean MoveToPrevListItemBegin() throws JComException;
	public native boolean MoveToNextListItemEnd() throws JComException;
	public native boolean MoveToPrevListItemEnd() throws JComException;
	public native boolean MoveToNextListBegin() throws JComException;
	public native boolean MoveToPrevListBegin() throws JComException;
	public native boolean MoveToNextListEnd() throws JComException;
	public native boolean MoveToPrevListEnd() throws JComException;
	public native boolean MoveToNextSectionBodyBegin() throws JComException;
	public native boolean MoveToNextSectionBodyEnd() throws JComException;
	public native boolean MoveToPrevSectionBodyBegin() throws JComException;
	public native boolean MoveToPrevSectionBodyEnd() throws JComException;
	public native int GetSectionLevel() throws JComException;
	public native boolean MoveToNextLineBreak() throws JComException;
	/**
	 * count goes straight to the native call; zero or negative values are not rejected on the Java
	 * side.
	 */
	public native boolean SkipNextChars(int count) throws JComException;
	public native boolean MoveToNextFieldBegin() throws JComException;
	public native boolean MoveToNextFieldEnd() throws JComException;
	public native String GetFieldDescription() throws JComException;
	public native void SetComment(String comment) throws JComException;
	public native String GetComment() throws JComException;
	public native boolean MoveToPrevFieldBegin() throws JComException;
	public native boolean MoveToPrevFieldEnd() throws JComException;
	/**
	 * Returns void, unlike the boolean moves, so its outcome shows only through later calls or a
	 * JComException.
	 */
	public native void MoveToLegalCharacterInsertionLocation() throws JComException;
	public native void SetFieldDescription(String description) throws JComException;
	public native boolean SkipFollowingLinebreaks() throws JComException;
	private ITextPointer() { }
	private ITextPointer(JComObject src) throws JComException {
		// A false load means src does not provide this interface and becomes ClassCastException.
		if (!__JComLoad(src,false))
			throw new ClassCastException("Object/interface passed does not support \"ITextPointer\"");
	}
	public static ITextPointer _jalmeroCoerceObject(JComObject src) throws JComException {
		return new ITextPointer(src);
	}
	native boolean __JComLoad(JComObject src,boolean owner) throws JComException;
	static {System.loadLibrary("JAnyModalEditCtrl2");
	}
}
