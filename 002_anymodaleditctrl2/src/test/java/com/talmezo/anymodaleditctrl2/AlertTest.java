/*
 * Checks alert sets: adding alerts at an index, reading their fields, deleting them and the index
 * range each call accepts, plus one alert created on its own. One test uses an editor control
 * inside a container to attach an alert to a document of the document set, and shows that the
 * alert survives saving the set to an XML string and loading it back.
 */
package com.talmezo.anymodaleditctrl2;

import static org.junit.Assert.*;

import jalmero.JComException;
import org.junit.Test;

/** Alert sets and alerts, alone and kept by a document. */
public class AlertTest
{
    @Test
    public void alertSetInsertsGivesAndDeletesAlerts() throws JComException
    {
        IAlertSet alerts = new AlertSet().getIAlertSet();
        // AddAlert inserts at the given index, so adding first at index 0 pushes second to index
        // 1.
        IAlert second = alerts.AddAlert(0);
        second.SetName("second");
        IAlert first = alerts.AddAlert(0);
        first.SetName("first");
        first.SetLevel("high");
        first.SetType("allergy");
        first.SetHtmlMessage("<b>penicillin</b>");
        assertEquals(2, alerts.GetAlertCount());
        assertEquals("first", alerts.GetAlert(0).GetName());
        assertEquals("high", alerts.GetAlert(0).GetLevel());
        assertEquals("allergy", alerts.GetAlert(0).GetType());
        assertEquals("<b>penicillin</b>", alerts.GetAlert(0).GetHtmlMessage());
        assertEquals("second", alerts.GetAlert(1).GetName());
        // Deleting index 0 shifts the remaining alerts down by one.
        alerts.DeleteAlert(0);
        assertEquals(1, alerts.GetAlertCount());
        assertEquals("second", alerts.GetAlert(0).GetName());

        IAlert alone = new alert().getIAlert();
        alone.SetLevel("low");
        assertEquals("low", alone.GetLevel());
        // An alert whose name was never set reports an empty string, not null.
        assertEquals("", alone.GetName());
    }

    /** Needs the real control of the editor branch (document set members). */
    @Test
    public void documentAlertsAreKeptWhenItsSetIsSavedAndLoaded() throws JComException
    {
        CdsEditorCtrl control = new CdsEditorCtrl();
        ICdsEditorCtrlDispatch ctrl = control.getICdsEditorCtrlDispatch();
        EditorCtrlTest.Shown container = new EditorCtrlTest.Shown();
        // The container is set before NewDocumentSet, which creates a set whose document 0 carries
        // the alerts.
        control.setActiveXContainer(container);
        ctrl.NewDocumentSet();
        IAlert a = ctrl.GetDocumentSet().GetDocument(0).GetAlerts().AddAlert(0);
        a.SetName("dose");
        a.SetHtmlMessage("check <i>dose</i>");
        // The counter is zeroed so that only the redraw caused by UpdateAlertDisplay is counted.
        container.redrawn = 0;
        ctrl.GetDocumentSet().GetDocument(0).UpdateAlertDisplay();
        assertEquals(1, container.redrawn);
        String xml = ctrl.SaveDocumentSetAsXmlString();
        // A new set starts with no alerts, so the loaded values can only come from the saved
        // string.
        ctrl.NewDocumentSet();
        assertEquals(0, ctrl.GetDocumentSet().GetDocument(0).GetAlerts().GetAlertCount());
        ctrl.LoadDocumentSetAsXmlString(xml);
        IAlertSet loaded = ctrl.GetDocumentSet().GetDocument(0).GetAlerts();
        assertEquals(1, loaded.GetAlertCount());
        assertEquals("dose", loaded.GetAlert(0).GetName());
        assertEquals("check <i>dose</i>", loaded.GetAlert(0).GetHtmlMessage());
    }

    @Test
    public void alertIndexesOutsideTheSetThrow() throws JComException
    {
        IAlertSet alerts = new AlertSet().getIAlertSet();
        alerts.AddAlert(0);
        // GetAlert and DeleteAlert accept indexes from 0 to count minus 1, while AddAlert accepts
        // up to count, so 2 fails when there is one alert. No failed call changes the count.
        assertThrows(JComException.class, () -> alerts.GetAlert(1));
        assertThrows(JComException.class, () -> alerts.GetAlert(-1));
        assertThrows(JComException.class, () -> alerts.DeleteAlert(1));
        assertThrows(JComException.class, () -> alerts.AddAlert(2));
        assertEquals(1, alerts.GetAlertCount());
    }
}
