// Stand-in for the Facebook Audience Network SDK (not served here): the banner view. A load answers
// after a post to the main thread with one plain text ad.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout implements Ad {
    private AdListener listener;
    private boolean destroyed;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed || listener == null) return;
            removeAllViews();
            TextView ad = new TextView(getContext());
            ad.setText("Sample ad\nA plain stand-in ad with no image.");
            addView(ad);
            listener.onAdLoaded(this);
        });
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
