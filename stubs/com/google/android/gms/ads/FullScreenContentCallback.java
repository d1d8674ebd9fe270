// Stand-in for the Google Mobile Ads SDK (not served here): interstitial show events under the
// minified names the app overrides (e = shown, b = dismissed).
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void b() {
    }

    public void e() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }
}
