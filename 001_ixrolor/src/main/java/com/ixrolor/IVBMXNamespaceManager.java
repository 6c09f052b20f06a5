/*
 * Wraps a native namespace manager that declares prefixes and resolves them to URIs and back, with
 * context calls that act on the native object. This class keeps no fields, so all scoping state
 * lives on the native side. Prefix lists come back as IMXNamespacePrefixes.
 */
package com.ixrolor;

import jalmero.JComException;
import jalmero.JComObject;
import jalmero.JComVariant;

public class IVBMXNamespaceManager extends JComObject{

   
    static
    {
        System.loadLibrary("Jmsxml4");
    }
    //---private
    private IVBMXNamespaceManager(){};   
    private IVBMXNamespaceManager(JComObject _rhs) throws JComException
    {
        if (!__JComLoad(_rhs,false))
            throw new java.lang.ClassCastException("Object/interface passed does not support \"IVBMXNamespaceManager\"");
    }
    
    public native void setAllowOverride(boolean allowOverride)throws JComException;
    public native boolean getAllowOverride()throws JComException;
    public native void reset()throws JComException;
    public native void pushContext()throws JComException;
    public native void pushNodeContext(IXMLDOMNode contextNode,boolean deep)throws JComException;
    public native void popContext()throws JComException;
    public native void declarePrefix(String prefix,String namespaceURI)throws JComException;
    public native IMXNamespacePrefixes getDeclaredPrefixes()throws JComException;
    public native IMXNamespacePrefixes getPrefixes(String namespaceURI)throws JComException;
    /**
     * Results are JComVariant rather than String, so check the variant before treating it as text.
     * getURIFromNode takes an IXMLDOMNode to resolve against.
     */
    public native JComVariant getURI(String prefix)throws JComException;
    public native JComVariant getURIFromNode(String strPrefix,IXMLDOMNode contextNode)throws JComException;
    
    public static IVBMXNamespaceManager _jalmeroCoerceObject(JComObject _rhs) throws JComException
    {
        return new IVBMXNamespaceManager(_rhs);
    }
    native boolean __JComLoad(JComObject _rhs,boolean _weak) throws JComException;
}
