/*
 * Exposes the dispatch form of the editor control's COM interface to Java as native methods backed
 * by the same JNI library that ICdsEditorCtrl618 loads. Instances come only from
 * _jalmeroCoerceObject, whose constructor binds the COM object through __JComLoad and throws
 * ClassCastException when that returns false. Besides document editing, formatting and table
 * calls, it covers audio loading, playback control and audio replacement. It also has string-based
 * XML load and save calls next to the JComObject ones. All state sits on the native side; Java
 * fields are absent, and the static initializer must have run before any native call, which class
 * initialization ensures.
 */
package com.talmezo.anymodaleditctrl2;

import jalmero.JComObject;
import jalmero.JComVariant;

public class ICdsEditorCtrlDispatch extends jalmero.JComObject
{
	/**
	 * Each get method here has a set counterpart taking the same Java type, so a value read from
	 * one can be written back through the other unchanged.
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
	public native boolean getShowFormattingMarks() throws jalmero.JComException;
	public native void setShowFormattingMarks(boolean value) throws jalmero.JComException;
	public native boolean getContextMenuEnabled() throws jalmero.JComException;
	public native void setContextMenuEnabled(boolean value) throws jalmero.JComException;
	public native boolean getShowConceptInformation() throws jalmero.JComException;
	public native void setShowConceptInformation(boolean value) throws jalmero.JComException;
	public native boolean getShowHiddenText() throws jalmero.JComException;
	public native void setShowHiddenText(boolean value) throws jalmero.JComException;
	public native boolean getSpellCheckOnTheFly() throws jalmero.JComException;
	public native void setSpellCheckOnTheFly(boolean value) throws jalmero.JComException;
	public native int getMediaReferenceOffset() throws jalmero.JComException;
	public native void setMediaReferenceOffset(int value) throws jalmero.JComException;

	/**
	 * The pause length is a whole number of seconds in an int, so a fraction such as 1.5 cannot be
	 * expressed here.
	 */
	public native void SetMinPauseSeconds( int iSeconds ) throws jalmero.JComException;
	/**
	 * The key name is a String and the virtual-key code an int; UnRegisterShortcutKey takes only a
	 * String name, and UnRegisterShortcutKeys takes no argument at all.
	 */
	public native void RegisterShortcutKey( String _KeyName, int _NormalVkCode, boolean _QuickInput, boolean _Record, boolean _Play ) throws jalmero.JComException;
	public native void UnRegisterShortcutKey( String KeyName ) throws jalmero.JComException;
	public native void UnRegisterShortcutKeys(  ) throws jalmero.JComException;
	public native void Reset(  ) throws jalmero.JComException;
	/**
	 * All six arguments are Strings, so swapping two compiles silently; keep the order server,
	 * user, password, then proxy server, proxy user, proxy password.
	 */
	public native void SetHttpLogin( String wsServer, String user, String password, String proxyServer, String proxyUser, String proxyPassword ) throws jalmero.JComException;
	public native void UseHttpPost( boolean usePost ) throws jalmero.JComException;
	public native void SetUserId( String UserId, String UserName ) throws jalmero.JComException;
	public native void SetUserIdAndRole( String UserId, String UserName, String RoleId ) throws jalmero.JComException;
	public native void TrimSections(  ) throws jalmero.JComException;
	public native void AddCdsEncryptionKey( String key ) throws jalmero.JComException;
	public native void NewDocumentSet(  ) throws jalmero.JComException;
	/**
	 * LoadDocumentSet and SaveDocumentSet move the document set as an untyped JComObject, while
	 * LoadDocumentSetAsXmlString and SaveDocumentSetAsXmlString move it as a Java String;
	 * GetDocumentSet returns the typed ICdsEditorDocumentSet.
	 */
	public native void LoadDocumentSet( JComObject pDispText ) throws jalmero.JComException;
	public native JComObject SaveDocumentSet(  ) throws jalmero.JComException;
	public native void LoadDocumentSetAsXmlString( String xml ) throws jalmero.JComException;
	public native String SaveDocumentSetAsXmlString(  ) throws jalmero.JComException;
	public native ICdsEditorDocumentSet GetDocumentSet(  ) throws jalmero.JComException;
	/**
	 * Two separate int indexes are exposed, the active document here and the visible document
	 * through Get/SetVisibleDocumentIndex, each with its own getter and setter.
	 */
	public native int GetActiveDocument(  ) throws jalmero.JComException;
	public native void SetActiveDocument( int iDocumentIndex ) throws jalmero.JComException;
	public native void SplitDocument(  ) throws jalmero.JComException;
	public native void JoinToNextDocument(  ) throws jalmero.JComException;
	/**
	 * Both this and JoinToNextDocument take no arguments and return void, so their signatures
	 * alone do not tell them apart.
	 */
	public native void JoinWithNextDocument(  ) throws jalmero.JComException;
	public native int GetVisibleDocumentIndex(  ) throws jalmero.JComException;
	public native void SetVisibleDocumentIndex( int iDocumentIndex ) throws jalmero.JComException;
	public native ICdsEditorDocument GetVisibleDocument(  ) throws jalmero.JComException;
	public native ITextRange GetVisibleSelection(  ) throws jalmero.JComException;
	public native void AttachCaretToHighlight(  ) throws jalmero.JComException;
	public native void MoveHighlightToCaret(  ) throws jalmero.JComException;
	/**
	 * The JComObject returned here has the same Java type that InsertNormal accepts, so the result
	 * can be passed to it without conversion.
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
	/**
	 * Unlike SpellCheck, which returns void, this variant returns a boolean that the caller can
	 * test.
	 */
	public native boolean SpellCheck2(  ) throws jalmero.JComException;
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
	public native String GetSplitDocument(boolean includeSelection) throws jalmero.JComException;
	public native void SelectText(int startPos, int endPos) throws jalmero.JComException;
	public native void MoveCursorByUnit(int unit, int direction) throws jalmero.JComException;
	/**
	 * Takes the same two int arguments as MoveCursorByUnit but also returns a boolean.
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
	 * These four Enable methods only write a boolean; no matching getter appears in this class, so
	 * a caller that needs the current state must track it itself.
	 */
	public native void EnableAutoCapitalization(boolean state) throws jalmero.JComException;
	public native void EnableAnchorEdit(boolean state) throws jalmero.JComException;
	public native void EnableNonStandardCtrlLeftBehavior(boolean state) throws jalmero.JComException;
	public native void EnableConceptDisplay(boolean state) throws jalmero.JComException;
	/**
	 * The spaces count is a plain int with its own getter and setter, unlike the Enable calls
	 * above.
	 */
	public native int getAutoCapSpacesAfterPeriod() throws jalmero.JComException;
	public native void setAutoCapSpacesAfterPeriod(int value) throws jalmero.JComException;
	public native void RegisterCustomBookmark(String name) throws jalmero.JComException;

	/**
	 * The format is a plain int in both save calls; this one returns an untyped JComObject,
	 * SaveDocumentAsXmlString returns a Java String.
	 */
	public native JComObject SaveDocument(int format) throws jalmero.JComException;
	public native String SaveDocumentAsXmlString(int format) throws jalmero.JComException;
	/**
	 * GetAudioPlayer returns the typed IAudioPlayer that SetAudioPlayer accepts, while
	 * GetAudioPlayerDispatch returns an untyped JComObject.
	 */
	public native IAudioPlayer GetAudioPlayer() throws jalmero.JComException;
	public native JComObject GetAudioPlayerDispatch() throws jalmero.JComException;
	
	public native String getVisibleScreenContent() throws jalmero.JComException;

	/**
	 * Audio can be supplied as a file path String, a stream JComObject or a JComVariant held in
	 * memory; the addendum loaders take the same source kinds.
	 */
	public native void LoadAudio(String filePath) throws jalmero.JComException;
	public native void LoadAudioFromStream(JComObject theStream) throws jalmero.JComException;
	public native void LoadAudioFromMemory(JComVariant Variant) throws jalmero.JComException;
	public native void LoadAddendumAudio(String filePath) throws jalmero.JComException;
	public native void LoadAddendumAudioFromStream(JComObject theStream) throws jalmero.JComException;
	/**
	 * Takes no arguments, so nothing in the Java signature ties it to a particular stream passed
	 * to the stream loaders.
	 */
	public native void AudioStreamingComplete() throws jalmero.JComException;
	public native void PlaybackStart() throws jalmero.JComException;
	public native void PlaybackStop() throws jalmero.JComException;
	/**
	 * GetPlaybackLength, GetPlaybackLengthDownloaded, GetPlaybackPos and SetPlaybackPos all use
	 * int, so a position read here can be passed back to SetPlaybackPos.
	 */
	public native int GetPlaybackLength() throws jalmero.JComException;
	public native int GetPlaybackLengthDownloaded() throws jalmero.JComException;
	public native int GetPlaybackPos() throws jalmero.JComException;
	public native void SetPlaybackPos(int offset) throws jalmero.JComException;
	public native boolean CanPlayback() throws jalmero.JComException;
	public native boolean IsPlaying() throws jalmero.JComException;
	/**
	 * Speed, silence speed and volume are float properties with their own getter and setter,
	 * unlike the int playback positions above.
	 */
	public native float getPlaybackSpeed() throws jalmero.JComException;
	public native void setPlaybackSpeed(float value) throws jalmero.JComException;
	public native float getSilenceSpeed() throws jalmero.JComException;
	public native void setSilenceSpeed(float value) throws jalmero.JComException;
	public native float getPlaybackVolume() throws jalmero.JComException;
	public native void setPlaybackVolume(float value) throws jalmero.JComException;
	public native boolean getRewindPlayback() throws jalmero.JComException;
	public native void setRewindPlayback(boolean value) throws jalmero.JComException;
	/**
	 * Takes three int arguments and returns a JComVariant, whose contents must be unpacked by the
	 * caller.
	 */
	public native JComVariant GetLoudness(int start, int length, int iSamples) throws jalmero.JComException;

	public native JComObject newXMLDOMDocument() throws jalmero.JComException;

	public native void PageUp() throws jalmero.JComException;
	public native void PageDown() throws jalmero.JComException;
	/**
	 * Returns an int that the caller can check before calling members it depends on.
	 */
	public native int GetInterfaceVersion() throws jalmero.JComException;

	public native boolean getShowFormattingMarksForParagraphs() throws jalmero.JComException;
	public native void setShowFormattingMarksForParagraphs(boolean value) throws jalmero.JComException;

	public native boolean getDocumentValidation() throws jalmero.JComException;
	public native void setDocumentValidation(boolean value) throws jalmero.JComException;

	public native boolean GrammarCheck() throws jalmero.JComException;
	public native void LoadAddendumAudioFromMemory(JComVariant Variant) throws jalmero.JComException;
	/**
	 * The int cookie returned here is the value type RemoveFromGIT expects, so a caller keeps it
	 * in order to remove the same entry later.
	 */
	public native int StoreInGIT(JComObject pDispOther) throws jalmero.JComException;
	public native void RemoveFromGIT(int Cookie) throws jalmero.JComException;
	public native boolean getFormFieldDefsEditable() throws jalmero.JComException;
	public native void setFormFieldDefsEditable(boolean value) throws jalmero.JComException;
	public native boolean getSectionTitlePopupEnabled() throws jalmero.JComException;
	public native void setSectionTitlePopupEnabled(boolean value) throws jalmero.JComException;
	public native void DetachCaretFromHighlight() throws jalmero.JComException;
	public native boolean getMoveHighlightToCaretOnDoubleClickEnabled() throws jalmero.JComException;
	public native void setMoveHighlightToCaretOnDoubleClickEnabled(boolean value) throws jalmero.JComException;
	/**
	 * The replaced range is given as a start position and a length, both ints; the replacement
	 * comes as an untyped JComObject with an int mode.
	 */
	public native void ReplaceAudio(int insertionStartPos, int insertionLength, JComObject pDisp, int nMode) throws jalmero.JComException;
	/**
	 * Uses the same start and length pair as ReplaceAudio, with a frequency in hertz and an
	 * alignment int in place of the source object and mode.
	 */
	public native void ReplaceAudioWithBeep(int insertionStartPos, int insertionLength, int nFrequencyHZ, int nAlignment) throws jalmero.JComException;
	/**
	 * Both calls take no arguments, so they act on whatever replacement the native side last
	 * recorded.
	 */
	public native void UndoReplaceAudio() throws jalmero.JComException;
	public native void RedoReplaceAudio() throws jalmero.JComException;
	/**
	 * The path and the file type are separate Strings, so the type is not taken from the path by
	 * this signature.
	 */
	public native void SaveAudio(String path, String fileType) throws jalmero.JComException;
	/**
	 * Name and value are both Strings, so any setting passed this way is carried as text.
	 */
	public native void SetProperty(String name, String value) throws jalmero.JComException;
	public native void RegisterCustomTag(String name) throws jalmero.JComException;
	public native boolean getSectionTemplatesReplaceNormals() throws jalmero.JComException;
	public native void setSectionTemplatesReplaceNormals(boolean value) throws jalmero.JComException;
	public native void SetAudioPlayer(IAudioPlayer pDisp2) throws jalmero.JComException;
	public native void FindAndReplace() throws jalmero.JComException;
	public native void SetDefaultListStyles3(String listStyleLevel1, String listStyleLevel2,
											 String listStyleLevel3) throws jalmero.JComException;

	/**
	 * The list of devices comes back in a JComVariant; SetPlaybackDevice takes a device name as a
	 * String and reports its outcome as a boolean.
	 */
	public native JComVariant GetAvailablePlaybackDevices() throws jalmero.JComException;
	public native boolean SetPlaybackDevice(String audioRenderer) throws jalmero.JComException;
	
	/**
	 * Kept private so that instances exist only through _jalmeroCoerceObject with a bound
	 * interface.
	 */
	private ICdsEditorCtrlDispatch() {
	
	}
	
	/**
	 * Passes false for raiseException so that a failed bind shows up as a false result, which
	 * becomes a ClassCastException naming ICdsEditorCtrlDispatch; a JComException from __JComLoad
	 * itself still propagates.
	 */
	private ICdsEditorCtrlDispatch(JComObject rhs) throws jalmero.JComException {
		if(!__JComLoad(rhs, false))
			throw new ClassCastException("Object/interface passed does not support \"ICdsEditorCtrlDispatch\"");
	}
	
	/**
	 * Each call constructs a new wrapper, so two calls with the same rhs give two distinct Java
	 * objects.
	 */
	public static ICdsEditorCtrlDispatch _jalmeroCoerceObject(JComObject rhs)  throws jalmero.JComException {
		return new ICdsEditorCtrlDispatch(rhs);
	}
	
	static {
		// Loads the same library name as ICdsEditorCtrl618; within one class loader a repeat
		// System.loadLibrary call for an already loaded library is ignored.
		System.loadLibrary("JAnyModalEditCtrl2");
	}
	/**
	 * Its only caller here passes false for raiseException and treats a false result as a failed
	 * bind.
	 */
	native boolean __JComLoad(JComObject rhs, boolean raiseException) throws jalmero.JComException;
}
