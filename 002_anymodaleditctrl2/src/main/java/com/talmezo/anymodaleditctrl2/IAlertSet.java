package com.talmezo.anymodaleditctrl2;

import jalmero.JComException;
import jalmero.JComObject;

/**
 * Interface wrapper for an indexed alert collection. It is reachable through _jalmeroCoerceObject,
 * an owning AlertSet or ICdsEditorDocument.GetAlerts.
 */
public class IAlertSet extends JComObject
{

   // Native bridge library backing the native methods of this class.

   static
   {
      // Loads the bridge library before any native method of this class is called.
      System.loadLibrary("JAnyModalEditCtrl2");
   }

   // GetAlert method
   /**
    * Returns an Alert object from the Alerts collection.
    *
    * @param alertIndex the Alert object in the Alerts collection to return
    * @return the IAlert object to get.
    * @throws jalmero.JComException  if the method cannot be executed
    */
   public native IAlert GetAlert(int alertIndex)
      throws JComException;

   // GetAlertCount method
   /**
    * Returns the number of Alert objects in the collection.
    *
    * @return the count of the number alerts in the AlertSet
    * @throws jalmero.JComException  if the method cannot be executed
    */
   public native int GetAlertCount()
      throws JComException;

   // DeleteAlert method
   /**
    * Removes a specific Alert object from the Alerts collection.
    *
    * @param alertIndex the Alert object in the Alerts collection to remove
    * @throws jalmero.JComException  if the method cannot be executed
    */
   public native void DeleteAlert(int alertIndex)
      throws JComException;

   // AddAlert method
   /**
    * Adds an Alert object to the Alerts collection.
    *
    * @param atIndex the location in the collection to add the Alert object.
    * @return an appropriate Alert object
    * @throws jalmero.JComException  if the method cannot be executed
    */
   public native IAlert AddAlert(int atIndex)
      throws JComException;

   //
   // Constructors
   //

   private IAlertSet()
   {
   }

   /**
    * Binds this wrapper to an existing COM object instead of creating a new one.
    */
   private IAlertSet(JComObject co)
      throws JComException
   {
      // Loads with rw set to false. An object lacking the interface yields ClassCastException, as
      // a failed Java cast would.
      if (! __JComLoad(co, false))
         throw new ClassCastException("Object/interface passed does not support \"IAlertSet\"");
   }

   /**
    * Entry point for viewing an arbitrary JComObject as IAlertSet. Each call builds a new wrapper.
    */
   public static IAlertSet _jalmeroCoerceObject(JComObject co)
      throws JComException
   {
      return new IAlertSet(co);
   }

   /**
    * Returns false when the object does not support this interface; both callers shown treat that
    * as a failure.
    */
   native boolean __JComLoad(JComObject iface, boolean rw)
      throws JComException;
}
