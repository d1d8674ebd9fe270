/*
 * Supplies an ad overlay object for an activity through three broker routes. The fallback passes
 * the activity and "ad_overlay" to zzaz.l and returns null. The dynamic route reads the zzbhe.gc
 * flag through zzbd.c().d: when it is true, the route loads ChimeraAdOverlayCreatorImpl by name
 * through zzs.a and converts the binder that S returns with zzbxr.v6; when it is false, it asks
 * client.q(). The remote route hands the wrapped activity to creator.m0.
 */
package app.ads.bridge;

import android.app.Activity;
import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzaz;
import com.google.android.gms.ads.internal.client.zzbd;
import com.google.android.gms.ads.internal.client.zzcr;
import com.google.android.gms.ads.internal.util.client.zzr;
import com.google.android.gms.ads.internal.util.client.zzs;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.zzbhe;
import com.google.android.gms.internal.ads.zzbxr;
import com.google.android.gms.internal.ads.zzbxu;
import com.google.android.gms.internal.ads.zzbxv;
import com.google.android.gms.internal.ads.zzbyp;

import java.util.Objects;

public final class AdOverlayBroker extends ClientApiBroker {

    public final Activity activity;
    public final zzaz client;

    public AdOverlayBroker(zzaz client, Activity activity) {
        // A null client fails here at construction instead of later inside the catch branch of
        // createDynamic, which uses it.
        Objects.requireNonNull(client);
        this.client = client;
        this.activity = activity;
    }

    @Override
    public final Object createFallback() {
        zzaz.l(this.activity, "ad_overlay");
        return null;
    }

    @Override
    public final Object createDynamic() {
        Activity activity = this.activity;
        // zzbhe.a is called with the activity before the flag below is read; keep that order when
        // moving the flag check.
        zzbhe.a(activity);
        if (((Boolean) zzbd.c().d(zzbhe.gc)).booleanValue()) {
            try {
                IObjectWrapper wrapper = ObjectWrapper.wrap(activity);
                return zzbxr.v6(((zzbxv) zzs.a(activity, "com.google.android.gms.ads.ChimeraAdOverlayCreatorImpl",
                        binder -> zzbxu.v6((IBinder) binder))).S(wrapper));
            } catch (RemoteException | NullPointerException | zzr e) {
                // On a remote error, a null result or a zzr from the loader, client.s is given a
                // value built from the application context. The exception is then handed, with a
                // tag naming this route, to the object from client.r(), and null is returned.
                zzaz client = this.client;
                client.s(zzbyp.c(this.activity.getApplicationContext()));
                client.r().a(e, "ClientApiBroker.createAdOverlay");
                return null;
            }
        } else {
            return this.client.q().c(this.activity);
        }
    }

    @Override
    public final Object createRemote(zzcr creator) {
        // The activity is wrapped with ObjectWrapper so it can cross the binder call to m0; the
        // result is returned unchanged.
        return creator.m0(ObjectWrapper.wrap(this.activity));
    }
}
