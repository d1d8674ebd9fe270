/*
 * Hides and shows a view as a list scrolls. Downward scrolling while visible, or upward scrolling
 * while hidden, is summed. hide runs once that sum passes 100 pixels down and show once it passes
 * 50 up, each resetting the sum.
 */
package app.alarm;

import androidx.recyclerview.widget.RecyclerView;

public abstract class HideOnScrollListener extends RecyclerView.OnScrollListener {
    public int scrollDistance = 0;
    public boolean visible = true;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // The check runs before this event's dy is added, so the switch happens on the callback
        // after the threshold is crossed.
        if (visible && scrollDistance > 100) {
            hide();
            scrollDistance = 0;
            visible = false;
        } else if (!visible && scrollDistance < -50) {
            show();
            scrollDistance = 0;
            visible = true;
        }

        if ((visible && dy > 0) || (!visible && dy < 0)) {
            scrollDistance += dy;
        }
    }

    public abstract void show();

    public abstract void hide();
}
