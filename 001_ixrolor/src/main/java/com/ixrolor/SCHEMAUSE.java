/*
 * Maps 0, 1 and 2 to the OPTIONAL, PROHIBITED and REQUIRED constants. Any other integer becomes a
 * new instance, and equals compares stored values.
 */
package com.ixrolor;

import jalmero.JComEnumeration;

	public class SCHEMAUSE extends JComEnumeration {
		// Constants
		public static SCHEMAUSE SCHEMAUSE_OPTIONAL = new SCHEMAUSE(0);
		public static SCHEMAUSE SCHEMAUSE_PROHIBITED = new SCHEMAUSE(1);
		public static SCHEMAUSE SCHEMAUSE_REQUIRED = new SCHEMAUSE(2);
		
		protected SCHEMAUSE(int value) {
			this.__Ezj_value = value;
		}

		public boolean equals(Object obj) {
			return obj instanceof SCHEMAUSE && obj != null && ((SCHEMAUSE)obj).getEnumeratedIntValue() == this.__Ezj_value;
		}

		public static SCHEMAUSE intToEnumeratedValue(int value) {
			switch (value)
			{
				case 0:
					return SCHEMAUSE_OPTIONAL;
				case 1:
					return SCHEMAUSE_PROHIBITED;
				case 2:
					return SCHEMAUSE_REQUIRED;
				default:
					// For example, 3 returns a new SCHEMAUSE holding 3, which equals none of the
					// constants.
					return new SCHEMAUSE(value);
			}
		}
	}
