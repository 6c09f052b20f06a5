package com.ixrolor;

import jalmero.JComException;

/**
 * MXNamespaceManager COM object.
 *
 */
public class MXNamespaceManager extends jalmero.JComObject
{
    /**
     * The native library is loaded once at class initialization, before any native method can run
     * here.
     */
    static
    {
        System.loadLibrary("Jmsxml4");
    }

    // Interface instances
    IMXNamespaceManager _intfIMXNamespaceManager;
    /**
     * This field is null when the COM object lacks the interface, and the getter then throws
     * instead of returning null.
     */
    IVBMXNamespaceManager _intfIVBMXNamespaceManager;

    /**
     * Get the IMXNamespaceManager interface for this object.
     *
     * @return The IMXNamespaceManager interface
     * @exception jalmero.JComException
     */
    public IMXNamespaceManager getIMXNamespaceManager() throws jalmero.JComException
    {
        // A null field means __JComLoad returned false during initialization. Only this getter
        // fails; the object itself was created.
        if (_intfIMXNamespaceManager == null)
            throw new jalmero.JComException("Interface specified but not provided by COM object (possible version mismatch)");

        return _intfIMXNamespaceManager;
    }

    /**
     * Get the IVBMXNamespaceManager interface for this object.
     *
     * @return The IVBMXNamespaceManager interface
     * @exception jalmero.JComException
     */
    public IVBMXNamespaceManager getIVBMXNamespaceManager() throws jalmero.JComException
    {
        if (_intfIVBMXNamespaceManager == null)
            throw new jalmero.JComException("Interface specified but not provided by COM object (possible version mismatch)");

        return _intfIVBMXNamespaceManager;
    }

    /**
     * Constructor - creates the COM object without requiring a new instance.
     *
     * @exception jalmero.JComException
     */
    public MXNamespaceManager() throws jalmero.JComException
    {
        this(false);
    }

    /**
     * Constructor - object can be exclusively created.
     *
     * @param mustBeNew
     * @exception jalmero.JComException
     */
    public MXNamespaceManager(boolean mustBeNew) throws jalmero.JComException
    {
        // Create the object
        if (!__JComCreateObject(mustBeNew))
            throw new jalmero.JComException("Object creation failed for COM object \"MXNamespaceManager\"");

        // Initialize everything
        __JComInitialize();
    }

    private native Object __JComNewObj(Class interfaceClass);

    // Initialize everything
    private void __JComInitialize() throws JComException
    {
        // MXNamespaceManager
        _intfIMXNamespaceManager = (IMXNamespaceManager)__JComNewObj(IMXNamespaceManager.class);
        // A false load clears the field instead of throwing, so a missing interface surfaces only
        // when its getter is called.
        if (! _intfIMXNamespaceManager.__JComLoad(this, true))
            _intfIMXNamespaceManager = null;

        // VBMXNamespaceManager
        _intfIVBMXNamespaceManager = (IVBMXNamespaceManager)__JComNewObj(IVBMXNamespaceManager.class);
        if (! _intfIVBMXNamespaceManager.__JComLoad(this, true))
            _intfIVBMXNamespaceManager = null;
    };

    /**
     * This must succeed before __JComInitialize, since each interface load binds to the object it
     * creates.
     */
    private native boolean __JComCreateObject(boolean mustBeNew) throws JComException;

    private static native String __JComGetGUID();
}
