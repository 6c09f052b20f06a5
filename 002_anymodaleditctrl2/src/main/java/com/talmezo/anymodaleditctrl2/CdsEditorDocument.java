package com.talmezo.anymodaleditctrl2;

import jalmero.JComException;
import jalmero.JComObject;

/**
 * Wraps a COM object whose only interface is ICdsEditorDocument, backed by the native bridge
 * library.
 */
public class CdsEditorDocument extends JComObject
{

   // Native bridge library backing the native methods of this class.

   static
   {
      System.loadLibrary("JAnyModalEditCtrl2");
   }

   //
   // Interfaces
   //

   ICdsEditorDocument _intfICdsEditorDocument;

   /**
    * Throws instead of returning null, so a missing interface is reported when it is first
    * requested.
    */
   public ICdsEditorDocument getICdsEditorDocument() throws JComException
   {
      if (_intfICdsEditorDocument == null)
         throw new JComException("Interface specified but not provided by COM object (possible version mismatch)");

      return _intfICdsEditorDocument;
   }

   //
   // Constructors
   //

   /**
    * Constructs a CdsEditorDocument object.
    *
    * @throws jalmero.JComException  if the object cannot be constructed or loaded
    */
   public CdsEditorDocument()
      throws JComException
   {
      this(false);
   }

   /**
    * Constructs a CdsEditorDocument object.
    *
    * @param connect    flag passed on to the native object creation
    * @throws jalmero.JComException  if the object cannot be constructed or loaded
    */
   public CdsEditorDocument(boolean connect)
      throws JComException
   {
      // Creation must succeed before __JComInitialize runs; otherwise there is no native object to
      // load the interface from.
      if (! __JComCreateObject(connect))
         throw new JComException("Object creation failed for COM object \"CdsEditorDocument\"");

      __JComInitialize();
   }

   private native Object __JComNewObj(Class iface);

   // Loads the interfaces exposed by this object; an interface that fails to load is left null
   private void __JComInitialize()
      throws JComException
   {
      _intfICdsEditorDocument = (ICdsEditorDocument) __JComNewObj(ICdsEditorDocument.class);
      // Loads in read-write mode. If loading fails, the field is nulled so getICdsEditorDocument
      // throws.
      if (! _intfICdsEditorDocument.__JComLoad(this, true))
         _intfICdsEditorDocument = null;
   }

   private native boolean __JComCreateObject(boolean connect)
      throws JComException;

   private static native String __JComGetGUID();

}
