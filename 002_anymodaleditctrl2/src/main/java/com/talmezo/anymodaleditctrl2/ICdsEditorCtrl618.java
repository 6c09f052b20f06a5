/*
 * Exposes an editor control's COM interface to Java as native methods implemented in a JNI
 * library. The class declares no Java fields, so all state sits behind the JComObject base on the
 * native side. Instances come only from _jalmeroCoerceObject, which binds the passed COM object to
 * this interface through __JComLoad and turns a refusal into a ClassCastException. The static
 * initializer loads JAnyModalEditCtrl2 when the class initializes, before any of its methods can
 * run, so each native call finds its implementation. Scalar settings appear as get/set pairs of
 * matching type, and some calls return values typed as ICdsEditorDocumentSet, ICdsEditorDocument,
 * ITextRange or IAudioPlayer rather than a bare JComObject.
 */
package com.talmezo.anymodaleditctrl2;

import jalmero.JComObject;

/**
 * Java binding for the ICdsEditorCtrl618 COM interface through jalmero. Every method is native and
 * runs on the COM object this wrapper was loaded with, so any failure on the native side comes
 * back as a JComException and not as a Java return value.
 */
public class ICdsEditorCtrl618 extends jalmero.JComObject
{
	/**
	 * Each get method here has a set counterpart taking the same Java type (boolean, int or
	 * double), so a value read from one can be passed straight to the other.
	 */
	public native boolean getEditable() throws jalmero.JComException;
	public native void setEditable(boolean value) throws jalmero.JComException;
	public native int getLogLevel() throws jalmero.JComException;
	public native void setLogLevel(int value) throws jalmero.JComException;
	public native double getConfidenceThreshold() throws jalmero.JComException;
	public native void setConfidenceThreshold(double value) throws jalmero.JComException;
	public native boolean getHighlightRelevantText() throws jalmero.JComException;
	public native void setHighlightRelevantText(boolean value) throws jalmero.JComException;
	public native boolean getHighlightOnPlayback() throws jalmero.JComException;
	public native void setHighlightOnPlayback(boolean value) throws jalmero.JComException;
	public native boolean getHighlightAlways() throws jalmero.JComException;
	public native void setHighlightAlways(boolean value) throws jalmero.JComException;
	public native boolean getShowHeaderInformation() throws jalmero.JComException;
	public native void setShowHeaderInformation(boolean value) throws jalmero.JComException;
	public native boolean getShowConceptInformation() throws jalmero.JComException;
	public native void setShowConceptInformation(boolean value) throws jalmero.JComException;
	public native boolean getShowHiddenText() throws jalmero.JComException;
	public native void setShowHiddenText(boolean value) throws jalmero.JComException;
	public native int getMediaReferenceOffset() throws jalmero.JComException;
	public native void setMediaReferenceOffset(int value) throws jalmero.JComException;

	/**
	 * The pause length is a whole number of seconds in an int, so a fraction such as 1.5 cannot be
	 * expressed here.
	 */
	public native void SetMinPauseSeconds( int iSeconds ) throws jalmero.JComException;
	/**
	 * The key name is a String and the virtual-key code an int; UnRegisterShortcutKey below takes
	 * only a String name, and UnRegisterShortcutKeys takes no argument at all.
	 */
	public native void RegisterShortcutKey( String _KeyName, int _NormalVkCode, boolean _QuickInput, boolean _Record, boolean _Play ) throws jalmero.JComException;
	public native void UnRegisterShortcutKey( String KeyName ) throws jalmero.JComException;
	public native void UnRegisterShortcutKeys(  ) throws jalmero.JComException;
	public native void Reset(  ) throws jalmero.JComException;
	/**
	 * All six arguments are Strings, so swapping two of them still compiles; keep the order
	 * server, user, password, then proxy server, proxy user, proxy password.
	 */
	public native void SetHttpLogin( String wsServer, String user, String password, String proxyServer, String proxyUser, String proxyPassword ) throws jalmero.JComException;
	public native void SetUserId( String UserId, String UserName ) throws jalmero.JComException;
	public native void SetUserIdAndRole( String UserId, String UserName, String RoleId ) throws jalmero.JComException;
	/**
	 * The parameter here and the result of SaveDocumentSet are plain JComObject, so Java does no
	 * type check on what goes in or comes out; GetDocumentSet instead returns the typed
	 * ICdsEditorDocumentSet.
	 */
	public native void LoadDocumentSet( JComObject pDispText ) throws jalmero.JComException;
	public native JComObject SaveDocumentSet(  ) throws jalmero.JComException;
	public native ICdsEditorDocumentSet GetDocumentSet(  ) throws jalmero.JComException;
	/**
	 * Two separate int indexes are exposed, the active document here and the visible document
	 * through Get/SetVisibleDocumentIndex, each with its own getter and setter.
	 */
	public native int GetActiveDocument(  ) throws jalmero.JComException;
	public native void SetActiveDocument( int iDocumentIndex ) throws jalmero.JComException;
	public native void SplitDocument(  ) throws jalmero.JComException;
	public native void JoinToNextDocument(  ) throws jalmero.JComException;
	public native int GetVisibleDocumentIndex(  ) throws jalmero.JComException;
	public native void SetVisibleDocumentIndex( int iDocumentIndex ) throws jalmero.JComException;
	public native ICdsEditorDocument GetVisibleDocument(  ) throws jalmero.JComException;
	public native ITextRange GetVisibleSelection(  ) throws jalmero.JComException;
	public native void AttachCaretToHighlight(  ) throws jalmero.JComException;
	public native void MoveHighlightToCaret(  ) throws jalmero.JComException;
	/**
	 * The JComObject returned here has the same Java type that InsertNormal accepts, so the result
	 * can be handed to it without conversion.
	 */
	public native JComObject GetSelectionAsNormal(  ) throws jalmero.JComException;
	public native void InsertNormal( JComObject pDispTextAllNr ) throws jalmero.JComException;
	public native void ToggleCase(  ) throws jalmero.JComException;
	public native void ToggleSection(  ) throws jalmero.JComException;
	public native void SetSectionLevel( int nLevel ) throws jalmero.JComException;
	public native int GetSectionLevel(  ) throws jalmero.JComException;
	public native void ToggleSubSection(  ) throws jalmero.JComException;
	public native void ToggleCdaSubSection(  ) throws jalmero.JComException;
	public native void IndentSelection(  ) throws jalmero.JComException;
	public native void OutdentSelection(  ) throws jalmero.JComException;
	public native int GetMaxSectionLevel(  ) throws jalmero.JComException;
	public native void ToggleList(  ) throws jalmero.JComException;
	public native void ToggleBookmark(  ) throws jalmero.JComException;
	public native void ToggleBold(  ) throws jalmero.JComException;
	public native void ToggleItalic(  ) throws jalmero.JComException;
	public native void ToggleUnderline(  ) throws jalmero.JComException;
	public native void DeleteLeftWord(  ) throws jalmero.JComException;
	public native void DeleteRightWord(  ) throws jalmero.JComException;
	public native void FormatAsTable(  ) throws jalmero.JComException;
	public native boolean IsSection(  ) throws jalmero.JComException;
	public native boolean IsList(  ) throws jalmero.JComException;
	public native boolean IsBookmark(  ) throws jalmero.JComException;
	public native boolean IsBold(  ) throws jalmero.JComException;
	public native boolean IsItalic(  ) throws jalmero.JComException;
	public native boolean IsUnderline(  ) throws jalmero.JComException;
	public native boolean IsTable(  ) throws jalmero.JComException;
	/**
	 * Rows comes before Columns, and both are ints, so InsertTable(2, 5) and InsertTable(5, 2)
	 * both compile; InsertTableWithStyle adds a style name after the same two counts.
	 */
	public native void InsertTable( int Rows, int Columns ) throws jalmero.JComException;
	public native void InsertTableWithStyle( int Rows, int Columns, String TableStyle ) throws jalmero.JComException;
	public native void InsertTableColumnRight(  ) throws jalmero.JComException;
	public native void InsertTableColumnLeft(  ) throws jalmero.JComException;
	public native void InsertTableRowAbove(  ) throws jalmero.JComException;
	public native void InsertTableRowBelow(  ) throws jalmero.JComException;
	public native void DeleteTableRows(  ) throws jalmero.JComException;
	public native void DeleteTableColumns(  ) throws jalmero.JComException;
	public native void DeleteTable(  ) throws jalmero.JComException;
	public native void SetTableStyle( String TableStyle ) throws jalmero.JComException;
	public native void SetListStyle( String ListStyle ) throws jalmero.JComException;
	public native void SetDefaultListStyles( String ListStyleLevel1, String ListStyleLevel2 ) throws jalmero.JComException;
	public native void AutoCompleteSectionTitle(  ) throws jalmero.JComException;
	public native void SpellCheck(  ) throws jalmero.JComException;
	public native void SetSpellCheckerMainDictionary( String bstrPath ) throws jalmero.JComException;
	public native void SetSpellCheckerUserDictionary( String bstrPath ) throws jalmero.JComException;
	/**
	 * These three return a boolean that callers can test after each move, unlike most no-argument
	 * methods here, which return void.
	 */
	public native boolean GotoFirstJump(  ) throws jalmero.JComException;
	public native boolean GotoNextJump(  ) throws jalmero.JComException;
	public native boolean GotoPrevious(  ) throws jalmero.JComException;
	public native void LogDocumentChangeEvent( String Text ) throws jalmero.JComException;
	public native void LogFocusChangeEvent( String Text ) throws jalmero.JComException;
	public native void LogEditPaused( String Text ) throws jalmero.JComException;
	public native void LogEditResumed(  ) throws jalmero.JComException;
	public native void LogActionBegin( String Text ) throws jalmero.JComException;
	public native void LogActionEnd( String Text ) throws jalmero.JComException;
	public native void importMsWordAutoCorrect(  ) throws jalmero.JComException;
	public native void SetFontSize( String size ) throws jalmero.JComException;
	public native void SaveSnapshot( String path ) throws jalmero.JComException;
	public native void LoadSnapshot( String path ) throws jalmero.JComException;
	public native boolean getDisableDefaultEditKeyHandler() throws jalmero.JComException;
	public native void setDisableDefaultEditKeyHandler(boolean value) throws jalmero.JComException;

	public native void Undo() throws jalmero.JComException;
	public native void Redo() throws jalmero.JComException;
	public native void Cut() throws jalmero.JComException;
	public native void Copy() throws jalmero.JComException;
	public native void Paste() throws jalmero.JComException;
	public native void Delete() throws jalmero.JComException;
	public native void SelectAll() throws jalmero.JComException;
	public native void Find() throws jalmero.JComException;
	/**
	 * Returns its result as a Java String, while SaveDocumentSet and SaveDocument return a
	 * JComObject.
	 */
	public native String GetSplitDocument(boolean includeSelection) throws jalmero.JComException;
	public native void SelectText(int startPos, int endPos) throws jalmero.JComException;
	public native void MoveCursorByUnit(int unit, int direction) throws jalmero.JComException;
	/**
	 * Takes the same two int arguments as MoveCursorByUnit but also returns a boolean, so a caller
	 * that needs a result should use this variant.
	 */
	public native boolean MoveCursorByUnit2(int unit, int direction) throws jalmero.JComException;
	public native String GetWord(int pos) throws jalmero.JComException;
	public native String SelectWord(int pos) throws jalmero.JComException;
	public native void ExpandSelection(int direction) throws jalmero.JComException;
	public native void CollapseSelection() throws jalmero.JComException;
	public native void CollapseSelectionToEnd() throws jalmero.JComException;
	public native int GetCursorPos() throws jalmero.JComException;
	public native void InsertBookmark(String url, int insertionPt, int len) throws jalmero.JComException;
	public native int GetAudioStartTimeAtCursor() throws jalmero.JComException;
	public native int GetAudioDurationAtCursor() throws jalmero.JComException;
	public native void SetRenderStyle(String name, String key, String value) throws jalmero.JComException;
	/**
	 * The format is a plain int and the result an untyped JComObject, so nothing on the Java side
	 * restricts which format values may be passed.
	 */
	public native JComObject SaveDocument(int format) throws jalmero.JComException;
	public native IAudioPlayer GetAudioPlayer() throws jalmero.JComException;
	
	public native String getVisibleScreenContent() throws jalmero.JComException;

	/**
	 * Takes three level style names where SetDefaultListStyles takes two.
	 */
	public native void SetDefaultListStyles3(String listStyleLevel1, String listStyleLevel2,
											 String listStyleLevel3) throws jalmero.JComException;

	
	/**
	 * With no public constructor, callers cannot create an instance that skips the interface
	 * binding done in the other constructor.
	 */
	private ICdsEditorCtrl618() {
	
	}
	
	/**
	 * Passes false for raiseException so that a failed bind shows up as a false result, which this
	 * constructor turns into a ClassCastException naming ICdsEditorCtrl618; a JComException thrown
	 * by __JComLoad itself still propagates.
	 */
	private ICdsEditorCtrl618(JComObject rhs) throws jalmero.JComException {
		if(!__JComLoad(rhs, false))
			throw new ClassCastException("Object/interface passed does not support \"ICdsEditorCtrl618\"");
	}
	
	/**
	 * Each call constructs a new wrapper, so two calls with the same rhs give two distinct Java
	 * objects.
	 */
	public static ICdsEditorCtrl618 _jalmeroCoerceObject(JComObject rhs)  throws jalmero.JComException {
		return new ICdsEditorCtrl618(rhs);
	}
	
	static {
		// Runs once, at class initialization; if the library cannot be found, UnsatisfiedLinkError
		// is raised there and the class cannot be used.
		System.loadLibrary("JAnyModalEditCtrl2");
	}
	/**
	 * Its only caller here passes false for raiseException and treats a false result as a failed
	 * bind.
	 */
	native boolean __JComLoad(JComObject rhs, boolean raiseException) throws jalmero.JComException;
}
