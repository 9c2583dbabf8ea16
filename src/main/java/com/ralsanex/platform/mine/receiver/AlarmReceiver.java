/*
 * Posts a repayment-day notification each time its alarm fires and re-arms the same broadcast for
 * the next month. onReceive first loads the saved day, hour and minute, then builds the reminder
 * text from today's date. It then computes the next month's trigger time and schedules it with
 * AlarmManager. Last, it shows a notification that opens MainActivity with the text as the "tip"
 * extra.
 */
package com.ralsanex.platform.mine.receiver;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.core.app.NotificationCompat;

import com.ralsanex.platform.MainActivity;
import com.ralsanex.platform.R;

import java.util.Calendar;

public class AlarmReceiver extends BroadcastReceiver {


    int hourIndex;
    int dateIndex;
    int secondIndex;

    /**
     * FLAG_CANCEL_CURRENT replaces any earlier pending intent with request code 0, so a tap
     * carries the current tip. The fixed id passed in means each new reminder replaces the
     * previous one.
     */
    private void showNotification(Context context, Intent intent, int id, String msg) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = new NotificationCompat.Builder(context)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("示例应用")
                .setTicker("示例应用")
                .setContentText(msg)
                .setContentIntent(PendingIntent.getActivity(context, 0,
                        intent, PendingIntent.FLAG_CANCEL_CURRENT))
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL).build();

        notificationManager.notify(id, notification);
    }

    private void loadPreferences(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("leju", Context.MODE_PRIVATE);
        // The stored day is shifted up by one before use: a stored 14 becomes the 15th.
        dateIndex = preferences.getInt("dateIndex", 0) + 1;
        hourIndex = preferences.getInt("hourIndex", 0);
        secondIndex = preferences.getInt("secondIndex", 0);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        loadPreferences(context);
        Calendar calendar = Calendar.getInstance();
        StringBuffer sb = new StringBuffer();
        sb.append(calendar.get(Calendar.MONTH) + 1);
        sb.append("月");
        sb.append(calendar.get(Calendar.DATE));
        sb.append("日是您的房贷还款日");
        Intent i = new Intent(context, MainActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        i.putExtra("tip", sb.toString());
        calendar.setTimeInMillis(System.currentTimeMillis());
        // The day is set to 1 before the month is advanced, so a date like January 31 cannot roll
        // into March. A lenient Calendar turns December plus one into January of the next year.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) + 1);
        int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Days past the month's end are clamped: a saved day of 31 in a 30-day month fires on the
        // 30th.
        if (dateIndex > maxDay) {
            calendar.set(Calendar.DAY_OF_MONTH, maxDay);
        } else {
            calendar.set(Calendar.DAY_OF_MONTH, dateIndex);
        }
        // "secondIndex" holds the minute (RemindRepaymentActivity.saveSettings).
        calendar.set(Calendar.HOUR_OF_DAY, hourIndex);
        calendar.set(Calendar.MINUTE, secondIndex);
        calendar.set(Calendar.SECOND, 0);
        // Reuses the received intent with flags 0, so the same broadcast comes back next month and
        // the cycle repeats.
        PendingIntent pi = PendingIntent.getBroadcast(context, 0, intent, 0);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pi);
        showNotification(context, i, 12343, sb.toString());
    }
}
