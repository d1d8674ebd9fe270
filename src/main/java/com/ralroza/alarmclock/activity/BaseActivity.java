/*
 * Base activity that owns an interstitial ad controller created in onCreate and drives an optional
 * banner through the lifecycle. Subclasses supply the banner by overriding getBannerAds, and each
 * banner call is skipped when it returns null.
 */
package com.ralroza.alarmclock.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralroza.alarmclock.ads.BannerAds;

import adsmanager.InterstitialAdManager;

public abstract class BaseActivity extends AppCompatActivity {
    public InterstitialAdManager adController;
    public BannerAds bannerAds;

    /**
     * Returns bannerAds, null unless a binding sets it, meaning no banner. Every banner call below
     * checks for null.
     */
    public BannerAds getBannerAds() {
        return bannerAds;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, so showInterstitial and loadAds work only after onCreate has run.
        adController = new InterstitialAdManager(this);
    }

    public void loadAds() {
        // Skips the request when an ad is already loaded, so repeated calls do not reload it.
        if (!adController.isLoaded()) adController.loadAd();
    }

    public void setAdsVisible(boolean isVisible) {
        if (getBannerAds() != null) getBannerAds().setShowAds(isVisible);
    }

    public void showInterstitial(InterstitialAdManager.InterstitialShowCallback callback) {
        // The callback passed in, which may be null, is handed straight to the controller.
        adController.show(callback);
    }

    @Override
    public void onDestroy() {
        if (getBannerAds() != null) {
            getBannerAds().destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The banner is paused before super.onPause and resumed after super.onResume.
        if (getBannerAds() != null) {
            getBannerAds().pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getBannerAds() != null) {
            getBannerAds().resume();
        }
    }
}
