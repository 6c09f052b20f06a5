/*
 * Creates a COM object through native code and exposes it through an IXMLDOMDocument2 wrapper,
 * plus methods to add and remove XMLDOMDocumentEvents listeners. Construction runs in order:
 * native creation, then creation of the wrapper, then loading that wrapper against this object. A
 * failed load leaves the wrapper null. After that, getIXMLDOMDocument2 throws instead of returning
 * it. The static block loads the native library when the class is initialized, so the native
 * methods are bound before any constructor runs.
 */
package com.ixrolor;

import jalmero.JComException;
import jalmero.JComObject;

/** 
 * The DOMDocument40 Class
 *
 */
public class DOMDocument40 extends JComObject 
{
   /**
    * Returns the wrapper loaded during construction, or throws a JComException if that load failed
    * and left the field null.
    */
   public IXMLDOMDocument2 getIXMLDOMDocument2 () throws JComException {if (this._intfIXMLDOMDocument2 == null) throw new JComException ("Interface specified but not provided by COM object (possible version mismatch)"); else return this._intfIXMLDOMDocument2;}
   IXMLDOMDocument2 _intfIXMLDOMDocument2 = null;
   

   public void addJComEventListener (XMLDOMDocumentEvents ezj___eventlistener) throws JComException
   {
      _JComAddEventListener (ezj___eventlistener);
   }

   public void removeJComEventListener (XMLDOMDocumentEvents ezj___eventlistener) throws JComException
   {
      _JComRemoveEventListener (ezj___eventlistener);
   }

   
   /**
    * Creates a new instance of DOMDocument40.
    */
   public DOMDocument40() throws JComException
   {
      this(false);
   }
   
   /**
    * Creates a new instance of DOMDocument40
    */
   public DOMDocument40( boolean allowRemoteObjectCreation ) throws JComException
   {
      // The object must exist before __JComInitialize loads the interface against it, so a false
      // result throws at once; the default constructor passes false.
      if (!__JComCreateObject (allowRemoteObjectCreation))
         throw new JComException ("Object creation failed for COM object \"DOMDocument40\"");
      __JComInitialize ();
   }
   
   static
   {
      System.loadLibrary ("Jmsxml4");
   }
   

   private native Object    __JComNewObj (Class iface);

   private void __JComInitialize () throws JComException
   {
      _intfIXMLDOMDocument2 = (IXMLDOMDocument2) __JComNewObj (IXMLDOMDocument2.class);
      // A false load result sets the field back to null, so later calls to the getter throw
      // instead of handing out an unloaded wrapper.
      if (!_intfIXMLDOMDocument2.__JComLoad (this, true))
         _intfIXMLDOMDocument2 = null;
   }

   private native boolean   __JComCreateObject    (boolean remote) throws JComException;
   private native Object[]  __RemoteEventAdd      (String interfaceName);
	private static native String __JComGetGUID ();
}
