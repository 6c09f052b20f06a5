package com.ixrolor;

import jalmero.JComException;
import jalmero.JComObject;

/** 
 * The IMXNamespaceManager Interface
 *
 */
public class IMXNamespaceManager extends JComObject
{
   public native void putAllowOverride (boolean ezj___param1) throws JComException;
   public native boolean getAllowOverride () throws JComException;
   public native void reset () throws JComException;
   public native void pushContext () throws JComException;
   public native void pushNodeContext (IXMLDOMNode ezj___param1, boolean ezj___param2) throws JComException;
   public native void popContext () throws JComException;
   public native void declarePrefix (short ezj___param1, short ezj___param2) throws JComException;
   /**
    * Java passes primitives by value, so results can only come back through the caller's arrays;
    * the short array and its paired int array must be allocated before the call.
    */
   public native void getDeclaredPrefix (int ezj___param1, short[] ezj___param2, int[] ezj___outparam2) throws JComException;
                      

   /**
    * Uses the same array-based out-parameter pairing as getDeclaredPrefix.
    */
   public native void getPrefix (short ezj___param1, int ezj___param2, short[] ezj___param3, int[] ezj___outparam3) throws JComException;
                      

   public native void getURI (short ezj___param1, IXMLDOMNode ezj___param2, short[] ezj___param3, int[] ezj___outparam3) throws JComException;
                      


   private IMXNamespaceManager () {}
   /**
    * An object that does not support this interface fails with the unchecked ClassCastException,
    * not JComException.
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
