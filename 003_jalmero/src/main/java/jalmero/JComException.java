package jalmero;

/**
 * Thrown when a COM call fails; carries the failure's message.
 */
public class JComException extends Exception
{
    /**
     * __JComDispatch passes the exception's toString when the failure has no message, so the
     * message is never null there.
     */
    public JComException(String message) { super(message); }
}
