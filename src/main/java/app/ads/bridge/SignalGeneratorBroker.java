/*
 * Produces a signal-generator object for a context and a zzbtt. The fallback returns null. The
 * dynamic route loads DynamiteSignalGeneratorCreatorImpl through zzs.a, converts the binder with
 * zzcdf.v6 and calls F0. The remote route calls a1 on the given zzcr. Both pass the wrapped
 * context, the zzbtt and 254715000.
 */
package app.ads.bridge;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzaz;
import com.google.android.gms.ads.internal.client.zzcr;
import com.google.android.gms.ads.internal.util.client.zzr;
import com.google.android.gms.ads.internal.util.client.zzs;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.zzbtt;
import com.google.android.gms.internal.ads.zzcdf;
import com.google.android.gms.internal.ads.zzcdg;

import java.util.Objects;

public final class SignalGeneratorBroker extends ClientApiBroker {

    public final Context context;
    public final zzbtt userId;

    public SignalGeneratorBroker(
            zzaz client, Context context, zzbtt userId) {
        // The client is checked for null and then discarded.
        Objects.requireNonNull(client);
        this.context = context;
        this.userId = userId;
    }

    @Override
    public final Object createFallback() {
        return null;
    }

    @Override
    public final Object createDynamic() {
        IObjectWrapper wrapper = ObjectWrapper.wrap(this.context);

        try {
            return ((zzcdg) zzs.a(this.context, "com.google.android.gms.ads.DynamiteSignalGeneratorCreatorImpl",
                    binder -> zzcdf.v6((IBinder) binder))).F0(wrapper, this.userId, 254715000);
        } catch (RemoteException | NullPointerException | zzr e) {
            return null;
        }
    }

    @Override
    public final Object createRemote(zzcr creator) {
        IObjectWrapper wrapper = ObjectWrapper.wrap(this.context);
        // Mirrors the dynamic route's arguments so either route builds from the same inputs.
        return creator.a1(wrapper, this.userId, 254715000);
    }
}
