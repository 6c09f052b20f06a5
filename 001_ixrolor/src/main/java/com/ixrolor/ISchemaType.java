/*
 * Wraps a native schema type. It offers the shared item getters, derivation details (base types,
 * final and derived-by methods, variety), facet values, and a native isValid check of a string
 * against the type. Facet bounds come back as strings, length and digit counts as JComVariant, and
 * enumeration and pattern lists as ISchemaStringCollection.
 */
package com.ixrolor;

import jalmero.JComException;
import jalmero.JComObject;
import jalmero.JComVariant;

public class ISchemaType extends JComObject{

   
    static
    {
        System.loadLibrary("Jmsxml4");
    }
    //---private
    private ISchemaType(){};   
    private ISchemaType(JComObject _rhs) throws JComException
    {
        if (!__JComLoad(_rhs,false))
            throw new java.lang.ClassCastException("Object/interface passed does not support \"ISchemaType\"");
    }
    
    public native String getName()throws JComException;
    public native String getNamespaceURI()throws JComException;
    public native ISchema getSchema()throws JComException;
    public native String getId()throws JComException;
    public native SOMITEMTYPE getItemType()throws JComException;
    public native IVBSAXAttributes getUnhandledAttributes()throws JComException;
    public native boolean writeAnnotation(JComObject pPlaceOfWrite)throws JComException;
    public native ISchemaItemCollection getBaseTypes()throws JComException;
    public native SCHEMADERIVATIONMETHOD getFinal()throws JComException;
    public native SCHEMATYPEVARIETY getVariety()throws JComException;
    public native SCHEMADERIVATIONMETHOD getDerivedBy()throws JComException;
    /**
     * Validation runs entirely on the native side; the Java method only forwards the string and
     * returns the boolean answer.
     */
    public native boolean isValid(String data)throws JComException;
    /**
     * Range bounds are returned as strings rather than numbers, so the caller must compare them in
     * a way that suits the type's values.
     */
    public native String getMinExclusive()throws JComException;
    public native String getMinInclusive()throws JComException;
    public native String getMaxExclusive()throws JComException;
    public native String getMaxInclusive()throws JComException;
    /**
     * Unlike the range bounds, these counts are variants, so unpack them before doing arithmetic.
     */
    public native JComVariant getTotalDigits()throws JComException;
    public native JComVariant getFractionDigits()throws JComException;
    public native JComVariant getLength()throws JComException;
    public native JComVariant getMinLength()throws JComException;
    public native JComVariant getMaxLength()throws JComException;
    public native ISchemaStringCollection getEnumeration()throws JComException;
    public native SCHEMAWHITESPACE getWhitespace()throws JComException;
    public native ISchemaStringCollection getPatterns()throws JComException;
    
    public static ISchemaType _jalmeroCoerceObject(JComObject _rhs) throws JComException
    {
        return new ISchemaType(_rhs);
    }
    native boolean __JComLoad(JComObject _rhs,boolean _weak) throws JComException;
}
