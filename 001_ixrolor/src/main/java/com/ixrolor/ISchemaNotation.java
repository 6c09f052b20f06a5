/*
 * Wraps a native notation item. Besides the shared schema item getters, it adds
 * getSystemIdentifier and getPublicIdentifier, both returned as strings straight from the native
 * side with no caching or checks in Java.
 */
package com.ixrolor;

import jalmero.JComException;
import jalmero.JComObject;

public class ISchemaNotation extends JComObject{

   
    static
    {
        // Every class shown here loads the same library in its own static block, so whichever
        // wrapper is touched first loads it. A later load of an already loaded library by the same
        // class loader does nothing further.
        System.loadLibrary("Jmsxml4");
    }
    //---private
    private ISchemaNotation(){};   
    /**
     * Reached only from _jalmeroCoerceObject; a reference that does not expose this interface is
     * rejected here.
     */
    private ISchemaNotation(JComObject _rhs) throws JComException
    {
        if (!__JComLoad(_rhs,false))
            throw new java.lang.ClassCastException("Object/interface passed does not support \"ISchemaNotation\"");
    }
    
    public native String getName()throws JComException;
    public native String getNamespaceURI()throws JComException;
    public native ISchema getSchema()throws JComException;
    public native String getId()throws JComException;
    public native SOMITEMTYPE getItemType()throws JComException;
    public native IVBSAXAttributes getUnhandledAttributes()throws JComException;
    public native boolean writeAnnotation(JComObject pPlaceOfWrite)throws JComException;
    public native String getSystemIdentifier()throws JComException;
    public native String getPublicIdentifier()throws JComException;
    
    public static ISchemaNotation _jalmeroCoerceObject(JComObject _rhs) throws JComException
    {
        return new ISchemaNotation(_rhs);
    }
    native boolean __JComLoad(JComObject _rhs,boolean _weak) throws JComException;
}
