/*
 * A text view that measures itself with one spec for both width and height, so it lays out as a
 * square.
 */
package com.ralroza.alarmclock.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Button widget for display a square button
 */
public class SquareButton extends AppCompatTextView {
    public SquareButton(Context context) {
        super(context);
    }

    public SquareButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both dimensions get the larger of the two raw MeasureSpec ints. Each int packs mode bits
        // above the size, so the comparison covers mode as well as size.
        super.onMeasure(Math.max(widthMeasureSpec, heightMeasureSpec),
                Math.max(widthMeasureSpec, heightMeasureSpec));
    }
}
