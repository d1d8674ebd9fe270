// Stand-in for the Google Mobile Ads SDK (not served here): the native ad loader. A load answers
// after a post to the main thread with one plain ad, headline and body, no image.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {
    private final NativeAd.OnNativeAdLoadedListener onLoaded;
    private final AdListener adListener;
    private boolean loading;

    AdLoader(NativeAd.OnNativeAdLoadedListener onLoaded, AdListener adListener) {
        this.onLoaded = onLoaded;
        this.adListener = adListener;
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * Unlike the real SDK, nothing is fetched: the load fails only when AdRequest.takeFailure says
     * so, and otherwise answers with the fixed headline-and-body ad.
     */
    public void loadAd(AdRequest request) {
        loading = true;
        boolean fail = AdRequest.takeFailure();
        new Handler(Looper.getMainLooper()).post(() -> {
            loading = false;
            if (fail) {
                if (adListener != null) adListener.onAdFailedToLoad(new LoadAdError(3, "No fill."));
            } else if (onLoaded != null) {
                onLoaded.onNativeAdLoaded(new NativeAd(AdRequest.HEADLINE, AdRequest.BODY));
            }
        });
    }

    public static class Builder {
        private NativeAd.OnNativeAdLoadedListener onLoaded;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener onLoaded) {
            this.onLoaded = onLoaded;
            return this;
        }

        public Builder withAdListener(AdListener adListener) {
            this.adListener = adListener;
            return this;
        }

        /**
         * The options are ignored in this stub.
         */
        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(onLoaded, adListener);
        }
    }
}
