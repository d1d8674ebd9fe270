/*
 * Loads a single native ad and binds it into a layout supplied by the caller. The constructor
 * starts loading, and results reach the NativeAdListener. populateAdView inflates a layout whose
 * views carry fixed ids, fills whichever of those views exist, registers them with the
 * NativeAdView and swaps it into the container. destroy sets a flag that makes late arrivals
 * destroy themselves and turns reloads and listener calls into no-ops, so it should be called when
 * the host goes away. Premium users, or users without consent, get an immediate failure with a
 * null error.
 */
package adsmanager;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ralroza.alarmclock.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import billing.BillingHelper;

public class NativeAdManager {
    public final Context context;
    public final NativeAdListener listener;
    public AdLoader adLoader;
    public NativeAd nativeAd;
    public boolean loadFailed;
    /**
     * This class never clears the flag; once set, every later load and callback does nothing.
     */
    public boolean destroyed;

    public NativeAdManager(Context context, NativeAdListener listener) {
        this.context = context;
        this.listener = listener;
        loadAd();
    }

    /**
     * Returns false and leaves the container untouched when no ad is held. A layout may omit any
     * of the views with these ids, and every binding below checks for null.
     */
    public boolean populateAdView(ViewGroup nativeContainer, int layoutId) {
        if (nativeAd != null) {
            NativeAdView adView = (NativeAdView) LayoutInflater
                    .from(nativeContainer.getContext())
                    .inflate(layoutId, null, false);
            ImageView imageView = adView.findViewById(R.id.ad_icon);
            TextView ctaView = adView.findViewById(R.id.ad_cta);
            TextView titleView = adView.findViewById(R.id.ad_title);
            RatingBar starView = adView.findViewById(R.id.ad_stars);
            TextView bodyView = adView.findViewById(R.id.ad_body);
            TextView priceView = adView.findViewById(R.id.ad_price);
            TextView storeView = adView.findViewById(R.id.ad_store);
            TextView advertiserView = adView.findViewById(R.id.ad_advertiser);
            MediaView mediaView = adView.findViewById(R.id.ad_media);

            adView.setIconView(imageView);
            // Without an ad_cta view the whole ad view is registered as the click target.
            if (ctaView != null) {
                adView.setCallToActionView(ctaView);
            } else {
                // some layouts don't have native cta
                adView.setCallToActionView(adView);
            }
            adView.setHeadlineView(titleView);
            adView.setStarRatingView(starView);
            adView.setBodyView(bodyView);
            adView.setPriceView(priceView);
            adView.setStoreView(storeView);
            adView.setAdvertiserView(advertiserView);
            adView.setMediaView(mediaView);

            if (mediaView != null) {
                mediaView.setImageScaleType(ImageView.ScaleType.FIT_CENTER);
            }

            // A missing icon collapses its view with GONE. The other missing assets below use
            // INVISIBLE, so they keep their space in the layout.
            if (imageView != null) {
                if (nativeAd.getIcon() != null) {
                    imageView.setImageDrawable(nativeAd.getIcon().getDrawable());
                } else {
                    imageView.setVisibility(View.GONE);
                }
            }
            if (ctaView != null) {
                if (TextUtils.isEmpty(nativeAd.getCallToAction())) {
                    ctaView.setVisibility(View.INVISIBLE);
                } else {
                    ctaView.setText(nativeAd.getCallToAction());
                }
            }
            // The headline is set without an emptiness check, unlike the other text assets.
            if (titleView != null) {
                titleView.setText(nativeAd.getHeadline());
            }
            if (starView != null) {
                if (nativeAd.getStarRating() == null) {
                    starView.setVisibility(View.INVISIBLE);
                } else {
                    starView.setRating(nativeAd.getStarRating().floatValue());
                }
            }
            if (bodyView != null) {
                if (TextUtils.isEmpty(nativeAd.getBody())) {
                    bodyView.setVisibility(View.INVISIBLE);
                } else {
                    bodyView.setText(nativeAd.getBody());
                }
            }
            if (priceView != null) {
                if (TextUtils.isEmpty(nativeAd.getPrice())) {
                    priceView.setVisibility(View.INVISIBLE);
                } else {
                    priceView.setText(nativeAd.getPrice());
                }
            }
            if (storeView != null) {
                if (TextUtils.isEmpty(nativeAd.getStore())) {
                    storeView.setVisibility(View.INVISIBLE);
                } else {
                    storeView.setText(nativeAd.getStore());
                }
            }
            if (advertiserView != null) {
                if (TextUtils.isEmpty(nativeAd.getAdvertiser())) {
                    advertiserView.setVisibility(View.INVISIBLE);
                } else {
                    advertiserView.setText(nativeAd.getAdvertiser());
                }
            }

            // setNativeAd comes after every asset view is registered and filled. The container's
            // earlier children, including any previous ad view, are then replaced.
            adView.setNativeAd(nativeAd);
            nativeContainer.removeAllViews();
            nativeContainer.addView(adView);
            return true;
        }
        return false;
    }

    /**
     * Releases the held ad. An ad still in flight is destroyed when it arrives, because the flag
     * is checked there.
     */
    public void destroy() {
        destroyed = true;
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
    }

    /**
     * True only after the current loader has finished and has delivered an ad.
     */
    public boolean hasLoadedAd() {
        return adLoader != null && !adLoader.isLoading() && nativeAd != null;
    }

    /**
     * A held ad is destroyed first, so a refresh also destroys the ad bound by an earlier
     * populateAdView.
     */
    public void loadAd() {
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
        if (!destroyed) {
            // adLoader is assigned before its loadAd call, so the isLoading check in the callback
            // refers to this request's loader.
            if (!BillingHelper.isPremium(context)
                    && ConsentManager.getInstance(context).canRequestAds()) {
                (adLoader = new AdLoader.Builder(context,
                        "ca-app-pub-0000000000000000/0000000002")
                        .forNativeAd(ad -> {
                            if (destroyed) {
                                ad.destroy();
                                return;
                            }
                            nativeAd = ad;
                            // The listener hears about a load only once the loader reports that it
                            // is no longer loading.
                            if (!adLoader.isLoading() && listener != null) {
                                listener.onAdLoaded(NativeAdManager.this);
                            }
                        })
                        .withAdListener(new AdListener() {
                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                // The first failure retries once with a fresh loader. Because
                                // loadFailed stays set, the next failure goes to the listener
                                // along with its error.
                                if (!loadFailed) {
                                    loadFailed = true;
                                    loadAd();
                                } else if (!destroyed && listener != null) {
                                    listener.onAdFailedToLoad(NativeAdManager.this, loadAdError);
                                }
                            }

                            @Override
                            public void onAdImpression() {
                                // An impression is reported only while an ad is held and the
                                // manager has not been destroyed.
                                if (!destroyed && nativeAd != null && listener != null) {
                                    listener.onAdImpression(NativeAdManager.this);
                                }
                            }
                        })
                        .withNativeAdOptions(new NativeAdOptions.Builder()
                                .setVideoOptions(
                                        new VideoOptions.Builder().setStartMuted(true).build())
                                .build())
                        .build())
                        .loadAd(new AdRequest.Builder().build());
            } else if (listener != null) {
                // A null error tells the listener that no request was made, because the user is
                // premium or consent does not allow ads.
                listener.onAdFailedToLoad(NativeAdManager.this, null);
            }
        }
    }

    /**
     * Only onAdLoaded must be implemented; the other two methods do nothing by default.
     */
    public static abstract class NativeAdListener {
        public abstract void onAdLoaded(NativeAdManager adManager);

        public void onAdImpression(NativeAdManager adManager) {
        }

        public void onAdFailedToLoad(NativeAdManager adManager, LoadAdError error) {
        }
    }
}
