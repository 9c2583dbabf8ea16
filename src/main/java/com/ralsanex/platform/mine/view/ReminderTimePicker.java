/*
 * Shows a bottom popup with day, hour and minute wheels for a list position, and reports the
 * result to one listener. setOptions fills the wheels and show records the position, so both must
 * run before the user acts. Each of the three buttons dismisses the popup and then calls the
 * listener. Confirm passes the stored position and the three selected indexes, delete passes only
 * the position, and cancel passes nothing.
 */
package com.ralsanex.platform.mine.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import com.ralsanex.platform.R;

import java.util.List;

/**
 * Bottom popup of the trip lists for a reminder time: a day, hour and minute wheel, cancel and
 * confirm, and, for a trip that already has a reminder, a delete button. It hands the trip's
 * position and the picked indexes to its listener.
 */
public class ReminderTimePicker {

    /**
     * Every callback runs after the popup has been dismissed, and each one receives the position
     * given to the last show call.
     */
    public interface OnReminderActionListener {
        void onReminderConfirm(int focusId, int day, int hour, int minute);

        void onReminderDelete(int focusId);

        void onCancel();
    }

    private final PopupWindow popup;
    private final NumberPicker dayPicker;
    private final NumberPicker hourPicker;
    private final NumberPicker minutePicker;
    private final View deleteButton;
    private OnReminderActionListener listener;
    /**
     * Stays -1 until show is called, so an action taken before any show reports -1.
     */
    private int focusId = -1;

    public ReminderTimePicker(Context context) {
        View content = LayoutInflater.from(context).inflate(R.layout.popup_reminder_time_picker, null);
        dayPicker = content.findViewById(R.id.reminder_day);
        hourPicker = content.findViewById(R.id.reminder_hour);
        minutePicker = content.findViewById(R.id.reminder_minute);
        deleteButton = content.findViewById(R.id.reminder_delete);
        // The last argument makes the popup focusable, so it takes input focus away from the
        // window beneath it while it is open.
        popup = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A fully transparent background, so only the inflated layout's own background is visible.
        popup.setBackgroundDrawable(new ColorDrawable(0));
        content.findViewById(R.id.reminder_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                if (listener != null) listener.onCancel();
            }
        });
        content.findViewById(R.id.reminder_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                if (listener != null) {
                    // fill sets each wheel's minimum to 0, so getValue returns the index into the
                    // list passed to setOptions, not a number read from the displayed text.
                    listener.onReminderConfirm(focusId, dayPicker.getValue(), hourPicker.getValue(), minutePicker.getValue());
                }
            }
        });
        // This button can only be clicked when show was called with isSetting true, because show
        // hides it otherwise.
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                if (listener != null) listener.onReminderDelete(focusId);
            }
        });
    }

    public void setOnReminderActionListener(OnReminderActionListener listener) {
        this.listener = listener;
    }

    /** The wheels' values and their selected indexes (an index outside a wheel selects its first value). */
    public void setOptions(List<String> days, int dayIndex, List<String> hours, int hourIndex,
                           List<String> minutes, int minuteIndex) {
        fill(dayPicker, days, dayIndex);
        fill(hourPicker, hours, hourIndex);
        fill(minutePicker, minutes, minuteIndex);
    }

    /** Shows the popup at the bottom of the window for the trip at position. */
    public void show(Activity activity, View parent, int position, boolean isSetting) {
        // Skips showing a popup window on an activity that is missing or already finishing.
        if (activity == null || activity.isFinishing()) return;
        focusId = position;
        // Visibility is set on every show, so a delete button shown for one row does not carry
        // over to the next.
        deleteButton.setVisibility(isSetting ? View.VISIBLE : View.GONE);
        popup.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }


    /**
     * Rebuilds one wheel for a new list. Displayed values are cleared first, so changing the range
     * never indexes the old array with the new bounds.
     */
    private static void fill(NumberPicker picker, List<String> values, int index) {
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        // An empty list gives a range of 0..0, and the next line leaves displayed values null, so
        // the wheel shows the plain number 0.
        picker.setMaxValue(Math.max(0, values.size() - 1));
        picker.setDisplayedValues(values.isEmpty() ? null : values.toArray(new String[0]));
        picker.setWrapSelectorWheel(false);
        // An out-of-range index falls back to the first value. With 3 values, index 5 selects 0
        // and index 2 selects 2.
        picker.setValue(index >= 0 && index < values.size() ? index : 0);
    }
}
