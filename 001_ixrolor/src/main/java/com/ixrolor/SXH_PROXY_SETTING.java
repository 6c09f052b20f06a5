/*
 * Maps proxy-setting codes 0 to 2 to shared SXH_PROXY_SETTING instances, with four named constants
 * over three codes.
 */
package com.ixrolor;

import jalmero.JComEnumeration;

public class SXH_PROXY_SETTING extends JComEnumeration
{
    public static SXH_PROXY_SETTING SXH_PROXY_SET_DEFAULT;
    public static SXH_PROXY_SETTING SXH_PROXY_SET_PRECONFIG;
    public static SXH_PROXY_SETTING SXH_PROXY_SET_DIRECT;
    public static SXH_PROXY_SETTING SXH_PROXY_SET_PROXY;
    
    protected SXH_PROXY_SETTING(int v){super();__Ezj_value = v;}
    
    public boolean equals(Object obj){return (obj instanceof SXH_PROXY_SETTING) && obj != null && ((SXH_PROXY_SETTING)obj).getEnumeratedIntValue() == __Ezj_value; }
    public static SXH_PROXY_SETTING intToEnumeratedValue(int val){switch(val) {
        // Code 0 always returns SXH_PROXY_SET_DEFAULT, never SXH_PROXY_SET_PRECONFIG; the two are
        // different objects but are equal under equals because both hold 0.
        case 0 : return SXH_PROXY_SET_DEFAULT;
        case 1 : return SXH_PROXY_SET_DIRECT;
        case 2 : return SXH_PROXY_SET_PROXY;
        // Any other code, such as 3, yields a new unnamed instance.
        default : return new SXH_PROXY_SETTING(val);
    }
    }

    static {
        SXH_PROXY_SET_DEFAULT = new SXH_PROXY_SETTING(0);
        SXH_PROXY_SET_PRECONFIG = new SXH_PROXY_SETTING(0);
        SXH_PROXY_SET_DIRECT = new SXH_PROXY_SETTING(1);
        SXH_PROXY_SET_PROXY = new SXH_PROXY_SETTING(2);
    }    
}
