/*
 * A Runnable that calls h() on the given BaseAdView's c field and hands any IllegalStateException,
 * together with the view's context and the label "BaseAdView.destroy", to zzbyp instead of letting
 * it escape the task.
 */
package mivenix;

import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.internal.ads.zzbyp;

public final class AdDestroyTask implements Runnable {
    public final BaseAdView adView;

    public AdDestroyTask(BaseAdView adView) {
        this.adView = adView;
    }

    @Override
    public final void run() {
        final BaseAdView adView = this.adView;
        try {
            adView.c.h();
        } catch (IllegalStateException e) {
            zzbyp.c(adView.getContext()).a(e, "BaseAdView.destroy");
        }
    }
}
