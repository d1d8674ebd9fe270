/*
 * Wraps a BillingClient for one product and keeps the premium flag in the default shared
 * preferences. The constructor registers one listener for purchase results: a paid result writes
 * true under the key from premiumKey(), and then the result goes to whichever callback purchase()
 * stored last. isPremium reads that key or a second decoded key, and each defaults to false.
 * destroy clears the callback before it ends the connection, so results that arrive later reach no
 * screen.
 */
package billing;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.android.billingclient.api.BillingClient;
import com.ralroza.alarmclock.activity.ClassHelper;
import com.ralroza.alarmclock.activity.MainActivity;

/**
 * Premium state and purchases. Premium is held in the two preferences MainActivity watches; a paid
 * purchase sets the first one.
 */
public class BillingHelper {
    public static final String PRODUCT_PREMIUM = "premium";
    public final Activity activity;
    public final BillingClient billingClient;
    public PurchaseCallback callback;

    public BillingHelper(Activity activity) {
        this.activity = activity;
        // The preference is written before the callback runs, so a callback that calls isPremium
        // already sees true, since apply updates the in-memory preferences at once.
        this.billingClient = new BillingClient(activity, (productId, paid) -> {
            if (paid) {
                PreferenceManager.getDefaultSharedPreferences(activity).edit()
                        .putBoolean(premiumKey(), true).apply();
            }
            // The callback is null before purchase() and after destroy(); a result is then only
            // recorded.
            if (callback != null) callback.onResult(paid);
        });
    }

    public static boolean isPremium(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Either key being true is enough for premium, and a key that was never written counts as
        // false.
        return prefs.getBoolean(premiumKey(), false)
                || prefs.getBoolean(ClassHelper.decodeShortArray(MainActivity.ENCODED, 597, 24, 2096), false);
    }

    private static String premiumKey() {
        return ClassHelper.decodeShortArray(MainActivity.ENCODED, 587, 10, 1802);
    }

    /** Starts the premium purchase; callback hears whether it was paid. */
    public void purchase(PurchaseCallback callback) {
        // Only one callback is kept, so a second purchase call replaces the first and the earlier
        // caller hears nothing.
        this.callback = callback;
        billingClient.launchBillingFlow(activity, PRODUCT_PREMIUM);
    }

    public void destroy() {
        callback = null;
        billingClient.endConnection();
    }

    public interface PurchaseCallback {
        void onResult(boolean paid);
    }
}
