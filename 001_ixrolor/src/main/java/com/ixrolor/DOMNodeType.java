/*
 * Gives a Java type to integer node-type codes, with shared constants for codes 0 through 12. The
 * protected constructor stores the code. intToEnumeratedValue maps a known code to its shared
 * constant and wraps any other code in a fresh instance. equals compares codes rather than
 * identity, so a fresh instance still equals the constant that has the same code.
 */
package com.ixrolor;

import jalmero.JComEnumeration;

/** 
 * The DOMNodeType Class
 *
 */
public class DOMNodeType extends JComEnumeration
{
   /**
    * Protected, so code outside the package and its subclasses gets instances only from the
    * constants or from intToEnumeratedValue.
    */
   protected DOMNodeType (int value) {__Ezj_value = value;}

   /**
    * Two instances are equal when their integer codes match: new
    * DOMNodeType(1).equals(NODE_ELEMENT) is true even though they are different objects.
    */
   public boolean equals (Object ezj___obj) {return ezj___obj instanceof DOMNodeType && ezj___obj != null && ((DOMNodeType)ezj___obj).getEnumeratedIntValue () == __Ezj_value;}
   /**
    * For example, 3 returns the shared NODE_TEXT, so == works for codes 0 to 12; 42 returns a new
    * DOMNodeType(42) on each call, so only equals can compare two such results.
    */
   public static DOMNodeType intToEnumeratedValue (int val) {switch (val) {case 0  : return NODE_INVALID; case 1  : return NODE_ELEMENT; case 2  : return NODE_ATTRIBUTE; case 3  : return NODE_TEXT; case 4  : return NODE_CDATA_SECTION; case 5  : return NODE_ENTITY_REFERENCE; case 6  : return NODE_ENTITY; case 7  : return NODE_PROCESSING_INSTRUCTION; case 8  : return NODE_COMMENT; case 9  : return NODE_DOCUMENT; case 10 : return NODE_DOCUMENT_TYPE; case 11 : return NODE_DOCUMENT_FRAGMENT; case 12 : return NODE_NOTATION; default: return new DOMNodeType (val);}}

   public static DOMNodeType NODE_INVALID = new DOMNodeType (0);
   public static DOMNodeType NODE_ELEMENT = new DOMNodeType (1);
   public static DOMNodeType NODE_ATTRIBUTE = new DOMNodeType (2);
   public static DOMNodeType NODE_TEXT = new DOMNodeType (3);
   public static DOMNodeType NODE_CDATA_SECTION = new DOMNodeType (4);
   public static DOMNodeType NODE_ENTITY_REFERENCE = new DOMNodeType (5);
   public static DOMNodeType NODE_ENTITY = new DOMNodeType (6);
   public static DOMNodeType NODE_PROCESSING_INSTRUCTION = new DOMNodeType (7);
   public static DOMNodeType NODE_COMMENT = new DOMNodeType (8);
   public static DOMNodeType NODE_DOCUMENT = new DOMNodeType (9);
   public static DOMNodeType NODE_DOCUMENT_TYPE = new DOMNodeType (10);
   public static DOMNodeType NODE_DOCUMENT_FRAGMENT = new DOMNodeType (11);
   public static DOMNodeType NODE_NOTATION = new DOMNodeType (12);
}
