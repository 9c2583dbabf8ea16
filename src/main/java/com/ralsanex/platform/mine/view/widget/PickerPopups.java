package com.ralsanex.platform.mine.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.List;

/**
 * The button bar and wheel filling that DatePickerPopup and TimePickerPopup share.
 */
final class PickerPopups {

    private PickerPopups() {
    }

    static TextView button(Context context, String text, int gravity) {
        TextView button = new TextView(context);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14,
                context.getResources().getDisplayMetrics());
        button.setPadding(padding, padding, padding, padding);
        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTextColor(Color.parseColor("#333333"));
        button.setGravity(gravity);
        return button;
    }

    static void fill(NumberPicker picker, List<String> items, int index) {
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(items.size() - 1);
        picker.setDisplayedValues(items.toArray(new String[0]));
        picker.setValue(Math.max(0, Math.min(index, items.size() - 1)));
    }
}
