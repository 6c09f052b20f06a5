/*
 * Wraps a native declaration handler for element, attribute, internal entity and external entity
 * declarations. Each argument is a String[] and nothing is returned.
 */
package com.ixrolor;

import jalmero.JComException;
import jalmero.JComObject;

public class IVBSAXDeclHandler extends JComObject{

   
    static
    {
        System.loadLibrary("Jmsxml4");
    }
    //---private
    private IVBSAXDeclHandler(){};   
    private IVBSAXDeclHandler(JComObject _rhs) throws JComException
    {
        if (!__JComLoad(_rhs,false))
            throw new java.lang.ClassCastException("Object/interface passed does not support \"IVBSAXDeclHandler\"");
    }
    
    public native void elementDecl(String[] strName,String[] strModel)throws JComException;
    /**
     * Takes five arrays in a fixed order: element, attribute, type, value default and value.
     * Arguments are matched by position only, so the order must be kept.
     */
    public native void attributeDecl(String[] strElementName,String[] strAttributeName,String[] strType,String[] strValueDefault,String[] strValue)throws JComException;
    public native void internalEntityDecl(String[] strName,String[] strValue)throws JComException;
    public native void externalEntityDecl(String[] strName,String[] strPublicId,String[] strSystemId)throws JComException;
    
    public static IVBSAXDeclHandler _jalmeroCoerceObject(JComObject _rhs) throws JComException
    {
        return new IVBSAXDeclHandler(_rhs);
    }
    native boolean __JComLoad(JComObject _rhs,boolean _weak) throws JComException;
}
