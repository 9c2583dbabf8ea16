/*
 * Base popup for picker wheels: a full-width window anchored to the bottom, with a cancel and
 * confirm bar above the wheels that subclasses add to contentView. A tap on either button goes
 * through onClick. Confirm first calls the subclass's onConfirm, and then either button dismisses
 * the popup. fill loads a wheel with text items and a clamped selection.
 */
package com.ralsanex.platform.mine.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

/**
 * The bottom popup that DatePickerPopup and TimePickerPopup share: a cancel/confirm bar above the
 * wheels each adds to contentView; confirming calls onConfirm, either button dismisses.
 */
abstract class PickerPopup extends PopupWindow implements View.OnClickListener {

    /**
     * The button bar is added first, so wheels that subclasses add afterwards appear below it.
     */
    protected final LinearLayout contentView;
    private final TextView confirmButton;

    PickerPopup(Context context) {
        super(context);
        contentView = new LinearLayout(context);
        contentView.setOrientation(LinearLayout.VERTICAL);
        contentView.setBackgroundColor(Color.WHITE);
        LinearLayout buttonBar = new LinearLayout(context);
        TextView cancelButton = button(context, "取消", Gravity.START | Gravity.CENTER_VERTICAL);
        confirmButton = button(context, "确定", Gravity.END | Gravity.CENTER_VERTICAL);
        // Equal weights split the bar in half, with cancel aligned to the start edge and confirm
        // to the end edge.
        buttonBar.addView(cancelButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttonBar.addView(confirmButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        contentView.addView(buttonBar);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        setContentView(contentView);
        // Focusable and outside-touchable, together with a background drawable, let a tap outside
        // the popup dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00FFFFFF")));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    abstract void onConfirm();

    public void showAt(View anchor) {
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        // Only confirm reaches the subclass, and cancel just dismisses.
        if (v == confirmButton) {
            onConfirm();
        }
        dismiss();
    }

    static NumberPicker wheel(Context context) {
        NumberPicker picker = new NumberPicker(context);
        // Keeps the wheel's inner text field from taking focus, so no soft keyboard opens for it.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        return picker;
    }

    private static TextView button(Context context, String text, int gravity) {
        TextView button = new TextView(context);
        // 14dp converted to pixels for the current screen density.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14,
                context.getResources().getDisplayMetrics());
        button.setPadding(padding, padding, padding, padding);
        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTextColor(Color.parseColor("#333333"));
        button.setGravity(gravity);
        return button;
    }

    /**
     * Expects at least one item. The selection is clamped to the list: with 5 items, index 9
     * selects 4 and index -2 selects 0.
     */
    static void fill(NumberPicker picker, List<String> items, int index) {
        // Clears the old labels before the range changes, so the previous array is never read with
        // the new bounds.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(items.size() - 1);
        picker.setDisplayedValues(items.toArray(new String[0]));
        picker.setValue(Math.max(0, Math.min(index, items.size() - 1)));
    }
}
