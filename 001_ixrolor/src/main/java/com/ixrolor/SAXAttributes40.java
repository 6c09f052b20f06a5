/*
 * Holds a natively created COM object and three interface wrappers around it. Construction works
 * in two steps: __JComCreateObject must return true, or a JComException naming SAXAttributes40 is
 * thrown. Then each wrapper is obtained from __JComNewObj and kept only if __JComLoad against this
 * object succeeds. The getters return these wrappers, or raise JComException for any that were
 * nulled. This defers the failure to the first access.
 */
package com.ixrolor;

import jalmero.JComException;
import jalmero.JComObject;

	public class SAXAttributes40 extends JComObject {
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
			// Loading the native library in a static block means a missing library fails at class
			// initialisation, before any native call.
			System.loadLibrary("Jmsxml4");
		}
		public SAXAttributes40() throws JComException {
			this(false);
		}
		public SAXAttributes40(boolean JCOM_Use_Running_Objects) throws JComException {
			// Initialisation is skipped entirely on failure, so no wrapper field is ever set for
			// an object that was not created.
			if (!__JComCreateObject(JCOM_Use_Running_Objects)) {
				throw new JComException("Object creation failed for COM object \"SAXAttributes40\"");
			}
			__JComInitialize();
		}
		private native Object __JComNewObj(java.lang.Class interfaceClass);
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
