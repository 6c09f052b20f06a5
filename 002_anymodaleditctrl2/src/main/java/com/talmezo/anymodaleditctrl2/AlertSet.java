package com.talmezo.anymodaleditctrl2;

import jalmero.JComException;
import jalmero.JComObject;

/**
 * Wraps a COM object whose only interface is IAlertSet. The native methods are supplied by the
 * bridge library loaded below.
 */
public class AlertSet extends JComObject
{

   // Native bridge library backing the native methods of this class.

   static
   {
      // Must run before any native method of this class is called, or the call fails with
      // UnsatisfiedLinkError.
      System.loadLibrary("JAnyModalEditCtrl2");
   }

   //
   // Interfaces
   //

   IAlertSet _intfIAlertSet;

   /**
    * Throws instead of returning null, so a missing interface surfaces here rather than as a later
    * NullPointerException.
    */
   public IAlertSet getIAlertSet() throws JComException
   {
      if (_intfIAlertSet == null)
         throw new JComException("Interface specified but not provided by COM object (possible version mismatch)");

      return _intfIAlertSet;
   }

   //
   // Constructors
   //

   /**
    * Constructs an AlertSet object.
    *
    * @throws jalmero.JComException  if the object cannot be constructed or loaded
    */
   public AlertSet()
      throws JComException
   {
      this(false);
   }

   /**
    * Constructs an AlertSet object.
    *
    * @param connect    flag passed on to the native object creation
    * @throws jalmero.JComException  if the object cannot be constructed or loaded
    */
   public AlertSet(boolean connect)
      throws JComException
   {
      // The native object must exist before __JComInitialize runs, because interface loading binds
      // to this instance.
      if (! __JComCreateObject(connect))
         throw new JComException("Object creation failed for COM object \"AlertSet\"");

      __JComInitialize();
   }

   private native Object __JComNewObj(Class iface);

   // Loads the interfaces exposed by this object; an interface that fails to load is left null
   private void __JComInitialize()
      throws JComException
   {
      _intfIAlertSet = (IAlertSet) __JComNewObj(IAlertSet.class);
      // Loads in read-write mode. On failure the field is nulled so getIAlertSet reports the
      // mismatch.
      if (! _intfIAlertSet.__JComLoad(this, true))
         _intfIAlertSet = null;
   }

   private native boolean __JComCreateObject(boolean connect)
      throws JComException;

   private static native String __JComGetGUID();
}
