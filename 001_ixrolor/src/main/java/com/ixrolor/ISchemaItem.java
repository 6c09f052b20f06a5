/*
 * Wraps the base schema item interface. Its seven native getters reappear with the same signatures
 * in ISchemaElement, ISchemaType and the other item wrappers here. None of those classes extends
 * this one, and all constructors are private, so converting between them always goes through a
 * _jalmeroCoerceObject call.
 */
package com.ixrolor;

import jalmero.JComException;
import jalmero.JComObject;

public class ISchemaItem extends JComObject{

   
    static
    {
        System.loadLibrary("Jmsxml4");
    }
    //---private
    private ISchemaItem(){};   
    private ISchemaItem(JComObject _rhs) throws JComException
    {
        if (!__JComLoad(_rhs,false))
            throw new java.lang.ClassCastException("Object/interface passed does not support \"ISchemaItem\"");
    }
    
    public native String getName()throws JComException;
    public native String getNamespaceURI()throws JComException;
    public native ISchema getSchema()throws JComException;
    public native String getId()throws JComException;
    public native SOMITEMTYPE getItemType()throws JComException;
    public native IVBSAXAttributes getUnhandledAttributes()throws JComException;
    public native boolean writeAnnotation(JComObject pPlaceOfWrite)throws JComException;
    
    public static ISchemaItem _jalmeroCoerceObject(JComObject _rhs) throws JComException
    {
        return new ISchemaItem(_rhs);
    }
    native boolean __JComLoad(JComObject _rhs,boolean _weak) throws JComException;
}
