/*
 * Gives Java access to a native identity-constraint interface through a wrapper with no fields of
 * its own. Each getter is a native call into Jmsxml4, and getReferencedKey returns another wrapper
 * of this same class, so one constraint can be followed to the next.
 */
package com.ixrolor;

import jalmero.JComException;
import jalmero.JComObject;

/**
 * Only obtainable through _jalmeroCoerceObject, since both constructors are private.
 */
public class ISchemaIdentityConstraint extends JComObject{

   
    static
    {
        System.loadLibrary("Jmsxml4");
    }
    //---private
    private ISchemaIdentityConstraint(){};   
    private ISchemaIdentityConstraint(JComObject _rhs) throws JComException
    {
        // Passes false for _weak. A false result from __JComLoad stops construction with
        // ClassCastException, so a wrapper is never returned for an object that failed the check.
        if (!__JComLoad(_rhs,false))
            throw new java.lang.ClassCastException("Object/interface passed does not support \"ISchemaIdentityConstraint\"");
    }
    
    public native String getName()throws JComException;
    public native String getNamespaceURI()throws JComException;
    public native ISchema getSchema()throws JComException;
    public native String getId()throws JComException;
    public native SOMITEMTYPE getItemType()throws JComException;
    public native IVBSAXAttributes getUnhandledAttributes()throws JComException;
    public native boolean writeAnnotation(JComObject pPlaceOfWrite)throws JComException;
    public native String getSelector()throws JComException;
    public native ISchemaStringCollection getFields()throws JComException;
    public native ISchemaIdentityConstraint getReferencedKey()throws JComException;
    
    public static ISchemaIdentityConstraint _jalmeroCoerceObject(JComObject _rhs) throws JComException
    {
        return new ISchemaIdentityConstraint(_rhs);
    }
    native boolean __JComLoad(JComObject _rhs,boolean _weak) throws JComException;
}
