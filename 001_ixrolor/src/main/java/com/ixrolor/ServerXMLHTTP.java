/*
 * Wraps a native object: the constructor asks native code to create it, then attaches an
 * IServerXMLHTTPRequest2 proxy that getIServerXMLHTTPRequest2 returns. If attaching fails, the
 * field stays null and the getter throws, not the constructor.
 */
package com.ixrolor;

import jalmero.JComException;
import jalmero.JComObject;

public class ServerXMLHTTP extends JComObject
{
    IServerXMLHTTPRequest2 _intfIServerXMLHTTPRequest2;
    
    public IServerXMLHTTPRequest2 getIServerXMLHTTPRequest2() throws JComException
    {
        // A null field here means __JComLoad returned false during construction.
        if(_intfIServerXMLHTTPRequest2 == null)
            throw new JComException("Interface specified but not provided by COM object (possible version mismatch)");
        else
            return _intfIServerXMLHTTPRequest2;
    }

    public ServerXMLHTTP() throws JComException
    {
        // Passes false as createInYourApartment.
        this(false);
    }

    public ServerXMLHTTP(boolean createInYourApartment) throws JComException
    {
        if(!__JComCreateObject(createInYourApartment))
            throw new JComException("Object creation failed for COM object \"ServerXMLHTTP\"");
        // Runs only after creation succeeded, since a false result throws first.
        __JComInitialize();
    }

    private native Object __JComNewObj(Class iface);

    private void __JComInitialize() throws JComException
    {
        _intfIServerXMLHTTPRequest2 = (IServerXMLHTTPRequest2)__JComNewObj(com.ixrolor.IServerXMLHTTPRequest2.class);
        if(!_intfIServerXMLHTTPRequest2.__JComLoad(this, true))
            _intfIServerXMLHTTPRequest2 = null;
    }
    private native boolean __JComCreateObject(boolean createInYourApartment) throws JComException;

    static {
        // Loads the native library when the class is initialized, before any constructor can call
        // the native methods.
        System.loadLibrary("Jmsxml4");
    }
    private static native String __JComGetGUID();
}
