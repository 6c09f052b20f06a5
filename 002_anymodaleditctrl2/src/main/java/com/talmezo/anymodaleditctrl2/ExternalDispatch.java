package com.talmezo.anymodaleditctrl2;

import jalmero.JComException;
import jalmero.JComObject;

/**
 * Wraps a COM object whose only interface is IExternalDispatch, backed by the native bridge
 * library.
 */
public class ExternalDispatch extends JComObject
{

   // Native bridge library backing the native methods of this class.

   static
   {
      System.loadLibrary("JAnyModalEditCtrl2");
   }

   //
   // Interfaces
   //

   IExternalDispatch _intfIExternalDispatch;

   /**
    * Throws instead of returning null, so a missing interface is reported when it is first
    * requested.
    */
   public IExternalDispatch getIExternalDispatch() throws JComException
   {
      if (_intfIExternalDispatch == null)
         throw new JComException("Interface specified but not provided by COM object (possible version mismatch)");

      return _intfIExternalDispatch;
   }

   //
   // Constructors
   //

   /**
    * Constructs an ExternalDispatch object.
    *
    * @throws jalmero.JComException  if the object cannot be constructed or loaded
    */
   public ExternalDispatch()
      throws JComException
   {
      this(false);
   }

   /**
    * Constructs an ExternalDispatch object.
    *
    * @param connect    flag passed on to the native object creation
    * @throws jalmero.JComException  if the object cannot be constructed or loaded
    */
   public ExternalDispatch(boolean connect)
      throws JComException
   {
      // Creation must succeed before __JComInitialize runs; otherwise there is no native object to
      // load the interface from.
      if (! __JComCreateObject(connect))
         throw new JComException("Object creation failed for COM object \"ExternalDispatch\"");

      __JComInitialize();
   }

   private native Object __JComNewObj(Class iface);

   // Loads the interfaces exposed by this object; an interface that fails to load is left null
   private void __JComInitialize()
      throws JComException
   {
      _intfIExternalDispatch = (IExternalDispatch) __JComNewObj(IExternalDispatch.class);
      // Loads in read-write mode. If loading fails, the field is nulled so getIExternalDispatch
      // throws.
      if (! _intfIExternalDispatch.__JComLoad(this, true))
         _intfIExternalDispatch = null;
   }

   private native boolean __JComCreateObject(boolean connect)
      throws JComException;

   private static native String __JComGetGUID();

}
