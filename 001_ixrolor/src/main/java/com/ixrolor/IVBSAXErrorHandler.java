package com.ixrolor;

import jalmero.JComException;
import jalmero.JComObject;

/**
 * Reached from the members that return or take it; its own members are used through
 * _jalmeroCoerceObject of another interface.
 */
public class IVBSAXErrorHandler extends JComObject{

    /**
     * The constructor calls the native __JComLoad, so this library must be loaded before any
     * instance can exist.
     */
    static
    {
        System.loadLibrary("Jmsxml4");
    }
    //---private
    private IVBSAXErrorHandler(){};
    private IVBSAXErrorHandler(JComObject _rhs) throws JComException
    {
        // A false result means _rhs lacks this interface, and that is reported as
        // ClassCastException rather than JComException.
        if (!__JComLoad(_rhs,false))
            throw new java.lang.ClassCastException("Object/interface passed does not support \"IVBSAXErrorHandler\"");
    }

    public static IVBSAXErrorHandler _jalmeroCoerceObject(JComObject _rhs) throws JComException
    {
        return new IVBSAXErrorHandler(_rhs);
    }
    native boolean __JComLoad(JComObject _rhs,boolean _weak) throws JComException;
}
