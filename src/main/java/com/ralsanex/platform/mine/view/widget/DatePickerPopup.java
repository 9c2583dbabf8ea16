package com.ralsanex.platform.mine.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Bottom popup with one wheel of days; confirming reports the chosen 0-based index.
 */
public class DatePickerPopup extends PopupWindow implements View.OnClickListener {

    private final NumberPicker datePicker;
    private final TextView cancelButton;
    private final TextView confirmButton;
    private String year;
    private OnDateSelectedListener listener;

    public DatePickerPopup(Context context) {
        super(context);
        LinearLayout contentView = new LinearLayout(context);
        contentView.setOrientation(LinearLayout.VERTICAL);
        contentView.setBackgroundColor(Color.WHITE);
        LinearLayout buttonBar = new LinearLayout(context);
        cancelButton = PickerPopups.button(context, "取消", Gravity.START | Gravity.CENTER_VERTICAL);
        confirmButton = PickerPopups.button(context, "确定", Gravity.END | Gravity.CENTER_VERTICAL);
        buttonBar.addView(cancelButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttonBar.addView(confirmButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        contentView.addView(buttonBar);
        datePicker = new NumberPicker(context);
        datePicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        contentView.addView(datePicker, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        setContentView(contentView);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00FFFFFF")));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Fills the wheel with items and selects index; year comes back unchanged in onDateSelected.
     */
    public void show(String year, ArrayList<String> items, int index) {
        this.year = year;
        PickerPopups.fill(datePicker, items, index);
    }

    public void showAt(View anchor) {
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        if (v == confirmButton && listener != null) {
            listener.onDateSelected(year, datePicker.getValue());
        }
        dismiss();
    }

    public interface OnDateSelectedListener {
        void onDateSelected(String year, int date);
    }
}
