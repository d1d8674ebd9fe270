// Stand-in for the Facebook Audience Network SDK (not served here): a load error.
package com.facebook.ads;

public class AdError {
    public final int code;

    public AdError(int code) {
        this.code = code;
    }
}
