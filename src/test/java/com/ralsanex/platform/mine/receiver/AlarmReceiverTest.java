/*
 * Calls AlarmReceiver.onReceive directly and reads its effects through Robolectric's notification
 * and alarm manager shadows. The first test checks today's repayment reminder text and that the
 * next alarm falls on the stored day in the following month. The second checks that the next alarm
 * keeps the saved hour and minute.
 */
package com.ralsanex.platform.mine.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.ralsanex.platform.data.prefs.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {

    @Test
    public void theReminderIsPostedAndTheNextOneSetOnTheStoredDayNextMonth() {
        Application app = RuntimeEnvironment.getApplication();
        // Stores dateIndex 30 in the leju preferences before the receiver runs, and the day of the
        // next alarm is derived from it.
        app.getSharedPreferences("leju", 0).edit().putInt("dateIndex", 30).apply();

        new AlarmReceiver().onReceive(app, new Intent(app, AlarmReceiver.class));

        Calendar today = Calendar.getInstance();
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(12343);
        // Calendar.MONTH counts from 0, so 1 is added to get the month number shown in the text.
        assertEquals((today.get(Calendar.MONTH) + 1) + "月" + today.get(Calendar.DATE) + "日是您的房贷还款日",
                shadowOf(shown).getContentText().toString());

        // stored day 30 is the 31st, cut back to the last day of a shorter month
        Calendar next = Calendar.getInstance();
        next.setTimeInMillis(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm().triggerAtTime);
        Calendar month = Calendar.getInstance();
        // Day 1 of next month is used only to read that month's number and its length.
        month.set(Calendar.DAY_OF_MONTH, 1);
        month.add(Calendar.MONTH, 1);
        assertEquals(month.get(Calendar.MONTH), next.get(Calendar.MONTH));
        // A 31-day month gives 31, a 30-day month gives 30, and February gives 28 or 29.
        assertEquals(Math.min(31, month.getActualMaximum(Calendar.DAY_OF_MONTH)), next.get(Calendar.DAY_OF_MONTH));
    }

    @Test
    public void theNextReminderKeepsTheHourAndMinuteTheReminderScreenSaved() {
        Application app = RuntimeEnvironment.getApplication();
        SpUtil.putInt("hourIndex", 9); // as RemindRepaymentActivity.saveSettings stores them
        SpUtil.putInt("secondIndex", 30);

        new AlarmReceiver().onReceive(app, new Intent(app, AlarmReceiver.class));

        Calendar next = Calendar.getInstance();
        next.setTimeInMillis(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm().triggerAtTime);
        // hourIndex 9 and secondIndex 30 must give a next alarm at 09:30.
        assertEquals(9, next.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, next.get(Calendar.MINUTE));
    }
}
