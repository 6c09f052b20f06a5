package jalmero;

import comstub.ComRuntime;
import java.awt.Canvas;
import java.awt.Graphics;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * AWT component that shows an ActiveX object: the runtime draws the object into it (again whenever
 * the object asks), and clicks and keys in it reach the object.
 */
public class JComActiveXContainer extends Canvas
{
    private JComActiveXObject activeX;

    public JComActiveXContainer()
    {
        // AWT delivers key events only to a focusable component, so without this the object would
        // get no keys.
        setFocusable(true);
        addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                if (activeX != null) ComRuntime.mouseClicked(activeX.comObject, e.getClickCount());
            }
        });
        addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                if (activeX != null) ComRuntime.keyPressed(activeX.comObject, e.getKeyCode(), e.getKeyChar(), e.getModifiersEx());
            }
        });
    }

    /** Shows the object in this container, which draws it again whenever the object asks. */
    public void setActiveX(JComActiveXObject object)
    {
        // The old object is unsited first, so it stops asking this container to repaint.
        if (activeX != null) ComRuntime.site(activeX.comObject, null);
        activeX = object;
        // The object's repaint requests call back into repaint here.
        if (activeX != null) ComRuntime.site(activeX.comObject, this::repaint);
        repaint();
    }

    public void paint(Graphics g)
    {
        // With no object nothing is drawn, and the object is drawn at the container's current
        // size.
        if (activeX != null) ComRuntime.paint(activeX.comObject, g, getWidth(), getHeight());
    }
}
