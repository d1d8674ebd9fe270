/*
 * A Runnable that calls o() on the given BaseAdView's c field and hands any IllegalStateException,
 * together with the view's context and the label "BaseAdView.pause", to zzbyp instead of letting
 * it escape.
 */
package mivenix;

import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.internal.ads.zzbyp;

public final class AdPauseTask implements Runnable {
    public final BaseAdView adView;

    public AdPauseTask(BaseAdView adView) {
        this.adView = adView;
    }

    @Override
    public final void run() {
        final BaseAdView adView = this.adView;
        try {
            adView.c.o();
        } catch (IllegalStateException e) {
            zzbyp.c(adView.getContext()).a(e, "BaseAdView.pause");
        }
    }
}
