/*
 * Calls Armreceiver.onReceive directly, with values seeded in the "leju" preferences. It then
 * checks, through Robolectric's shadow managers, the notification the receiver posts and the next
 * alarm it schedules. One test fixes the reminder's day, the other its hour and minute.
 */
package com.ralsanex.platform.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class ArmreceiverTest {

    @Test
    public void showsTheRepaymentNoticeAndSetsNextMonthsReminderOnTheChosenDay() {
        Application app = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the receiver reads the value. dateIndex 14 is expected
        // to give the 15th, so day = index + 1.
        app.getSharedPreferences("leju", Context.MODE_PRIVATE).edit().putInt("dateIndex", 14).commit();

        new Armreceiver().onReceive(app, new Intent(app, Armreceiver.class));

        Calendar now = Calendar.getInstance();
        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(12343);
        assertNotNull(n);
        assertEquals("口袋乐居", n.tickerText.toString());

        AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        Calendar next = Calendar.getInstance();
        next.setTimeInMillis(shadowOf(am).getNextScheduledAlarm().triggerAtTime);
        assertEquals(15, next.get(Calendar.DAY_OF_MONTH));
        // The month wraps with % 12: run in December (11), the test expects January (0).
        assertEquals((now.get(Calendar.MONTH) + 1) % 12, next.get(Calendar.MONTH));
    }

    @Test
    public void nextMonthsReminderKeepsTheChosenTimeOfDay() {
        Application app = RuntimeEnvironment.getApplication();
        // Adding 12 and taking the result mod 24 gives an hour other than now: at 15 it picks 3,
        // so an alarm that kept the current hour would fail.
        int hour = (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 12) % 24; // not the hour it is now
        app.getSharedPreferences("leju", Context.MODE_PRIVATE).edit()
                .putInt("hourIndex", hour).putInt("secondIndex", 30).commit();

        new Armreceiver().onReceive(app, new Intent(app, Armreceiver.class));

        Calendar next = Calendar.getInstance();
        next.setTimeInMillis(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE))
                .getNextScheduledAlarm().triggerAtTime);
        assertEquals(hour, next.get(Calendar.HOUR_OF_DAY));
        // secondIndex 30 shows up as minute 30 of the scheduled alarm.
        assertEquals(30, next.get(Calendar.MINUTE));
    }
}
