/*
 * Wraps a native COM object and exposes it through two interface views, IMXNamespaceManager and
 * IVBMXNamespaceManager. The native library loads when the class initializes. The constructor then
 * creates the object and binds both views. A view that fails to bind stays null, and its getter
 * throws rather than return null.
 */
package com.ixrolor;

import jalmero.JComException;
import jalmero.JComObject;

public class MXNamespaceManager40 extends JComObject {
  static {
    System.loadLibrary("Jmsxml4");
  }

  IMXNamespaceManager _intfIMXNamespaceManager;
  IVBMXNamespaceManager _intfIVBMXNamespaceManager;

  public IMXNamespaceManager getIMXNamespaceManager() throws JComException {
    if (_intfIMXNamespaceManager == null) {
      throw new JComException("Interface specified but not provided by COM object (possible version mismatch)");
    }
    return _intfIMXNamespaceManager;
  }

  public IVBMXNamespaceManager getIVBMXNamespaceManager() throws JComException {
    if (_intfIVBMXNamespaceManager == null) {
      throw new JComException("Interface specified but not provided by COM object (possible version mismatch)");
    }
    return _intfIVBMXNamespaceManager;
  }

  public MXNamespaceManager40() throws JComException {
    this(false);
  }

  /**
   * Creation must succeed before any view is bound; on failure the constructor throws, so no
   * caller ever holds an instance whose fields were never set.
   */
  public MXNamespaceManager40(boolean remote) throws JComException {
    if (!__JComCreateObject(remote)) {
      throw new JComException("Object creation failed for COM object \"MXNamespaceManager40\"");
    }
    __JComInitialize();
  }

  private native Object __JComNewObj(Class interfaceClass);

  /**
   * Each view is bound on its own, so if one fails the other stays usable; a false result from
   * __JComLoad clears only that field.
   */
  private void __JComInitialize() throws JComException {
    _intfIMXNamespaceManager = (IMXNamespaceManager) __JComNewObj(IMXNamespaceManager.class);
    if (!_intfIMXNamespaceManager.__JComLoad(this, true)) {
      _intfIMXNamespaceManager = null;
    }
    _intfIVBMXNamespaceManager = (IVBMXNamespaceManager) __JComNewObj(IVBMXNamespaceManager.class);
    if (!_intfIVBMXNamespaceManager.__JComLoad(this, true)) {
      _intfIVBMXNamespaceManager = null;
    }
  }

  private native boolean __JComCreateObject(boolean remote) throws JComException;
  private static native String __JComGetGUID();
}
