// Stand-in for the Google Mobile Ads SDK (not served here): a native ad holding only a headline
// and a body, under the minified getter names the app calls (a = destroy, b = advertiser,
// c = body, d = call to action, e = headline, f = icon, g = price, i = star rating, j = store).
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

public class NativeAd {
    private final String headline;
    private final String body;

    public NativeAd(String headline, String body) {
        this.headline = headline;
        this.body = body;
    }

    public void a() {
    }

    public String b() {
        return null;
    }

    public String c() {
        return body;
    }

    public String d() {
        return null;
    }

    public String e() {
        return headline;
    }

    public Image f() {
        return null;
    }

    public String g() {
        return null;
    }

    public Double i() {
        return null;
    }

    public String j() {
        return null;
    }

    public abstract static class Image {
        public abstract Drawable a();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}
