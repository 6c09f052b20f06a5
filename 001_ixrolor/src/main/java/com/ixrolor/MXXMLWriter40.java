/*
 * Wraps the MXXMLWriter40 COM object and gives Java access to eleven of its interfaces: five
 * IVBSAX handler types, five ISAX handler types and IMXWriter. Class initialization loads the
 * native Jmsxml4 library. Construction first creates the object and then binds every interface
 * view against this wrapper. A view the object does not supply is kept as null, and asking for it
 * through its getter raises JComException.
 */
package com.ixrolor;

import jalmero.JComException;
import jalmero.JComObject;

public class MXXMLWriter40 extends JComObject {
  static {
    // An unavailable library makes System.loadLibrary throw UnsatisfiedLinkError during class
    // initialization, before any constructor can run.
    System.loadLibrary("Jmsxml4");
  }

  /**
   * Bound views, each null if binding failed; access from other package classes goes around the
   * getters and their null check.
   */
  IVBSAXLexicalHandler _intfIVBSAXLexicalHandler;
  IVBSAXErrorHandler _intfIVBSAXErrorHandler;
  IVBSAXDTDHandler _intfIVBSAXDTDHandler;
  IVBSAXDeclHandler _intfIVBSAXDeclHandler;
  IVBSAXContentHandler _intfIVBSAXContentHandler;
  ISAXLexicalHandler _intfISAXLexicalHandler;
  ISAXErrorHandler _intfISAXErrorHandler;
  ISAXDTDHandler _intfISAXDTDHandler;
  ISAXDeclHandler _intfISAXDeclHandler;
  ISAXContentHandler _intfISAXContentHandler;
  IMXWriter _intfIMXWriter;

  /**
   * Like the ten getters that follow, it converts a missing interface into a JComException, so a
   * non-null result is guaranteed.
   */
  public IVBSAXLexicalHandler getIVBSAXLexicalHandler() throws JComException {
    if (_intfIVBSAXLexicalHandler == null) {
      throw new JComException("Interface specified but not provided by COM object (possible version mismatch)");
    }
    return _intfIVBSAXLexicalHandler;
  }

  public IVBSAXErrorHandler getIVBSAXErrorHandler() throws JComException {
    if (_intfIVBSAXErrorHandler == null) {
      throw new JComException("Interface specified but not provided by COM object (possible version mismatch)");
    }
    return _intfIVBSAXErrorHandler;
  }

  public IVBSAXDTDHandler getIVBSAXDTDHandler() throws JComException {
    if (_intfIVBSAXDTDHandler == null) {
      throw new JComException("Interface specified but not provided by COM object (possible version mismatch)");
    }
    return _intfIVBSAXDTDHandler;
  }

  public IVBSAXDeclHandler getIVBSAXDeclHandler() throws JComException {
    if (_intfIVBSAXDeclHandler == null) {
      throw new JComException("Interface specified but not provided by COM object (possible version mismatch)");
    }
    return _intfIVBSAXDeclHandler;
  }

  public IVBSAXContentHandler getIVBSAXContentHandler() throws JComException {
    if (_intfIVBSAXContentHandler == null) {
      throw new JComException("Interface specified but not provided by COM object (possible version mismatch)");
    }
    return _intfIVBSAXContentHandler;
  }

  public ISAXLexicalHandler getISAXLexicalHandler() throws JComException {
    if (_intfISAXLexicalHandler == null) {
      throw new JComException("Interface specified but not provided by COM object (possible version mismatch)");
    }
    return _intfISAXLexicalHandler;
  }

  public ISAXErrorHandler getISAXErrorHandler() throws JComException {
    if (_intfISAXErrorHandler == null) {
      throw new JComException("Interface specified but not provided by COM object (possible version mismatch)");
    }
    return _intfISAXErrorHandler;
  }

  public ISAXDTDHandler getISAXDTDHandler() throws JComException {
    if (_intfISAXDTDHandler == null) {
      throw new JComException("Interface specified but not provided by COM object (possible version mismatch)");
    }
    return _intfISAXDTDHandler;
  }

  public ISAXDeclHandler getISAXDeclHandler() throws JComException {
    if (_intfISAXDeclHandler == null) {
      throw new JComException("Interface specified but not provided by COM object (possible version mismatch)");
    }
    return _intfISAXDeclHandler;
  }

  public ISAXContentHandler getISAXContentHandler() throws JComException {
    if (_intfISAXContentHandler == null) {
      throw new JComException("Interface specified but not provided by COM object (possible version mismatch)");
    }
    return _intfISAXContentHandler;
  }

  public IMXWriter getIMXWriter() throws JComException {
    if (_intfIMXWriter == null) {
      throw new JComException("Interface specified but not provided by COM object (possible version mismatch)");
    }
    return _intfIMXWriter;
  }

  /**
   * Creates the object with remote = false.
   */
  public MXXMLWriter40() throws JComException {
    this(false);
  }

  /**
   * Creation failure throws here, so no instance ever exists with unbound views and no binding is
   * attempted on a failed object.
   */
  public MXXMLWriter40(boolean remote) throws JComException {
    if (!__JComCreateObject(remote)) {
      throw new JComException("Object creation failed for COM object \"MXXMLWriter40\"");
    }
    __JComInitialize();
  }

  /**
   * Returns an object that is cast to the interface class passed in and then loaded against this
   * wrapper.
   */
  private native Object __JComNewObj(Class interfaceClass);

  /**
   * Binding is done view by view in declaration order, and each failure is isolated; for example,
   * if ISAXDTDHandler fails to load, only getISAXDTDHandler throws and the other ten getters
   * return their views.
   */
  private void __JComInitialize() throws JComException {
    _intfIVBSAXLexicalHandler = (IVBSAXLexicalHandler) __JComNewObj(IVBSAXLexicalHandler.class);
    if (!_intfIVBSAXLexicalHandler.__JComLoad(this, true)) {
      _intfIVBSAXLexicalHandler = null;
    }
    _intfIVBSAXErrorHandler = (IVBSAXErrorHandler) __JComNewObj(IVBSAXErrorHandler.class);
    if (!_intfIVBSAXErrorHandler.__JComLoad(this, true)) {
      _intfIVBSAXErrorHandler = null;
    }
    _intfIVBSAXDTDHandler = (IVBSAXDTDHandler) __JComNewObj(IVBSAXDTDHandler.class);
    if (!_intfIVBSAXDTDHandler.__JComLoad(this, true)) {
      _intfIVBSAXDTDHandler = null;
    }
    _intfIVBSAXDeclHandler = (IVBSAXDeclHandler) __JComNewObj(IVBSAXDeclHandler.class);
    if (!_intfIVBSAXDeclHandler.__JComLoad(this, true)) {
      _intfIVBSAXDeclHandler = null;
    }
    _intfIVBSAXContentHandler = (IVBSAXContentHandler) __JComNewObj(IVBSAXContentHandler.class);
    if (!_intfIVBSAXContentHandler.__JComLoad(this, true)) {
      _intfIVBSAXContentHandler = null;
    }
    // ISAX views follow the IVBSAX ones, in the same Lexical, Error, DTD, Decl, Content sequence.
    _intfISAXLexicalHandler = (ISAXLexicalHandler) __JComNewObj(ISAXLexicalHandler.class);
    if (!_intfISAXLexicalHandler.__JComLoad(this, true)) {
      _intfISAXLexicalHandler = null;
    }
    _intfISAXErrorHandler = (ISAXErrorHandler) __JComNewObj(ISAXErrorHandler.class);
    if (!_intfISAXErrorHandler.__JComLoad(this, true)) {
      _intfISAXErrorHandler = null;
    }
    _intfISAXDTDHandler = (ISAXDTDHandler) __JComNewObj(ISAXDTDHandler.class);
    if (!_intfISAXDTDHandler.__JComLoad(this, true)) {
      _intfISAXDTDHandler = null;
    }
    _intfISAXDeclHandler = (ISAXDeclHandler) __JComNewObj(ISAXDeclHandler.class);
    if (!_intfISAXDeclHandler.__JComLoad(this, true)) {
      _intfISAXDeclHandler = null;
    }
    _intfISAXContentHandler = (ISAXContentHandler) __JComNewObj(ISAXContentHandler.class);
    if (!_intfISAXContentHandler.__JComLoad(this, true)) {
      _intfISAXContentHandler = null;
    }
    // IMXWriter is bound last, after all ten handler views.
    _intfIMXWriter = (IMXWriter) __JComNewObj(IMXWriter.class);
    if (!_intfIMXWriter.__JComLoad(this, true)) {
      _intfIMXWriter = null;
    }
  }

  /**
   * A false result here is what the constructor converts into the creation exception.
   */
  private native boolean __JComCreateObject(boolean remote) throws JComException;
  private static native String __JComGetGUID();
}
