/*
 * An AppCompatTextView that calls FontUtils.applyFont on itself at the end of each of its three
 * constructors, so the font is set whether the view is built in code or inflated from XML.
 */
package com.ralroza.alarmclock.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.ralroza.alarmclock.util.FontUtils;

/**
 * Textview with custom font
 */

public class FontTextView extends AppCompatTextView {
    public FontTextView(Context context) {
        super(context);
        FontUtils.applyFont(this);
    }

    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        FontUtils.applyFont(this);
    }

    public FontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        FontUtils.applyFont(this);
    }
}
