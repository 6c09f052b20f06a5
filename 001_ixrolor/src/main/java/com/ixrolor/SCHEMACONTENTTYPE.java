/*
 * Maps the integer codes 0 to 3 onto four shared constants and back. intToEnumeratedValue returns
 * the matching constant for a known code, and a fresh instance for any other code. equals compares
 * the stored integers, not object identity.
 */
package com.ixrolor;

import jalmero.JComEnumeration;

	public class SCHEMACONTENTTYPE extends JComEnumeration {
		// Constants
		public static SCHEMACONTENTTYPE SCHEMACONTENTTYPE_EMPTY = new SCHEMACONTENTTYPE(0);
		public static SCHEMACONTENTTYPE SCHEMACONTENTTYPE_TEXTONLY = new SCHEMACONTENTTYPE(1);
		public static SCHEMACONTENTTYPE SCHEMACONTENTTYPE_ELEMENTONLY = new SCHEMACONTENTTYPE(2);
		public static SCHEMACONTENTTYPE SCHEMACONTENTTYPE_MIXED = new SCHEMACONTENTTYPE(3);
		
		protected SCHEMACONTENTTYPE(int value) {
			this.__Ezj_value = value;
		}

		public boolean equals(Object obj) {
			// Returns false for null or for an object that is not a SCHEMACONTENTTYPE.
			return obj instanceof SCHEMACONTENTTYPE && obj != null && ((SCHEMACONTENTTYPE)obj).getEnumeratedIntValue() == this.__Ezj_value;
		}

		public static SCHEMACONTENTTYPE intToEnumeratedValue(int value) {
			switch (value)
			{
				case 0:
					return SCHEMACONTENTTYPE_EMPTY;
				case 1:
					return SCHEMACONTENTTYPE_TEXTONLY;
				case 2:
					return SCHEMACONTENTTYPE_ELEMENTONLY;
				case 3:
					return SCHEMACONTENTTYPE_MIXED;
				default:
					// For example, 7 yields a new object holding 7. Two such calls return distinct
					// objects that are still equal to each other.
					return new SCHEMACONTENTTYPE(value);
			}
		}
	}
