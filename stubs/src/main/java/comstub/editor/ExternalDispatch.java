/*
 * Part of the plain stand-in for the clinical editor control (a whole host program that no package
 * provides): the object a page shown in its browser windows calls back (coclass ExternalDispatch,
 * IExternalDispatch).
 */
package comstub.editor;

import comstub.ComStub;

public class ExternalDispatch extends ComStub
{
    /** The timer ticks received. */
    private int ticks;

    public ExternalDispatch()
    {
        super("IExternalDispatch");
    }

    /** A timer tick from the host: counted. */
    public void onTimer()
    {
        ticks++;
    }
}
