/*
 * Wraps a native schema element interface for Java. A JComObject reference is checked by
 * __JComLoad and, if it is accepted, every getter is a native call into the Jmsxml4 library. The
 * class holds no Java state of its own. Every value comes from the native side, including links to
 * other wrappers such as ISchema, ISchemaType and ISchemaComplexType.
 */
package com.ixrolor;

import jalmero.JComException;
import jalmero.JComObject;
import jalmero.JComVariant;

/**
 * Extends JComObject, not ISchemaItem; to use it as an ISchemaItem, pass it through
 * ISchemaItem._jalmeroCoerceObject.
 */
public class ISchemaElement extends JComObject{

   
    /**
     * Runs once when the class is initialized, so the library is loaded before any native method
     * below can be called. If the library cannot be found, System.loadLibrary throws
     * UnsatisfiedLinkError and the class fails to initialize.
     */
    static
    {
        System.loadLibrary("Jmsxml4");
    }
    //---private
    private ISchemaElement(){};   
    private ISchemaElement(JComObject _rhs) throws JComException
    {
        if (!__JComLoad(_rhs,false))
            throw new java.lang.ClassCastException("Object/interface passed does not support \"ISchemaElement\"");
    }
    
    public native String getName()throws JComException;
    public native String getNamespaceURI()throws JComException;
    public native ISchema getSchema()throws JComException;
    public native String getId()throws JComException;
    public native SOMITEMTYPE getItemType()throws JComException;
    public native IVBSAXAttributes getUnhandledAttributes()throws JComException;
    public native boolean writeAnnotation(JComObject pPlaceOfWrite)throws JComException;
    /**
     * Occurrence bounds come back as JComVariant rather than int, so the caller must unpack the
     * variant instead of assuming a numeric type.
     */
    public native JComVariant getMinOccurs()throws JComException;
    public native JComVariant getMaxOccurs()throws JComException;
    public native ISchemaType getType()throws JComException;
    public native ISchemaComplexType getScope()throws JComException;
    public native String getDefaultValue()throws JComException;
    public native String getFixedValue()throws JComException;
    public native boolean getIsNillable()throws JComException;
    public native ISchemaItemCollection getIdentityConstraints()throws JComException;
    public native ISchemaElement getSubstitutionGroup()throws JComException;
    public native SCHEMADERIVATIONMETHOD getSubstitutionGroupExclusions()throws JComException;
    public native SCHEMADERIVATIONMETHOD getDisallowedSubstitutions()throws JComException;
    public native boolean getIsAbstract()throws JComException;
    public native boolean getIsReference()throws JComException;
    
    public static ISchemaElement _jalmeroCoerceObject(JComObject _rhs) throws JComException
    {
        return new ISchemaElement(_rhs);
    }
    native boolean __JComLoad(JComObject _rhs,boolean _weak) throws JComException;
}
