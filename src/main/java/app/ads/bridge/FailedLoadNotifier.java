/*
 * Runnable posted by LiteLoadCallback. It reaches that callback's zzfi and, if w6() returns
 * non-null, calls V(1) on the result. A RemoteException is passed to zzo.g with a message rather
 * than propagated.
 */
package app.ads.bridge;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzfi;
import com.google.android.gms.ads.internal.util.client.zzo;

import java.util.Objects;

public final class FailedLoadNotifier implements Runnable {

    public final LiteLoadCallback callback;

    public FailedLoadNotifier(LiteLoadCallback callback) {
        // Rejecting a null callback here keeps run() from failing later.
        Objects.requireNonNull(callback);
        this.callback = callback;
    }

    @Override
    public final void run() {
        zzfi client = this.callback.client;
        if (client.w6() != null) {
            try {
                client.w6().V(1);
            } catch (RemoteException e) {
                zzo.g("Could not notify onAdFailedToLoad event.", e);
            }
        }
    }
}
