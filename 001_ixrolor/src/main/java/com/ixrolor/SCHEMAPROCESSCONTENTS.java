/*
 * Converts the integer codes 0 to 3 to four shared constants and back. An unlisted code is not
 * rejected; intToEnumeratedValue wraps it in a new instance instead. equals compares stored
 * integers, so such an instance matches any other with the same value.
 */
package com.ixrolor;

import jalmero.JComEnumeration;

	public class SCHEMAPROCESSCONTENTS extends JComEnumeration {
		// Constants
		public static SCHEMAPROCESSCONTENTS SCHEMAPROCESSCONTENTS_NONE = new SCHEMAPROCESSCONTENTS(0);
		public static SCHEMAPROCESSCONTENTS SCHEMAPROCESSCONTENTS_SKIP = new SCHEMAPROCESSCONTENTS(1);
		public static SCHEMAPROCESSCONTENTS SCHEMAPROCESSCONTENTS_LAX = new SCHEMAPROCESSCONTENTS(2);
		public static SCHEMAPROCESSCONTENTS SCHEMAPROCESSCONTENTS_STRICT = new SCHEMAPROCESSCONTENTS(3);
		
		protected SCHEMAPROCESSCONTENTS(int value) {
			this.__Ezj_value = value;
		}

		public boolean equals(Object obj) {
			// Returns false for null or for any object that is not a SCHEMAPROCESSCONTENTS.
			return obj instanceof SCHEMAPROCESSCONTENTS && obj != null && ((SCHEMAPROCESSCONTENTS)obj).getEnumeratedIntValue() == this.__Ezj_value;
		}

		public static SCHEMAPROCESSCONTENTS intToEnumeratedValue(int value) {
			switch (value)
			{
				case 0:
					return SCHEMAPROCESSCONTENTS_NONE;
				case 1:
					return SCHEMAPROCESSCONTENTS_SKIP;
				case 2:
					return SCHEMAPROCESSCONTENTS_LAX;
				case 3:
					return SCHEMAPROCESSCONTENTS_STRICT;
				default:
					// For example, -5 returns a fresh SCHEMAPROCESSCONTENTS holding -5, never one
					// of the named constants.
					return new SCHEMAPROCESSCONTENTS(value);
			}
		}
	}
