/*
 * Wraps a native attribute list that can be read three ways: by position, by namespace URI with
 * local name, or by qualified name. The index lookups return an int that feeds the positional
 * getters, and getLength bounds positional loops.
 */
package com.ixrolor;

import jalmero.JComException;
import jalmero.JComObject;

public class IVBSAXAttributes extends JComObject{

   
    static
    {
        System.loadLibrary("Jmsxml4");
    }
    //---private
    private IVBSAXAttributes(){};   
    private IVBSAXAttributes(JComObject _rhs) throws JComException
    {
        if (!__JComLoad(_rhs,false))
            throw new java.lang.ClassCastException("Object/interface passed does not support \"IVBSAXAttributes\"");
    }
    
    public native int getLength()throws JComException;
    public native String getURI(int nIndex)throws JComException;
    public native String getLocalName(int nIndex)throws JComException;
    public native String getQName(int nIndex)throws JComException;
    /**
     * Turning a name into a position lets one lookup serve several positional reads, for example
     * getType and getValue on the same attribute.
     */
    public native int getIndexFromName(String uri,String localName)throws JComException;
    public native int getIndexFromQName(String qname)throws JComException;
    public native String getType(int nIndex)throws JComException;
    public native String getTypeFromName(String uri,String localName)throws JComException;
    public native String getTypeFromQName(String qname)throws JComException;
    public native String getValue(int nIndex)throws JComException;
    public native String getValueFromName(String uri,String localName)throws JComException;
    public native String getValueFromQName(String qname)throws JComException;
    
    public static IVBSAXAttributes _jalmeroCoerceObject(JComObject _rhs) throws JComException
    {
        return new IVBSAXAttributes(_rhs);
    }
    native boolean __JComLoad(JComObject _rhs,boolean _weak) throws JComException;
}
