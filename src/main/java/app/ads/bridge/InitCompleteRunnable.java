/*
 * Runnable that calls k(null) on the held zzex when run; the String constructor argument is
 * ignored.
 */
package app.ads.bridge;

import com.google.android.gms.ads.internal.client.zzex;

public final class InitCompleteRunnable implements Runnable {
    public final zzex client;

    public InitCompleteRunnable(zzex client, String unused) {
        super();
        this.client = client;
    }

    @Override
    public final void run() {
        this.client.k(null);
    }
}
