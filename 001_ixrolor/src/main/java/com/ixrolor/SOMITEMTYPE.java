/*
 * Gives each of 72 integer codes a shared SOMITEMTYPE instance and converts codes back to those
 * instances. The static block creates the instances when the class is first initialized.
 * intToEnumeratedValue switches on a code to return the matching instance. equals compares
 * instances by code, so a caller who gets a new object for an unlisted code can still compare it
 * by value.
 */
package com.ixrolor;

import jalmero.JComEnumeration;

public class SOMITEMTYPE extends JComEnumeration
{
    /**
     * The first four constants take consecutive codes 4096 to 4099 (0x1000 to 0x1003).
     */
    public static SOMITEMTYPE SOMITEM_SCHEMA;
    public static SOMITEMTYPE SOMITEM_ATTRIBUTE;
    public static SOMITEMTYPE SOMITEM_ATTRIBUTEGROUP;
    public static SOMITEMTYPE SOMITEM_NOTATION;
    /**
     * IDENTITYCONSTRAINT and the three constants after it use 4352 to 4355, which is 4096 plus 256
     * plus 0 to 3.
     */
    public static SOMITEMTYPE SOMITEM_IDENTITYCONSTRAINT;
    public static SOMITEMTYPE SOMITEM_KEY;
    public static SOMITEMTYPE SOMITEM_KEYREF;
    public static SOMITEMTYPE SOMITEM_UNIQUE;
    /**
     * ANYTYPE alone holds 8192 (0x2000), and DATATYPE, set to 8448, is 8192 plus 256.
     */
    public static SOMITEMTYPE SOMITEM_ANYTYPE;
    public static SOMITEMTYPE SOMITEM_DATATYPE;
    /**
     * From DATATYPE_ANYTYPE to DATATYPE_YEARMONTH the codes run without gaps from 8449 to 8493 in
     * declaration order, 45 constants in all.
     */
    public static SOMITEMTYPE SOMITEM_DATATYPE_ANYTYPE;
    public static SOMITEMTYPE SOMITEM_DATATYPE_ANYURI;
    public static SOMITEMTYPE SOMITEM_DATATYPE_BASE64BINARY;
    public static SOMITEMTYPE SOMITEM_DATATYPE_BOOLEAN;
    public static SOMITEMTYPE SOMITEM_DATATYPE_BYTE;
    public static SOMITEMTYPE SOMITEM_DATATYPE_DATE;
    public static SOMITEMTYPE SOMITEM_DATATYPE_DATETIME;
    public static SOMITEMTYPE SOMITEM_DATATYPE_DAY;
    public static SOMITEMTYPE SOMITEM_DATATYPE_DECIMAL;
    public static SOMITEMTYPE SOMITEM_DATATYPE_DOUBLE;
    public static SOMITEMTYPE SOMITEM_DATATYPE_DURATION;
    public static SOMITEMTYPE SOMITEM_DATATYPE_ENTITIES;
    public static SOMITEMTYPE SOMITEM_DATATYPE_ENTITY;
    public static SOMITEMTYPE SOMITEM_DATATYPE_FLOAT;
    public static SOMITEMTYPE SOMITEM_DATATYPE_HEXBINARY;
    public static SOMITEMTYPE SOMITEM_DATATYPE_ID;
    public static SOMITEMTYPE SOMITEM_DATATYPE_IDREF;
    public static SOMITEMTYPE SOMITEM_DATATYPE_IDREFS;
    public static SOMITEMTYPE SOMITEM_DATATYPE_INT;
    public static SOMITEMTYPE SOMITEM_DATATYPE_INTEGER;
    public static SOMITEMTYPE SOMITEM_DATATYPE_LANGUAGE;
    public static SOMITEMTYPE SOMITEM_DATATYPE_LONG;
    public static SOMITEMTYPE SOMITEM_DATATYPE_MONTH;
    public static SOMITEMTYPE SOMITEM_DATATYPE_MONTHDAY;
    public static SOMITEMTYPE SOMITEM_DATATYPE_NAME;
    public static SOMITEMTYPE SOMITEM_DATATYPE_NCNAME;
    public static SOMITEMTYPE SOMITEM_DATATYPE_NEGATIVEINTEGER;
    public static SOMITEMTYPE SOMITEM_DATATYPE_NMTOKEN;
    public static SOMITEMTYPE SOMITEM_DATATYPE_NMTOKENS;
    public static SOMITEMTYPE SOMITEM_DATATYPE_NONNEGATIVEINTEGER;
    public static SOMITEMTYPE SOMITEM_DATATYPE_NONPOSITIVEINTEGER;
    public static SOMITEMTYPE SOMITEM_DATATYPE_NORMALIZEDSTRING;
    public static SOMITEMTYPE SOMITEM_DATATYPE_NOTATION;
    public static SOMITEMTYPE SOMITEM_DATATYPE_POSITIVEINTEGER;
    public static SOMITEMTYPE SOMITEM_DATATYPE_QNAME;
    public static SOMITEMTYPE SOMITEM_DATATYPE_SHORT;
    public static SOMITEMTYPE SOMITEM_DATATYPE_STRING;
    public static SOMITEMTYPE SOMITEM_DATATYPE_TIME;
    public static SOMITEMTYPE SOMITEM_DATATYPE_TOKEN;
    public static SOMITEMTYPE SOMITEM_DATATYPE_UNSIGNEDBYTE;
    public static SOMITEMTYPE SOMITEM_DATATYPE_UNSIGNEDINT;
    public static SOMITEMTYPE SOMITEM_DATATYPE_UNSIGNEDLONG;
    public static SOMITEMTYPE SOMITEM_DATATYPE_UNSIGNEDSHORT;
    public static SOMITEMTYPE SOMITEM_DATATYPE_YEAR;
    public static SOMITEMTYPE SOMITEM_DATATYPE_YEARMONTH;
    /**
     * DATATYPE_ANYSIMPLETYPE breaks that run: its code is 8703 (0x21FF), not 8494, so
     * intToEnumeratedValue(8494) falls to the default branch.
     */
    public static SOMITEMTYPE SOMITEM_DATATYPE_ANYSIMPLETYPE;
    /**
     * SIMPLETYPE is 8704 (0x2200) and COMPLEXTYPE is 9216 (0x2400), both above 8192.
     */
    public static SOMITEMTYPE SOMITEM_SIMPLETYPE;
    public static SOMITEMTYPE SOMITEM_COMPLEXTYPE;
    /**
     * PARTICLE to ELEMENT take 16384 to 16387 (0x4000 to 0x4003), and GROUP to EMPTYPARTICLE take
     * 16640 to 16644, which is 16384 plus 256 plus 0 to 4.
     */
    public static SOMITEMTYPE SOMITEM_PARTICLE;
    public static SOMITEMTYPE SOMITEM_ANY;
    public static SOMITEMTYPE SOMITEM_ANYATTRIBUTE;
    public static SOMITEMTYPE SOMITEM_ELEMENT;
    public static SOMITEMTYPE SOMITEM_GROUP;
    public static SOMITEMTYPE SOMITEM_ALL;
    public static SOMITEMTYPE SOMITEM_CHOICE;
    public static SOMITEMTYPE SOMITEM_SEQUENCE;
    public static SOMITEMTYPE SOMITEM_EMPTYPARTICLE;
    /**
     * The NULL constants use 2048 (0x800) and codes that are 2048 more than other codes here:
     * 10240 is 8192 plus 2048, and 18433 to 18435 are 16385 to 16387 plus 2048.
     */
    public static SOMITEMTYPE SOMITEM_NULL;
    public static SOMITEMTYPE SOMITEM_NULL_TYPE;
    public static SOMITEMTYPE SOMITEM_NULL_ANY;
    public static SOMITEMTYPE SOMITEM_NULL_ANYATTRIBUTE;
    public static SOMITEMTYPE SOMITEM_NULL_ELEMENT;
    
    /**
     * In the shown code, only the static block and the default branch of intToEnumeratedValue call
     * this. It stores the code in the inherited __Ezj_value, the field that equals compares with
     * the other object's getEnumeratedIntValue().
     */
    protected SOMITEMTYPE(int v){super();__Ezj_value = v;}
    
    /**
     * Two SOMITEMTYPE objects are equal when their codes match, whether or not they are the same
     * instance; an object of another class, or null, fails the instanceof test and gives false.
     */
    public boolean equals(Object obj){return (obj instanceof SOMITEMTYPE) && obj != null && ((SOMITEMTYPE)obj).getEnumeratedIntValue() == __Ezj_value; }
    /**
     * Each of the 72 codes set in the static block has its own case that returns the shared
     * instance, and Java forbids duplicate case labels, so each code maps to one constant. Any
     * other code, for example 8494 or 0, gets a new instance that equals no named constant.
     */
    public static SOMITEMTYPE intToEnumeratedValue(int val){switch(val) {
        // The cases follow the field order, not numeric order.
        case 4096 : return SOMITEM_SCHEMA;
        case 4097 : return SOMITEM_ATTRIBUTE;
        case 4098 : return SOMITEM_ATTRIBUTEGROUP;
        case 4099 : return SOMITEM_NOTATION;
        case 4352 : return SOMITEM_IDENTITYCONSTRAINT;
        case 4353 : return SOMITEM_KEY;
        case 4354 : return SOMITEM_KEYREF;
        case 4355 : return SOMITEM_UNIQUE;
        case 8192 : return SOMITEM_ANYTYPE;
        case 8448 : return SOMITEM_DATATYPE;
        case 8449 : return SOMITEM_DATATYPE_ANYTYPE;
        case 8450 : return SOMITEM_DATATYPE_ANYURI;
        case 8451 : return SOMITEM_DATATYPE_BASE64BINARY;
        case 8452 : return SOMITEM_DATATYPE_BOOLEAN;
        case 8453 : return SOMITEM_DATATYPE_BYTE;
        case 8454 : return SOMITEM_DATATYPE_DATE;
        case 8455 : return SOMITEM_DATATYPE_DATETIME;
        case 8456 : return SOMITEM_DATATYPE_DAY;
        case 8457 : return SOMITEM_DATATYPE_DECIMAL;
        case 8458 : return SOMITEM_DATATYPE_DOUBLE;
        case 8459 : return SOMITEM_DATATYPE_DURATION;
        case 8460 : return SOMITEM_DATATYPE_ENTITIES;
        case 8461 : return SOMITEM_DATATYPE_ENTITY;
        case 8462 : return SOMITEM_DATATYPE_FLOAT;
        case 8463 : return SOMITEM_DATATYPE_HEXBINARY;
        case 8464 : return SOMITEM_DATATYPE_ID;
        case 8465 : return SOMITEM_DATATYPE_IDREF;
        case 8466 : return SOMITEM_DATATYPE_IDREFS;
        case 8467 : return SOMITEM_DATATYPE_INT;
        case 8468 : return SOMITEM_DATATYPE_INTEGER;
        case 8469 : return SOMITEM_DATATYPE_LANGUAGE;
        case 8470 : return SOMITEM_DATATYPE_LONG;
        case 8471 : return SOMITEM_DATATYPE_MONTH;
        case 8472 : return SOMITEM_DATATYPE_MONTHDAY;
        case 8473 : return SOMITEM_DATATYPE_NAME;
        case 8474 : return SOMITEM_DATATYPE_NCNAME;
        case 8475 : return SOMITEM_DATATYPE_NEGATIVEINTEGER;
        case 8476 : return SOMITEM_DATATYPE_NMTOKEN;
        case 8477 : return SOMITEM_DATATYPE_NMTOKENS;
        case 8478 : return SOMITEM_DATATYPE_NONNEGATIVEINTEGER;
        case 8479 : return SOMITEM_DATATYPE_NONPOSITIVEINTEGER;
        case 8480 : return SOMITEM_DATATYPE_NORMALIZEDSTRING;
        case 8481 : return SOMITEM_DATATYPE_NOTATION;
        case 8482 : return SOMITEM_DATATYPE_POSITIVEINTEGER;
        case 8483 : return SOMITEM_DATATYPE_QNAME;
        case 8484 : return SOMITEM_DATATYPE_SHORT;
        case 8485 : return SOMITEM_DATATYPE_STRING;
        case 8486 : return SOMITEM_DATATYPE_TIME;
        case 8487 : return SOMITEM_DATATYPE_TOKEN;
        case 8488 : return SOMITEM_DATATYPE_UNSIGNEDBYTE;
        case 8489 : return SOMITEM_DATATYPE_UNSIGNEDINT;
        case 8490 : return SOMITEM_DATATYPE_UNSIGNEDLONG;
        case 8491 : return SOMITEM_DATATYPE_UNSIGNEDSHORT;
        case 8492 : return SOMITEM_DATATYPE_YEAR;
        case 8493 : return SOMITEM_DATATYPE_YEARMONTH;
        // 8703 follows 8493 directly; codes 8494 to 8702 have no case.
        case 8703 : return SOMITEM_DATATYPE_ANYSIMPLETYPE;
        case 8704 : return SOMITEM_SIMPLETYPE;
        case 9216 : return SOMITEM_COMPLEXTYPE;
        case 16384 : return SOMITEM_PARTICLE;
        case 16385 : return SOMITEM_ANY;
        case 16386 : return SOMITEM_ANYATTRIBUTE;
        case 16387 : return SOMITEM_ELEMENT;
        case 16640 : return SOMITEM_GROUP;
        case 16641 : return SOMITEM_ALL;
        case 16642 : return SOMITEM_CHOICE;
        case 16643 : return SOMITEM_SEQUENCE;
        case 16644 : return SOMITEM_EMPTYPARTICLE;
        // SOMITEM_NULL's case comes after 16644 even though its code is the smallest; the order of
        // cases has no effect on which one matches.
        case 2048 : return SOMITEM_NULL;
        case 10240 : return SOMITEM_NULL_TYPE;
        case 18433 : return SOMITEM_NULL_ANY;
        case 18434 : return SOMITEM_NULL_ANYATTRIBUTE;
        case 18435 : return SOMITEM_NULL_ELEMENT;
        // The default branch allocates on every call, so two calls with the same unlisted code
        // return distinct objects that are equal by equals but not by ==.
        default : return new SOMITEMTYPE(val);
    }
    }

    static {
        // Calling intToEnumeratedValue from outside first triggers class initialization, so these
        // assignments finish before such a caller can reach the switch.
        SOMITEM_SCHEMA = new SOMITEMTYPE(4096);
        SOMITEM_ATTRIBUTE = new SOMITEMTYPE(4097);
        SOMITEM_ATTRIBUTEGROUP = new SOMITEMTYPE(4098);
        SOMITEM_NOTATION = new SOMITEMTYPE(4099);
        SOMITEM_IDENTITYCONSTRAINT = new SOMITEMTYPE(4352);
        SOMITEM_KEY = new SOMITEMTYPE(4353);
        SOMITEM_KEYREF = new SOMITEMTYPE(4354);
        SOMITEM_UNIQUE = new SOMITEMTYPE(4355);
        SOMITEM_ANYTYPE = new SOMITEMTYPE(8192);
        SOMITEM_DATATYPE = new SOMITEMTYPE(8448);
        SOMITEM_DATATYPE_ANYTYPE = new SOMITEMTYPE(8449);
        SOMITEM_DATATYPE_ANYURI = new SOMITEMTYPE(8450);
        SOMITEM_DATATYPE_BASE64BINARY = new SOMITEMTYPE(8451);
        SOMITEM_DATATYPE_BOOLEAN = new SOMITEMTYPE(8452);
        SOMITEM_DATATYPE_BYTE = new SOMITEMTYPE(8453);
        SOMITEM_DATATYPE_DATE = new SOMITEMTYPE(8454);
        SOMITEM_DATATYPE_DATETIME = new SOMITEMTYPE(8455);
        SOMITEM_DATATYPE_DAY = new SOMITEMTYPE(8456);
        SOMITEM_DATATYPE_DECIMAL = new SOMITEMTYPE(8457);
        SOMITEM_DATATYPE_DOUBLE = new SOMITEMTYPE(8458);
        SOMITEM_DATATYPE_DURATION = new SOMITEMTYPE(8459);
        SOMITEM_DATATYPE_ENTITIES = new SOMITEMTYPE(8460);
        SOMITEM_DATATYPE_ENTITY = new SOMITEMTYPE(8461);
        SOMITEM_DATATYPE_FLOAT = new SOMITEMTYPE(8462);
        SOMITEM_DATATYPE_HEXBINARY = new SOMITEMTYPE(8463);
        SOMITEM_DATATYPE_ID = new SOMITEMTYPE(8464);
        SOMITEM_DATATYPE_IDREF = new SOMITEMTYPE(8465);
        SOMITEM_DATATYPE_IDREFS = new SOMITEMTYPE(8466);
        SOMITEM_DATATYPE_INT = new SOMITEMTYPE(8467);
        SOMITEM_DATATYPE_INTEGER = new SOMITEMTYPE(8468);
        SOMITEM_DATATYPE_LANGUAGE = new SOMITEMTYPE(8469);
        SOMITEM_DATATYPE_LONG = new SOMITEMTYPE(8470);
        SOMITEM_DATATYPE_MONTH = new SOMITEMTYPE(8471);
        SOMITEM_DATATYPE_MONTHDAY = new SOMITEMTYPE(8472);
        SOMITEM_DATATYPE_NAME = new SOMITEMTYPE(8473);
        SOMITEM_DATATYPE_NCNAME = new SOMITEMTYPE(8474);
        SOMITEM_DATATYPE_NEGATIVEINTEGER = new SOMITEMTYPE(8475);
        SOMITEM_DATATYPE_NMTOKEN = new SOMITEMTYPE(8476);
        SOMITEM_DATATYPE_NMTOKENS = new SOMITEMTYPE(8477);
        SOMITEM_DATATYPE_NONNEGATIVEINTEGER = new SOMITEMTYPE(8478);
        SOMITEM_DATATYPE_NONPOSITIVEINTEGER = new SOMITEMTYPE(8479);
        SOMITEM_DATATYPE_NORMALIZEDSTRING = new SOMITEMTYPE(8480);
        SOMITEM_DATATYPE_NOTATION = new SOMITEMTYPE(8481);
        SOMITEM_DATATYPE_POSITIVEINTEGER = new SOMITEMTYPE(8482);
        SOMITEM_DATATYPE_QNAME = new SOMITEMTYPE(8483);
        SOMITEM_DATATYPE_SHORT = new SOMITEMTYPE(8484);
        SOMITEM_DATATYPE_STRING = new SOMITEMTYPE(8485);
        SOMITEM_DATATYPE_TIME = new SOMITEMTYPE(8486);
        SOMITEM_DATATYPE_TOKEN = new SOMITEMTYPE(8487);
        SOMITEM_DATATYPE_UNSIGNEDBYTE = new SOMITEMTYPE(8488);
        SOMITEM_DATATYPE_UNSIGNEDINT = new SOMITEMTYPE(8489);
        SOMITEM_DATATYPE_UNSIGNEDLONG = new SOMITEMTYPE(8490);
        SOMITEM_DATATYPE_UNSIGNEDSHORT = new SOMITEMTYPE(8491);
        SOMITEM_DATATYPE_YEAR = new SOMITEMTYPE(8492);
        SOMITEM_DATATYPE_YEARMONTH = new SOMITEMTYPE(8493);
        // The code passed here must match its case in intToEnumeratedValue: if only this line were
        // changed to 8494, intToEnumeratedValue(8703) would return an object holding 8494.
        SOMITEM_DATATYPE_ANYSIMPLETYPE = new SOMITEMTYPE(8703);
        SOMITEM_SIMPLETYPE = new SOMITEMTYPE(8704);
        SOMITEM_COMPLEXTYPE = new SOMITEMTYPE(9216);
        SOMITEM_PARTICLE = new SOMITEMTYPE(16384);
        SOMITEM_ANY = new SOMITEMTYPE(16385);
        SOMITEM_ANYATTRIBUTE = new SOMITEMTYPE(16386);
        SOMITEM_ELEMENT = new SOMITEMTYPE(16387);
        SOMITEM_GROUP = new SOMITEMTYPE(16640);
        SOMITEM_ALL = new SOMITEMTYPE(16641);
        SOMITEM_CHOICE = new SOMITEMTYPE(16642);
        SOMITEM_SEQUENCE = new SOMITEMTYPE(16643);
        SOMITEM_EMPTYPARTICLE = new SOMITEMTYPE(16644);
        // The NULL group is created last, matching its place in the switch.
        SOMITEM_NULL = new SOMITEMTYPE(2048);
        SOMITEM_NULL_TYPE = new SOMITEMTYPE(10240);
        SOMITEM_NULL_ANY = new SOMITEMTYPE(18433);
        SOMITEM_NULL_ANYATTRIBUTE = new SOMITEMTYPE(18434);
        SOMITEM_NULL_ELEMENT = new SOMITEMTYPE(18435);
    }    
}
