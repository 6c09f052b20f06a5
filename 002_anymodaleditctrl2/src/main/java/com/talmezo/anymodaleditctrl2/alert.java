/*
 * Creates a COM object named alert through native code and exposes its IAlert interface. The
 * constructor creates the object first, then initializes the interface proxy; if loading the proxy
 * fails the reference stays null and getIAlert throws instead of returning it.
 */
package com.talmezo.anymodaleditctrl2;

import jalmero.JComException;
import jalmero.JComObject;

public class alert extends JComObject
{
      static
    {
        System.loadLibrary("JAnyModalEditCtrl2");
    }
    /**
     * Null when the interface failed to load; set only during construction.
     */
    IAlert _intfIAlert;

    public IAlert getIAlert() throws JComException
    {
        if (_intfIAlert == null)
        {
            throw new JComException("Interface specified but not provided by COM object (possible version mismatch)");
        }
        return _intfIAlert;
    }
    public alert() throws JComException
    {
        this(false);
    }
    public alert(boolean design) throws JComException
    {
        if (!__JComCreateObject(design))
        {
            throw new JComException("Object creation failed for COM object \"alert\"");
        }
        __JComInitialize();
    }
    private static native String __JComGetGUID();
    private native Object __JComNewObj(java.lang.Class cls);
    private void __JComInitialize() throws JComException
    {
        _intfIAlert = (IAlert) __JComNewObj(IAlert.class);
        if (!_intfIAlert.__JComLoad(this, true))
        {
            // Cleared so a failed load is reported by getIAlert.
            _intfIAlert = null;
        }
    }
    private native boolean __JComCreateObject(boolean design) throws JComException;

}
