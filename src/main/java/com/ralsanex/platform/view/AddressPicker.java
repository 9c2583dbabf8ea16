/*
 * A popup at the bottom of the screen with one NumberPicker column under a confirm text. setPicker
 * fills the column through DateTimePicker.fill, which also clamps the starting index into range.
 * show places the popup at the bottom of the anchor's root view. Confirm dismisses the popup and
 * hands the column's current value to the listener's onAddressSelected; that value is an index
 * into the names given.
 */
package com.ralsanex.platform.view;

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
 * A one-column picker at the bottom of the screen (the sales offices of a car booking): setPicker
 * gives the names and the selected index; confirm reports the chosen index to the select
 * listener's onAddressSelected.
 */
public class AddressPicker extends PopupWindow {

    private final NumberPicker column;
    private OnPickerSelectListener selectListener;

    public AddressPicker(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        TextView confirm = new TextView(context);
        confirm.setText("确定");
        confirm.setTextColor(Color.parseColor("#445EFF"));
        confirm.setTextSize(16);
        confirm.setGravity(Gravity.RIGHT);
        // 12dp in pixels, e.g. 36px at density 3.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        confirm.setPadding(padding, padding, padding, padding);
        root.addView(confirm, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        column = new NumberPicker(context);
        // Keeps the picker's inner edit field from taking focus, so values change by scrolling and
        // no keyboard opens.
        column.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        root.addView(column, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (selectListener != null) {
                    // Because fill sets the minimum to 0, the value is the index into the names
                    // list. With an empty list it is 0.
                    selectListener.onAddressSelected(column.getValue());
                }
            }
        });
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A focusable popup receives key events, so back closes it along with taps outside.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    public void setOnSelectListener(OnPickerSelectListener listener) {
        this.selectListener = listener;
    }

    public void setPicker(ArrayList<String> names, int index) {
        DateTimePicker.fill(column, names, index);
    }

    /** at the bottom of the window of the given view (the screen's focused view) */
    public void show(View anchor) {
        // A null anchor shows nothing. Using the root view places the popup at the bottom of the
        // whole window, not of the anchor.
        if (anchor != null) {
            showAtLocation(anchor.getRootView(), Gravity.BOTTOM, 0, 0);
        }
    }
}
