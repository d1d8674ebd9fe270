/*
 * A RelativeLayout that measures itself with the same MeasureSpec for width and height, so both
 * sides are resolved from identical constraints.
 */
package com.ralroza.alarmclock.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareLayout extends RelativeLayout {
    public SquareLayout(Context context) {
        super(context);
    }

    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The larger spec is used for both dimensions to keep the layout square
        int size = widthMeasureSpec > heightMeasureSpec ? widthMeasureSpec :
                heightMeasureSpec;
        // With one spec passed twice, the children are also measured within the same bounds on
        // both axes.
        super.onMeasure(size, size);
    }
}
