/*
 * Plain stand-in for the clinical editor control (coclass CdsEditorCtrl; ICdsEditorCtrlDispatch,
 * ICdsEditorCtrl, ICdsEditorCtrl618), a whole host program that no package provides. It keeps what
 * it is given and hands it back: its document set, documents, text and selection are real
 * structures (EditorDocumentSet, EditorDocument, TextRange); what needs a screen, a speech or a
 * spelling engine is kept as state. It draws the visible document's text into a container and
 * turns clicks and keys there into its events; it asks the container to draw it again when what it
 * shows changes. The audio members, the object table and the Log...
 * calls are in ControlBase.
 */
package comstub.editor;

import comstub.ComRuntime;
import comstub.xml.DomDocument;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.IntPredicate;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Keeps every setting and every other given value in one state map, seeded from START, so each
 * typed getter casts what its setter put there and Reset restores the settings by copying START
 * back. attach points each document of the new set at this control (and clears that link on the
 * set it replaces), clamps the active and visible indexes into the set's range, then repaints and
 * fires ContentChanged. contentChanged adds a change log entry for the changed range, while
 * cursorChanged adds none; both repaint and fire their event. Most editing members act on the
 * visible document or its selection, and SaveDocumentSet writes the change log ahead of the
 * documents under one documentSet root. keyPressed fires KeyDown first, then looks through the
 * map's Shortcut. entries for a matching key and modifiers and fires ShortcutKeyPressed; it falls
 * back to editKey only when the control is editable, the default key handler is not disabled, and
 * neither Ctrl nor Alt is held.
 */
public class EditorCtrl extends ControlBase implements ComRuntime.Control
{
    /** The interface version the stand-in reports. */
    static final int VERSION = 618;

    /** The settings as the control starts with them. */
    private static final Map<String, Object> START = Map.ofEntries(
        Map.entry("Editable", true), Map.entry("LogLevel", 0), Map.entry("ConfidenceThreshold", 0.5),
        Map.entry("HighlightRelevantText", false), Map.entry("HighlightOnPlayback", true), Map.entry("HighlightAlways", false),
        Map.entry("ShowHeaderInformation", false), Map.entry("ShowFormattingMarks", false), Map.entry("ContextMenuEnabled", true),
        Map.entry("ShowConceptInformation", false), Map.entry("ShowHiddenText", false), Map.entry("SpellCheckOnTheFly", false),
        Map.entry("MediaReferenceOffset", 0), Map.entry("DisableDefaultEditKeyHandler", false), Map.entry("AutoCapSpacesAfterPeriod", 1),
        Map.entry("ShowFormattingMarksForParagraphs", false), Map.entry("DocumentValidation", false),
        Map.entry("FormFieldDefsEditable", false), Map.entry("SectionTitlePopupEnabled", true),
        Map.entry("MoveHighlightToCaretOnDoubleClickEnabled", false), Map.entry("SectionTemplatesReplaceNormals", false),
        Map.entry("FontSize", "14"), Map.entry("Highlight", 0), Map.entry("CaretAttached", false));

    /** Settings and every other value the control is given (keys as the members name them). */
    private final Map<String, Object> state = new HashMap<>(START);
    private EditorDocumentSet set;
    private int active, visible;
    private String clipText = "";
    private List<Map<String, String>> clipMarks = new ArrayList<>();

    public EditorCtrl()
    {
        super("ICdsEditorCtrlDispatch", "ICdsEditorCtrl", "ICdsEditorCtrl618");
        attach(new EditorDocumentSet(), 0, 0);
    }

    // Told by the documents of their changes

    void contentChanged(EditorDocument d, String description, int start, int end)
    {
        changeLog.add(description, d.text.substring(start, end), start, end, d.selStart, d.selEnd);
        invalidate();
        fire("ContentChanged");
    }

    void cursorChanged(EditorDocument d)
    {
        invalidate();
        fire("CursorChanged");
    }

    String listStyle(int level)
    {
        return (String) state.get("ListStyle" + level);
    }

    private EditorDocument doc()
    {
        return set.documents.get(visible);
    }

    private TextRange sel()
    {
        return doc().GetSelection();
    }

    // Settings

    private boolean flag(String name)
    {
        return (Boolean) state.get(name);
    }

    private int number(String name)
    {
        return (Integer) state.get(name);
    }

    public boolean getEditable()
    {
        return flag("Editable");
    }

    public void setEditable(boolean value)
    {
        state.put("Editable", value);
    }

    public int getLogLevel()
    {
        return number("LogLevel");
    }

    public void setLogLevel(int value)
    {
        state.put("LogLevel", value);
    }

    public double getConfidenceThreshold()
    {
        return (Double) state.get("ConfidenceThreshold");
    }

    public void setConfidenceThreshold(double value)
    {
        state.put("ConfidenceThreshold", value);
    }

    public boolean getHighlightRelevantText()
    {
        return flag("HighlightRelevantText");
    }

    public void setHighlightRelevantText(boolean value)
    {
        state.put("HighlightRelevantText", value);
    }

    public boolean getHighlightOnPlayback()
    {
        return flag("HighlightOnPlayback");
    }

    public void setHighlightOnPlayback(boolean value)
    {
        state.put("HighlightOnPlayback", value);
    }

    public boolean getHighlightAlways()
    {
        return flag("HighlightAlways");
    }

    public void setHighlightAlways(boolean value)
    {
        state.put("HighlightAlways", value);
    }

    public boolean getShowHeaderInformation()
    {
        return flag("ShowHeaderInformation");
    }

    public void setShowHeaderInformation(boolean value)
    {
        state.put("ShowHeaderInformation", value);
    }

    public boolean getShowFormattingMarks()
    {
        return flag("ShowFormattingMarks");
    }

    public void setShowFormattingMarks(boolean value)
    {
        state.put("ShowFormattingMarks", value);
    }

    public boolean getContextMenuEnabled()
    {
        return flag("ContextMenuEnabled");
    }

    public void setContextMenuEnabled(boolean value)
    {
        state.put("ContextMenuEnabled", value);
    }

    public boolean getShowConceptInformation()
    {
        return flag("ShowConceptInformation");
    }

    public void setShowConceptInformation(boolean value)
    {
        state.put("ShowConceptInformation", value);
    }

    public boolean getShowHiddenText()
    {
        return flag("ShowHiddenText");
    }

    public void setShowHiddenText(boolean value)
    {
        state.put("ShowHiddenText", value);
    }

    public boolean getSpellCheckOnTheFly()
    {
        return flag("SpellCheckOnTheFly");
    }

    public void setSpellCheckOnTheFly(boolean value)
    {
        state.put("SpellCheckOnTheFly", value);
    }

    public int getMediaReferenceOffset()
    {
        return number("MediaReferenceOffset");
    }

    public void setMediaReferenceOffset(int value)
    {
        state.put("MediaReferenceOffset", value);
    }

    public boolean getDisableDefaultEditKeyHandler()
    {
        return flag("DisableDefaultEditKeyHandler");
    }

    public void setDisableDefaultEditKeyHandler(boolean value)
    {
        state.put("DisableDefaultEditKeyHandler", value);
    }

    public int getAutoCapSpacesAfterPeriod()
    {
        return number("AutoCapSpacesAfterPeriod");
    }

    public void setAutoCapSpacesAfterPeriod(int value)
    {
        state.put("AutoCapSpacesAfterPeriod", value);
    }

    public boolean getShowFormattingMarksForParagraphs()
    {
        return flag("ShowFormattingMarksForParagraphs");
    }

    public void setShowFormattingMarksForParagraphs(boolean value)
    {
        state.put("ShowFormattingMarksForParagraphs", value);
    }

    public boolean getDocumentValidation()
    {
        return flag("DocumentValidation");
    }

    public void setDocumentValidation(boolean value)
    {
        state.put("DocumentValidation", value);
    }

    public boolean getFormFieldDefsEditable()
    {
        return flag("FormFieldDefsEditable");
    }

    public void setFormFieldDefsEditable(boolean value)
    {
        state.put("FormFieldDefsEditable", value);
    }

    public boolean getSectionTitlePopupEnabled()
    {
        return flag("SectionTitlePopupEnabled");
    }

    public void setSectionTitlePopupEnabled(boolean value)
    {
        state.put("SectionTitlePopupEnabled", value);
    }

    public boolean getMoveHighlightToCaretOnDoubleClickEnabled()
    {
        return flag("MoveHighlightToCaretOnDoubleClickEnabled");
    }

    public void setMoveHighlightToCaretOnDoubleClickEnabled(boolean value)
    {
        state.put("MoveHighlightToCaretOnDoubleClickEnabled", value);
    }

    public boolean getSectionTemplatesReplaceNormals()
    {
        return flag("SectionTemplatesReplaceNormals");
    }

    public void setSectionTemplatesReplaceNormals(boolean value)
    {
        state.put("SectionTemplatesReplaceNormals", value);
    }

    // Values without a getter, kept in the state

    public void SetMinPauseSeconds(int seconds)
    {
        state.put("MinPauseSeconds", seconds);
    }

    /** A key (virtual key code, with Ctrl, Shift, Alt) whose press fires ShortcutKeyPressed with its name. */
    public void RegisterShortcutKey(String name, int keyCode, boolean ctrl, boolean shift, boolean alt)
    {
        state.put("Shortcut." + name, new Object[] {name, keyCode, ctrl, shift, alt});
    }

    public void UnRegisterShortcutKey(String name)
    {
        state.remove("Shortcut." + name);
    }

    public void UnRegisterShortcutKeys()
    {
        state.keySet().removeIf(k -> k.startsWith("Shortcut."));
    }

    public void SetHttpLogin(String server, String user, String password, String proxyServer, String proxyUser, String proxyPassword)
    {
        state.put("HttpLogin", new String[] {server, user, password, proxyServer, proxyUser, proxyPassword});
    }

    public void UseHttpPost(boolean usePost)
    {
        state.put("HttpPost", usePost);
    }

    public void SetUserId(String userId, String userName)
    {
        state.put("User", new String[] {userId, userName});
    }

    public void SetUserIdAndRole(String userId, String userName, String roleId)
    {
        state.put("User", new String[] {userId, userName, roleId});
    }

    public void AddCdsEncryptionKey(String key)
    {
        state.put("CdsEncryptionKey." + key, key);
    }

    public void SetProperty(String name, String value)
    {
        state.put("Property." + name, value);
    }

    public void RegisterCustomBookmark(String name)
    {
        state.put("CustomBookmark." + name, name);
    }

    public void RegisterCustomTag(String name)
    {
        state.put("CustomTag." + name, name);
    }

    public void SetRenderStyle(String name, String key, String value)
    {
        state.put("RenderStyle." + name + "." + key, value);
    }

    /** The size of the font the text is drawn in (points; a size that is no number keeps the start's). */
    public void SetFontSize(String size)
    {
        state.put("FontSize", size);
        invalidate();
    }

    public void EnableAutoCapitalization(boolean state)
    {
        this.state.put("AutoCapitalization", state);
    }

    public void EnableAnchorEdit(boolean state)
    {
        this.state.put("AnchorEdit", state);
    }

    public void EnableNonStandardCtrlLeftBehavior(boolean state)
    {
        this.state.put("NonStandardCtrlLeftBehavior", state);
    }

    public void EnableConceptDisplay(boolean state)
    {
        this.state.put("ConceptDisplay", state);
    }

    public void SetSpellCheckerMainDictionary(String path)
    {
        state.put("MainDictionary", path);
    }

    public void SetSpellCheckerUserDictionary(String path)
    {
        state.put("UserDictionary", path);
    }

    /** The list styles that new lists take at levels 1 and 2 (and 3). */
    public void SetDefaultListStyles(String level1, String level2)
    {
        state.put("ListStyle1", level1);
        state.put("ListStyle2", level2);
    }

    public void SetDefaultListStyles3(String level1, String level2, String level3)
    {
        SetDefaultListStyles(level1, level2);
        state.put("ListStyle3", level3);
    }

    /** Would import another program's autocorrect list; there is none here, so it is only noted. */
    public void importMsWordAutoCorrect()
    {
        state.put("AutoCorrectImported", true);
    }

    /** Would open the find dialog (a screen): noted as the dialog shown. */
    public void Find()
    {
        state.put("Dialog", "Find");
    }

    public void FindAndReplace()
    {
        state.put("Dialog", "FindAndReplace");
    }

    /** Back to the starting state: settings (the audio ones too), clipboard and a new document set. */
    public void Reset()
    {
        state.clear();
        state.putAll(START);
        audio.setPlaybackSpeed(1);
        audio.setSilenceSpeed(1);
        audio.setPlaybackVolume(1);
        audio.setRewindPlayback(false);
        clipText = "";
        clipMarks = new ArrayList<>();
        NewDocumentSet();
    }

    public int GetInterfaceVersion()
    {
        return VERSION;
    }

    // Document sets

    private void attach(EditorDocumentSet documents, int activeIndex, int visibleIndex)
    {
        if (set != null) for (EditorDocument d : set.documents) d.control = null;
        set = documents;
        for (EditorDocument d : set.documents) d.control = this;
        active = Math.max(0, Math.min(activeIndex, set.documents.size() - 1));
        visible = Math.max(0, Math.min(visibleIndex, set.documents.size() - 1));
        invalidate();
        fire("ContentChanged");
    }

    public void NewDocumentSet()
    {
        changeLog.clear();
        attach(new EditorDocumentSet(), 0, 0);
    }

    public EditorDocumentSet GetDocumentSet()
    {
        return set;
    }

    /** The set as the stand-in's XML: <documentSet active visible xml:space="preserve">(change log)<document/>...</documentSet>. */
    public DomDocument SaveDocumentSet()
    {
        DomDocument x = new DomDocument();
        Element root = EditorDocument.child(x.document(), "documentSet");
        root.setAttribute("active", String.valueOf(active));
        root.setAttribute("visible", String.valueOf(visible));
        root.setAttributeNS(javax.xml.XMLConstants.XML_NS_URI, "xml:space", "preserve");
        changeLog.save(root);
        for (EditorDocument d : set.documents) d.save(root);
        return x;
    }

    public String SaveDocumentSetAsXmlString()
    {
        return SaveDocumentSet().getXml();
    }

    public void LoadDocumentSet(Object xml)
    {
        Element root = EditorDocument.dom(xml).getDocumentElement();
        if (root == null || !root.getNodeName().equals("documentSet")) throw new IllegalArgumentException("not a document set");
        EditorDocumentSet loaded = new EditorDocumentSet();
        loaded.documents.clear();
        for (Element e : EditorDocument.children(root, "document"))
        {
            EditorDocument d = new EditorDocument();
            d.load(e);
            loaded.documents.add(d);
        }
        if (loaded.documents.isEmpty()) throw new IllegalArgumentException("a document set without documents");
        changeLog.clear();
        changeLog.load(root);
        attach(loaded, EditorDocument.number(root, "active"), EditorDocument.number(root, "visible"));
    }

    public void LoadDocumentSetAsXmlString(String xml)
    {
        LoadDocumentSet(EditorDocument.parse(xml));
    }

    public DomDocument newXMLDOMDocument()
    {
        return new DomDocument();
    }

    /** The visible document: format 0 as in a saved set, 1 its plain text (<text>...</text>). */
    public DomDocument SaveDocument(int format)
    {
        DomDocument x = new DomDocument();
        if (format == 0) doc().save(x.document());
        else if (format == 1) EditorDocument.child(x.document(), "text").setTextContent(doc().text.toString());
        else throw new IllegalArgumentException("unknown document format " + format);
        return x;
    }

    public String SaveDocumentAsXmlString(int format)
    {
        return SaveDocument(format).getXml();
    }

    public void SaveSnapshot(String path) throws IOException
    {
        Files.writeString(Path.of(path), SaveDocumentSetAsXmlString());
    }

    public void LoadSnapshot(String path) throws IOException
    {
        LoadDocumentSetAsXmlString(Files.readString(Path.of(path)));
    }

    /** The stream is an XML document object: the snapshot is written into it. */
    public void SaveSnapshotToStream(Object stream)
    {
        EditorDocument.dom(stream); // throws unless it is an XML document object
        ((DomDocument) stream).loadXML(SaveDocumentSetAsXmlString());
    }

    public void LoadSnapshotFromStream(Object stream)
    {
        LoadDocumentSet(stream);
    }

    public int GetActiveDocument()
    {
        return active;
    }

    public void SetActiveDocument(int index)
    {
        active = set.check(index);
    }

    public int GetVisibleDocumentIndex()
    {
        return visible;
    }

    public void SetVisibleDocumentIndex(int index)
    {
        visible = set.check(index);
        invalidate();
    }

    public EditorDocument GetVisibleDocument()
    {
        return doc();
    }

    /** Splits the visible document at the cursor: the text after it goes into a new next document with the same metadata. */
    public void SplitDocument()
    {
        EditorDocument d = doc(), tail = new EditorDocument();
        int p = d.selEnd;
        tail.meta.putAll(d.meta);
        tail.text.append(d.text, p, d.length());
        tail.marks.addAll(d.marks.subList(p, d.length()));
        tail.control = this;
        tail.dirty = true;
        set.documents.add(visible + 1, tail);
        set.dirty = true;
        if (active > visible) active++;
        d.replace(p, d.length(), "", EditorDocument.PLAIN);
    }

    private EditorDocument next()
    {
        if (visible + 1 >= set.documents.size()) throw new IllegalStateException("no document after the visible one");
        return set.documents.get(visible + 1);
    }

    private void removeDocument(int index)
    {
        set.documents.remove(index).control = null;
        set.dirty = true;
        if (active > index || active == set.documents.size()) active--;
    }

    /** The visible document's text goes to the start of the next one, which takes its place. */
    public void JoinToNextDocument()
    {
        EditorDocument d = doc(), n = next();
        removeDocument(visible);
        n.replace(0, 0, d.text.toString(), new ArrayList<>(d.marks));
    }

    /** The next document's text is appended to the visible one, and the next one leaves the set. */
    public void JoinWithNextDocument()
    {
        EditorDocument d = doc(), n = next();
        if (active == visible + 1) active = visible;
        removeDocument(visible + 1);
        d.replace(d.length(), d.length(), n.text.toString(), new ArrayList<>(n.marks));
    }

    // Selection and cursor

    public TextRange GetVisibleSelection()
    {
        return sel();
    }

    public void SelectText(int start, int end)
    {
        doc().select(start, end);
    }

    public void SelectAll()
    {
        doc().select(0, doc().length());
    }

    public int GetCursorPos()
    {
        return doc().selEnd;
    }

    /** The audio start time (ms) of the character at the cursor, from its time stamp. */
    public int GetAudioStartTimeAtCursor()
    {
        return new TextPointer(doc(), GetCursorPos()).GetAudioStartTime();
    }

    /** How long (ms) the character at the cursor was spoken, from its time stamp. */
    public int GetAudioDurationAtCursor()
    {
        TextPointer at = new TextPointer(doc(), GetCursorPos());
        return at.GetAudioEndTime() - at.GetAudioStartTime();
    }

    public void CollapseSelection()
    {
        doc().select(doc().selStart, doc().selStart);
    }

    public void CollapseSelectionToEnd()
    {
        doc().select(doc().selEnd, doc().selEnd);
    }

    public String GetWord(int pos)
    {
        int[] w = doc().wordAt(pos);
        return doc().text.substring(w[0], w[1]);
    }

    public String SelectWord(int pos)
    {
        int[] w = doc().wordAt(pos);
        doc().select(w[0], w[1]);
        return GetWord(pos);
    }

    /** Grows the selection by a word: forward (direction > 0) at its end, else backward at its start. */
    public void ExpandSelection(int direction)
    {
        EditorDocument d = doc();
        if (direction > 0)
        {
            int q = d.find(d.selEnd, true, d.ends(d::word));
            d.select(d.selStart, q < 0 ? d.length() : q);
        }
        else d.select(Math.max(d.find(d.selStart, false, d.begins(d::word)), 0), d.selEnd);
    }

    /** Moves the cursor to the next (direction > 0) or previous unit: 0 character, 1 word, 2 sentence, 3 paragraph, else the document's end. */
    public boolean MoveCursorByUnit2(int unit, int direction)
    {
        EditorDocument d = doc();
        int q = d.find(d.selEnd, direction > 0, d.unitBegin(unit));
        if (q >= 0) d.select(q, q);
        return q >= 0;
    }

    public void MoveCursorByUnit(int unit, int direction)
    {
        MoveCursorByUnit2(unit, direction);
    }

    /** The text a split at the cursor would move to the new document (with the selection when asked). */
    public String GetSplitDocument(boolean includeSelection)
    {
        return doc().text.substring(includeSelection ? doc().selStart : doc().selEnd);
    }

    public void PageUp()
    {
        page(-1);
    }

    public void PageDown()
    {
        page(1);
    }

    private void page(int direction)
    {
        EditorDocument d = doc();
        d.scrollTop = Math.max(0, Math.min(d.scrollTop + direction * d.pageLines, d.lineCount() - 1));
        invalidate();
        d.select(d.lineOffset(d.scrollTop), d.lineOffset(d.scrollTop));
    }

    /** The text of the lines on screen (as many as the last paint showed). */
    public String getVisibleScreenContent()
    {
        return doc().visibleText();
    }

    public void MoveHighlightToCaret()
    {
        state.put("Highlight", doc().selEnd);
    }

    public void AttachCaretToHighlight()
    {
        state.put("CaretAttached", true);
        doc().select(number("Highlight"), number("Highlight"));
    }

    public void DetachCaretFromHighlight()
    {
        state.put("CaretAttached", false);
    }

    /** Selects the field (a jump) after from, or before it; gives whether there was one. */
    private boolean jump(int from, boolean forward)
    {
        EditorDocument d = doc();
        IntPredicate field = q -> d.has(q, "field");
        int q = d.find(from, forward, d.begins(field));
        if (q >= 0) d.select(q, d.find(q, true, d.ends(field)));
        return q >= 0;
    }

    public boolean GotoFirstJump()
    {
        return jump(-1, true);
    }

    public boolean GotoNextJump()
    {
        return jump(doc().selStart, true);
    }

    public boolean GotoPrevious()
    {
        return jump(doc().selStart, false);
    }

    // Editing the visible document's selection

    public void Undo()
    {
        doc().undo();
    }

    public void Redo()
    {
        doc().redo();
    }

    public void Copy()
    {
        EditorDocument d = doc();
        if (d.selStart == d.selEnd) return;
        clipText = d.text.substring(d.selStart, d.selEnd);
        clipMarks = new ArrayList<>(d.marks.subList(d.selStart, d.selEnd));
    }

    public void Cut()
    {
        if (doc().selStart == doc().selEnd) return;
        Copy();
        Delete();
    }

    public void Paste()
    {
        EditorDocument d = doc();
        d.replace(d.selStart, d.selEnd, clipText, d.inTable(d.selStart, clipMarks));
    }

    public void Delete()
    {
        sel().Delete();
    }

    public void DeleteLeftWord()
    {
        sel().DeleteLeftWord();
    }

    public void DeleteRightWord()
    {
        sel().DeleteRightWord();
    }

    public void ToggleCase()
    {
        sel().ToggleCase();
    }

    /** The selection as a fragment document (<fragment><run ...>text</run>...</fragment>). */
    public DomDocument GetSelectionAsNormal()
    {
        return sel().GetCdsFragment();
    }

    /** Replaces the selection by a fragment document's text. */
    public void InsertNormal(Object fragment)
    {
        doc().insertFragment(doc().selStart, doc().selEnd, EditorDocument.dom(fragment).getDocumentElement());
    }

    public void ToggleBold()
    {
        sel().ToggleBold();
    }

    public void ToggleItalic()
    {
        sel().ToggleItalic();
    }

    public void ToggleUnderline()
    {
        sel().ToggleUnderline();
    }

    public boolean IsBold()
    {
        return sel().IsBold();
    }

    public boolean IsItalic()
    {
        return sel().IsItalic();
    }

    public boolean IsUnderline()
    {
        return sel().IsUnderline();
    }

    public void ToggleSection()
    {
        sel().ToggleSection();
    }

    public void ToggleSubSection()
    {
        sel().ToggleSubSection();
    }

    public void ToggleCdaSubSection()
    {
        sel().ToggleCdaSubSection();
    }

    public void SetSectionLevel(int level)
    {
        sel().SetSectionLevel(level);
    }

    public int GetSectionLevel()
    {
        return sel().GetSectionLevel();
    }

    public int GetMaxSectionLevel()
    {
        return doc().maxSectionLevel();
    }

    public boolean IsSection()
    {
        return sel().IsSection();
    }

    public void IndentSelection()
    {
        sel().IndentSelection();
    }

    public void OutdentSelection()
    {
        sel().OutdentSelection();
    }

    public void ToggleList()
    {
        sel().ToggleList();
    }

    public void SetListStyle(String style)
    {
        sel().SetListStyle(style);
    }

    public boolean IsList()
    {
        return sel().IsList();
    }

    public void ToggleBookmark()
    {
        sel().ToggleBookmark();
    }

    public boolean IsBookmark()
    {
        return sel().IsBookmark();
    }

    public void InsertBookmark(String url, int at, int length)
    {
        sel().InsertBookmark(url, at, length);
    }

    public void InsertTable(int rows, int columns)
    {
        InsertTableWithStyle(rows, columns, "default");
    }

    public void InsertTableWithStyle(int rows, int columns, String style)
    {
        doc().insertTable(doc().selEnd, rows, columns, style);
    }

    public void FormatAsTable()
    {
        doc().formatAsTable(doc().selStart, doc().selEnd);
    }

    public void InsertTableColumnRight()
    {
        sel().InsertTableColumnRight();
    }

    public void InsertTableColumnLeft()
    {
        sel().InsertTableColumnLeft();
    }

    public void InsertTableRowAbove()
    {
        sel().InsertTableRowAbove();
    }

    public void InsertTableRowBelow()
    {
        sel().InsertTableRowBelow();
    }

    public void DeleteTableRows()
    {
        sel().DeleteTableRows();
    }

    public void DeleteTableColumns()
    {
        sel().DeleteTableColumns();
    }

    public void DeleteTable()
    {
        sel().DeleteTable();
    }

    public void SetTableStyle(String style)
    {
        sel().SetTableStyle(style);
    }

    public boolean IsTable()
    {
        return sel().IsTable();
    }

    /** Removes the blank paragraphs of the visible document. */
    public void TrimSections()
    {
        doc().trimBlankLines();
    }

    /** Completes the cursor's line to the first section name of the document model it begins, as a section title. */
    public void AutoCompleteSectionTitle()
    {
        EditorDocument d = doc();
        int s = d.lineStart(d.selEnd), e = d.lineEnd(d.selEnd);
        String typed = d.text.substring(s, e).trim().toLowerCase();
        if (typed.isEmpty()) return;
        for (Element m : d.modelElements("section"))
        {
            if (!m.getAttribute("name").toLowerCase().startsWith(typed)) continue;
            d.replace(s, e, m.getAttribute("name"), Map.of("section", EditorDocument.level(m)));
            return;
        }
    }

    // Checks: spelling against the dictionaries' word lists (one word a line), grammar as sentence capitals

    public void SpellCheck() throws IOException
    {
        SpellCheck2();
    }

    /** Whether every word is in the dictionaries; else the first unknown word is selected. */
    public boolean SpellCheck2() throws IOException
    {
        Set<String> known = new HashSet<>();
        for (String key : new String[] {"MainDictionary", "UserDictionary"})
            if (state.get(key) != null)
                for (String w : Files.readAllLines(Path.of((String) state.get(key)))) known.add(w.trim().toLowerCase());
        EditorDocument d = doc();
        IntPredicate begin = d.begins(d::word);
        for (int q = d.find(-1, true, begin); q >= 0; q = d.find(q, true, begin))
        {
            int[] w = d.wordAt(q);
            String word = d.text.substring(w[0], w[1]).toLowerCase();
            if (word.chars().anyMatch(Character::isLetter) && !known.contains(word))
            {
                d.select(w[0], w[1]);
                return false;
            }
        }
        return true;
    }

    /** Whether every sentence begins with a capital letter; else the first one that does not is selected. */
    public boolean GrammarCheck()
    {
        EditorDocument d = doc();
        int q = d.grammar(0, d.length());
        if (q >= 0) d.select(d.wordAt(q)[0], d.wordAt(q)[1]);
        return q < 0;
    }

    // The visible part: drawn into a container; clicks and keys there

    public void paint(Graphics g, int width, int height)
    {
        EditorDocument d = doc();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, width, height);
        g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, fontSize()));
        FontMetrics fm = g.getFontMetrics();
        int lh = fm.getHeight(), y = fm.getAscent();
        d.lineHeight = lh;
        g.setColor(Color.RED);
        if (d.alertsShown) for (String name : alertNames(d))
        {
            g.drawString(name, 4, y);
            y += lh;
        }
        d.pageLines = Math.max(1, (height - y + fm.getAscent()) / lh);
        g.setColor(Color.BLACK);
        String[] lines = d.text.toString().split("\n", -1);
        for (int i = d.scrollTop; i < lines.length && y - fm.getAscent() < height; i++, y += lh)
            g.drawString(lines[i].replace('\t', ' '), 4, y);
    }

    private int fontSize()
    {
        String digits = ((String) state.get("FontSize")).replaceAll("\\D.*", "");
        return digits.isEmpty() ? 14 : Integer.parseInt(digits);
    }

    /** The names of a document's alerts, asked of its alert set as a COM client asks. */
    private static List<String> alertNames(EditorDocument d)
    {
        List<String> names = new ArrayList<>();
        try
        {
            int count = ((Number) ComRuntime.invoke(d.alerts, "GetAlertCount", new Object[0])).intValue();
            for (int i = 0; i < count; i++)
            {
                Object alert = ComRuntime.invoke(d.alerts, "GetAlert", new Object[] {i});
                names.add(String.valueOf(ComRuntime.invoke(alert, "GetName", new Object[0])));
            }
        }
        catch (Exception e)
        {
            throw new IllegalStateException("cannot read the alerts: " + e.getMessage(), e);
        }
        return names;
    }

    public void mouseClicked(int clickCount)
    {
        if (clickCount < 2)
        {
            fire("Click");
            return;
        }
        SelectWord(GetCursorPos());
        if (flag("MoveHighlightToCaretOnDoubleClickEnabled")) MoveHighlightToCaret();
        fire("DblClick");
    }

    /** Fires KeyDown (shift mask: 1 Shift, 2 Ctrl, 4 Alt); then a registered shortcut, else the default editing. */
    public void keyPressed(int keyCode, char keyChar, int modifiers)
    {
        boolean shift = (modifiers & InputEvent.SHIFT_DOWN_MASK) != 0, ctrl = (modifiers & InputEvent.CTRL_DOWN_MASK) != 0;
        boolean alt = (modifiers & InputEvent.ALT_DOWN_MASK) != 0;
        fire("KeyDown", keyCode, (shift ? 1 : 0) | (ctrl ? 2 : 0) | (alt ? 4 : 0));
        String shortcut = null;
        for (Map.Entry<String, Object> e : state.entrySet())
        {
            if (!e.getKey().startsWith("Shortcut.")) continue;
            Object[] k = (Object[]) e.getValue();
            if (k[1].equals(keyCode) && k[2].equals(ctrl) && k[3].equals(shift) && k[4].equals(alt)) shortcut = (String) k[0];
        }
        if (shortcut != null) fire("ShortcutKeyPressed", shortcut);
        else if (flag("Editable") && !flag("DisableDefaultEditKeyHandler") && !ctrl && !alt) editKey(keyCode, keyChar, shift);
    }

    /** The edit keys, then the character the key types (punctuation too); without one, a letter, digit, space or Enter by its code. */
    private void editKey(int key, char typed, boolean shift)
    {
        EditorDocument d = doc();
        if (key == KeyEvent.VK_LEFT) MoveCursorByUnit(0, 0);
        else if (key == KeyEvent.VK_RIGHT) MoveCursorByUnit(0, 1);
        else if (key == KeyEvent.VK_DELETE) Delete();
        else if (key == KeyEvent.VK_BACK_SPACE && d.selStart == d.selEnd && d.selStart > 0) d.replace(d.selStart - 1, d.selStart, "", EditorDocument.PLAIN);
        else if (key == KeyEvent.VK_BACK_SPACE && d.selStart < d.selEnd) Delete();
        else if (typed >= ' ' && typed != KeyEvent.CHAR_UNDEFINED && typed != 127) d.replace(d.selStart, d.selEnd, String.valueOf(typed), (Map<String, String>) null);
        else if (key == KeyEvent.VK_ENTER || key == KeyEvent.VK_SPACE || key >= KeyEvent.VK_0 && key <= KeyEvent.VK_9
                 || key >= KeyEvent.VK_A && key <= KeyEvent.VK_Z)
        {
            char c = key == KeyEvent.VK_ENTER ? '\n' : shift ? (char) key : Character.toLowerCase((char) key);
            d.replace(d.selStart, d.selEnd, String.valueOf(c), (Map<String, String>) null);
        }
    }
}
