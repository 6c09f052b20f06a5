/*
 * Creates a native COM object and exposes it through the IMXReaderControl, ISAXXMLReader and
 * IVBSAXXMLReader wrappers. A constructor calls __JComCreateObject and throws JComException if it
 * returns false. Otherwise it fills the three fields in __JComInitialize. A field stays set only
 * when its wrapper's __JComLoad against this object returns true. Each getter either returns the
 * field or throws JComException when it is null.
 */
package com.ixrolor;

import jalmero.JComException;
import jalmero.JComObject;

	public class SAXXMLReader extends JComObject {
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
			// Binds the native methods declared below; this must happen before any constructor
			// runs, which class initialisation guarantees.
			System.loadLibrary("Jmsxml4");
		}
		public SAXXMLReader() throws JComException {
			this(false);
		}
		public SAXXMLReader(boolean JCOM_Use_Running_Objects) throws JComException {
			if (!__JComCreateObject(JCOM_Use_Running_Objects)) {
				throw new JComException("Object creation failed for COM object \"SAXXMLReader\"");
			}
			__JComInitialize();
		}
		private native Object __JComNewObj(java.lang.Class interfaceClass);
		private void __JComInitialize() throws JComException {
			_intfIMXReaderControl = (IMXReaderControl)__JComNewObj(com.ixrolor.IMXReaderControl.class);
			// Nulling on failure means getIMXReaderControl throws later, instead of construction
			// failing here.
			if (!_intfIMXReaderControl.__JComLoad(this, true)) _intfIMXReaderControl = null;
			_intfISAXXMLReader = (ISAXXMLReader)__JComNewObj(com.ixrolor.ISAXXMLReader.class);
			if (!_intfISAXXMLReader.__JComLoad(this, true)) _intfISAXXMLReader = null;
			_intfIVBSAXXMLReader = (IVBSAXXMLReader)__JComNewObj(com.ixrolor.IVBSAXXMLReader.class);
			if (!_intfIVBSAXXMLReader.__JComLoad(this, true)) _intfIVBSAXXMLReader = null;
		}
		private native boolean __JComCreateObject(boolean JCOM_Use_Running_Objects) throws JComException;
		private static native String __JComGetGUID();
	}
