package com.talmezo.anymodaleditctrl2;

import static org.junit.Assert.*;

import jalmero.JComObject;
import java.io.File;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Document sets and documents of the editor control stand-in, through the wrappers. */
public class EditorDocumentTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    static String text(ICdsEditorDocument doc) throws Exception
    {
        ITextRange all = doc.GetSelection();
        all.GetBegin().MoveToBeginOfDocument();
        all.GetEnd().MoveToEndOfDocument();
        return all.GetText();
    }

    @Test
    public void documentSetsSplitJoinAndSaveAndLoadBack() throws Exception
    {
        ICdsEditorCtrlDispatch ctrl = new CdsEditorCtrl().getICdsEditorCtrlDispatch();
        ctrl.NewDocumentSet();
        ICdsEditorDocumentSet set = ctrl.GetDocumentSet();
        assertEquals(1, set.GetDocumentCount());
        assertFalse(set.IsDirty());
        ICdsEditorDocument doc = ctrl.GetVisibleDocument();
        doc.GetSelection().InsertText("First part. Second part.");
        assertTrue(set.IsDirty());
        set.MarkAsClean();
        assertFalse(set.IsDirty());
        doc.setPatientFamily("Doe");
        doc.SetProperty("visit", "room", "4");
        doc.AddProperty("visit", "ward", "B", "text");
        doc.SetProperty("visit", "ward", "C");
        ctrl.SelectText(0, 5);
        ctrl.ToggleBold();
        ctrl.SelectText(6, 11);
        ctrl.ToggleItalic();
        ctrl.SelectText(12, 12);
        assertEquals("Second part.", ctrl.GetSplitDocument(false));
        ctrl.SplitDocument();
        assertEquals(2, set.GetDocumentCount());
        assertEquals("First part. ", text(set.GetDocument(0)));
        assertEquals("Second part.", text(set.GetDocument(1)));
        assertEquals("Doe", set.GetDocument(1).getPatientFamily());
        ctrl.SetActiveDocument(1);
        ctrl.SetVisibleDocumentIndex(1);
        assertEquals("Second part.", text(ctrl.GetVisibleDocument()));
        ctrl.SetVisibleDocumentIndex(0);
        String first = ctrl.SaveDocumentAsXmlString(0);
        assertTrue(first.contains("name=\"ward\" section=\"visit\" type=\"text\" value=\"C\""));
        assertTrue(ctrl.SaveDocumentAsXmlString(1).contains("<text>First part. </text>"));

        String xml = ctrl.SaveDocumentSetAsXmlString();
        ctrl.NewDocumentSet();
        assertEquals(1, ctrl.GetDocumentSet().GetDocumentCount());
        ctrl.LoadDocumentSetAsXmlString(xml);
        assertEquals(2, ctrl.GetDocumentSet().GetDocumentCount());
        assertEquals(1, ctrl.GetActiveDocument());
        assertEquals(first, ctrl.SaveDocumentAsXmlString(0));
        assertEquals("4", ctrl.GetVisibleDocument().GetProperty("visit", "room"));
        assertFalse(ctrl.GetDocumentSet().IsDirty());

        JComObject dom = ctrl.SaveDocumentSet();
        File file = tmp.newFile("snapshot.xml");
        ctrl.SaveSnapshot(file.getPath());
        JComObject stream = ctrl.newXMLDOMDocument();
        ICdsEditorCtrl._jalmeroCoerceObject(ctrl).SaveSnapshotToStream(stream);
        ctrl.JoinWithNextDocument();
        assertEquals("First part. Second part.", text(ctrl.GetVisibleDocument()));
        ctrl.LoadDocumentSet(dom);
        assertEquals(first, ctrl.SaveDocumentAsXmlString(0));
        ctrl.JoinToNextDocument();
        assertEquals(1, ctrl.GetDocumentSet().GetDocumentCount());
        assertEquals("First part. Second part.", text(ctrl.GetVisibleDocument()));
        ctrl.LoadSnapshot(file.getPath());
        assertEquals(first, ctrl.SaveDocumentAsXmlString(0));
        ctrl.NewDocumentSet();
        ICdsEditorCtrl._jalmeroCoerceObject(ctrl).LoadSnapshotFromStream(stream);
        assertEquals(first, ctrl.SaveDocumentAsXmlString(0));
        ctrl.SelectText(1, 2);
        assertTrue(ctrl.IsBold());
        ctrl.SelectText(6, 6);
        ctrl.SplitDocument();
        ctrl.SetActiveDocument(1);
        ctrl.JoinWithNextDocument();
        assertEquals(0, ctrl.GetActiveDocument());
        ctrl.GetVisibleDocument().SetDocumentModel(ctrl.newXMLDOMDocument(), "m", "1");
        assertTrue(ctrl.SaveDocumentSetAsXmlString().contains("<model name=\"m\" version=\"1\"/>"));
    }

    @Test
    public void documentsKeepMetadataPropertiesModelAndConcepts() throws Exception
    {
        assertEquals(1, new CdsEditorDocumentSet().getICdsEditorDocumentSet().GetDocumentCount());
        ICdsEditorDocument doc = new CdsEditorDocument().getICdsEditorDocument();
        assertEquals("", doc.getAuthorGiven());
        doc.setDocumentTitle("Discharge");
        doc.setPatientDOB("1970-01-02");
        assertEquals("Discharge", doc.getDocumentTitle());
        assertEquals("1970-01-02", doc.getPatientDOB());
        assertEquals(1, doc.SetProperty("visit", "room", "4"));
        assertEquals(0, doc.SetProperty("visit", "room", "5"));
        doc.AddProperty("visit", "ward", "B", "text");
        assertEquals("5", doc.DeleteProperty("visit", "room"));
        assertEquals("", doc.GetProperty("visit", "room"));
        assertEquals("B", doc.GetProperty("visit", "ward"));
        doc.SetRelatedEntities("order:17");
        assertEquals("order:17", doc.GetRelatedEntities());

        doc.SetDocumentModelAsXmlString("<model><section name='History' required='true' code='11'/>"
            + "<section name='Plan' required='true'/><section name='Notes'/>"
            + "<concept id='C1' name='fever'><property name='code' value='R50'/></concept></model>", "discharge", "1");
        ITextRangeIterator missing = doc.FindMissingRequiredSections();
        assertEquals("History", missing.GetText());
        assertEquals("Plan", missing.GetNext().GetText());
        assertNull(missing.GetNext().GetNext());
        doc.InsertSectionTemplatesAsXmlString("<templates><section name='History'>No complaints.</section></templates>");
        assertEquals("History\nNo complaints.\n", text(doc));
        assertEquals("Plan", doc.FindMissingRequiredSections().GetText());
        ITextPointer p = doc.GetSelection().GetBegin();
        p.MoveToBeginOfDocument();
        assertEquals(11, p.getSectionCode());
        assertTrue(p.MoveToNextSectionBodyBegin());
        assertEquals(1, p.GetSectionLevel());
        assertEquals("C1", doc.GetConceptID("fever"));
        assertEquals("fever", doc.GetConceptName("C1"));
        assertEquals("code", doc.GetConceptPropertyNames("C1"));
        assertEquals("R50", doc.GetConceptPropertyValue("C1", "code"));
        doc.RemoveAllSectionTitles();
        assertEquals("No complaints.\n", text(doc));
        // The newline put after a title is no part of it: with the title off, nothing is left to remove.
        ITextRange title = doc.GetSelection();
        title.GetBegin().MoveToEndOfDocument();
        title.GetEnd().MoveToEndOfDocument();
        title.InsertText("History");
        title.ToggleSection();
        title.InsertParagraph();
        title.ToggleSection();
        doc.RemoveAllSectionTitles();
        assertEquals("No complaints.\nHistory\n", text(doc));
        title.InsertText("x");
        doc.InsertSectionTemplatesAsXmlString("<templates/>");
        assertEquals("No complaints.\nHistory\nx", text(doc));
        doc.ResetDocumentModel();
        assertNull(doc.FindMissingRequiredSections());
        assertEquals("", doc.GetConceptID("fever"));
    }
}
