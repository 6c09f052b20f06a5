package com.talmezo.anymodaleditctrl2;

import jalmero.JComException;
import jalmero.JComObject;

/**
 * Wraps a COM object whose only interface is ICdsEditorDocumentSet, backed by the native bridge
 * library.
 */
public class CdsEditorDocumentSet extends JComObject
{

   // Native bridge library backing the native methods of this class.

   static
   {
      System.loadLibrary("JAnyModalEditCtrl2");
   }

   //
   // Interfaces
   //

   ICdsEditorDocumentSet _intfICdsEditorDocumentSet;

   /**
    * Throws instead of returning null, so a missing interface is reported when it is first
    * requested.
    */
   public ICdsEditorDocumentSet getICdsEditorDocumentSet() throws JComException
   {
      if (_intfICdsEditorDocumentSet == null)
         throw new JComException("Interface specified but not provided by COM object (possible version mismatch)");

      return _intfICdsEditorDocumentSet;
   }

   //
   // Constructors
   //

   /**
    * Constructs a CdsEditorDocumentSet object.
    *
    * @throws jalmero.JComException  if the object cannot be constructed or loaded
    */
   public CdsEditorDocumentSet()
      throws JComException
   {
      this(false);
   }

   /**
    * Constructs a CdsEditorDocumentSet object.
    *
    * @param connect    flag passed on to the native object creation
    * @throws jalmero.JComException  if the object cannot be constructed or loaded
    */
   public CdsEditorDocumentSet(boolean connect)
      throws JComException
   {
      // Creation must succeed before __JComInitialize runs; otherwise there is no native object to
      // load the interface from.
      if (! __JComCreateObject(connect))
         throw new JComException("Object creation failed for COM object \"CdsEditorDocumentSet\"");

      __JComInitialize();
   }

   private native Object __JComNewObj(Class iface);

   // Loads the interfaces exposed by this object; an interface that fails to load is left null
   private void __JComInitialize()
      throws JComException
   {
      _intfICdsEditorDocumentSet = (ICdsEditorDocumentSet) __JComNewObj(ICdsEditorDocumentSet.class);
      // Loads in read-write mode. If loading fails, the field is nulled so
      // getICdsEditorDocumentSet throws.
      if (! _intfICdsEditorDocumentSet.__JComLoad(this, true))
         _intfICdsEditorDocumentSet = null;
   }

   private native boolean __JComCreateObject(boolean connect)
      throws JComException;

   private static native String __JComGetGUID();

}
