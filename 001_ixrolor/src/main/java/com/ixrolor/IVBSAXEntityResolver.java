/*
 * Wraps a native entity resolver. Its single method takes the public and system id as String[] and
 * returns a JComVariant, leaving the caller to inspect what kind of value came back.
 */
package com.ixrolor;

import jalmero.JComException;
import jalmero.JComObject;
import jalmero.JComVariant;

public class IVBSAXEntityResolver extends JComObject{

   
    static
    {
        System.loadLibrary("Jmsxml4");
    }
    //---private
    private IVBSAXEntityResolver(){};   
    private IVBSAXEntityResolver(JComObject _rhs) throws JComException
    {
        if (!__JComLoad(_rhs,false))
            throw new java.lang.ClassCastException("Object/interface passed does not support \"IVBSAXEntityResolver\"");
    }
    
    public native JComVariant resolveEntity(String[] strPublicId,String[] strSystemId)throws JComException;
    
    public static IVBSAXEntityResolver _jalmeroCoerceObject(JComObject _rhs) throws JComException
    {
        return new IVBSAXEntityResolver(_rhs);
    }
    native boolean __JComLoad(JComObject _rhs,boolean _weak) throws JComException;
}
