package jalmero;

/**
 * Base of the generated enumeration classes: each value holds the int the COM side uses.
 */
public abstract class JComEnumeration
{
    protected int __Ezj_value;

    public int getEnumeratedIntValue() { return __Ezj_value; }
}
