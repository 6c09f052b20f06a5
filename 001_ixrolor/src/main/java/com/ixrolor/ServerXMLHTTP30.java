/*
 * Follows the same steps as ServerXMLHTTP under another name. The constructor creates the native
 * object, then loads an IServerXMLHTTPRequest2 proxy through __JComLoad into a field. The getter
 * returns that field, or throws JComException when it is null.
 */
package com.ixrolor;

import jalmero.JComException;
import jalmero.JComObject;

public class ServerXMLHTTP30 extends JComObject
{
    IServerXMLHTTPRequest2 _intfIServerXMLHTTPRequest2;
    
    public IServerXMLHTTPRequest2 getIServerXMLHTTPRequest2() throws JComException
    {
        if(_intfIServerXMLHTTPRequest2 == null)
            throw new JComException("Interface specified but not provided by COM object (possible version mismatch)");
        else
            return _intfIServerXMLHTTPRequest2;
    }

    public ServerXMLHTTP30() throws JComException
    {
        this(false);
    }

    public ServerXMLHTTP30(boolean createInYourApartment) throws JComException
    {
        // A false result from native creation throws with this class's name in the message, and
        // __JComInitialize is not reached.
        if(!__JComCreateObject(createInYourApartment))
            throw new JComException("Object creation failed for COM object \"ServerXMLHTTP30\"");
        __JComInitialize();
    }

    private native Object __JComNewObj(Class iface);

    private void __JComInitialize() throws JComException
    {
        _intfIServerXMLHTTPRequest2 = (IServerXMLHTTPRequest2)__JComNewObj(com.ixrolor.IServerXMLHTTPRequest2.class);
        // A false load drops the proxy, so later getter calls throw instead of returning an
        // unloaded object.
        if(!_intfIServerXMLHTTPRequest2.__JComLoad(this, true))
            _intfIServerXMLHTTPRequest2 = null;
    }
    private native boolean __JComCreateObject(boolean createInYourApartment) throws JComException;

    static {
        // Runs at class initialization, ahead of the first constructor call, so the native methods
        // are linked when used.
        System.loadLibrary("Jmsxml4");
    }
    private static native String __JComGetGUID();
}
