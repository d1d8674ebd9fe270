/*
 * A Runnable that, when run, passes the request's a field to n() on the view's c field. Any
 * IllegalStateException goes to zzbyp with the label "BaseAdView.loadAd". Both references are only
 * stored until run.
 */
package mivenix;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.internal.ads.zzbyp;

public final class AdLoadTask implements Runnable {
    public final BaseAdView adView;
    public final AdRequest adRequest;

    public AdLoadTask(BaseAdView adView, AdRequest adRequest) {
        this.adView = adView;
        this.adRequest = adRequest;
    }

    @Override
    public final void run() {
        final AdRequest adRequest = this.adRequest;
        final BaseAdView adView = this.adView;
        try {
            adView.c.n(adRequest.a);
        } catch (final IllegalStateException ex) {
            zzbyp.c(adView.getContext()).a(ex, "BaseAdView.loadAd");
        }
    }
}
