package com.talmezo.anymodaleditctrl2;

import jalmero.JComException;
import jalmero.JComObject;

/**
 * Interface wrapper for the editor control's methods and properties. Property pairs follow the
 * get/set naming and methods keep the COM names. Every member is native, so ranges and error
 * handling are decided by the control and reported as JComException. Objects returned as
 * JComObject, such as from SaveDocumentSet, SaveDocument and newXMLDOMDocument, are untyped and
 * need coercing by the caller. Typed returns such as ICdsEditorDocumentSet, ITextRange and
 * IAudioPlayer are already wrapped. An object passed to StoreInGIT yields an int cookie, and that
 * same cookie is what RemoveFromGIT takes.
 */
public class ICdsEditorCtrl extends JComObject
{

   // Native bridge library backing the native methods of this class.

   static
   {
      // Loads the bridge library before any native method of this class is called; without it
      // every member here fails with UnsatisfiedLinkError.
      System.loadLibrary("JAnyModalEditCtrl2");
   }

   //
   // Properties
   //


   // getEditable property
   public native boolean getEditable()
      throws JComException;

   // setEditable property
   public native void setEditable(boolean editable)
      throws JComException;

   // getLogLevel property
   public native int getLogLevel()
      throws JComException;

   // setLogLevel property
   public native void setLogLevel(int level)
      throws JComException;

   // getConfidenceThreshold property
   public native double getConfidenceThreshold()
      throws JComException;

   // setConfidenceThreshold property
   public native void setConfidenceThreshold(double threshold)
      throws JComException;

   // getHighlightRelevantText property
   public native boolean getHighlightRelevantText()
      throws JComException;

   // setHighlightRelevantText property
   public native void setHighlightRelevantText(boolean enabled)
      throws JComException;

   // getHighlightOnPlayback property
   public native boolean getHighlightOnPlayback()
      throws JComException;

   // setHighlightOnPlayback property
   public native void setHighlightOnPlayback(boolean enabled)
      throws JComException;

   // getHighlightAlways property
   public native boolean getHighlightAlways()
      throws JComException;

   // setHighlightAlways property
   public native void setHighlightAlways(boolean enabled)
      throws JComException;

   // getShowHeaderInformation property
   public native boolean getShowHeaderInformation()
      throws JComException;

   // setShowHeaderInformation property
   public native void setShowHeaderInformation(boolean enabled)
      throws JComException;

   // getShowFormattingMarks property
   public native boolean getShowFormattingMarks()
      throws JComException;

   // setShowFormattingMarks property
   public native void setShowFormattingMarks(boolean enabled)
      throws JComException;

   // getContextMenuEnabled property
   public native boolean getContextMenuEnabled()
      throws JComException;

   // setContextMenuEnabled property
   public native void setContextMenuEnabled(boolean enabled)
      throws JComException;

   // getShowConceptInformation property
   public native boolean getShowConceptInformation()
      throws JComException;

   // setShowConceptInformation property
   public native void setShowConceptInformation(boolean enabled)
      throws JComException;

   // getShowHiddenText property
   public native boolean getShowHiddenText()
      throws JComException;

   // setShowHiddenText property
   public native void setShowHiddenText(boolean enabled)
      throws JComException;

   // getSpellCheckOnTheFly property
   public native boolean getSpellCheckOnTheFly()
      throws JComException;

   // setSpellCheckOnTheFly property
   public native void setSpellCheckOnTheFly(boolean enabled)
      throws JComException;

   // getMediaReferenceOffset property
   public native int getMediaReferenceOffset()
      throws JComException;

   // setMediaReferenceOffset property
   public native void setMediaReferenceOffset(int offset)
      throws JComException;

   // SetMinPauseSeconds method
   public native void SetMinPauseSeconds(int seconds)
      throws JComException;

   // RegisterShortcutKey method
   public native void RegisterShortcutKey(String name, int key, boolean ctrl, boolean shift, boolean alt)
      throws JComException;

   // UnRegisterShortcutKey method
   public native void UnRegisterShortcutKey(String name)
      throws JComException;

   // UnRegisterShortcutKeys method
   public native void UnRegisterShortcutKeys()
      throws JComException;

   // Reset method
   public native void Reset()
      throws JComException;

   // SetHttpLogin method
   public native void SetHttpLogin(String server, String userName, String password, String proxyServer, String proxyUserName, String proxyPassword)
      throws JComException;

   // UseHttpPost method
   public native void UseHttpPost(boolean enabled)
      throws JComException;

   // SetUserId method
   public native void SetUserId(String userId, String userName)
      throws JComException;

   // SetUserIdAndRole method
   public native void SetUserIdAndRole(String userId, String userName, String roleId)
      throws JComException;

   // TrimSections method
   public native void TrimSections()
      throws JComException;

   // AddCdsEncryptionKey method
   public native void AddCdsEncryptionKey(String key)
      throws JComException;

   // NewDocumentSet method
   public native void NewDocumentSet()
      throws JComException;

   // LoadDocumentSet method
   public native void LoadDocumentSet(JComObject document)
      throws JComException;

   // SaveDocumentSet method
   public native JComObject SaveDocumentSet()
      throws JComException;

   // LoadDocumentSetAsXmlString method
   public native void LoadDocumentSetAsXmlString(String xml)
      throws JComException;

   // SaveDocumentSetAsXmlString method
   public native String SaveDocumentSetAsXmlString()
      throws JComException;

   // GetDocumentSet method
   public native ICdsEditorDocumentSet GetDocumentSet()
      throws JComException;

   // SplitDocument method
   public native void SplitDocument()
      throws JComException;

   // JoinToNextDocument method
   public native void JoinToNextDocument()
      throws JComException;

   // JoinWithNextDocument method
   public native void JoinWithNextDocument()
      throws JComException;

   // GetVisibleDocumentIndex method
   public native int GetVisibleDocumentIndex()
      throws JComException;

   // SetVisibleDocumentIndex method
   public native void SetVisibleDocumentIndex(int index)
      throws JComException;

   // GetVisibleDocument method
   public native ICdsEditorDocument GetVisibleDocument()
      throws JComException;

   // GetVisibleSelection method
   public native ITextRange GetVisibleSelection()
      throws JComException;

   // AttachCaretToHighlight method
   public native void AttachCaretToHighlight()
      throws JComException;

   // MoveHighlightToCaret method
   public native void MoveHighlightToCaret()
      throws JComException;

   // SetDefaultListStyles method
   public native void SetDefaultListStyles(String listStyleLevel1, String listStyleLevel2)
      throws JComException;

   // AutoCompleteSectionTitle method
   public native void AutoCompleteSectionTitle()
      throws JComException;

   // SpellCheck method
   public native void SpellCheck()
      throws JComException;

   // SpellCheck2 method
   public native boolean SpellCheck2()
      throws JComException;

   // SetSpellCheckerMainDictionary method
   public native void SetSpellCheckerMainDictionary(String path)
      throws JComException;

   // SetSpellCheckerUserDictionary method
   public native void SetSpellCheckerUserDictionary(String path)
      throws JComException;

   // GotoFirstJump method
   public native boolean GotoFirstJump()
      throws JComException;

   // GotoNextJump method
   public native boolean GotoNextJump()
      throws JComException;

   // GotoPrevious method
   public native boolean GotoPrevious()
      throws JComException;

   // LogDocumentChangeEvent method
   public native void LogDocumentChangeEvent(String message)
      throws JComException;

   // LogFocusChangeEvent method
   public native void LogFocusChangeEvent(String message)
      throws JComException;

   // importMsWordAutoCorrect method
   public native void importMsWordAutoCorrect()
      throws JComException;

   // SetFontSize method
   public native void SetFontSize(String size)
      throws JComException;

   // SaveSnapshot method
   public native void SaveSnapshot(String path)
      throws JComException;

   // LoadSnapshot method
   public native void LoadSnapshot(String path)
      throws JComException;

   // SaveSnapshotToStream method
   public native void SaveSnapshotToStream(JComObject stream)
      throws JComException;

   // LoadSnapshotFromStream method
   public native void LoadSnapshotFromStream(JComObject stream)
      throws JComException;

   // getDisableDefaultEditKeyHandler property
   public native boolean getDisableDefaultEditKeyHandler()
      throws JComException;

   // setDisableDefaultEditKeyHandler property
   public native void setDisableDefaultEditKeyHandler(boolean disabled)
      throws JComException;

   // Undo method
   public native void Undo()
      throws JComException;

   // Redo method
   public native void Redo()
      throws JComException;

   // Cut method
   public native void Cut()
      throws JComException;

   // Copy method
   public native void Copy()
      throws JComException;

   // Paste method
   public native void Paste()
      throws JComException;

   // Delete method
   public native void Delete()
      throws JComException;

   // SelectAll method
   public native void SelectAll()
      throws JComException;

   // Find method
   public native void Find()
      throws JComException;

   // SetRenderStyle method
   public native void SetRenderStyle(String name, String property, String value)
      throws JComException;

   // EnableAutoCapitalization method
   public native void EnableAutoCapitalization(boolean enable)
      throws JComException;

   // EnableAnchorEdit method
   public native void EnableAnchorEdit(boolean enable)
      throws JComException;

   // EnableNonStandardCtrlLeftBehavior method
   public native void EnableNonStandardCtrlLeftBehavior(boolean enable)
      throws JComException;

   // EnableConceptDisplay method
   public native void EnableConceptDisplay(boolean enable)
      throws JComException;

   // getAutoCapSpacesAfterPeriod property
   public native int getAutoCapSpacesAfterPeriod()
      throws JComException;

   // setAutoCapSpacesAfterPeriod property
   public native void setAutoCapSpacesAfterPeriod(int spaces)
      throws JComException;

   // RegisterCustomBookmark method
   public native void RegisterCustomBookmark(String name)
      throws JComException;

   // SaveDocument method
   public native JComObject SaveDocument(int format)
      throws JComException;

   // SaveDocumentAsXmlString method
   public native String SaveDocumentAsXmlString(int format)
      throws JComException;

   // GetAudioPlayer method
   public native IAudioPlayer GetAudioPlayer()
      throws JComException;

   // GetAudioPlayerDispatch method
   public native JComObject GetAudioPlayerDispatch()
      throws JComException;

   // newXMLDOMDocument method
   public native JComObject newXMLDOMDocument()
      throws JComException;

   // getVisibleScreenContent method
   public native String getVisibleScreenContent()
      throws JComException;

   // PageUp method
   public native void PageUp()
      throws JComException;

   // PageDown method
   public native void PageDown()
      throws JComException;

   // GetInterfaceVersion method
   public native int GetInterfaceVersion()
      throws JComException;

   // getShowFormattingMarksForParagraphs property
   public native boolean getShowFormattingMarksForParagraphs()
      throws JComException;

   // setShowFormattingMarksForParagraphs property
   public native void setShowFormattingMarksForParagraphs(boolean enabled)
      throws JComException;

   // getDocumentValidation property
   public native boolean getDocumentValidation()
      throws JComException;

   // setDocumentValidation property
   public native void setDocumentValidation(boolean enabled)
      throws JComException;

   // GrammarCheck method
   public native boolean GrammarCheck()
      throws JComException;

   // StoreInGIT method
   public native int StoreInGIT(JComObject object)
      throws JComException;

   // RemoveFromGIT method
   public native void RemoveFromGIT(int cookie)
      throws JComException;

   // getFormFieldDefsEditable property
   public native boolean getFormFieldDefsEditable()
      throws JComException;

   // setFormFieldDefsEditable property
   public native void setFormFieldDefsEditable(boolean editable)
      throws JComException;

   // getSectionTitlePopupEnabled property
   public native boolean getSectionTitlePopupEnabled()
      throws JComException;

   // setSectionTitlePopupEnabled property
   public native void setSectionTitlePopupEnabled(boolean enabled)
      throws JComException;

   // DetachCaretFromHighlight method
   public native void DetachCaretFromHighlight()
      throws JComException;

   // getMoveHighlightToCaretOnDoubleClickEnabled property
   public native boolean getMoveHighlightToCaretOnDoubleClickEnabled()
      throws JComException;

   // setMoveHighlightToCaretOnDoubleClickEnabled property
   public native void setMoveHighlightToCaretOnDoubleClickEnabled(boolean enabled)
      throws JComException;

   // SetProperty method
   public native void SetProperty(String name, String value)
      throws JComException;

   // RegisterCustomTag method
   public native void RegisterCustomTag(String name)
      throws JComException;

   // getSectionTemplatesReplaceNormals property
   public native boolean getSectionTemplatesReplaceNormals()
      throws JComException;

   // setSectionTemplatesReplaceNormals property
   public native void setSectionTemplatesReplaceNormals(boolean enabled)
      throws JComException;

   // SetAudioPlayer method
   public native void SetAudioPlayer(IAudioPlayer player)
      throws JComException;

   // FindAndReplace method
   public native void FindAndReplace()
      throws JComException;

   // SetDefaultListStyles3 method
   public native void SetDefaultListStyles3(String listStyleLevel1, String listStyleLevel2, String listStyleLevel3)
      throws JComException;

   //
   // Constructors
   //

   private ICdsEditorCtrl()
   {
   }

   /**
    * Binds this wrapper to an existing COM object instead of creating a control. Both constructors
    * are private, so callers go through _jalmeroCoerceObject.
    */
   private ICdsEditorCtrl(JComObject co)
      throws JComException
   {
      // Loads with rw set to false. An object lacking the interface yields ClassCastException
      // rather than JComException, so callers catching only JComException will not see it.
      if (! __JComLoad(co, false))
         throw new ClassCastException("Object/interface passed does not support \"ICdsEditorCtrl\"");
   }

   /**
    * Entry point for viewing an arbitrary JComObject as ICdsEditorCtrl. Each call builds a new
    * wrapper, so two coercions of one object give distinct Java instances.
    */
   public static ICdsEditorCtrl _jalmeroCoerceObject(JComObject co)
      throws JComException
   {
      return new ICdsEditorCtrl(co);
   }

   /**
    * Returns false when the object does not support this interface. The coercing constructor turns
    * that into ClassCastException.
    */
   native boolean __JComLoad(JComObject iface, boolean rw)
      throws JComException;
}
