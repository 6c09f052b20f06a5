/*
 * Java proxy whose native methods read and write a document and two integer properties of a COM
 * interface. Both constructors are private, so code outside this class obtains instances through
 * _jalmeroCoerceObject. That method throws ClassCastException when __JComLoad reports that the
 * given object lacks this interface.
 */
package com.ixrolor;

import jalmero.JComException;
import jalmero.JComObject;

/** 
 * The IDSOControl Interface
 *
 */
public class IDSOControl extends JComObject
{
   public native IXMLDOMDocument getXMLDocument () throws JComException;
   public native void setXMLDocument (IXMLDOMDocument document) throws JComException;
   public native int getJavaDSOCompatible () throws JComException;
   public native void setJavaDSOCompatible (int javaDSOCompatible) throws JComException;
   public native int getReadyState () throws JComException;

   private IDSOControl () {}
   /**
    * Passes false for releaseObject, whereas the owning object classes pass true when they load
    * their own wrapper; a false result becomes a ClassCastException.
    */
   private IDSOControl (JComObject ezj___object) throws JComException {if (!__JComLoad (ezj___object, false)) throw new ClassCastException ("Object/interface passed does not support \"IDSOControl\"");}

   /*! \cond PRIVATE */
   public static IDSOControl _jalmeroCoerceObject (JComObject ezj___object) throws JComException {return new IDSOControl (ezj___object);}
   native boolean __JComLoad (JComObject object, boolean releaseObject) throws JComException;

   static
   {
      System.loadLibrary ("Jmsxml4");
   }
   /*! \endcond */
}
