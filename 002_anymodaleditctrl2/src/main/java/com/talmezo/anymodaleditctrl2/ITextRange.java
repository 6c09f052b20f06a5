/*
 * Wraps the ITextRange interface of a native object, reached from ICdsEditorDocument.GetSelection
 * or ITextRangeIterator.GetRange and bounded by the two ITextPointer objects from GetBegin and
 * GetEnd. Its calls fall into reads that return text, flags or ints, edits that return nothing,
 * and Find, FindBackward, FindFuzzy, GrammarCheck and ToggleAbbreviation, which return a boolean.
 * Fragments move either as a JComObject or as a String. Every call crosses into JAnyModalEditCtrl2
 * and reports failure as JComException.
 */
package com.talmezo.anymodaleditctrl2;

import jalmero.JComException;
import jalmero.JComObject;
import jalmero.JComVariant;

public class ITextRange extends JComObject {
	public native ITextPointer GetBegin() throws JComException;
	public native ITextPointer GetEnd() throws JComException;
	/**
	 * The only call here that yields another ITextRange wrapper.
	 */
	public native ITextRange Duplicate() throws JComException;
	public native void Select() throws JComException;
	public native String GetText() throws JComException;
	public native void InsertText(String text) throws JComException;
	public native void ReplaceText(String text) throws JComException;
	public native void TrimToCharacters() throws JComException;
	/**
	 * GetCdsFragment returns an untyped JComObject of the kind InsertCdsFragment accepts; the
	 * AsXmlString pair is the String-based counterpart of these two.
	 */
	public native JComObject GetCdsFragment() throws JComException;
	public native void InsertCdsFragment(JComObject fragment) throws JComException;
	public native String GetCdsFragmentAsXmlString() throws JComException;
	public native void InsertCdsFragmentAsXmlString(String xml) throws JComException;
	public native void NormalizeSpacesAndAutoCap() throws JComException;
	public native void ToggleCase() throws JComException;
	public native void ToggleSection() throws JComException;
	public native void SetSectionLevel(int level) throws JComException;
	public native int GetSectionLevel() throws JComException;
	public native void ToggleSubSection() throws JComException;
	public native void ToggleCdaSubSection() throws JComException;
	public native void IndentSelection() throws JComException;
	public native void OutdentSelection() throws JComException;
	public native void ToggleList() throws JComException;
	public native void SetListStyle(String style) throws JComException;
	public native void ToggleBookmark() throws JComException;
	public native void ToggleBold() throws JComException;
	public native void ToggleItalic() throws JComException;
	public native void ToggleUnderline() throws JComException;
	public native void DeleteLeftWord() throws JComException;
	public native void DeleteRightWord() throws JComException;
	public native void Delete() throws JComException;
	public native boolean IsSection() throws JComException;
	public native boolean IsList() throws JComException;
	public native boolean IsBookmark() throws JComException;
	public native boolean IsCustomBookmark(String name) throws JComException;
	public native boolean IsBold() throws JComException;
	public native boolean IsItalic() throws JComException;
	public native boolean IsUnderline() throws JComException;
	/**
	 * at and length are ints passed through unchanged; the Java side checks neither for negative
	 * values nor for at plus length overflowing.
	 */
	public native void InsertBookmark(String url,int at,int length) throws JComException;
	public native boolean ToggleAbbreviation() throws JComException;
	public native void InsertCustomBookmark(String name,int at,int length,String data) throws JComException;
	public native void ToggleCustomBookmark(String name) throws JComException;
	/**
	 * rows and columns go straight to the native call; zero or negative sizes are not rejected on
	 * the Java side.
	 */
	public native void InsertTable(int rows,int columns,String style) throws JComException;
	public native void InsertTableColumnRight() throws JComException;
	public native void InsertTableColumnLeft() throws JComException;
	public native void InsertTableRowAbove() throws JComException;
	public native void InsertTableRowBelow() throws JComException;
	public native void DeleteTableRows() throws JComException;
	public native void DeleteTableColumns() throws JComException;
	public native void DeleteTable() throws JComException;
	public native void SetTableStyle(String style) throws JComException;
	public native boolean IsTable() throws JComException;
	/**
	 * GetContentIds returns a JComVariant while GetContentIds2 returns a String, so callers pick
	 * the form they can unpack.
	 */
	public native JComVariant GetContentIds() throws JComException;
	public native void SetContentId(String id) throws JComException;
	/**
	 * There is no ordering check on start and end, so an end smaller than start reaches the native
	 * side as is.
	 */
	public native void SetTimeStamp(int start,int end) throws JComException;
	/**
	 * The boolean is the only result, and the caller must test it; JComException is raised only
	 * when the native call itself fails.
	 */
	public native boolean FindFuzzy(String text) throws JComException;
	public native void LowerCase() throws JComException;
	public native void UpperCase() throws JComException;
	public native void InsertParagraph() throws JComException;
	public native boolean Find(String text) throws JComException;
	public native boolean FindBackward(String text) throws JComException;
	public native boolean GrammarCheck() throws JComException;
	public native String GetContentIds2() throws JComException;
	public native void InsertField(String description) throws JComException;
	public native void ExpandToEnclosingElement() throws JComException;
	public native void SetColSpan(int columns) throws JComException;
	public native int GetAudioStartTime() throws JComException;
	public native int GetAudioEndTime() throws JComException;
	public native void AddCustomTag(String name) throws JComException;
	public native void RemoveCustomTag() throws JComException;
	public native void AddCustomTagWithMouseoverHint(String name,String hint) throws JComException;
	private ITextRange() { }
	private ITextRange(JComObject src) throws JComException {
		// A false load means src lacks this interface and becomes ClassCastException.
		if (!__JComLoad(src,false))
			throw new ClassCastException("Object/interface passed does not support \"ITextRange\"");
	}
	public static ITextRange _jalmeroCoerceObject(JComObject src) throws JComException {
		return new ITextRange(src);
	}
	native boolean __JComLoad(JComObject src,boolean owner) throws JComException;
	static {System.loadLibrary("JAnyModalEditCtrl2");
	}
}
