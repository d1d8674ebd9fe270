/*
 * Runnable that, when run, calls B(1) on the held zzcbg listener. A null listener makes it do
 * nothing. A RemoteException from the call is passed to zzo.i with a fixed message and is not
 * rethrown.
 */
package app.ads.bridge;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.internal.ads.zzcbg;

public final class AdEventNotifier implements Runnable {

    public final zzcbg listener;

    public AdEventNotifier(zzcbg listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        zzcbg listener = this.listener;
        if (listener != null) {
            try {
                listener.B(1);
            } catch (RemoteException e) {
                zzo.i("#007 Could not call remote method.", e);
            }
        }
    }
}
