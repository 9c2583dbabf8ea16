/*
 * A bottom popup with a cancel/confirm bar over three equal-width NumberPicker columns for day,
 * hour and minute. setPicker only stores the full hour and minute lists. setOptions stores the
 * first day's lists and fills all three columns, so setPicker has to run first: for any day other
 * than 0, setOptions fills hours and minutes from the full lists. Changing the day refills both
 * time columns from the matching lists. Confirm dismisses the popup and reports the three column
 * values, which are indexes into the lists being shown.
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
import java.util.List;

/**
 * A departure-time picker at the bottom of the screen: three columns, day, hour and minute.
 * setPicker gives the full hour and minute lists (the days after the first); setOptions gives what
 * the first day shows (its label list, and that day's hours and minutes, which may start later) with
 * the selected indexes. Confirm reports the three indexes to the select listener.
 */
public class DateTimePicker extends PopupWindow {

    private final Context context;
    private final NumberPicker dayColumn;
    private final NumberPicker hourColumn;
    private final NumberPicker minuteColumn;
    private OnPickerSelectListener selectListener;
    /**
     * These full lists apply to every day after the first. They start empty, so filling before
     * setPicker shows a single blank row.
     */
    private List<String> hours = new ArrayList<>();
    private List<String> minutes = new ArrayList<>();
    /**
     * These hold the first day's lists, replaced by setOptions with copies, so later changes to
     * the caller's lists don't reach the picker.
     */
    private List<String> firstDayHours = new ArrayList<>();
    private List<String> firstDayMinutes = new ArrayList<>();

    public DateTimePicker(Context context) {
        super(context);
        this.context = context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        TextView cancel = button("取消", Color.parseColor("#666666"));
        TextView confirm = button("确定", Color.parseColor("#445EFF"));
        View space = new View(context);
        bar.addView(cancel);
        // The weight-1 spacer takes the free width, keeping cancel at the left and confirm at the
        // right.
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(confirm);
        root.addView(bar);

        LinearLayout columns = new LinearLayout(context);
        dayColumn = column(columns);
        hourColumn = column(columns);
        minuteColumn = column(columns);
        root.addView(columns);

        // Both time columns go back to index 0 on every day change, so an hour picked before
        // switching days is not kept.
        dayColumn.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // the first day offers its own (later) hours and minutes, the others the full lists
                fill(hourColumn, newVal == 0 ? firstDayHours : hours, 0);
                fill(minuteColumn, newVal == 0 ? firstDayMinutes : minutes, 0);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only dismisses; no listener is told.
                dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (selectListener != null) {
                    // Each column's minimum is 0 (see fill), so these values are indexes.
                    selectListener.onPickerSelect(dayColumn.getValue(), hourColumn.getValue(), minuteColumn.getValue());
                }
            }
        });

        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    private TextView button(String text, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(16);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    private NumberPicker column(LinearLayout parent) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // Width 0 with weight 1 gives each of the three columns a third of the row.
        parent.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    /**
     * The order matters. NumberPicker reads the displayed array for every value up to the maximum,
     * so raising the maximum while an old, shorter array is still set would index past its end;
     * clearing the array first avoids that. An empty list becomes one blank entry, because min and
     * max are then both 0 and one value must be shown. The index is clamped: index 7 with 5 values
     * gives 4, -1 gives 0, and with an empty list min(index, -1) = -1 and max(0, -1) gives 0.
     */
    static void fill(NumberPicker picker, List<String> values, int index) {
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(Math.max(0, values.size() - 1));
        picker.setDisplayedValues(values.isEmpty() ? new String[]{""} : values.toArray(new String[0]));
        picker.setValue(Math.max(0, Math.min(index, values.size() - 1)));
    }

    public void setOnSelectListener(OnPickerSelectListener listener) {
        this.selectListener = listener;
    }

    /**
     * This only stores the lists. The columns show them once setOptions or a day change fills
     * them.
     */
    public void setPicker(ArrayList<String> days, ArrayList<String> hours, ArrayList<String> minutes) {
        this.hours = new ArrayList<>(hours);
        this.minutes = new ArrayList<>(minutes);
    }

    /**
     * Day 0 shows the first day's hours and minutes, any other day the full lists. All three
     * indexes are clamped by fill.
     */
    public void setOptions(ArrayList<String> dayLabels, int dayIndex, ArrayList<String> dayHours, int hourIndex,
                           ArrayList<String> dayMinutes, int minuteIndex) {
        firstDayHours = new ArrayList<>(dayHours);
        firstDayMinutes = new ArrayList<>(dayMinutes);
        fill(dayColumn, dayLabels, dayIndex);
        fill(hourColumn, dayIndex == 0 ? firstDayHours : hours, hourIndex);
        fill(minuteColumn, dayIndex == 0 ? firstDayMinutes : minutes, minuteIndex);
    }

    /** at the bottom of the window of the given view (the screen's focused view) */
    public void show(View anchor) {
        if (anchor != null) {
            showAtLocation(anchor.getRootView(), Gravity.BOTTOM, 0, 0);
        }
    }
}
