/*
 * Wraps a native HTTP request object. A request is opened with a method and URL, given headers and
 * sent; its status, headers and body can then be read as text, XML, bytes or a stream. Timeouts,
 * options and a ready-state callback are set through further native calls. The wrapper itself
 * holds no Java state between any of these calls.
 */
package com.ixrolor;

import jalmero.JComException;
import jalmero.JComObject;
import jalmero.JComVariant;

public class IServerXMLHTTPRequest extends JComObject{

   
    static
    {
        System.loadLibrary("Jmsxml4");
    }
    //---private
    private IServerXMLHTTPRequest(){};   
    private IServerXMLHTTPRequest(JComObject _rhs) throws JComException
    {
        if (!__JComLoad(_rhs,false))
            throw new java.lang.ClassCastException("Object/interface passed does not support \"IServerXMLHTTPRequest\"");
    }
    
    public native void open(String bstrMethod,String bstrUrl)throws JComException;
    /**
     * Each longer open overload appends one more optional JComVariant: first the async flag, then
     * the user, then the password. A caller who wants to give a password must therefore also
     * supply the two arguments before it.
     */
    public native void open(String bstrMethod,String bstrUrl,JComVariant varAsync)throws JComException;
    public native void open(String bstrMethod,String bstrUrl,JComVariant varAsync,JComVariant varUser)throws JComException;
    public native void open(String bstrMethod,String bstrUrl,JComVariant varAsync,JComVariant varUser,JComVariant varPassword)throws JComException;
    public native void setRequestHeader(String bstrHeader,String bstrValue)throws JComException;
    public native String getResponseHeader(String bstrHeader)throws JComException;
    public native String getAllResponseHeaders()throws JComException;
    public native void send()throws JComException;
    public native void send(JComVariant varBody)throws JComException;
    public native void abort()throws JComException;
    public native int getStatus()throws JComException;
    public native String getStatusText()throws JComException;
    public native JComObject getResponseXML()throws JComException;
    public native String getResponseText()throws JComException;
    public native JComVariant getResponseBody()throws JComException;
    public native JComVariant getResponseStream()throws JComException;
    public native int getReadyState()throws JComException;
    public native void setOnreadystatechange(JComObject handler)throws JComException;
    /**
     * All four timeouts are set in one call, so changing one means passing the other three again.
     */
    public native void setTimeouts(int resolveTimeout,int connectTimeout,int sendTimeout,int receiveTimeout)throws JComException;
    public native boolean waitForResponse()throws JComException;
    /**
     * The timeout is a JComVariant rather than an int; the no-argument overload leaves it out.
     */
    public native boolean waitForResponse(JComVariant timeoutInSeconds)throws JComException;
    public native JComVariant getOption(SERVERXMLHTTP_OPTION option)throws JComException;
    public native void setOption(SERVERXMLHTTP_OPTION option,JComVariant value)throws JComException;
    
    public static IServerXMLHTTPRequest _jalmeroCoerceObject(JComObject _rhs) throws JComException
    {
        return new IServerXMLHTTPRequest(_rhs);
    }
    native boolean __JComLoad(JComObject _rhs,boolean _weak) throws JComException;
}
