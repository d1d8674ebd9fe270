/*
 * Runnable that calls V(1) on the object from the held zzfk's w6(), if that object is non-null. A
 * RemoteException is passed to zzo.g rather than thrown. A null holder is rejected in the
 * constructor.
 */
package app.ads.bridge;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzfk;
import com.google.android.gms.ads.internal.util.client.zzo;

import java.util.Objects;

public final class LoadFailedNotifier implements Runnable {

    public final zzfk client;

    public LoadFailedNotifier(zzfk adHolder) {
        Objects.requireNonNull(adHolder);
        this.client = adHolder;
    }

    @Override
    public final void run() {
        if (this.client.w6() != null) {
            try {
                this.client.w6().V(1);
            } catch (RemoteException e) {
                zzo.g("Could not notify onAdFailedToLoad event.", e);
            }
        }
    }
}
