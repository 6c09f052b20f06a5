/*
 * Wraps a native content handler so that Java can call its document, element, prefix-mapping, text
 * and processing-instruction callbacks directly. Every string argument is declared as String[],
 * not String. startElement also takes an IVBSAXAttributes wrapper for the element's attributes.
 */
package com.ixrolor;

import jalmero.JComException;
import jalmero.JComObject;

public class IVBSAXContentHandler extends JComObject{

   
    static
    {
        System.loadLibrary("Jmsxml4");
    }
    //---private
    private IVBSAXContentHandler(){};   
    private IVBSAXContentHandler(JComObject _rhs) throws JComException
    {
        if (!__JComLoad(_rhs,false))
            throw new java.lang.ClassCastException("Object/interface passed does not support \"IVBSAXContentHandler\"");
    }
    
    /**
     * Takes a locator wrapper rather than a raw JComObject, so the locator must already have been
     * coerced.
     */
    public native void setDocumentLocator(IVBSAXLocator oLocator)throws JComException;
    public native void startDocument()throws JComException;
    public native void endDocument()throws JComException;
    public native void startPrefixMapping(String[] strPrefix,String[] strURI)throws JComException;
    public native void endPrefixMapping(String[] strPrefix)throws JComException;
    /**
     * The namespace URI, local name and qualified name arrive as three separate arrays; endElement
     * repeats the same three, without attributes.
     */
    public native void startElement(String[] strNamespaceURI,String[] strLocalName,String[] strQName,IVBSAXAttributes oAttributes)throws JComException;
    public native void endElement(String[] strNamespaceURI,String[] strLocalName,String[] strQName)throws JComException;
    public native void characters(String[] strChars)throws JComException;
    public native void ignorableWhitespace(String[] strChars)throws JComException;
    public native void processingInstruction(String[] strTarget,String[] strData)throws JComException;
    public native void skippedEntity(String[] strName)throws JComException;
    
    public static IVBSAXContentHandler _jalmeroCoerceObject(JComObject _rhs) throws JComException
    {
        return new IVBSAXContentHandler(_rhs);
    }
    native boolean __JComLoad(JComObject _rhs,boolean _weak) throws JComException;
}
