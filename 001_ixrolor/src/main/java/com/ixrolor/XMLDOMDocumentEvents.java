/*
 * Declares a base class for receiving two document callbacks, ondataavailable and
 * onreadystatechange. The constructor performs the native listener setup, so a subclass only has
 * to supply the two methods.
 */
package com.ixrolor;

import jalmero.JComEventListener;
import jalmero.JComException;

public abstract class XMLDOMDocumentEvents extends JComEventListener {

static {
	System.loadLibrary("Jmsxml4");
}
	
	public abstract void ondataavailable();
	public abstract void onreadystatechange();


public XMLDOMDocumentEvents() {
	try {
		__JComEventListenerInit();
	}
	catch (JComException e) {
		// Only the text of the exception is kept; the JComException itself is not attached as the
		// cause.
		throw new RuntimeException(e.toString());
	}
}


private native boolean __JComEventListenerInit() throws JComException;


}
