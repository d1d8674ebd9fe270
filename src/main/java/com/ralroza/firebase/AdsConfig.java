/*
 * Keeps a single AdsConfig for the process, made on the first getInstance call, whose ads flag
 * starts on and keeps whatever setAdsEnabled last set; whether ads are removed is answered
 * separately by BillingHelper's premium check.
 */
package com.ralroza.firebase;

import android.content.Context;

import billing.BillingHelper;

/**
 * Whether ads run at all: on unless set off, and removed for premium.
 */
public class AdsConfig {
    private static AdsConfig instance;
    private boolean adsEnabled = true;

    public static AdsConfig getInstance(Context context) {
        if (instance == null) {
            instance = new AdsConfig();
        }
        return instance;
    }

    public boolean isAdsEnabled() {
        return adsEnabled;
    }

    public void setAdsEnabled(boolean adsEnabled) {
        this.adsEnabled = adsEnabled;
    }

    public static boolean isAdsRemoved(Context context) {
        return BillingHelper.isPremium(context);
    }
}
