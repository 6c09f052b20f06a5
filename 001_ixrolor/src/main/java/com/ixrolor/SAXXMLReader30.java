/*
 * Builds a native COM object and wraps three of its interfaces: IMXReaderControl, ISAXXMLReader
 * and IVBSAXXMLReader. Object creation comes first and throws JComException on a false result. The
 * wrappers are created afterwards, because each __JComLoad receives this instance. Every interface
 * is checked independently, and a failed one is stored as null. Its getter then throws
 * JComException, while the remaining getters still return their wrappers.
 */
package com.ixrolor;

import jalmero.JComException;
import jalmero.JComObject;

	public class SAXXMLReader30 extends JComObject {
		public IMXReaderControl getIMXReaderControl() throws JComException {
			if (_intfIMXReaderControl == null) throw new JComException("Interface specified but not provided by COM object (possible version mismatch)"); 
			return _intfIMXReaderControl;
		};
		IMXReaderControl _intfIMXReaderControl; 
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
		public SAXXMLReader30() throws JComException {
			// Uses false as the default flag, which the other constructor forwards untouched to
			// __JComCreateObject.
			this(false);
		}
		public SAXXMLReader30(boolean JCOM_Use_Running_Objects) throws JComException {
			if (!__JComCreateObject(JCOM_Use_Running_Objects)) {
				throw new JComException("Object creation failed for COM object \"SAXXMLReader30\"");
			}
			__JComInitialize();
		}
		private native Object __JComNewObj(java.lang.Class interfaceClass);
		/**
		 * The order of the three probes has no effect on the outcome, since each one writes only
		 * its own field.
		 */
		private void __JComInitialize() throws JComException {
			_intfIMXReaderControl = (IMXReaderControl)__JComNewObj(com.ixrolor.IMXReaderControl.class);
			if (!_intfIMXReaderControl.__JComLoad(this, true)) _intfIMXReaderControl = null;
			_intfISAXXMLReader = (ISAXXMLReader)__JComNewObj(com.ixrolor.ISAXXMLReader.class);
			if (!_intfISAXXMLReader.__JComLoad(this, true)) _intfISAXXMLReader = null;
			_intfIVBSAXXMLReader = (IVBSAXXMLReader)__JComNewObj(com.ixrolor.IVBSAXXMLReader.class);
			if (!_intfIVBSAXXMLReader.__JComLoad(this, true)) _intfIVBSAXXMLReader = null;
		}
		private native boolean __JComCreateObject(boolean JCOM_Use_Running_Objects) throws JComException;
		private static native String __JComGetGUID();
	}
