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
 * Bottom popup with an hour wheel and a minute wheel; confirming reports both 0-based indexes.
 */
public class TimePickerPopup extends PopupWindow implements View.OnClickListener {

    private final NumberPicker hourPicker;
    private final NumberPicker minutePicker;
    private final TextView cancelButton;
    private final TextView confirmButton;
    private OnTimeSelectedListener listener;

    public TimePickerPopup(Context context) {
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
        LinearLayout wheels = new LinearLayout(context);
        hourPicker = new NumberPicker(context);
        minutePicker = new NumberPicker(context);
        hourPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        minutePicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        wheels.addView(hourPicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(minutePicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        contentView.addView(wheels);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        setContentView(contentView);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00FFFFFF")));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setOnTimeSelectedListener(OnTimeSelectedListener listener) {
        this.listener = listener;
    }

    public void show(ArrayList<String> hours, int hourIndex, ArrayList<String> minutes, int minuteIndex) {
        PickerPopups.fill(hourPicker, hours, hourIndex);
        PickerPopups.fill(minutePicker, minutes, minuteIndex);
    }

    public void showAt(View anchor) {
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        if (v == confirmButton && listener != null) {
            listener.onTimeSelected(hourPicker.getValue(), minutePicker.getValue());
        }
        dismiss();
    }

    public interface OnTimeSelectedListener {
        void onTimeSelected(int hour, int second);
    }
}
