// Stand-in for the AigeStudio WheelPicker widget, built on the framework's NumberPicker.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends NumberPicker {
    /** Told when the wheel settles on another item. */
    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    private final List<Object> data = new ArrayList<>();
    private OnItemSelectedListener listener;

    public WheelPicker(Context context) {
        super(context);
        init();
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOnValueChangedListener((picker, oldVal, newVal) -> {
            OnItemSelectedListener l = listener;
            if (l != null && newVal >= 0 && newVal < data.size()) {
                l.onItemSelected(this, data.get(newVal), newVal);
            }
        });
    }

    /** Shows the items' toString()s, positions 0 to size-1. */
    public void setData(List<?> items) {
        data.clear();
        data.addAll(items);
        // Clear the old labels first: NumberPicker checks them against the new range.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(0, data.size() - 1));
        if (!data.isEmpty()) {
            String[] labels = new String[data.size()];
            for (int i = 0; i < labels.length; i++) {
                labels[i] = String.valueOf(data.get(i));
            }
            setDisplayedValues(labels);
        }
    }

    /** NumberPicker has no typeface setter: it is applied to the text field it shows. */
    public void setTypeface(Typeface typeface) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTypeface(typeface);
            }
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public int getCurrentItemPosition() {
        return getValue();
    }
}
