package com.ixrolor;

import jalmero.JComException;

/**
 * MXHTMLWriter30 COM object.
 *
 */
public class MXHTMLWriter30 extends jalmero.JComObject
{
    /**
     * The native library must be loaded before any native method of this class runs, so it is
     * loaded once when the class is first initialized. If "Jmsxml4" cannot be found on the library
     * path, class initialization fails and no instance can be made.
     */
    static
    {
        // The name is given without platform prefix or suffix, so System.loadLibrary maps it to
        // the file name the platform expects.
        System.loadLibrary("Jmsxml4");
    }

    // Interface instances
    IVBSAXLexicalHandler _intfIVBSAXLexicalHandler;
    /**
     * Each field is null when the COM object did not supply that interface. The getters turn that
     * null into a JComException, so callers never receive null.
     */
    IVBSAXErrorHandler _intfIVBSAXErrorHandler;
    IVBSAXDTDHandler _intfIVBSAXDTDHandler;
    IVBSAXDeclHandler _intfIVBSAXDeclHandler;
    IVBSAXContentHandler _intfIVBSAXContentHandler;
    ISAXLexicalHandler _intfISAXLexicalHandler;
    ISAXErrorHandler _intfISAXErrorHandler;
    ISAXDTDHandler _intfISAXDTDHandler;
    ISAXDeclHandler _intfISAXDeclHandler;
    ISAXContentHandler _intfISAXContentHandler;
    IMXWriter _intfIMXWriter;

    /**
     * Get the IVBSAXLexicalHandler interface for this object.
     *
     * @return The IVBSAXLexicalHandler interface
     * @exception jalmero.JComException
     */
    public IVBSAXLexicalHandler getIVBSAXLexicalHandler() throws jalmero.JComException
    {
        // A null field here means __JComLoad returned false during initialization. The object was
        // still created, so only this getter fails and the other interfaces stay usable.
        if (_intfIVBSAXLexicalHandler == null)
            throw new jalmero.JComException("Interface specified but not provided by COM object (possible version mismatch)");

        return _intfIVBSAXLexicalHandler;
    }

    /**
     * Get the IVBSAXErrorHandler interface for this object.
     *
     * @return The IVBSAXErrorHandler interface
     * @exception jalmero.JComException
     */
    public IVBSAXErrorHandler getIVBSAXErrorHandler() throws jalmero.JComException
    {
        if (_intfIVBSAXErrorHandler == null)
            throw new jalmero.JComException("Interface specified but not provided by COM object (possible version mismatch)");

        return _intfIVBSAXErrorHandler;
    }

    /**
     * Get the IVBSAXDTDHandler interface for this object.
     *
     * @return The IVBSAXDTDHandler interface
     * @exception jalmero.JComException
     */
    public IVBSAXDTDHandler getIVBSAXDTDHandler() throws jalmero.JComException
    {
        if (_intfIVBSAXDTDHandler == null)
            throw new jalmero.JComException("Interface specified but not provided by COM object (possible version mismatch)");

        return _intfIVBSAXDTDHandler;
    }

    /**
     * Get the IVBSAXDeclHandler interface for this object.
     *
     * @return The IVBSAXDeclHandler interface
     * @exception jalmero.JComException
     */
    public IVBSAXDeclHandler getIVBSAXDeclHandler() throws jalmero.JComException
    {
        if (_intfIVBSAXDeclHandler == null)
            throw new jalmero.JComException("Interface specified but not provided by COM object (possible version mismatch)");

        return _intfIVBSAXDeclHandler;
    }

    /**
     * Get the IVBSAXContentHandler interface for this object.
     *
     * @return The IVBSAXContentHandler interface
     * @exception jalmero.JComException
     */
    public IVBSAXContentHandler getIVBSAXContentHandler() throws jalmero.JComException
    {
        if (_intfIVBSAXContentHandler == null)
            throw new jalmero.JComException("Interface specified but not provided by COM object (possible version mismatch)");

        return _intfIVBSAXContentHandler;
    }

    /**
     * Get the ISAXLexicalHandler interface for this object.
     *
     * @return The ISAXLexicalHandler interface
     * @exception jalmero.JComException
     */
    public ISAXLexicalHandler getISAXLexicalHandler() throws jalmero.JComException
    {
        if (_intfISAXLexicalHandler == null)
            throw new jalmero.JComException("Interface specified but not provided by COM object (possible version mismatch)");

        return _intfISAXLexicalHandler;
    }

    /**
     * Get the ISAXErrorHandler interface for this object.
     *
     * @return The ISAXErrorHandler interface
     * @exception jalmero.JComException
     */
    public ISAXErrorHandler getISAXErrorHandler() throws jalmero.JComException
    {
        if (_intfISAXErrorHandler == null)
            throw new jalmero.JComException("Interface specified but not provided by COM object (possible version mismatch)");

        return _intfISAXErrorHandler;
    }

    /**
     * Get the ISAXDTDHandler interface for this object.
     *
     * @return The ISAXDTDHandler interface
     * @exception jalmero.JComException
     */
    public ISAXDTDHandler getISAXDTDHandler() throws jalmero.JComException
    {
        if (_intfISAXDTDHandler == null)
            throw new jalmero.JComException("Interface specified but not provided by COM object (possible version mismatch)");

        return _intfISAXDTDHandler;
    }

    /**
     * Get the ISAXDeclHandler interface for this object.
     *
     * @return The ISAXDeclHandler interface
     * @exception jalmero.JComException
     */
    public ISAXDeclHandler getISAXDeclHandler() throws jalmero.JComException
    {
        if (_intfISAXDeclHandler == null)
            throw new jalmero.JComException("Interface specified but not provided by COM object (possible version mismatch)");

        return _intfISAXDeclHandler;
    }

    /**
     * Get the ISAXContentHandler interface for this object.
     *
     * @return The ISAXContentHandler interface
     * @exception jalmero.JComException
     */
    public ISAXContentHandler getISAXContentHandler() throws jalmero.JComException
    {
        if (_intfISAXContentHandler == null)
            throw new jalmero.JComException("Interface specified but not provided by COM object (possible version mismatch)");

        return _intfISAXContentHandler;
    }

    /**
     * Get the IMXWriter interface for this object.
     *
     * @return The IMXWriter interface
     * @exception jalmero.JComException
     */
    public IMXWriter getIMXWriter() throws jalmero.JComException
    {
        if (_intfIMXWriter == null)
            throw new jalmero.JComException("Interface specified but not provided by COM object (possible version mismatch)");

        return _intfIMXWriter;
    }

    /**
     * Constructor - creates the COM object without requiring a new instance.
     *
     * @exception jalmero.JComException
     */
    public MXHTMLWriter30() throws jalmero.JComException
    {
        // With false, the object is created without requiring a new instance.
        this(false);
    }

    /**
     * Constructor - object can be exclusively created.
     *
     * @param mustBeNew
     * @exception jalmero.JComException
     */
    public MXHTMLWriter30(boolean mustBeNew) throws jalmero.JComException
    {
        // Create the object
        if (!__JComCreateObject(mustBeNew))
            throw new jalmero.JComException("Object creation failed for COM object \"MXHTMLWriter30\"");

        // Initialize everything
        __JComInitialize();
    }

    /**
     * This returns an uninitialized wrapper of the requested interface class. The wrapper is bound
     * to this object only when its own __JComLoad succeeds.
     */
    private native Object __JComNewObj(Class interfaceClass);

    // Initialize everything
    private void __JComInitialize() throws JComException
    {
       // VBSAXLexicalHandler
        _intfIVBSAXLexicalHandler = (IVBSAXLexicalHandler)__JComNewObj(IVBSAXLexicalHandler.class);
        // Passing this ties the wrapper to the COM object created by __JComCreateObject. A false
        // result clears the field rather than throwing, so a missing interface is reported lazily
        // by its getter and does not abort the constructor.
        if (! _intfIVBSAXLexicalHandler.__JComLoad(this, true))
            _intfIVBSAXLexicalHandler = null;

        // VBSAXErrorHandler
        _intfIVBSAXErrorHandler = (IVBSAXErrorHandler)__JComNewObj(IVBSAXErrorHandler.class);
        if (! _intfIVBSAXErrorHandler.__JComLoad(this, true))
            _intfIVBSAXErrorHandler = null;

        // VBSAXDTDHandler
        _intfIVBSAXDTDHandler = (IVBSAXDTDHandler)__JComNewObj(IVBSAXDTDHandler.class);
        if (! _intfIVBSAXDTDHandler.__JComLoad(this, true))
            _intfIVBSAXDTDHandler = null;

        // VBSAXDeclHandler
        _intfIVBSAXDeclHandler = (IVBSAXDeclHandler)__JComNewObj(IVBSAXDeclHandler.class);
        if (! _intfIVBSAXDeclHandler.__JComLoad(this, true))
            _intfIVBSAXDeclHandler = null;

        // VBSAXContentHandler
        _intfIVBSAXContentHandler = (IVBSAXContentHandler)__JComNewObj(IVBSAXContentHandler.class);
        if (! _intfIVBSAXContentHandler.__JComLoad(this, true))
            _intfIVBSAXContentHandler = null;

        // ISAXLexicalHandler
        _intfISAXLexicalHandler = (ISAXLexicalHandler)__JComNewObj(ISAXLexicalHandler.class);
        if (! _intfISAXLexicalHandler.__JComLoad(this, true))
            _intfISAXLexicalHandler = null;

        // ISAXErrorHandler
        _intfISAXErrorHandler = (ISAXErrorHandler)__JComNewObj(ISAXErrorHandler.class);
        if (! _intfISAXErrorHandler.__JComLoad(this, true))
            _intfISAXErrorHandler = null;

        // ISAXDTDHandler
        _intfISAXDTDHandler = (ISAXDTDHandler)__JComNewObj(ISAXDTDHandler.class);
        if (! _intfISAXDTDHandler.__JComLoad(this, true))
            _intfISAXDTDHandler = null;

        // ISAXDeclHandler
        _intfISAXDeclHandler = (ISAXDeclHandler)__JComNewObj(ISAXDeclHandler.class);
        if (! _intfISAXDeclHandler.__JComLoad(this, true))
            _intfISAXDeclHandler = null;

        // ISAXContentHandler
        _intfISAXContentHandler = (ISAXContentHandler)__JComNewObj(ISAXContentHandler.class);
        if (! _intfISAXContentHandler.__JComLoad(this, true))
            _intfISAXContentHandler = null;

        // IMXWriter
        _intfIMXWriter = (IMXWriter)__JComNewObj(IMXWriter.class);
        if (! _intfIMXWriter.__JComLoad(this, true))
            _intfIMXWriter = null;
    };

    /**
     * This must run and return true before __JComInitialize, because every interface load binds to
     * the object it creates. The constructor throws when this returns false, so a partly built
     * object is never handed out.
     */
    private native boolean __JComCreateObject(boolean mustBeNew) throws JComException;

    /**
     * This is declared but not called from the code shown in this class.
     */
    private static native String __JComGetGUID();
}
