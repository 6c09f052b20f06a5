package com.talmezo.anymodaleditctrl2;

import static com.talmezo.anymodaleditctrl2.EditorDocumentTest.text;
import static org.junit.Assert.*;

import jalmero.JComObject;
import java.io.File;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Text of the editor control stand-in: selection, editing, ranges, pointers, structures, undo. */
public class EditorTextTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void editsTheSelectionAndUndoesIt() throws Exception
    {
        ICdsEditorCtrlDispatch ctrl = new CdsEditorCtrl().getICdsEditorCtrlDispatch();
        ICdsEditorDocument doc = ctrl.GetVisibleDocument();
        ctrl.GetVisibleSelection().InsertText("the cough is better");
        assertEquals(19, ctrl.GetCursorPos());
        assertEquals("cough", ctrl.GetWord(6));
        assertEquals("is", ctrl.SelectWord(10));
        ctrl.CollapseSelectionToEnd();
        ctrl.ExpandSelection(1);
        ctrl.ExpandSelection(-1);
        assertEquals("is better", ctrl.GetVisibleSelection().GetText());
        ctrl.CollapseSelection();
        ctrl.MoveCursorByUnit(1, 0);
        assertTrue(ctrl.MoveCursorByUnit2(0, 1));
        assertEquals(5, ctrl.GetCursorPos());

        ctrl.SelectText(0, 3);
        ctrl.ToggleCase();
        ctrl.ToggleBold();
        ctrl.ToggleItalic();
        assertTrue(ctrl.IsBold() && ctrl.IsItalic() && !ctrl.IsUnderline());
        ctrl.SelectText(4, 10);
        ctrl.Cut();
        ctrl.MoveCursorByUnit(1, 1);
        ctrl.Paste();
        assertEquals("THE is cough better", text(doc));
        ICdsEditorCtrlDispatch cased = new CdsEditorCtrl().getICdsEditorCtrlDispatch();
        cased.GetVisibleSelection().InsertText("Fu\u00df");
        cased.SelectAll();
        cased.ToggleCase();
        cased.ToggleCase();
        assertEquals("fu\u00df", text(cased.GetVisibleDocument()));
        ctrl.SelectText(0, 3);
        JComObject normal = ctrl.GetSelectionAsNormal();
        ctrl.SelectAll();
        ctrl.CollapseSelectionToEnd();
        ctrl.GetVisibleSelection().InsertText(" ");
        ctrl.InsertNormal(normal);
        assertTrue(ctrl.IsBold());
        ctrl.DeleteLeftWord();
        assertEquals("THE is cough better ", text(doc));
        ctrl.Undo();
        assertEquals("THE is cough better THE", text(doc));
        ctrl.Redo();
        ctrl.SelectText(0, 0);
        ctrl.DeleteRightWord();
        ctrl.Delete();
        assertEquals("s cough better ", text(doc));
        ctrl.Copy();
        ctrl.Paste();
        assertEquals("cough s cough better ", text(doc));
        ctrl.InsertTable(1, 2);
        ctrl.SelectText(7, 7);
        ctrl.Paste();
        ctrl.SelectText(8, 8);
        assertTrue(ctrl.IsTable());
    }

    @Test
    public void rangesFindAndReplaceAndPointersFollowTheText() throws Exception
    {
        ICdsEditorCtrlDispatch ctrl = new CdsEditorCtrl().getICdsEditorCtrlDispatch();
        ctrl.GetVisibleSelection().InsertText("Pain in the knee. Knee is swollen.\nPlan: rest.");
        ctrl.SelectText(0, 0);
        ITextRange f = ctrl.GetVisibleSelection();
        assertTrue(f.Find("knee"));
        assertFalse(f.Find("knee"));
        assertEquals("knee", f.GetText());
        assertTrue(f.FindFuzzy("knee"));
        assertEquals("Knee", f.GetText());
        assertTrue(f.FindBackward("Pain"));
        f.ReplaceText("Ache");
        f.UpperCase();
        f.ExpandToEnclosingElement();
        assertEquals("ACHE in the knee. Knee is swollen.", f.GetText());
        f.Duplicate().ToggleBold();
        ITextRange copy = ctrl.GetVisibleSelection();
        copy.InsertCdsFragmentAsXmlString(f.GetCdsFragmentAsXmlString());
        assertTrue(copy.IsBold());
        copy.Delete();

        ITextRange w = ctrl.GetVisibleDocument().GetSelection();
        ITextPointer end = w.GetEnd();
        assertTrue(end.MoveToNextWordEnd());
        assertEquals("ACHE", w.GetText());
        assertTrue(end.MoveToNextSentenceEnd());
        assertEquals("ACHE in the knee.", w.GetText());
        assertTrue(w.GetBegin().MoveToNextSentenceBegin());
        assertTrue(end.MoveToNextParagraphEnd());
        assertEquals("Knee is swollen.", w.GetText());
        assertTrue(w.GetBegin().MoveToNextParagraphBegin());
        end.MoveToEndOfDocument();
        assertTrue(w.GetBegin().SkipNextChars(6));
        assertFalse(w.GetBegin().SkipNextChars(50));
        assertEquals("rest.", w.GetText());
        ITextPointer b = w.GetBegin().Duplicate();
        assertTrue(b.MoveToPrevWordBegin());
        assertTrue(b.IsLeftOf(w.GetBegin()) && !b.IsAtSameCharacterPosition(w.GetBegin()));
        b.MoveTo(end);
        assertTrue(b.IsAtSameCharacterPosition(end));
        ctrl.SelectText(0, 0);
        ctrl.GetVisibleSelection().InsertText("Note. ");
        assertEquals("rest.", w.GetText());
        w.SetTimeStamp(1200, 1700);
        ctrl.SelectText(48, 48);
        assertEquals(1200, ctrl.GetAudioStartTimeAtCursor());
        assertEquals(500, ctrl.GetAudioDurationAtCursor());
        ctrl.SelectText(0, 0);
        ITextRange k = ctrl.GetVisibleSelection();
        k.InsertText("\u0130lker.\n");
        ITextRange whole = k.Duplicate();
        whole.ExpandToEnclosingElement();
        assertEquals(text(ctrl.GetVisibleDocument()), whole.GetText());
        assertTrue(k.FindFuzzy("KNEE"));
        assertEquals("knee", k.GetText());
    }

    @Test
    public void tablesListsSectionsBookmarksAndFieldsAreStructuresOfTheText() throws Exception
    {
        ICdsEditorCtrlDispatch ctrl = new CdsEditorCtrl().getICdsEditorCtrlDispatch();
        ICdsEditorDocument doc = ctrl.GetVisibleDocument();
        ctrl.InsertTable(2, 2);
        assertEquals("\t\n\t\n", text(doc));
        ctrl.TrimSections();
        ctrl.SelectText(0, 2);
        ctrl.GetVisibleSelection().InsertCdsFragmentAsXmlString(ctrl.GetVisibleSelection().GetCdsFragmentAsXmlString());
        ctrl.SelectText(0, 2);
        ctrl.DeleteTableRows();
        assertEquals("\t\n\t\n", text(doc));
        ctrl.SelectText(0, 0);
        assertTrue(ctrl.IsTable());
        ctrl.InsertTableColumnRight();
        ctrl.InsertTableRowBelow();
        assertEquals("\t\t\n\t\t\n\t\t\n", text(doc));
        ctrl.DeleteTableColumns();
        ctrl.DeleteTableRows();
        assertEquals("\t\n\t\n", text(doc));
        ctrl.GetVisibleSelection().InsertText("Drug");
        assertEquals("Drug\t\n\t\n", text(doc));
        assertTrue(ctrl.IsTable());
        ctrl.SelectText(6, 6);
        ctrl.GetVisibleSelection().InsertField("dose");
        ctrl.GetVisibleSelection().InsertCdsFragmentAsXmlString("<fragment><run>5 mg</run></fragment>");
        ctrl.SelectText(8, 8);
        assertTrue(ctrl.IsTable());
        ctrl.SelectText(12, 12);
        assertTrue(ctrl.IsTable());
        ctrl.DeleteTable();
        assertFalse(ctrl.IsTable());

        ctrl.GetVisibleSelection().InsertText("Plan\nrest\nfluids");
        ctrl.SetDefaultListStyles("dash", "circle");
        ctrl.SelectText(5, 16);
        ctrl.ToggleList();
        assertTrue(ctrl.IsList());
        ctrl.SelectText(10, 10);
        ctrl.IndentSelection();
        ITextPointer p = ctrl.GetVisibleSelection().GetBegin();
        assertEquals(2, p.GetListItemLevel());
        ITextRange list = doc.GetSelection();
        list.GetBegin().MoveToBeginOfDocument();
        assertTrue(list.GetBegin().MoveToNextListBegin() && list.GetEnd().MoveToNextListEnd());
        assertEquals("rest\nfluids", list.GetText());
        ctrl.SelectText(10, 10);
        ctrl.GetVisibleSelection().InsertText("IV ");
        ctrl.SelectText(10, 12);
        assertTrue(ctrl.IsList());
        assertEquals(2, ctrl.GetVisibleSelection().GetBegin().GetListItemLevel());
        ctrl.SelectText(0, 0);
        ctrl.SetListStyle("dash");
        assertEquals(1, ctrl.GetVisibleSelection().GetBegin().GetListItemLevel());
        ctrl.ToggleList();
        ctrl.ToggleSection();
        assertTrue(ctrl.IsSection() && !ctrl.IsList());
        ctrl.SetSectionLevel(3);
        assertEquals(3, ctrl.GetMaxSectionLevel());

        ctrl.InsertBookmark("http://x", 5, 4);
        ITextRange r = doc.GetSelection();
        assertTrue(r.GetEnd().MoveToNextBookmarkEnd("http://x") && r.GetBegin().MoveToNextBookmarkBegin("http://x"));
        assertEquals("rest", r.GetText());
        r.Select();
        assertTrue(ctrl.IsBookmark());
        ctrl.ToggleBookmark();
        assertFalse(ctrl.IsBookmark());
        r.ToggleCustomBookmark("A");
        r.ToggleCustomBookmark("B");
        assertTrue(r.IsCustomBookmark("B"));
        ctrl.SelectAll();
        ctrl.CollapseSelectionToEnd();
        ctrl.GetVisibleSelection().InsertField("dose");
        ctrl.SelectAll();
        ctrl.CollapseSelectionToEnd();
        ctrl.GetVisibleSelection().InsertText(" daily");
        ctrl.SelectText(0, 0);
        assertTrue(ctrl.GotoFirstJump());
        assertEquals("dose", ctrl.GetVisibleSelection().GetText());
        assertFalse(ctrl.GotoNextJump());
    }

    @Test
    public void undoFollowsUnitsAndChecksReadTheText() throws Exception
    {
        ICdsEditorCtrlDispatch ctrl = new CdsEditorCtrl().getICdsEditorCtrlDispatch();
        ctrl.Undo();
        ICdsEditorDocument doc = ctrl.GetVisibleDocument();
        doc.GetSelection().InsertText("one");
        doc.BeginUndoUnit("more");
        doc.GetSelection().InsertText(" two");
        doc.GetSelection().InsertText(" three");
        doc.EndUndoUnit();
        ctrl.Undo();
        assertEquals("one", text(doc));
        ctrl.Undo();
        assertEquals("", text(doc));
        ctrl.Redo();
        doc.GetSelection().InsertText("!");
        ctrl.Redo();
        assertEquals("one!", text(doc));
        ctrl.Undo();
        ctrl.Delete();
        ctrl.Redo();
        assertEquals("one!", text(doc));

        ctrl.SelectAll();
        ctrl.GetVisibleSelection().ReplaceText("Fine. then worze.");
        assertFalse(ctrl.GrammarCheck());
        assertEquals("then", ctrl.GetVisibleSelection().GetText());
        File words = tmp.newFile("words.txt");
        Files.writeString(words.toPath(), "fine\nthen\nworse\n");
        ctrl.SetSpellCheckerMainDictionary(words.getPath());
        assertFalse(ctrl.SpellCheck2());
        assertEquals("worze", ctrl.GetVisibleSelection().GetText());
        ctrl.GetVisibleSelection().ReplaceText("worse");
        assertTrue(ctrl.SpellCheck2());
    }
}
