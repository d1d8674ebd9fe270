package com.ralroza.numberpicker;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Locale;

/**
 * The platform number picker, with the value's text given as a format string such as "%02d".
 */
public class NumberPicker extends android.widget.NumberPicker {

    public NumberPicker(Context context) {
        super(context);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setFormatter(final String format) {
        setFormatter(value -> String.format(Locale.getDefault(), format, value));
    }
}
