/*
 * Creates a native object in its constructor and exposes one interface proxy,
 * IServerXMLHTTPRequest2, through a getter that throws JComException when the proxy could not be
 * loaded.
 */
package com.ixrolor;

import jalmero.JComException;
import jalmero.JComObject;

public class ServerXMLHTTP40 extends JComObject
{
    IServerXMLHTTPRequest2 _intfIServerXMLHTTPRequest2;
    
    public IServerXMLHTTPRequest2 getIServerXMLHTTPRequest2() throws JComException
    {
        if(_intfIServerXMLHTTPRequest2 == null)
            throw new JComException("Interface specified but not provided by COM object (possible version mismatch)");
        else
            return _intfIServerXMLHTTPRequest2;
    }

    public ServerXMLHTTP40() throws JComException
    {
        // Delegates with createInYourApartment set to false.
        this(false);
    }

    public ServerXMLHTTP40(boolean createInYourApartment) throws JComException
    {
        if(!__JComCreateObject(createInYourApartment))
            throw new JComException("Object creation failed for COM object \"ServerXMLHTTP40\"");
        __JComInitialize();
    }

    private native Object __JComNewObj(Class iface);

    private void __JComInitialize() throws JComException
    {
        // The native __JComNewObj builds a proxy for the given interface class, __JComLoad(this,
        // true) binds it to this object, and the proxy is kept only on a true result.
        _intfIServerXMLHTTPRequest2 = (IServerXMLHTTPRequest2)__JComNewObj(com.ixrolor.IServerXMLHTTPRequest2.class);
        if(!_intfIServerXMLHTTPRequest2.__JComLoad(this, true))
            _intfIServerXMLHTTPRequest2 = null;
    }
    private native boolean __JComCreateObject(boolean createInYourApartment) throws JComException;

    static {
        // Class initialization loads the library named Jmsxml4, so the native methods are linked
        // before the first constructor call.
        System.loadLibrary("Jmsxml4");
    }
    private static native String __JComGetGUID();
}
