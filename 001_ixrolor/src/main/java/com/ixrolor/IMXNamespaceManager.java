/*
 * Java proxy for a COM namespace-manager interface, with native methods to push and pop contexts,
 * declare prefixes and look up prefixes and URIs. Unlike the other proxies, three lookups return
 * no value. They write into a short[] buffer and an int[] count that the caller supplies. Code
 * outside this class obtains instances through _jalmeroCoerceObject, and coercion throws
 * ClassCastException when the object lacks the interface.
 */
package com.ixrolor;

import jalmero.JComException;
import jalmero.JComObject;

/** 
 * The IMXNamespaceManager Interface
 *
 */
public class IMXNamespaceManager extends JComObject
{
   /**
    * The property uses a put/get naming pair rather than set/get, and both halves carry a plain
    * boolean.
    */
   public native void putAllowOverride (boolean allowOverride) throws JComException;
   public native boolean getAllowOverride () throws JComException;
   public native void reset () throws JComException;
   public native void pushContext () throws JComException;
   /**
    * Takes a DOM node and a deep flag, unlike pushContext, which takes no arguments.
    */
   public native void pushNodeContext (IXMLDOMNode contextNode, boolean deep) throws JComException;
   public native void popContext () throws JComException;
   public native void declarePrefix (short prefix, short namespaceURI) throws JComException;
   /**
    * Results come back through the caller's buffer and count arrays, so the caller must allocate
    * both before calling.
    */
   public native void getDeclaredPrefix (int index, short[] buffer, int[] count) throws JComException;
                      

   public native void getPrefix (short uri, int index, short[] buffer, int[] count) throws JComException;
                      

   /**
    * Takes a DOM node as context along with the prefix, and writes the result into the same kind
    * of buffer and count arrays.
    */
   public native void getURI (short prefix, IXMLDOMNode contextNode, short[] buffer, int[] count) throws JComException;
                      


   private IMXNamespaceManager () {}
   /**
    * Passes false for releaseObject; a false load result becomes a ClassCastException.
    */
   private IMXNamespaceManager (JComObject ezj___object) throws JComException {if (!__JComLoad (ezj___object, false)) throw new ClassCastException ("Object/interface passed does not support \"IMXNamespaceManager\"");}

   /*! \cond PRIVATE */
   public static IMXNamespaceManager _jalmeroCoerceObject (JComObject ezj___object) throws JComException {return new IMXNamespaceManager (ezj___object);}
   native boolean __JComLoad (JComObject object, boolean releaseObject) throws JComException;

   static
   {
      System.loadLibrary ("Jmsxml4");
   }
   /*! \endcond */
}
