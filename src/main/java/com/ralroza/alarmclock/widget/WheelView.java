package com.ralroza.alarmclock.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * A scrolling wheel of text items, one of them selected.
 */
public class WheelView extends NumberPicker {
    public List<String> items = new ArrayList<>();

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setItems(List<String> items) {
        this.items = new ArrayList<>(items);
        // The old labels go first, so that a shorter list never outgrows them.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(0, this.items.size() - 1));
        if (!this.items.isEmpty()) {
            setDisplayedValues(this.items.toArray(new String[0]));
        }
    }

    /**
     * An item that is not in the list leaves the selection as it is.
     */
    public void setSelectedItem(String item) {
        int index = items.indexOf(item);
        if (index >= 0) {
            setValue(index);
        }
    }

    public String getSelectedItem() {
        return items.isEmpty() ? null : items.get(getValue());
    }
}
