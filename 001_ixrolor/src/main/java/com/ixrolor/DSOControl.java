/*
 * Creates a COM object through native code and exposes it through an IDSOControl wrapper; unlike
 * the document classes, it offers no event listener methods. The constructor creates the object,
 * then loads the wrapper against it, and clears the wrapper if the load reports false. In that
 * case getIDSOControl throws instead of returning null.
 */
package com.ixrolor;

import jalmero.JComException;
import jalmero.JComObject;

/** 
 * The DSOControl Class
 *
 */
public class DSOControl extends JComObject 
{
   public IDSOControl getIDSOControl () throws JComException {if (this._intfIDSOControl == null) throw new JComException ("Interface specified but not provided by COM object (possible version mismatch)"); else return this._intfIDSOControl;}
   IDSOControl _intfIDSOControl = null;
   

   
   /**
    * Creates a new instance of DSOControl.
    */
   public DSOControl() throws JComException
   {
      this(false);
   }
   
   /**
    * Creates a new instance of DSOControl
    */
   public DSOControl( boolean allowRemoteObjectCreation ) throws JComException
   {
      // Creation has to succeed before __JComInitialize, which loads the interface against this
      // object; the default constructor passes false.
      if (!__JComCreateObject (allowRemoteObjectCreation))
         throw new JComException ("Object creation failed for COM object \"DSOControl\"");
      __JComInitialize ();
   }
   
   static
   {
      System.loadLibrary ("Jmsxml4");
   }
   

   private native Object    __JComNewObj (Class iface);

   private void __JComInitialize () throws JComException
   {
      _intfIDSOControl = (IDSOControl) __JComNewObj (IDSOControl.class);
      // A false result clears the field so the getter throws rather than returning an unloaded
      // wrapper.
      if (!_intfIDSOControl.__JComLoad (this, true))
         _intfIDSOControl = null;
   }

   private native boolean   __JComCreateObject    (boolean remote) throws JComException;
	private static native String __JComGetGUID ();
}
