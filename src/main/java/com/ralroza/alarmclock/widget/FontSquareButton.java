/*
 * A FontTextView that keeps its parent's font setup and overrides only measurement.
 */
package com.ralroza.alarmclock.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Square font button. Square width or height is the larger side
 */

public class FontSquareButton extends FontTextView {

    public FontSquareButton(Context context) {
        super(context);
    }

    public FontSquareButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FontSquareButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The chosen spec is passed for both width and height, so both dimensions are measured
        // under the same mode and size.
        int largerSide = widthMeasureSpec > heightMeasureSpec ? widthMeasureSpec : heightMeasureSpec;
        super.onMeasure(largerSide, largerSide);
    }
}
