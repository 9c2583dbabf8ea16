/*
 * Shows an hour wheel and a minute wheel side by side below the base popup's button bar. When
 * confirm is tapped, the selected index of each wheel goes to the listener.
 */
package com.ralsanex.platform.mine.view.widget;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;

/**
 * Bottom popup with an hour wheel and a minute wheel; confirming reports both 0-based indexes.
 */
public class TimePickerPopup extends PickerPopup {

    private final NumberPicker hourPicker;
    private final NumberPicker minutePicker;
    private OnTimeSelectedListener listener;

    public TimePickerPopup(Context context) {
        super(context);
        // A horizontal row, with equal weights giving each wheel half the width.
        LinearLayout wheels = new LinearLayout(context);
        hourPicker = wheel(context);
        minutePicker = wheel(context);
        wheels.addView(hourPicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(minutePicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        contentView.addView(wheels);
    }

    public void setOnTimeSelectedListener(OnTimeSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Only loads both wheels and their selections. Showing the popup still needs showAt.
     */
    public void show(ArrayList<String> hours, int hourIndex, ArrayList<String> minutes, int minuteIndex) {
        fill(hourPicker, hours, hourIndex);
        fill(minutePicker, minutes, minuteIndex);
    }

    @Override
    void onConfirm() {
        if (listener != null) {
            // Both values are indexes into the lists given to show, because fill starts each
            // wheel's range at 0.
            listener.onTimeSelected(hourPicker.getValue(), minutePicker.getValue());
        }
    }

    public interface OnTimeSelectedListener {
        void onTimeSelected(int hour, int second);
    }
}
