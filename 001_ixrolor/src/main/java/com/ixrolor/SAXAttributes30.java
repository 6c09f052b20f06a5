/*
 * Creates a native COM object and offers it through the ISAXAttributes, IVBSAXAttributes and
 * IMXAttributes wrappers. Creation must succeed before __JComInitialize runs, because every
 * wrapper is loaded against this instance. A wrapper whose __JComLoad returns false is set to
 * null. Its getter then throws JComException on every call, while the other two getters keep
 * working. Both constructors end in the same native creation call.
 */
package com.ixrolor;

import jalmero.JComException;
import jalmero.JComObject;

	public class SAXAttributes30 extends JComObject {
		public ISAXAttributes getISAXAttributes() throws JComException {
			if (_intfISAXAttributes == null) throw new JComException("Interface specified but not provided by COM object (possible version mismatch)"); 
			return _intfISAXAttributes;
		};
		ISAXAttributes _intfISAXAttributes; 
		public IVBSAXAttributes getIVBSAXAttributes() throws JComException {
			if (_intfIVBSAXAttributes == null) throw new JComException("Interface specified but not provided by COM object (possible version mismatch)"); 
			return _intfIVBSAXAttributes;
		};
		IVBSAXAttributes _intfIVBSAXAttributes; 
		public IMXAttributes getIMXAttributes() throws JComException {
			if (_intfIMXAttributes == null) throw new JComException("Interface specified but not provided by COM object (possible version mismatch)"); 
			return _intfIMXAttributes;
		};
		IMXAttributes _intfIMXAttributes; 

		static {
			System.loadLibrary("Jmsxml4");
		}
		public SAXAttributes30() throws JComException {
			// Defaults the flag to false. The flag is read only by the two-argument constructor,
			// which passes it unchanged to __JComCreateObject.
			this(false);
		}
		public SAXAttributes30(boolean JCOM_Use_Running_Objects) throws JComException {
			if (!__JComCreateObject(JCOM_Use_Running_Objects)) {
				throw new JComException("Object creation failed for COM object \"SAXAttributes30\"");
			}
			__JComInitialize();
		}
		private native Object __JComNewObj(java.lang.Class interfaceClass);
		/**
		 * Each interface is probed separately, so one failed __JComLoad leaves the other two
		 * wrappers usable.
		 */
		private void __JComInitialize() throws JComException {
			_intfISAXAttributes = (ISAXAttributes)__JComNewObj(com.ixrolor.ISAXAttributes.class);
			if (!_intfISAXAttributes.__JComLoad(this, true)) _intfISAXAttributes = null;
			_intfIVBSAXAttributes = (IVBSAXAttributes)__JComNewObj(com.ixrolor.IVBSAXAttributes.class);
			if (!_intfIVBSAXAttributes.__JComLoad(this, true)) _intfIVBSAXAttributes = null;
			_intfIMXAttributes = (IMXAttributes)__JComNewObj(com.ixrolor.IMXAttributes.class);
			if (!_intfIMXAttributes.__JComLoad(this, true)) _intfIMXAttributes = null;
		}
		private native boolean __JComCreateObject(boolean JCOM_Use_Running_Objects) throws JComException;
		private static native String __JComGetGUID();
	}
