/*
 * A text input field that calls FontUtils.applyFont on itself after the parent constructor in each
 * of its three constructors, so views created in code and inflated from XML both get the font.
 */
package com.ralroza.alarmclock.widget;

import android.content.Context;
import android.support.design.widget.TextInputEditText;
import android.util.AttributeSet;

import com.ralroza.alarmclock.util.FontUtils;

/**
 * Editext with custom font
 */

public class FontEditText extends TextInputEditText {
    public FontEditText(Context context) {
        super(context);
        FontUtils.applyFont(this);
    }

    public FontEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        FontUtils.applyFont(this);
    }

    public FontEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        FontUtils.applyFont(this);
    }
}
