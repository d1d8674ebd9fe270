// Stand-in for the Play Billing client (not served here), with only the small API BillingHelper
// uses. Every purchase answers unpaid, after a post to the main thread.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class BillingClient {
    private final PurchaseListener listener;
    private boolean ended;

    public BillingClient(Context context, PurchaseListener listener) {
        this.listener = listener;
    }

    public void launchBillingFlow(Activity activity, String productId) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!ended) listener.onPurchaseResult(productId, false);
        });
    }

    public void endConnection() {
        ended = true;
    }

    public interface PurchaseListener {
        void onPurchaseResult(String productId, boolean paid);
    }
}
