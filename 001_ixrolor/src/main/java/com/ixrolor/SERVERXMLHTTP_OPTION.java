/*
 * Maps integer codes to shared SERVERXMLHTTP_OPTION instances: the static block builds one
 * instance for each code from -1 to 3, and intToEnumeratedValue returns those or wraps any other
 * code in a new instance.
 */
package com.ixrolor;

import jalmero.JComEnumeration;

public class SERVERXMLHTTP_OPTION extends JComEnumeration
{
    public static SERVERXMLHTTP_OPTION SXH_OPTION_URL;
    public static SERVERXMLHTTP_OPTION SXH_OPTION_URL_CODEPAGE;
    public static SERVERXMLHTTP_OPTION SXH_OPTION_ESCAPE_PERCENT_IN_URL;
    public static SERVERXMLHTTP_OPTION SXH_OPTION_IGNORE_SERVER_SSL_CERT_ERROR_FLAGS;
    public static SERVERXMLHTTP_OPTION SXH_OPTION_SELECT_CLIENT_SSL_CERT;
    
    protected SERVERXMLHTTP_OPTION(int v){super();__Ezj_value = v;}
    
    /**
     * Equality depends only on the code, so two separate instances built from 7 are equal here
     * even though == is false.
     */
    public boolean equals(Object obj){return (obj instanceof SERVERXMLHTTP_OPTION) && obj != null && ((SERVERXMLHTTP_OPTION)obj).getEnumeratedIntValue() == __Ezj_value; }
    /**
     * Codes outside -1..3 are not rejected: intToEnumeratedValue(4) returns a new instance holding
     * 4 that matches none of the named constants.
     */
    public static SERVERXMLHTTP_OPTION intToEnumeratedValue(int val){switch(val) {
        case -1 : return SXH_OPTION_URL;
        case 0 : return SXH_OPTION_URL_CODEPAGE;
        case 1 : return SXH_OPTION_ESCAPE_PERCENT_IN_URL;
        case 2 : return SXH_OPTION_IGNORE_SERVER_SSL_CERT_ERROR_FLAGS;
        case 3 : return SXH_OPTION_SELECT_CLIENT_SSL_CERT;
        default : return new SERVERXMLHTTP_OPTION(val);
    }
    }

    static {
        SXH_OPTION_URL = new SERVERXMLHTTP_OPTION(-1);
        SXH_OPTION_URL_CODEPAGE = new SERVERXMLHTTP_OPTION(0);
        SXH_OPTION_ESCAPE_PERCENT_IN_URL = new SERVERXMLHTTP_OPTION(1);
        SXH_OPTION_IGNORE_SERVER_SSL_CERT_ERROR_FLAGS = new SERVERXMLHTTP_OPTION(2);
        SXH_OPTION_SELECT_CLIENT_SSL_CERT = new SERVERXMLHTTP_OPTION(3);
    }    
}
