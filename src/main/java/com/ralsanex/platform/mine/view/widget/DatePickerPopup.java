package com.ralsanex.platform.mine.view.widget;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;

/**
 * Bottom popup with one wheel of days; confirming reports the chosen 0-based index.
 */
public class DatePickerPopup extends PickerPopup {

    private final NumberPicker datePicker;
    private String year;
    private OnDateSelectedListener listener;

    public DatePickerPopup(Context context) {
        super(context);
        datePicker = wheel(context);
        contentView.addView(datePicker, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Fills the wheel with items and selects index; year comes back unchanged in onDateSelected.
     */
    public void show(String year, ArrayList<String> items, int index) {
        this.year = year;
        fill(datePicker, items, index);
    }

    @Override
    void onConfirm() {
        if (listener != null) {
            listener.onDateSelected(year, datePicker.getValue());
        }
    }

    public interface OnDateSelectedListener {
        void onDateSelected(String year, int date);
    }
}
