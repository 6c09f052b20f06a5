/*
 * Wraps a native particle interface: the shared schema item getters plus minimum and maximum
 * occurrence counts, delivered as JComVariant.
 */
package com.ixrolor;

import jalmero.JComException;
import jalmero.JComObject;
import jalmero.JComVariant;

public class ISchemaParticle extends JComObject{

   
    static
    {
        System.loadLibrary("Jmsxml4");
    }
    //---private
    private ISchemaParticle(){};   
    private ISchemaParticle(JComObject _rhs) throws JComException
    {
        if (!__JComLoad(_rhs,false))
            throw new java.lang.ClassCastException("Object/interface passed does not support \"ISchemaParticle\"");
    }
    
    public native String getName()throws JComException;
    public native String getNamespaceURI()throws JComException;
    public native ISchema getSchema()throws JComException;
    public native String getId()throws JComException;
    public native SOMITEMTYPE getItemType()throws JComException;
    public native IVBSAXAttributes getUnhandledAttributes()throws JComException;
    public native boolean writeAnnotation(JComObject pPlaceOfWrite)throws JComException;
    public native JComVariant getMinOccurs()throws JComException;
    public native JComVariant getMaxOccurs()throws JComException;
    
    /**
     * This is the only way to obtain an instance, since both constructors are private. It builds a
     * new wrapper on each call rather than reusing one, and lets the constructor's
     * ClassCastException escape for objects that fail the check.
     */
    public static ISchemaParticle _jalmeroCoerceObject(JComObject _rhs) throws JComException
    {
        return new ISchemaParticle(_rhs);
    }
    native boolean __JComLoad(JComObject _rhs,boolean _weak) throws JComException;
}
