// Stand-in for the Facebook Audience Network SDK (not served here): the banner listener (a click,
// which the app answers with a reload, is never reported here).
package com.facebook.ads;

public interface AdListener {
    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onError(Ad ad, AdError error);
}
