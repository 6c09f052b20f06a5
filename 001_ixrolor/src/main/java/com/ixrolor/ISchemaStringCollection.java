/*
 * Wraps a native list of strings, read by position with getItem up to getLength or through the
 * untyped enumerator from get_newEnum. ISchemaIdentityConstraint.getFields,
 * ISchemaType.getEnumeration and ISchemaType.getPatterns return it.
 */
package com.ixrolor;

import jalmero.JComException;
import jalmero.JComObject;

public class ISchemaStringCollection extends JComObject{

   
    static
    {
        System.loadLibrary("Jmsxml4");
    }
    //---private
    private ISchemaStringCollection(){};   
    private ISchemaStringCollection(JComObject _rhs) throws JComException
    {
        if (!__JComLoad(_rhs,false))
            throw new java.lang.ClassCastException("Object/interface passed does not support \"ISchemaStringCollection\"");
    }
    
    /**
     * Returns the string itself, unlike ISchemaItemCollection.getItem, so no coercion step
     * follows.
     */
    public native String getItem(int index)throws JComException;
    public native int getLength()throws JComException;
    public native JComObject get_newEnum()throws JComException;
    
    public static ISchemaStringCollection _jalmeroCoerceObject(JComObject _rhs) throws JComException
    {
        return new ISchemaStringCollection(_rhs);
    }
    native boolean __JComLoad(JComObject _rhs,boolean _weak) throws JComException;
}
