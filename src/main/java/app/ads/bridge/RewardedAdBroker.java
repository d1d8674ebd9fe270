/*
 * Produces a rewarded-ad object from a context, a String and a zzbtt. The fallback passes
 * "rewarded" to zzaz.l and returns a new zzfq rather than null. The dynamic route delegates
 * entirely to zzcbl.a. The remote route calls o3 with the wrapped context, both values and
 * 254715000.
 */
package app.ads.bridge;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zzaz;
import com.google.android.gms.ads.internal.client.zzcr;
import com.google.android.gms.ads.internal.client.zzfq;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.zzbtt;
import com.google.android.gms.internal.ads.zzcbl;

import java.util.Objects;

public final class RewardedAdBroker extends ClientApiBroker {

    public final Context context;
    public final String settings;
    public final zzbtt adUnitId;

    public RewardedAdBroker(
            zzaz client, Context context, String settings, zzbtt adUnitId) {
        // The client is required to be non-null but is not stored or used afterwards.
        Objects.requireNonNull(client);
        this.settings = settings;
        this.adUnitId = adUnitId;
        this.context = context;
    }

    @Override
    public final Object createFallback() {
        zzaz.l(this.context, "rewarded");
        // Unlike the other brokers' fallbacks, this one returns a usable zzfq object, so callers
        // get non-null here.
        return new zzfq();
    }

    @Override
    public final Object createDynamic() {
        return zzcbl.a(this.context, this.settings, this.adUnitId);
    }

    @Override
    public final Object createRemote(zzcr creator) {
        return creator.o3(ObjectWrapper.wrap(this.context), this.settings, this.adUnitId, 254715000);
    }
}
