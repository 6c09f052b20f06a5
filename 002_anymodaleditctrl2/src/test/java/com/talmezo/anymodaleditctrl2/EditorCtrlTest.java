package com.talmezo.anymodaleditctrl2;

import static org.junit.Assert.*;

import jalmero.JComActiveXContainer;
import jalmero.JComException;
import jalmero.JComObject;
import java.awt.Color;
import java.awt.KeyboardFocusManager;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import org.junit.Test;

/** The editor control stand-in through its wrappers: shown in a container, settings, events. */
public class EditorCtrlTest
{
    /** Writes down the events it hears. */
    static class Recorder extends _ICdsEditorEvents
    {
        final List<String> names = new ArrayList<>();

        public void KeyDown(short keyCode, short shift)
        {
            names.add("KeyDown " + keyCode + " " + shift);
        }

        public void Click()
        {
            names.add("Click");
        }

        public void DblClick()
        {
            names.add("DblClick");
        }

        public void ShortcutKeyPressed(String key)
        {
            names.add("Shortcut " + key);
        }

        public void EmbeddedPropertySelected(String name, String value)
        {
            names.add("EmbeddedPropertySelected");
        }

        public void PlaybackMediaReferenceReached_Deprecated(String reference, String type, int duration)
        {
            names.add("PlaybackMediaReferenceReached_Deprecated");
        }

        public void CursorChanged()
        {
            names.add("CursorChanged");
        }

        public void ConceptsDisplayed(JComObject concepts)
        {
            names.add("ConceptsDisplayed");
        }

        public void ContentChanged()
        {
            names.add("ContentChanged");
        }
    }

    /** A container that counts how often it is asked to draw its control again. */
    static class Shown extends JComActiveXContainer
    {
        int redrawn;

        public void repaint(long tm, int x, int y, int width, int height)
        {
            redrawn++;
        }
    }

    private static int inked(JComActiveXContainer container)
    {
        BufferedImage image = new BufferedImage(container.getWidth(), container.getHeight(), BufferedImage.TYPE_INT_RGB);
        container.paint(image.getGraphics());
        int inked = 0;
        for (int x = 0; x < image.getWidth(); x++)
            for (int y = 0; y < image.getHeight(); y++) if (image.getRGB(x, y) != Color.WHITE.getRGB()) inked++;
        return inked;
    }

    private static void key(JComActiveXContainer container, int code, int modifiers, char typed)
    {
        KeyEvent e = new KeyEvent(container, KeyEvent.KEY_PRESSED, 0, modifiers, code, typed);
        // Delivered as the focus manager delivers it to the focused component (headless: nothing has focus).
        KeyboardFocusManager.getCurrentKeyboardFocusManager().redispatchEvent(container, e);
    }

    @Test
    public void showsTheVisibleDocumentAndTurnsClicksAndKeysIntoEvents() throws Exception
    {
        CdsEditorCtrl control = new CdsEditorCtrl();
        ICdsEditorCtrlDispatch ctrl = control.getICdsEditorCtrlDispatch();
        ICdsEditorCtrl618._jalmeroCoerceObject(ctrl).setLogLevel(2);
        assertEquals(618, ICdsEditorCtrl._jalmeroCoerceObject(ctrl).GetInterfaceVersion());
        assertEquals(2, ctrl.getLogLevel());
        Recorder events = new Recorder();
        control.addJComEventListener(events);
        Shown container = new Shown();
        container.setSize(240, 100);
        control.setActiveXContainer(container);
        int empty = inked(container);
        container.redrawn = 0;
        StringBuilder lines = new StringBuilder("line 1");
        for (int i = 2; i <= 12; i++) lines.append("\nline ").append(i);
        ctrl.GetVisibleSelection().InsertText(lines.toString());
        assertTrue(container.redrawn > 0);
        assertTrue(inked(container) > empty);
        assertTrue(ctrl.getVisibleScreenContent().startsWith("line 1\nline 2"));
        assertFalse(ctrl.getVisibleScreenContent().contains("line 12"));
        int shown = ctrl.getVisibleScreenContent().split("\n").length;
        for (String name : new String[] {"A1", "A2", "A3"}) ctrl.GetVisibleDocument().GetAlerts().AddAlert(0).SetName(name);
        ctrl.GetVisibleDocument().UpdateAlertDisplay();
        inked(container);
        assertEquals(shown - 3, ctrl.getVisibleScreenContent().split("\n").length);
        ctrl.PageUp();
        ctrl.PageDown();
        assertFalse(ctrl.getVisibleScreenContent().startsWith("line 1\n"));

        events.names.clear();
        container.dispatchEvent(new MouseEvent(container, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false));
        container.dispatchEvent(new MouseEvent(container, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false));
        assertEquals("line", ctrl.GetVisibleSelection().GetText());
        ctrl.RegisterShortcutKey("dictate", KeyEvent.VK_F5, true, false, false);
        key(container, KeyEvent.VK_F5, InputEvent.CTRL_DOWN_MASK, KeyEvent.CHAR_UNDEFINED);
        ctrl.UnRegisterShortcutKey("dictate");
        key(container, KeyEvent.VK_F5, InputEvent.CTRL_DOWN_MASK, KeyEvent.CHAR_UNDEFINED);
        ctrl.SelectText(0, 0);
        container.redrawn = 0;
        key(container, KeyEvent.VK_A, InputEvent.SHIFT_DOWN_MASK, KeyEvent.CHAR_UNDEFINED);
        key(container, KeyEvent.VK_PERIOD, 0, '.');
        key(container, KeyEvent.VK_9, InputEvent.SHIFT_DOWN_MASK, '(');
        assertEquals(List.of("Click", "DblClick", "KeyDown 116 2", "Shortcut dictate", "KeyDown 116 2", "KeyDown 65 1", "KeyDown 46 0", "KeyDown 57 1"),
            events.names.stream().filter(n -> !n.endsWith("Changed")).collect(Collectors.toList()));
        assertTrue(EditorDocumentTest.text(ctrl.GetVisibleDocument()).startsWith("A.(line 1\n"));
        ctrl.SelectText(0, 0);
        key(container, KeyEvent.VK_BACK_SPACE, 0, '\b');
        assertTrue(EditorDocumentTest.text(ctrl.GetVisibleDocument()).startsWith("A.(line 1\n"));
        assertTrue(container.redrawn >= 3);
        container.redrawn = 0;
        ctrl.ToggleBold();
        assertEquals(1, container.redrawn);
    }

    @Test
    public void everySettingReadsBackAndResetRestoresTheStart() throws Exception
    {
        ICdsEditorCtrlDispatch ctrl = new CdsEditorCtrl().getICdsEditorCtrlDispatch();
        assertTrue(ctrl.getEditable());
        assertEquals(0, ctrl.getLogLevel());
        ctrl.GetVisibleSelection().InsertText("kept until Reset");
        for (JComObject view : new JComObject[] {ctrl, ICdsEditorCtrl._jalmeroCoerceObject(ctrl), ICdsEditorCtrl618._jalmeroCoerceObject(ctrl)})
        {
            Map<Method, Object> start = new HashMap<>();
            for (Method get : view.getClass().getDeclaredMethods())
            {
                String name = get.getName().substring(3);
                if (!get.getName().startsWith("get")) continue;
                Method set;
                try
                {
                    set = view.getClass().getMethod("set" + name, get.getReturnType());
                }
                catch (NoSuchMethodException e)
                {
                    continue;
                }
                Object before = get.invoke(view);
                Object after = before instanceof Boolean ? (Object) !(Boolean) before
                    : before instanceof Integer ? (Object) ((Integer) before + 7)
                    : before instanceof Float ? (Object) ((Float) before + 0.25f) : (Object) ((Double) before + 0.25);
                set.invoke(view, after);
                assertEquals(name, after, get.invoke(view));
                start.put(get, before);
            }
            assertTrue(start.size() >= 10);
            ctrl.Reset();
            for (Map.Entry<Method, Object> e : start.entrySet()) assertEquals(e.getKey().getName(), e.getValue(), e.getKey().invoke(view));
        }
        assertEquals("", ctrl.GetSplitDocument(true));
    }

    @Test
    public void listenersHearChangesUntilRemoved() throws Exception
    {
        CdsEditorCtrl control = new CdsEditorCtrl();
        ICdsEditorCtrlDispatch ctrl = control.getICdsEditorCtrlDispatch();
        Recorder events = new Recorder();
        control.addJComEventListener(events);
        List<String> selected = new ArrayList<>();
        control.addJComEventListener(new Recorder() {
            public void ContentChanged()
            {
                try
                {
                    selected.add(ctrl.GetVisibleSelection().GetText());
                }
                catch (JComException e)
                {
                    selected.add(e.getMessage());
                }
            }
        });
        ctrl.GetVisibleSelection().InsertText("abc");
        ctrl.SelectText(0, 1);
        ctrl.SelectText(0, 1);
        ctrl.ToggleBold();
        assertEquals(List.of("ContentChanged", "CursorChanged", "CursorChanged", "ContentChanged"), events.names);
        control.removeJComEventListener(events);
        ctrl.Delete();
        assertEquals(4, events.names.size());
        assertEquals("bc", ctrl.GetWord(0));
        // The handlers run once the text and the selection are both updated.
        assertEquals(List.of("", "a", ""), selected);
        ctrl.Undo();
        ctrl.Undo();
        ctrl.Undo();
        assertEquals(List.of("", "a", "", "a", "a", ""), selected);
        // Documents that left the control (a new set, a join) no longer report to it.
        Recorder late = new Recorder();
        control.addJComEventListener(late);
        ICdsEditorDocument old = ctrl.GetVisibleDocument();
        ctrl.NewDocumentSet();
        ctrl.GetVisibleSelection().InsertText("ab");
        ctrl.SplitDocument();
        ICdsEditorDocument joined = ctrl.GetDocumentSet().GetDocument(1);
        ctrl.JoinWithNextDocument();
        late.names.clear();
        old.GetSelection().InsertText("x");
        joined.GetSelection().InsertText("x");
        assertEquals(List.of(), late.names);
    }

    @Test
    public void harmlessMistakesThrow() throws Exception
    {
        ICdsEditorCtrlDispatch ctrl = new CdsEditorCtrl().getICdsEditorCtrlDispatch();
        ICdsEditorDocumentSet set = ctrl.GetDocumentSet();
        assertThrows(JComException.class, () -> set.GetDocument(1));
        assertThrows(JComException.class, () -> ctrl.SetActiveDocument(-1));
        assertThrows(JComException.class, () -> ctrl.SetVisibleDocumentIndex(1));
        assertThrows(JComException.class, () -> ctrl.LoadDocumentSetAsXmlString("<documentSet><document>"));
        assertThrows(JComException.class, () -> ctrl.LoadDocumentSet(ctrl.newXMLDOMDocument()));
        assertThrows(JComException.class, () -> ctrl.JoinWithNextDocument());
        assertThrows(JComException.class, () -> ctrl.SaveDocument(9));
        assertThrows(ClassCastException.class, () -> ICdsEditorDocument._jalmeroCoerceObject(ctrl));
        assertEquals(1, ctrl.GetDocumentSet().GetDocumentCount());
        assertEquals(0, ctrl.GetActiveDocument());
    }
}
