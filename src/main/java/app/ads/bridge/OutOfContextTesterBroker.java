/*
 * Produces an out-of-context tester object. Both the dynamic and the remote route call
 * zzbhe.a(context), then read the zzbhe.Qa flag through zzbd.c().d, and return null while it is
 * false. When it is true, the dynamic route loads DynamiteOutOfContextTesterCreatorImpl through
 * OutOfContextTesterResolver and calls y1, and the remote route calls H5 on the given zzcr, each
 * with the wrapped context, the zzbtt and 254715000. The fallback passes "out_of_context_tester"
 * to zzaz.l and returns null.
 */
package app.ads.bridge;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzaz;
import com.google.android.gms.ads.internal.client.zzbd;
import com.google.android.gms.ads.internal.client.zzcr;
import com.google.android.gms.ads.internal.client.zzdx;
import com.google.android.gms.ads.internal.util.client.zzr;
import com.google.android.gms.ads.internal.util.client.zzs;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.zzbhe;
import com.google.android.gms.internal.ads.zzbtt;
import com.google.android.gms.internal.ads.zzbyp;

import java.util.Objects;

public final class OutOfContextTesterBroker extends ClientApiBroker {

    public final Context context;
    public final zzbtt adSettings;

    public OutOfContextTesterBroker(
            zzaz client, Context context, zzbtt adSettings) {
        // The client is only null-checked; it is not kept.
        Objects.requireNonNull(client);
        this.context = context;
        this.adSettings = adSettings;
    }

    @Override
    public final Object createFallback() {
        zzaz.l(this.context, "out_of_context_tester");
        return null;
    }

    @Override
    public final Object createDynamic() {
        // The wrapper is built before the flag check, so it is created even when the flag turns
        // the call into a plain null.
        IObjectWrapper wrapper = ObjectWrapper.wrap(this.context);
        zzbhe.a(this.context);
        if (((Boolean) zzbd.c().d(zzbhe.Qa)).booleanValue()) {
            try {
                return ((zzdx) zzs.a(this.context, "com.google.android.gms.ads.DynamiteOutOfContextTesterCreatorImpl", OutOfContextTesterResolver.INSTANCE)).y1(wrapper, this.adSettings, 254715000);
            } catch (RemoteException | NullPointerException | zzr e) {
                // Failures are reported to the object from zzbyp.c(context), tagged with this
                // route's name, and the caller gets null.
                zzbyp.c(this.context).a(e, "ClientApiBroker.getOutOfContextTester");
                return null;
            }
        } else {
            return null;
        }
    }

    @Override
    public final Object createRemote(zzcr creator) {
        IObjectWrapper wrapper = ObjectWrapper.wrap(this.context);
        zzbhe.a(this.context);
        // The flag gate is the same as in createDynamic, so with Qa false neither route produces
        // an object.
        return ((Boolean) zzbd.c().d(zzbhe.Qa)).booleanValue() ? creator.H5(wrapper, this.adSettings, 254715000) : null;
    }
}
