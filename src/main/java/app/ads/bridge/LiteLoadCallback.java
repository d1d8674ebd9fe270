/*
 * A zzbp whose load entry points, H0 and d2, never load anything. Each call logs through zzo.c
 * that Google Play services is missing or out of date, then posts a FailedLoadNotifier to zzf.b so
 * that the zzfi client is told through V(1). e() and g() return null and f() returns false.
 */
package app.ads.bridge;

import com.google.android.gms.ads.internal.client.zzbp;
import com.google.android.gms.ads.internal.client.zzfi;
import com.google.android.gms.ads.internal.client.zzm;
import com.google.android.gms.ads.internal.util.client.zzf;
import com.google.android.gms.ads.internal.util.client.zzo;

import java.util.Objects;

public final class LiteLoadCallback extends zzbp {

    public final zzfi client;

    public LiteLoadCallback(zzfi openAdView, byte[] unused) {
        // The client is required because the posted FailedLoadNotifier reads it when it runs.
        Objects.requireNonNull(openAdView);
        this.client = openAdView;
    }

    @Override
    public final String e() {
        return null;
    }

    @Override
    public final void H0(zzm request) {
        // Forwarding with a count of 1 gives both entry points the same behaviour.
        this.d2(request, 1);
    }

    @Override
    public final void d2(zzm request, int count) {
        zzo.c("This app is using a lightweight version of the Google Mobile Ads SDK that requires the latest Google Play services to be installed, but Google Play services is either missing or out of date.");
        zzf.b.post(new FailedLoadNotifier(this));
    }

    @Override
    public final String g() {
        return null;
    }

    @Override
    public final boolean f() {
        return false;
    }
}
