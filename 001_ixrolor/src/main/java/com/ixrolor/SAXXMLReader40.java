/*
 * Creates a native COM object and exposes only two interface wrappers, ISAXXMLReader and
 * IVBSAXXMLReader. __JComCreateObject must return true, or construction throws JComException.
 * __JComInitialize then keeps each wrapper whose __JComLoad against this object succeeds. A
 * wrapper that failed is left null, so its getter throws JComException when asked.
 */
package com.ixrolor;

import jalmero.JComException;
import jalmero.JComObject;

	public class SAXXMLReader40 extends JComObject {
		public ISAXXMLReader getISAXXMLReader() throws JComException {
			if (_intfISAXXMLReader == null) throw new JComException("Interface specified but not provided by COM object (possible version mismatch)"); 
			return _intfISAXXMLReader;
		};
		ISAXXMLReader _intfISAXXMLReader; 
		public IVBSAXXMLReader getIVBSAXXMLReader() throws JComException {
			if (_intfIVBSAXXMLReader == null) throw new JComException("Interface specified but not provided by COM object (possible version mismatch)"); 
			return _intfIVBSAXXMLReader;
		};
		IVBSAXXMLReader _intfIVBSAXXMLReader; 

		static {
			System.loadLibrary("Jmsxml4");
		}
		public SAXXMLReader40() throws JComException {
			this(false);
		}
		public SAXXMLReader40(boolean JCOM_Use_Running_Objects) throws JComException {
			// With no object created, initialisation never runs and both wrapper fields stay null.
			if (!__JComCreateObject(JCOM_Use_Running_Objects)) {
				throw new JComException("Object creation failed for COM object \"SAXXMLReader40\"");
			}
			__JComInitialize();
		}
		private native Object __JComNewObj(java.lang.Class interfaceClass);
		private void __JComInitialize() throws JComException {
			// Each wrapper is loaded against this instance, which is why creation has to come
			// first.
			_intfISAXXMLReader = (ISAXXMLReader)__JComNewObj(com.ixrolor.ISAXXMLReader.class);
			if (!_intfISAXXMLReader.__JComLoad(this, true)) _intfISAXXMLReader = null;
			_intfIVBSAXXMLReader = (IVBSAXXMLReader)__JComNewObj(com.ixrolor.IVBSAXXMLReader.class);
			if (!_intfIVBSAXXMLReader.__JComLoad(this, true)) _intfIVBSAXXMLReader = null;
		}
		private native boolean __JComCreateObject(boolean JCOM_Use_Running_Objects) throws JComException;
		private static native String __JComGetGUID();
	}
