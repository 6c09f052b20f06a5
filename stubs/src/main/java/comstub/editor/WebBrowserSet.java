/*
 * Part of the plain stand-in for the clinical editor control (a whole host program that no package
 * provides): its set of browser windows (coclass WebBrowserSet, IWebBrowserSet), shown in a
 * container like the control. No page is loaded (these machines show no web content): a window is
 * drawn as its name.
 */
package comstub.editor;

import comstub.ComRuntime;
import comstub.ComStub;
import java.awt.Color;
import java.awt.Graphics;
import java.util.ArrayList;
import java.util.List;

public class WebBrowserSet extends ComStub implements ComRuntime.Control
{
    /** One browser window of the set. */
    public static class Window extends ComStub
    {
        final String name;

        Window(String name)
        {
            this.name = name;
        }
    }

    private final List<Window> windows = new ArrayList<>();
    private Window shown;
    private int made;

    public WebBrowserSet()
    {
        super("IWebBrowserSet");
    }

    /** A new window, added to the set; the first one added is shown. */
    public Window AddBrowserWindow()
    {
        Window window = new Window("Browser window " + ++made);
        windows.add(window);
        if (shown == null) shown = window;
        invalidate();
        return window;
    }

    public void ShowBrowserWindow(Object window)
    {
        shown = member(window);
        invalidate();
    }

    /** Takes the window out of the set; when it was shown, the last one left is shown. */
    public void RemoveBrowserWindow(Object window)
    {
        windows.remove(member(window));
        if (shown == window) shown = windows.isEmpty() ? null : windows.get(windows.size() - 1);
        invalidate();
    }

    private Window member(Object window)
    {
        if (!windows.contains(window)) throw new IllegalArgumentException("the window is not in this browser set");
        return (Window) window;
    }

    /** Draws the shown window: its name on white; no window: grey. */
    public void paint(Graphics g, int width, int height)
    {
        g.setColor(shown == null ? Color.LIGHT_GRAY : Color.WHITE);
        g.fillRect(0, 0, width, height);
        if (shown == null) return;
        g.setColor(Color.BLACK);
        g.drawString(shown.name, 4, g.getFontMetrics().getAscent() + 4);
    }

    /** A click in the set reaches the shown page, and no page is loaded: nothing to do. */
    public void mouseClicked(int clickCount)
    {
    }

    /** A key in the set reaches the shown page, and no page is loaded: nothing to do. */
    public void keyPressed(int keyCode, char keyChar, int modifiers)
    {
    }
}
