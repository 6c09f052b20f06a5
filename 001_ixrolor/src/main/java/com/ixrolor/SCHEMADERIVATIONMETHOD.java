/*
 * Represents derivation methods as integer codes with shared constants. intToEnumeratedValue looks
 * up the exact code and returns the matching constant. Any other value becomes a new instance
 * holding that value. equals compares integer values, so two separately made instances with the
 * same value are equal.
 */
package com.ixrolor;

import jalmero.JComEnumeration;

	public class SCHEMADERIVATIONMETHOD extends JComEnumeration {
		// Constants
		public static SCHEMADERIVATIONMETHOD SCHEMADERIVATIONMETHOD_EMPTY = new SCHEMADERIVATIONMETHOD(0);
		public static SCHEMADERIVATIONMETHOD SCHEMADERIVATIONMETHOD_SUBSTITUTION = new SCHEMADERIVATIONMETHOD(1);
		public static SCHEMADERIVATIONMETHOD SCHEMADERIVATIONMETHOD_EXTENSION = new SCHEMADERIVATIONMETHOD(2);
		/**
		 * The single-method codes 1, 2, 4, 8 and 16 are distinct powers of two, so each one
		 * occupies its own bit.
		 */
		public static SCHEMADERIVATIONMETHOD SCHEMADERIVATIONMETHOD_RESTRICTION = new SCHEMADERIVATIONMETHOD(4);
		public static SCHEMADERIVATIONMETHOD SCHEMADERIVATIONMETHOD_LIST = new SCHEMADERIVATIONMETHOD(8);
		public static SCHEMADERIVATIONMETHOD SCHEMADERIVATIONMETHOD_UNION = new SCHEMADERIVATIONMETHOD(16);
		public static SCHEMADERIVATIONMETHOD SCHEMADERIVATIONMETHOD_ALL = new SCHEMADERIVATIONMETHOD(255);
		/**
		 * 256 lies just above the 255 mask: 255 & 256 is 0, so it shares no bit with ALL.
		 */
		public static SCHEMADERIVATIONMETHOD SCHEMADERIVATIONMETHOD_NONE = new SCHEMADERIVATIONMETHOD(256);
		
		protected SCHEMADERIVATIONMETHOD(int value) {
			this.__Ezj_value = value;
		}

		public boolean equals(Object obj) {
			return obj instanceof SCHEMADERIVATIONMETHOD && obj != null && ((SCHEMADERIVATIONMETHOD)obj).getEnumeratedIntValue() == this.__Ezj_value;
		}

		public static SCHEMADERIVATIONMETHOD intToEnumeratedValue(int value) {
			switch (value)
			{
				case 0:
					return SCHEMADERIVATIONMETHOD_EMPTY;
				case 1:
					return SCHEMADERIVATIONMETHOD_SUBSTITUTION;
				case 2:
					return SCHEMADERIVATIONMETHOD_EXTENSION;
				case 4:
					return SCHEMADERIVATIONMETHOD_RESTRICTION;
				case 8:
					return SCHEMADERIVATIONMETHOD_LIST;
				case 16:
					return SCHEMADERIVATIONMETHOD_UNION;
				case 255:
					return SCHEMADERIVATIONMETHOD_ALL;
				case 256:
					return SCHEMADERIVATIONMETHOD_NONE;
				default:
					// A combined value such as 2 | 4 = 6 matches no case. It comes back as a new
					// instance holding 6, which equals no named constant.
					return new SCHEMADERIVATIONMETHOD(value);
			}
		}
	}
