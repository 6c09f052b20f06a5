/*
 * Wraps a native DTD handler with two callbacks, one for notation declarations and one for
 * unparsed entity declarations, both taking String[] arguments.
 */
package com.ixrolor;

import jalmero.JComException;
import jalmero.JComObject;

public class IVBSAXDTDHandler extends JComObject{

   
    static
    {
        System.loadLibrary("Jmsxml4");
    }
    //---private
    private IVBSAXDTDHandler(){};   
    private IVBSAXDTDHandler(JComObject _rhs) throws JComException
    {
        if (!__JComLoad(_rhs,false))
            throw new java.lang.ClassCastException("Object/interface passed does not support \"IVBSAXDTDHandler\"");
    }
    
    public native void notationDecl(String[] strName,String[] strPublicId,String[] strSystemId)throws JComException;
    /**
     * Takes the same public and system id pair as notationDecl, plus the name of the notation the
     * entity refers to.
     */
    public native void unparsedEntityDecl(String[] strName,String[] strPublicId,String[] strSystemId,String[] strNotationName)throws JComException;
    
    public static IVBSAXDTDHandler _jalmeroCoerceObject(JComObject _rhs) throws JComException
    {
        return new IVBSAXDTDHandler(_rhs);
    }
    native boolean __JComLoad(JComObject _rhs,boolean _weak) throws JComException;
}
