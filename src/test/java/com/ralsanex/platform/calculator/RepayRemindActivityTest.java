/*
 * Opens the repayment reminder over preferences seeded in the "leju" file and checks how each
 * control reads and writes them. The stored day, hour and minute indices become the shown date and
 * time. Closing the help and picking a day both write back to the same preferences, and a picked
 * day also schedules an alarm. Turning the switch off hides the rows, cancels the alarm and stores
 * the switch state.
 */
package com.ralsanex.platform.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ralsanex.platform.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The repayment reminder (the mortgage calculator's right title button opens it without extras). */
@RunWith(RobolectricTestRunner.class)
public class RepayRemindActivityTest {

    @Test
    public void showsTheSavedDayAndTimeAndTheSwitchCancelsTheAlarm() {
        Context app = RuntimeEnvironment.getApplication();
        // The stored values are indices: dateIndex 14 shows as day 15, and hourIndex 9 with
        // secondIndex 5 shows as 09:05. commit() writes synchronously, so the values are there
        // before the activity reads them in onCreate.
        app.getSharedPreferences("leju", Context.MODE_PRIVATE).edit()
                .putInt("dateIndex", 14).putInt("hourIndex", 9).putInt("secondIndex", 5)
                .putBoolean("isSwicth", true).putBoolean("repayment_help", true).commit();

        RepayRemindActivity activity = Robolectric.buildActivity(RepayRemindActivity.class).setup().get();
        assertEquals("还款提醒", ((TextView) activity.findViewById(R.id.title_textview)).getText().toString());
        assertEquals("15日", ((TextView) activity.findViewById(R.id.remide_date_text)).getText().toString());
        assertEquals("09:05", ((TextView) activity.findViewById(R.id.remide_time_text)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.repayment_help).getVisibility());

        // the help is closed once and stays closed
        activity.findViewById(R.id.repayment_help_open).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.repayment_help).getVisibility());
        assertFalse(app.getSharedPreferences("leju", Context.MODE_PRIVATE).getBoolean("repayment_help", true));

        // a day picked in the day picker is shown, kept and set as the alarm (at 09:05)
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Calls the picker's callback directly instead of opening the picker; index 19 means day
        // 20, as the two checks below show.
        activity.singleSelectedCallBack.onCallBack("date", 19);
        assertEquals("20日", ((TextView) activity.findViewById(R.id.remide_date_text)).getText().toString());
        assertEquals(19, app.getSharedPreferences("leju", Context.MODE_PRIVATE).getInt("dateIndex", 0));
        // Reads the scheduled trigger time in the default time zone, so the day, hour and minute
        // match the stored indices.
        java.util.Calendar at = java.util.Calendar.getInstance();
        at.setTimeInMillis(shadowOf(alarms).getNextScheduledAlarm().getTriggerAtMs());
        assertEquals(20, at.get(java.util.Calendar.DAY_OF_MONTH));
        assertEquals(9, at.get(java.util.Calendar.HOUR_OF_DAY));
        assertEquals(5, at.get(java.util.Calendar.MINUTE));

        // switching the reminder off hides the day and time rows, cancels the alarm and is kept
        ((CheckBox) activity.findViewById(R.id.remind_switch)).setChecked(false);
        assertEquals(View.GONE, activity.findViewById(R.id.remind_day_set).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.remind_time_set).getVisibility());
        assertNull(shadowOf(alarms).getNextScheduledAlarm());
        assertFalse(app.getSharedPreferences("leju", Context.MODE_PRIVATE).getBoolean("isSwicth", true));
    }
}
