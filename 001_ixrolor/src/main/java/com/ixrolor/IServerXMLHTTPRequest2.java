/*
 * Wraps the extended native request interface. It repeats every method of IServerXMLHTTPRequest
 * with the same signatures and adds proxy configuration and proxy credentials. The two classes are
 * unrelated siblings under JComObject, so code holding one cannot use it as the other. Instead it
 * must coerce the underlying object through the target class's _jalmeroCoerceObject.
 */
package com.ixrolor;

import jalmero.JComException;
import jalmero.JComObject;
import jalmero.JComVariant;

public class IServerXMLHTTPRequest2 extends JComObject{

   
    static
    {
        System.loadLibrary("Jmsxml4");
    }
    //---private
    private IServerXMLHTTPRequest2(){};   
    private IServerXMLHTTPRequest2(JComObject _rhs) throws JComException
    {
        if (!__JComLoad(_rhs,false))
            throw new java.lang.ClassCastException("Object/interface passed does not support \"IServerXMLHTTPRequest2\"");
    }
    
    public native void open(String bstrMethod,String bstrUrl)throws JComException;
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
    public native void setTimeouts(int resolveTimeout,int connectTimeout,int sendTimeout,int receiveTimeout)throws JComException;
    public native boolean waitForResponse()throws JComException;
    public native boolean waitForResponse(JComVariant timeoutInSeconds)throws JComException;
    /**
     * Options are keyed by SERVERXMLHTTP_OPTION and carried as JComVariant in both directions, so
     * setOption takes an untyped value and getOption returns one.
     */
    public native JComVariant getOption(SERVERXMLHTTP_OPTION option)throws JComException;
    public native void setOption(SERVERXMLHTTP_OPTION option,JComVariant value)throws JComException;
    /**
     * The proxy overloads grow the same way open does: the setting comes first, then an optional
     * server and bypass list as JComVariant. A bypass list therefore needs a server argument in
     * front of it.
     */
    public native void setProxy(SXH_PROXY_SETTING proxySetting)throws JComException;
    public native void setProxy(SXH_PROXY_SETTING proxySetting,JComVariant varProxyServer)throws JComException;
    public native void setProxy(SXH_PROXY_SETTING proxySetting,JComVariant varProxyServer,JComVariant varBypassList)throws JComException;
    /**
     * Credentials go in as plain strings, separate from the per-request user and password that
     * open accepts as variants.
     */
    public native void setProxyCredentials(String bstrUserName,String bstrPassword)throws JComException;
    
    public static IServerXMLHTTPRequest2 _jalmeroCoerceObject(JComObject _rhs) throws JComException
    {
        return new IServerXMLHTTPRequest2(_rhs);
    }
    native boolean __JComLoad(JComObject _rhs,boolean _weak) throws JComException;
}
