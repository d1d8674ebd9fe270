/*
 * InitializationStatus implementation that keeps only a zzex reference and declares no methods of
 * its own.
 */
package app.ads.bridge;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.internal.client.zzex;

public final class InitializationStatusImpl implements InitializationStatus {

    public final zzex client;

    public InitializationStatusImpl(zzex client) {
        super();
        this.client = client;
    }
}
