/*
 * Keeps at most one interstitial ad preloaded and shows it on demand, subject to premium status,
 * consent from ConsentManager and a cooldown. The constructor starts the first load. Each
 * dismissal or show failure clears the ad and starts the next load, and a dismissal also restarts
 * the cooldown. showIfReady stores the caller's callback in a field that the full-screen callbacks
 * read later, so the most recent caller receives the outcome. The context must be an Activity,
 * because showing casts it.
 */
package adsmanager;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import billing.BillingHelper;

public class InterstitialAdManager {
    /**
     * 5 * 60 * 1000 = 300,000 ms must pass between a dismissal and the next unforced show.
     */
    private static final long DELTA_TIME = 5 * 60 * 1000; // 5 minutes
    public final Context context;
    public InterstitialAd interstitialAd;
    public InterstitialShowCallback callback;
    public boolean loadFailed;
    public long lastShownTime;

    public InterstitialAdManager(Context context) {
        this.context = context;
        loadAd();
    }

    public boolean isLoaded() {
        return interstitialAd != null;
    }

    /**
     * Requests only when the user is not premium, consent allows ads and no ad is held, so
     * repeated calls do not stack requests.
     */
    public void loadAd() {
        if (!BillingHelper.isPremium(context)
                && ConsentManager.getInstance(context).canRequestAds() && interstitialAd == null) {
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(context,
                    "ca-app-pub-0000000000000000/0000000001", adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // After the first failure one more load is tried. This class never
                            // clears the flag, so later failures stop automatic loading until
                            // loadAd is called again.
                            if (!loadFailed) {
                                loadFailed = true;
                                loadAd();
                            }
                        }

                        @Override
                        public void onAdLoaded(InterstitialAd ad) {
                            InterstitialAdManager.this.interstitialAd = ad;
                            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    if (callback != null) callback.onResult(true);
                                    interstitialAd = null;
                                    loadAd();
                                    // The cooldown is measured from dismissal, not from the moment
                                    // the ad appeared.
                                    lastShownTime = System.currentTimeMillis();
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    if (callback != null) callback.onResult(false);
                                    interstitialAd = null;
                                    loadAd();
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    // Clearing the ad here makes isLoaded false while the ad is on
                                    // screen. The reload waits for dismissal or failure, because
                                    // loadAd is not called here.
                                    interstitialAd = null;
                                }
                            });
                        }
                    });
        }
    }

    public void show(InterstitialShowCallback callback) {
        showIfReady(false, callback);
    }

    /**
     * The checks run in order, and showLoadedAd runs only when all earlier ones pass; any refusal
     * reports false at once. Example: after a dismissal at t=1,000,000 ms, a call at t=1,200,000
     * sees 200,000 < 300,000 and is refused unless force is true. lastShownTime starts at 0, so
     * the first call passes the cooldown.
     */
    public void showIfReady(boolean force, InterstitialShowCallback callback) {
        this.callback = callback;
        if (BillingHelper.isPremium(context)
                || !ConsentManager.getInstance(context).canRequestAds()
                || (!force && (System.currentTimeMillis() - lastShownTime) < DELTA_TIME)
                || !showLoadedAd()) {
            if (this.callback != null) this.callback.onResult(false);
        }
    }

    /**
     * True means a show was started; the final outcome arrives later through the callback stored
     * by showIfReady.
     */
    public final boolean showLoadedAd() {
        if (interstitialAd != null) {
            interstitialAd.show((Activity) context);
            return true;
        }
        return false;
    }

    public interface InterstitialShowCallback {
        void onResult(boolean showed);
    }
}
