/*
 * Turns a raw IBinder into a zzdx for the IOutOfContextTesterCreator descriptor. Null gives null.
 * An in-process zzdx is returned directly, and any other binder gets a new zzdx wrapper.
 * OutOfContextTesterBroker passes it to zzs.a.
 */
package app.ads.bridge;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.ads.internal.client.zzdx;
import com.google.android.gms.ads.internal.util.client.zzq;

public final class OutOfContextTesterResolver implements zzq {

    public static final OutOfContextTesterResolver INSTANCE = new OutOfContextTesterResolver();

    @Override
    public final Object e(Object value) {
        IBinder binder = (IBinder) value;
        if (binder == null) {
            return null;
        }
        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IOutOfContextTesterCreator");
        if (localInterface instanceof zzdx) {
            return (zzdx) localInterface;
        }
        return new zzdx(binder);
    }
}
