package com.ixrolor;

import jalmero.JComException;
import jalmero.JComObject;

/**
 * Reached from the members that return or take it; its own members are used through
 * _jalmeroCoerceObject of another interface.
 */
public class IVBSAXLexicalHandler extends JComObject{

    /**
     * The native library has to be loaded before the constructor can reach __JComLoad.
     */
    static
    {
        System.loadLibrary("Jmsxml4");
    }
    //---private
    private IVBSAXLexicalHandler(){};
    private IVBSAXLexicalHandler(JComObject _rhs) throws JComException
    {
        // If _rhs does not support this interface the result is false, which is turned into a
        // ClassCastException, not a JComException.
        if (!__JComLoad(_rhs,false))
            throw new java.lang.ClassCastException("Object/interface passed does not support \"IVBSAXLexicalHandler\"");
    }

    public static IVBSAXLexicalHandler _jalmeroCoerceObject(JComObject _rhs) throws JComException
    {
        return new IVBSAXLexicalHandler(_rhs);
    }
    native boolean __JComLoad(JComObject _rhs,boolean _weak) throws JComException;
}
