/*
 * Wraps one native COM object and exposes three interface views of it. A constructor first asks
 * native code to create the object and throws if that fails. __JComInitialize then builds one
 * wrapper per interface and keeps it only if its __JComLoad call against this object returns true.
 * Each getter returns its stored wrapper, or throws JComException when that wrapper was discarded.
 * So callers learn which interfaces are missing when they ask for them, not when the object is
 * built.
 */
package com.ixrolor;

import jalmero.JComException;
import jalmero.JComObject;

	public class SAXAttributes extends JComObject {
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
			// Runs once, when the class is first initialised, so the native methods below are
			// bound before any constructor calls them.
			System.loadLibrary("Jmsxml4");
		}
		public SAXAttributes() throws JComException {
			this(false);
		}
		public SAXAttributes(boolean JCOM_Use_Running_Objects) throws JComException {
			if (!__JComCreateObject(JCOM_Use_Running_Objects)) {
				throw new JComException("Object creation failed for COM object \"SAXAttributes\"");
			}
			__JComInitialize();
		}
		private native Object __JComNewObj(java.lang.Class interfaceClass);
		private void __JComInitialize() throws JComException {
			_intfISAXAttributes = (ISAXAttributes)__JComNewObj(com.ixrolor.ISAXAttributes.class);
			// A false result nulls the field, and that null is what later makes getISAXAttributes
			// throw.
			if (!_intfISAXAttributes.__JComLoad(this, true)) _intfISAXAttributes = null;
			_intfIVBSAXAttributes = (IVBSAXAttributes)__JComNewObj(com.ixrolor.IVBSAXAttributes.class);
			if (!_intfIVBSAXAttributes.__JComLoad(this, true)) _intfIVBSAXAttributes = null;
			_intfIMXAttributes = (IMXAttributes)__JComNewObj(com.ixrolor.IMXAttributes.class);
			if (!_intfIMXAttributes.__JComLoad(this, true)) _intfIMXAttributes = null;
		}
		private native boolean __JComCreateObject(boolean JCOM_Use_Running_Objects) throws JComException;
		private static native String __JComGetGUID();
	}
