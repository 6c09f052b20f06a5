/*
 * Java proxy for a COM attribute-list interface, whose native methods add, clear, remove and edit
 * attributes. Most of the edits address an attribute by integer index. Code outside this class
 * obtains instances through _jalmeroCoerceObject, because both constructors are private. Coercion
 * throws ClassCastException when the object does not support the interface.
 */
package com.ixrolor;

import jalmero.JComException;
import jalmero.JComObject;
import jalmero.JComVariant;

/** 
 * The IMXAttributes Interface
 *
 */
public class IMXAttributes extends JComObject
{
   /**
    * Takes the namespace URI, local name, qualified name, type and value as separate strings;
    * setAttribute takes the same five plus an index.
    */
   public native void addAttribute (String uri, String localName, String qName, String type, String value) throws JComException;
   /**
    * Copies one entry, chosen by index, from an attribute source passed as a JComVariant.
    */
   public native void addAttributeFromIndex (JComVariant attributes, int index) throws JComException;
   public native void clear () throws JComException;
   public native void removeAttribute (int index) throws JComException;
   public native void setAttribute (int index, String uri, String localName, String qName, String type, String value) throws JComException;
   /**
    * Takes the whole source as a JComVariant instead of copying entries one at a time.
    */
   public native void setAttributes (JComVariant attributes) throws JComException;
   /**
    * The single-field setters from here down each change one field of the attribute at the given
    * index and leave the other fields alone.
    */
   public native void setLocalName (int index, String localName) throws JComException;
   public native void setQName (int index, String qName) throws JComException;
   public native void setType (int index, String type) throws JComException;
   public native void setURI (int index, String uri) throws JComException;
   public native void setValue (int index, String value) throws JComException;

   private IMXAttributes () {}
   /**
    * Passes false for releaseObject; a false load result turns into a ClassCastException naming
    * the interface.
    */
   private IMXAttributes (JComObject ezj___object) throws JComException {if (!__JComLoad (ezj___object, false)) throw new ClassCastException ("Object/interface passed does not support \"IMXAttributes\"");}

   /*! \cond PRIVATE */
   public static IMXAttributes _jalmeroCoerceObject (JComObject ezj___object) throws JComException {return new IMXAttributes (ezj___object);}
   native boolean __JComLoad (JComObject object, boolean releaseObject) throws JComException;

   static
   {
      System.loadLibrary ("Jmsxml4");
   }
   /*! \endcond */
}
