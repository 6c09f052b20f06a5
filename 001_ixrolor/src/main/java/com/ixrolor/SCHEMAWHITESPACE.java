/*
 * Maps the integer codes -1 to 2 onto four shared constants, with -1 as NONE. intToEnumeratedValue
 * returns the named constant for a listed code, or wraps any other integer in a new instance.
 * equals compares stored values, not identity.
 */
package com.ixrolor;

import jalmero.JComEnumeration;

	public class SCHEMAWHITESPACE extends JComEnumeration {
		// Constants
		public static SCHEMAWHITESPACE SCHEMAWHITESPACE_NONE = new SCHEMAWHITESPACE(-1);
		public static SCHEMAWHITESPACE SCHEMAWHITESPACE_PRESERVE = new SCHEMAWHITESPACE(0);
		public static SCHEMAWHITESPACE SCHEMAWHITESPACE_REPLACE = new SCHEMAWHITESPACE(1);
		public static SCHEMAWHITESPACE SCHEMAWHITESPACE_COLLAPSE = new SCHEMAWHITESPACE(2);
		
		protected SCHEMAWHITESPACE(int value) {
			this.__Ezj_value = value;
		}

		public boolean equals(Object obj) {
			return obj instanceof SCHEMAWHITESPACE && obj != null && ((SCHEMAWHITESPACE)obj).getEnumeratedIntValue() == this.__Ezj_value;
		}

		public static SCHEMAWHITESPACE intToEnumeratedValue(int value) {
			switch (value)
			{
				case -1:
					return SCHEMAWHITESPACE_NONE;
				case 0:
					return SCHEMAWHITESPACE_PRESERVE;
				case 1:
					return SCHEMAWHITESPACE_REPLACE;
				case 2:
					return SCHEMAWHITESPACE_COLLAPSE;
				default:
					// For example, 3 or -2 yields a fresh instance holding that number, equal to
					// no named constant.
					return new SCHEMAWHITESPACE(value);
			}
		}
	}
