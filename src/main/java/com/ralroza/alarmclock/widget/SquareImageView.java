/*
 * An image view that measures itself with one spec for both width and height, so it lays out as a
 * square.
 */
package com.ralroza.alarmclock.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView for display a square image
 */
public class SquareImageView extends AppCompatImageView {
    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The same spec, the larger raw MeasureSpec int, is used for both sides. Because the mode
        // bits sit above the size, they take part in the comparison too.
        super.onMeasure(Math.max(widthMeasureSpec, heightMeasureSpec),
                Math.max(widthMeasureSpec, heightMeasureSpec));
    }
}
