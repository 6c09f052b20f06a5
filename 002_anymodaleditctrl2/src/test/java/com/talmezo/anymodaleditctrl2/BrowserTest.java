package com.talmezo.anymodaleditctrl2;

import static org.junit.Assert.*;

import jalmero.JComActiveXContainer;
import jalmero.JComException;
import jalmero.JComObject;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import org.junit.Test;

/** Browser windows shown in a container, and the external dispatch object. */
public class BrowserTest
{
    private static int[] paint(JComActiveXContainer container)
    {
        BufferedImage image = new BufferedImage(200, 30, BufferedImage.TYPE_INT_RGB);
        container.paint(image.getGraphics());
        return image.getRGB(0, 0, 200, 30, null, 0, 200);
    }

    @Test
    public void showsAddedWindowsAndRemovesThem() throws JComException
    {
        WebBrowserSet set = new WebBrowserSet();
        EditorCtrlTest.Shown container = new EditorCtrlTest.Shown();
        container.setSize(200, 30);
        set.setActiveXContainer(container);
        IWebBrowserSet browsers = set.getIWebBrowserSet();
        int[] none = paint(container);
        JComObject first = browsers.AddBrowserWindow();
        JComObject second = browsers.AddBrowserWindow();
        int[] showsFirst = paint(container);
        container.redrawn = 0;
        browsers.ShowBrowserWindow(second);
        assertEquals(1, container.redrawn);
        int[] showsSecond = paint(container);
        assertFalse(Arrays.equals(none, showsFirst));
        assertFalse(Arrays.equals(showsFirst, showsSecond));
        browsers.RemoveBrowserWindow(second);
        assertEquals(2, container.redrawn);
        assertArrayEquals(showsFirst, paint(container));
        browsers.RemoveBrowserWindow(first);
        assertArrayEquals(none, paint(container));
        try
        {
            browsers.RemoveBrowserWindow(first);
            fail("removed a window twice");
        }
        catch (JComException expected) {}

        new ExternalDispatch().getIExternalDispatch().onTimer();
    }
}
