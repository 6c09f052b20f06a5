/*
 * Maps certificate-option codes to shared SXH_SERVER_CERT_OPTION instances created in the static
 * block. intToEnumeratedValue wraps unlisted codes in new instances, and equals decides equality
 * by code.
 */
package com.ixrolor;

import jalmero.JComEnumeration;

public class SXH_SERVER_CERT_OPTION extends JComEnumeration
{
    public static SXH_SERVER_CERT_OPTION SXH_SERVER_CERT_IGNORE_UNKNOWN_CA;
    public static SXH_SERVER_CERT_OPTION SXH_SERVER_CERT_IGNORE_WRONG_USAGE;
    public static SXH_SERVER_CERT_OPTION SXH_SERVER_CERT_IGNORE_CERT_CN_INVALID;
    public static SXH_SERVER_CERT_OPTION SXH_SERVER_CERT_IGNORE_CERT_DATE_INVALID;
    /**
     * Its code 13056 is both the sum and the bitwise OR of the other four codes, 256 + 512 + 4096
     * + 8192, because each of those is a distinct power of two.
     */
    public static SXH_SERVER_CERT_OPTION SXH_SERVER_CERT_IGNORE_ALL_SERVER_ERRORS;
    
    protected SXH_SERVER_CERT_OPTION(int v){super();__Ezj_value = v;}
    
    public boolean equals(Object obj){return (obj instanceof SXH_SERVER_CERT_OPTION) && obj != null && ((SXH_SERVER_CERT_OPTION)obj).getEnumeratedIntValue() == __Ezj_value; }
    /**
     * Only the single codes and the full 13056 are named: a partial combination such as 768 (256 |
     * 512) falls to the default branch and returns a new instance holding 768, not a named
     * constant.
     */
    public static SXH_SERVER_CERT_OPTION intToEnumeratedValue(int val){switch(val) {
        case 256 : return SXH_SERVER_CERT_IGNORE_UNKNOWN_CA;
        case 512 : return SXH_SERVER_CERT_IGNORE_WRONG_USAGE;
        case 4096 : return SXH_SERVER_CERT_IGNORE_CERT_CN_INVALID;
        case 8192 : return SXH_SERVER_CERT_IGNORE_CERT_DATE_INVALID;
        case 13056 : return SXH_SERVER_CERT_IGNORE_ALL_SERVER_ERRORS;
        default : return new SXH_SERVER_CERT_OPTION(val);
    }
    }

    static {
        SXH_SERVER_CERT_IGNORE_UNKNOWN_CA = new SXH_SERVER_CERT_OPTION(256);
        SXH_SERVER_CERT_IGNORE_WRONG_USAGE = new SXH_SERVER_CERT_OPTION(512);
        SXH_SERVER_CERT_IGNORE_CERT_CN_INVALID = new SXH_SERVER_CERT_OPTION(4096);
        SXH_SERVER_CERT_IGNORE_CERT_DATE_INVALID = new SXH_SERVER_CERT_OPTION(8192);
        SXH_SERVER_CERT_IGNORE_ALL_SERVER_ERRORS = new SXH_SERVER_CERT_OPTION(13056);
    }    
}
