/*
 * Turns AppBarLayout offset callbacks into three states and calls onStateChanged only when the new
 * state differs from the one stored in the public state field.
 */
package app.ui;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarStateListener implements AppBarLayout.OnOffsetChangedListener {

    public static final int EXPANDED = 0;
    public static final int COLLAPSED = 1;
    public static final int IDLE = 2;

    /**
     * It starts as IDLE, so a first callback whose offset lies between the two ends reports
     * nothing.
     */
    public int state = IDLE;

    public abstract void onStateChanged(AppBarLayout appBarLayout, int state);

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (verticalOffset == 0) {
            if (state != EXPANDED) onStateChanged(appBarLayout, EXPANDED);
            state = EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (state != COLLAPSED) onStateChanged(appBarLayout, COLLAPSED);
            state = COLLAPSED;
        } else {
            if (state != IDLE) onStateChanged(appBarLayout, IDLE);
            state = IDLE;
        }
    }
}
