/*
 * Maps the integer codes -1 to 2 onto four shared constants, with NONE using the negative code -1.
 * intToEnumeratedValue returns the matching constant, or a new instance for any unlisted integer.
 * equals compares stored values rather than references.
 */
package com.ixrolor;

import jalmero.JComEnumeration;

	public class SCHEMATYPEVARIETY extends JComEnumeration {
		// Constants
		public static SCHEMATYPEVARIETY SCHEMATYPEVARIETY_NONE = new SCHEMATYPEVARIETY(-1);
		public static SCHEMATYPEVARIETY SCHEMATYPEVARIETY_ATOMIC = new SCHEMATYPEVARIETY(0);
		public static SCHEMATYPEVARIETY SCHEMATYPEVARIETY_LIST = new SCHEMATYPEVARIETY(1);
		public static SCHEMATYPEVARIETY SCHEMATYPEVARIETY_UNION = new SCHEMATYPEVARIETY(2);
		
		protected SCHEMATYPEVARIETY(int value) {
			this.__Ezj_value = value;
		}

		public boolean equals(Object obj) {
			return obj instanceof SCHEMATYPEVARIETY && obj != null && ((SCHEMATYPEVARIETY)obj).getEnumeratedIntValue() == this.__Ezj_value;
		}

		public static SCHEMATYPEVARIETY intToEnumeratedValue(int value) {
			switch (value)
			{
				// Negative input is valid here. Only -1 is named; -2 falls to the default branch.
				case -1:
					return SCHEMATYPEVARIETY_NONE;
				case 0:
					return SCHEMATYPEVARIETY_ATOMIC;
				case 1:
					return SCHEMATYPEVARIETY_LIST;
				case 2:
					return SCHEMATYPEVARIETY_UNION;
				default:
					return new SCHEMATYPEVARIETY(value);
			}
		}
	}
