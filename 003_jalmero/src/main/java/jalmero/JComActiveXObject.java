package jalmero;

/**
 * A COM object with a visible part, shown in a JComActiveXContainer.
 */
public class JComActiveXObject extends JComObject
{
}
