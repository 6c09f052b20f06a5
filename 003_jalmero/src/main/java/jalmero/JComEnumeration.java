package jalmero;

/**
 * Base of the generated enumeration classes: each value holds the int the COM side uses.
 */
public abstract class JComEnumeration
{
    protected int __Ezj_value;

    /**
     * toCom sends this int to COM in place of the enumeration object.
     */
    public int getEnumeratedIntValue() { return __Ezj_value; }

    /** Equal values (the generated classes' equals compares them) hash alike. */
    public int hashCode() { return __Ezj_value; }
}
