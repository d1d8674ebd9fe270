// Stand-in for the Google Mobile Ads SDK (not served here): banner and native load events, under
// the minified names the app overrides (b = loaded, c = closed, M0 = impression).
package com.google.android.gms.ads;

public abstract class AdListener {
    public void b() {
    }

    public void c() {
    }

    public void M0() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
