package com.talmezo.anymodaleditctrl2;

import jalmero.JComException;
import jalmero.JComObject;

/**
 * Interface wrapper for a single alert. All getters and setters are native, and the only way in
 * from other code is _jalmeroCoerceObject, since both constructors are private.
 */
public class IAlert extends JComObject
{

   // Native bridge library backing the native methods of this class.

   static
   {
      // Loads the bridge library before any native method of this class is called; without it
      // those calls fail with UnsatisfiedLinkError.
      System.loadLibrary("JAnyModalEditCtrl2");
   }

   // SetLevel method
   /**
    * Sets a string representing the severity level of the alert.
    *
    * @param level    a string giving the alert severity (level)
    * @throws jalmero.JComException  if the method cannot be executed
    */
   public native void SetLevel(String level)
      throws JComException;

   // SetName method
   /**
    * Sets the short descriptive name of the alert.
    *
    * @param name    a short, descriptive name of the alert
    * @throws jalmero.JComException  if the method cannot be executed
    */
   public native void SetName(String name)
      throws JComException;

   // SetType method
   /**
    * Sets a string defining the type of the alert.
    *
    * @param type    a string defining the type of the alert
    * @throws jalmero.JComException  if the method cannot be executed
    */
   public native void SetType(String type)
      throws JComException;

   // SetHtmlMessage method
   /**
    * Sets the descriptive message to be associated with the alert.
    *
    * @param htmlMessage    a descriptive message that explains the alert
    * @throws jalmero.JComException  if the method cannot be executed
    */
   public native void SetHtmlMessage(String htmlMessage)
      throws JComException;

   // GetName method
   /**
    * Returns the short descriptive name of the alert.
    *
    * @return the short descriptive name of the alert
    * @throws jalmero.JComException  if the method cannot be executed
    */
   public native String GetName()
      throws JComException;

   // GetLevel method
   /**
    * Returns the severity of the alert.
    *
    * @return a string giving the alert severity (level)
    * @throws jalmero.JComException  if the method cannot be executed
    */
   public native String GetLevel()
      throws JComException;

   // GetType method
   /**
    * Returns the type of the alert.
    *
    * @return a string defining the type of the alert
    * @throws jalmero.JComException  if the method cannot be executed
    */
   public native String GetType()
      throws JComException;

   // GetHtmlMessage method
   /**
    * Returns the descriptive message associated with the alert.
    *
    * @return a descriptive message that explains the alert
    * @throws jalmero.JComException  if the method cannot be executed
    */
   public native String GetHtmlMessage()
      throws JComException;

   //
   // Constructors
   //

   private IAlert()
   {
   }

   /**
    * Binds this wrapper to an existing COM object instead of creating a new one.
    */
   private IAlert(JComObject co)
      throws JComException
   {
      // Loads with rw set to false, unlike the read-write loads in the owning object classes. An
      // object lacking the interface yields ClassCastException, not JComException, matching a
      // failed Java cast.
      if (! __JComLoad(co, false))
         throw new ClassCastException("Object/interface passed does not support \"IAlert\"");
   }

   /**
    * Entry point for viewing an arbitrary JComObject as IAlert. Each call builds a new wrapper.
    */
   public static IAlert _jalmeroCoerceObject(JComObject co)
      throws JComException
   {
      return new IAlert(co);
   }

   /**
    * Returns false when the given object does not support this interface; callers decide whether
    * that is an error.
    */
   native boolean __JComLoad(JComObject iface, boolean rw)
      throws JComException;
}
