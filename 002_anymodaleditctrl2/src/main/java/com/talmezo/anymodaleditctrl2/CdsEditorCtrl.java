package com.talmezo.anymodaleditctrl2;

import jalmero.JComActiveXContainer;
import jalmero.JComActiveXObject;
import jalmero.JComException;

/**
 * ActiveX control wrapper exposing ICdsEditorCtrlDispatch and delivering _ICdsEditorEvents to
 * registered listeners.
 */
public class CdsEditorCtrl extends JComActiveXObject
{

   // Native bridge library backing the native methods of this class.

   static
   {
      // Loads the bridge library before any native method of this class is called; without it
      // those calls fail with UnsatisfiedLinkError.
      System.loadLibrary("JAnyModalEditCtrl2");
   }

   //
   // Interfaces
   //

   ICdsEditorCtrlDispatch _intfICdsEditorCtrlDispatch;

   /**
    * Throws instead of returning null when the control did not provide the interface, so callers
    * fail at access time.
    */
   public ICdsEditorCtrlDispatch getICdsEditorCtrlDispatch() throws JComException
   {
      if (_intfICdsEditorCtrlDispatch == null)
         throw new JComException("Interface specified but not provided by COM object (possible version mismatch)");

      return _intfICdsEditorCtrlDispatch;
   }

   //
   // Interface Events
   //

   /**
    * Adds a _ICdsEditorEvents event listener to this CdsEditorCtrl object.<br>
    *
    * @param listener           a _ICdsEditorEvents event listener
    * @throws jalmero.JComException  if the event cannot be added
    */
   public void addJComEventListener(_ICdsEditorEvents listener)
      throws JComException
   {
      // Registration is left to the base class; this overload only limits the listener type to
      // _ICdsEditorEvents.
      _JComAddEventListener(listener);
   }

   /**
    * Removes a _ICdsEditorEvents event listener from this CdsEditorCtrl object.<br>
    *
    * @param listener           a _ICdsEditorEvents event listener
    * @throws jalmero.JComException  if the event cannot be removed
    */
   public void removeJComEventListener(_ICdsEditorEvents listener)
      throws JComException
   {
      // Removal is also left to the base class and accepts only a _ICdsEditorEvents listener.
      _JComRemoveEventListener(listener);
   }

   //
   // Constructors
   //

   /**
    * Constructs a CdsEditorCtrl object.
    *
    * @throws jalmero.JComException  if the object cannot be constructed or loaded
    */
   public CdsEditorCtrl()
      throws JComException
   {
      this(false);
   }

   /**
    * Constructs a CdsEditorCtrl object.
    *
    * @param connect    flag passed on to the native object creation
    * @throws jalmero.JComException  if the object cannot be constructed or loaded
    */
   public CdsEditorCtrl(boolean connect)
      throws JComException
   {
      // The native control must be created before __JComInitialize runs, since interface loading
      // binds to this instance.
      if (! __JComCreateObject(connect))
         throw new JComException("Object creation failed for COM object \"CdsEditorCtrl\"");

      __JComInitialize();
   }

   private native Object __JComNewObj(Class iface);

   // Loads the interfaces exposed by this object; an interface that fails to load is left null
   private void __JComInitialize()
      throws JComException
   {
      _intfICdsEditorCtrlDispatch = (ICdsEditorCtrlDispatch) __JComNewObj(ICdsEditorCtrlDispatch.class);
      // Loads in read-write mode. On failure the field is nulled so the getter can report it.
      if (! _intfICdsEditorCtrlDispatch.__JComLoad(this, true))
         _intfICdsEditorCtrlDispatch = null;
   }


   // setActiveXContainer method
   /**
    * Sets the active X container (JComActiveXContainer) for the ActiveX object.
    *
    * @param container    a JComActiveXContainer
    * @throws jalmero.JComException  if the method cannot be executed
    */
   public void setActiveXContainer(JComActiveXContainer container)
      throws JComException
   {
      // The control is handed to the container, not the reverse. A null container throws
      // NullPointerException here.
      container.setActiveX(this);
   }

   private native boolean __JComCreateObject(boolean connect)
      throws JComException;

   private static native String __JComGetGUID();

   private native Object[] __RemoteEventAdd(String eventName);
}
