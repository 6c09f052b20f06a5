/*
 * Declares the editor event callbacks (keys, clicks, shortcuts, embedded properties, cursor,
 * content and concepts) that a subclass implements as a COM event listener. The native library is
 * loaded once at class initialization, and each constructor call registers the instance natively.
 */
package com.talmezo.anymodaleditctrl2;

import jalmero.JComEventListener;
import jalmero.JComException;
import jalmero.JComObject;

public abstract class _ICdsEditorEvents extends JComEventListener 
{
    static
    {
        System.loadLibrary("JAnyModalEditCtrl2");
    }
    
   abstract public void KeyDown(short KeyCode, short vbShift);
   abstract public void Click();
   abstract public void DblClick();
   abstract public void ShortcutKeyPressed(String shortcutkey);
   abstract public void EmbeddedPropertySelected(String propertyName, String propertyValue);
   abstract public void PlaybackMediaReferenceReached_Deprecated(String MediaReference, String MediaType, int Duration);
   abstract public void CursorChanged();
   abstract public void ConceptsDisplayed(JComObject Concepts);
   abstract public void ContentChanged();
   
   public _ICdsEditorEvents()
    {
        try
        {
            this.__JComEventListenerInit();
        }
        catch (JComException e)
        {
            // Rethrows as unchecked so subclass constructors need not declare JComException; only
            // the message text survives, not the original exception as a cause.
            throw new RuntimeException(e.toString());
        }
    }

    private native boolean __JComEventListenerInit() throws JComException;

}
