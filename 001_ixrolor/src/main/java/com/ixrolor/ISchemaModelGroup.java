/*
 * Wraps a native model group. Besides the shared schema item getters, it reports occurrence bounds
 * as JComVariant values and returns its contents through getParticles as an ISchemaItemCollection.
 */
package com.ixrolor;

import jalmero.JComException;
import jalmero.JComObject;
import jalmero.JComVariant;

public class ISchemaModelGroup extends JComObject{

   
    static
    {
        System.loadLibrary("Jmsxml4");
    }
    //---private
    private ISchemaModelGroup(){};   
    private ISchemaModelGroup(JComObject _rhs) throws JComException
    {
        if (!__JComLoad(_rhs,false))
            throw new java.lang.ClassCastException("Object/interface passed does not support \"ISchemaModelGroup\"");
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
     * Particles come back as ISchemaItem. To read their bounds, coerce each one with
     * ISchemaParticle._jalmeroCoerceObject, which throws ClassCastException for an item that fails
     * the interface check.
     */
    public native ISchemaItemCollection getParticles()throws JComException;
    
    public static ISchemaModelGroup _jalmeroCoerceObject(JComObject _rhs) throws JComException
    {
        return new ISchemaModelGroup(_rhs);
    }
    native boolean __JComLoad(JComObject _rhs,boolean _weak) throws JComException;
}
