package jalmero;

/**
 * Base of the generated event interfaces. The runtime delivers an event by calling the listener's
 * method of the event's name.
 */
public abstract class JComEventListener
{
}
