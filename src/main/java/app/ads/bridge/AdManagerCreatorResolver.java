/*
 * Turns a raw IBinder into a zzby for the IAdManagerCreator descriptor. A null binder yields null.
 * An in-process object that already is a zzby is returned as it is, and any other binder is
 * wrapped in a new zzby.
 */
package app.ads.bridge;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.ads.internal.client.zzby;
import com.google.android.gms.ads.internal.util.client.zzq;

public final class AdManagerCreatorResolver implements zzq {

    /**
     * The class holds no state, so this one shared instance serves every caller.
     */
    public static final AdManagerCreatorResolver INSTANCE = new AdManagerCreatorResolver();

    @Override
    public final Object e(Object value) {
        IBinder binder = (IBinder) value;
        if (binder == null) {
            return null;
        }
        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAdManagerCreator");
        if (localInterface instanceof zzby) {
            return (zzby) localInterface;
        }
        return new zzby(binder);
    }
}
