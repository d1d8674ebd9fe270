// Stand-in for the Facebook Audience Network SDK (not served here): banner size (c = 50 dp high).
package com.facebook.ads;

public class AdSize {
    public static final AdSize c = new AdSize(50);

    public final int height;

    public AdSize(int height) {
        this.height = height;
    }
}
