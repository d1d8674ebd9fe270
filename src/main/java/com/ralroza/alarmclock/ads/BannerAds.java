/*
 * A vertical, horizontally centred banner container that requests an AdMob banner when built, if
 * ads are enabled and not removed, and falls back to a Facebook banner when AdMob fails. Each
 * network's view is created on its first load, added to this layout and kept hidden until its own
 * load callback shows it and hides the other. The destroyed and showAds flags gate both load
 * methods and the load callbacks. Hosts forward pause and resume, and call destroy when finished.
 */
package com.ralroza.alarmclock.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.ralroza.firebase.AdsConfig;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class BannerAds extends LinearLayout {

    private AdView adView;

    private com.facebook.ads.AdView facebookAdView;
    /**
     * Set only by destroy. Once true, load calls return early and load callbacks stop changing
     * visibility.
     */
    private boolean destroyed;
    private boolean showAds = true;
    /**
     * Never cleared, so a Facebook error falls back to AdMob at most once for this view's
     * lifetime.
     */
    private boolean fallbackTried;

    public BannerAds(final Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // When ads are disabled or removed, neither network view is ever created.
        if (AdsConfig.getInstance(context).isAdsEnabled() && !AdsConfig.isAdsRemoved(context)) {
            loadAdMobBanner(context);
        }
    }

    private void loadAdMobBanner(final Context context) {
        if (!showAds || destroyed) return;
        // The view and its listener are built once. Later calls only re-request, so the view is
        // not added twice and listeners don't pile up.
        if (adView == null) {
            adView = new AdView(context);
            adView.setAdUnitId("YOUR_ADMOB_AD_UNIT_ID");
            adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
            addView(adView);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    if (destroyed) return;
                    if (showAds) {
                        adView.setVisibility(VISIBLE);
                    }
                    if (facebookAdView != null) {
                        facebookAdView.setVisibility(GONE);
                    }
                }

                @Override
                public void onAdClosed() {
                    loadAdMobBanner(context);
                }

                // AdMob failed: fall back to the Facebook banner
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // Trace of a run where every load fails: AdMob fails, then Facebook errors
                    // (first time) and AdMob is retried. AdMob fails again, then Facebook errors a
                    // second time and the chain stops because fallbackTried is already set.
                    loadFacebookBanner(getContext());
                }
            });
        }
        // Hidden while a request is pending. Only onAdLoaded makes it visible again.
        adView.setVisibility(GONE);
        adView.loadAd(new AdRequest.Builder().build());
    }

    private void loadFacebookBanner(final Context context) {
        if (!showAds || destroyed) return;
        if (facebookAdView == null) {
            facebookAdView = new com.facebook.ads.AdView(context, "YOUR_FACEBOOK_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
            addView(facebookAdView);
            facebookAdView.setAdListener(new com.facebook.ads.AdListener() {
                @Override
                public void onAdLoaded(Ad ad) {
                    if (destroyed) return;
                    if (showAds) {
                        facebookAdView.setVisibility(VISIBLE);
                    }
                    if (adView != null) {
                        adView.setVisibility(GONE);
                    }
                }

                @Override
                public void onAdClicked(Ad ad) {
                    loadFacebookBanner(context);
                }

                // Facebook failed: retry AdMob only once to avoid an endless loop
                @Override
                public void onError(Ad ad, AdError error) {
                    if (!fallbackTried) {
                        fallbackTried = true;
                        loadAdMobBanner(context);
                    }
                }
            });
        }
        facebookAdView.setVisibility(GONE);
        facebookAdView.loadAd();
    }

    /**
     * Only the AdMob view receives pause and resume. The Facebook view is only destroyed.
     */
    public void pause() {
        if (adView != null) adView.pause();
    }

    public void resume() {
        if (adView != null) adView.resume();
    }

    public void destroy() {
        destroyed = true;
        if (adView != null) adView.destroy();
        if (facebookAdView != null) facebookAdView.destroy();
    }

    /**
     * Sets both views' visibility at once, then requests a new AdMob banner. When showAds is
     * false, that request returns immediately.
     */
    public void setShowAds(boolean showAds) {
        this.showAds = showAds;
        if (adView != null) {
            adView.setVisibility(showAds ? View.VISIBLE : View.GONE);
        }
        if (facebookAdView != null) {
            facebookAdView.setVisibility(showAds ? View.VISIBLE : View.GONE);
        }
        loadAdMobBanner(getContext());
    }

}
