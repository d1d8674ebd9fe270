/*
 * Dispatches initialization results to waiting listeners. Under the lock object from client.n(),
 * it calls p(false) and q(true), copies the pending listeners from o() and clears that list.
 * Outside the lock, it builds a single InitializationStatus with zzex.m and passes it to each
 * copied listener in list order.
 */
package app.ads.bridge;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.internal.client.zzex;
import com.google.android.gms.internal.ads.zzbqm;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class InitCallbackDispatcher extends zzbqm {

    public final zzex client;

    /**
     * The byte array argument is never read. A null client throws NullPointerException.
     */
    public InitCallbackDispatcher(zzex client, byte[] unused) {
        super();
        this.client = Objects.requireNonNull(client);
    }

    @Override
    public final void a5(List statuses) {
        zzex client = this.client;
        List listeners;
        synchronized (client.n()) {
            client.p(false);
            client.q(true);
            // Copying before clearing lets listeners run without holding the lock and empties the
            // queue, so a listener queued once is called once by this dispatch.
            listeners = new ArrayList(client.o());
            client.o().clear();
        }

        InitializationStatus status = zzex.m(statuses);
        int index = 0;

        for (int size = listeners.size(); index < size; ++index) {
            ((OnInitializationCompleteListener) listeners.get(index)).onInitializationComplete(status);
        }
    }
}
