/*
 * Wraps a native collection of schema items that can be read by position, by local name or by
 * qualified name. getLength gives the size for positional loops, and get_newEnum exposes the
 * native enumerator as an untyped JComObject.
 */
package com.ixrolor;

import jalmero.JComException;
import jalmero.JComObject;

public class ISchemaItemCollection extends JComObject{

   
    static
    {
        System.loadLibrary("Jmsxml4");
    }
    //---private
    private ISchemaItemCollection(){};   
    private ISchemaItemCollection(JComObject _rhs) throws JComException
    {
        if (!__JComLoad(_rhs,false))
            throw new java.lang.ClassCastException("Object/interface passed does not support \"ISchemaItemCollection\"");
    }
    
    /**
     * Results are ISchemaItem; coerce them, for example with ISchemaElement._jalmeroCoerceObject,
     * to reach element getters, and expect ClassCastException for other kinds.
     */
    public native ISchemaItem getItem(int index)throws JComException;
    public native ISchemaItem itemByName(String name)throws JComException;
    /**
     * Looks an item up by the pair of local name and namespace URI, whereas itemByName takes the
     * name only.
     */
    public native ISchemaItem itemByQName(String name,String namespaceURI)throws JComException;
    public native int getLength()throws JComException;
    public native JComObject get_newEnum()throws JComException;
    
    public static ISchemaItemCollection _jalmeroCoerceObject(JComObject _rhs) throws JComException
    {
        return new ISchemaItemCollection(_rhs);
    }
    native boolean __JComLoad(JComObject _rhs,boolean _weak) throws JComException;
}
