// Stand-in for the Facebook Audience Network SDK (not served here): the banner view. A load
// (a) answers after a post to the main thread with one plain text ad; b = destroy.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout implements Ad {
    private a_2 listener;
    private boolean destroyed;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(a_2 listener) {
        this.listener = listener;
    }

    public void a() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed || listener == null) return;
            removeAllViews();
            TextView ad = new TextView(getContext());
            ad.setText("Sample ad\nA plain stand-in ad with no image.");
            addView(ad);
            listener.a(this);
        });
    }

    public void b() {
        destroyed = true;
        removeAllViews();
    }
}
