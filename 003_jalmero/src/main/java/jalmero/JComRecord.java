package jalmero;

/**
 * Base of the generated record (struct) classes, whose public fields are the record's members.
 */
public abstract class JComRecord
{
}
