/*
 * Shows trip-reminder notifications and restores them after the device boots. On the custom NOTICE
 * broadcast it builds a notification right away from the title, content and id carried as extras.
 * On BOOT_COMPLETED it opens the "notice.realm" store and reads the saved NoticeModel rows for the
 * signed-in user. It shows those due in the current minute, and re-arms AlarmManager for later
 * ones with scheduleNotification, whose alarms come back to this same receiver as NOTICE
 * broadcasts.
 */
package com.ralsanex.platform.mine.receiver;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.ralsanex.platform.app.LejuApplication;
import com.ralsanex.platform.MainActivity;
import com.ralsanex.platform.R;
import com.ralsanex.platform.UserManager;
import com.ralsanex.platform.mine.bean.NoticeModel;
import com.ralsanex.platform.mine.ui.MyTripActivity;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;

import java.util.Calendar;

public class NoticeReceiver extends BroadcastReceiver {

    /**
     * Held only while the boot branch runs; it is opened there and closed in its finally block.
     */
    private Realm realm;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("com.ralsanex.platform.NOTICE".equals(action)) {
            // The notification id arrives in EXTRA_UID; scheduleNotification stores the notice id
            // there, so each alarm reuses that id.
            int uid = intent.getIntExtra(Intent.EXTRA_UID, 0);
            String title = intent.getStringExtra("tag_notice_title");
            String msg = intent.getStringExtra("tag_notice_content");
            String type = intent.getStringExtra("tag_notice_type");

            Intent boot = new Intent();
            boot.addCategory(Intent.CATEGORY_DEFAULT);
            // Type "1" deep-links to the condo-tour page and "2" to the special-car page, both
            // through MainActivity. Alarms set by scheduleNotification carry no type extra, so for
            // them neither branch applies.
            if ("1".equals(type)) {
                boot.setData(Uri.parse("lejuplatform://mine/condoTour"));
                boot.setClass(context, MainActivity.class);
            } else if ("2".equals(type)) {
                boot.setData(Uri.parse("lejuplatform://mine/specialCar"));
                boot.setClass(context, MainActivity.class);
            }
            showNotification(context, boot, uid, System.currentTimeMillis(), title, msg);
        } else if (Intent.ACTION_BOOT_COMPLETED.equals(action)) {
            // The store is configured again here because the boot broadcast can arrive before
            // anything else in the app has set Realm up.
            Realm.init(LejuApplication.getAppContext());
            RealmConfiguration configuration = new RealmConfiguration.Builder()
                    .name("notice.realm")
                    .build();
            Realm.setDefaultConfiguration(configuration);
            realm = Realm.getInstance(configuration);
            try {
                Calendar calendar = Calendar.getInstance();
                // Truncates now to a whole minute so it can be compared with stored reminder
                // times. For example, 10:15:42.300 becomes 10:15:00.000.
                calendar.set(Calendar.MILLISECOND, 0);
                calendar.set(Calendar.SECOND, 0);
                long time = calendar.getTimeInMillis();
                // Returning inside the try still runs the finally block, so the Realm is closed
                // even when no user is signed in.
                if (null == UserManager.getInstance().getUser())
                    return;
                RealmResults<NoticeModel> rr = realm.where(NoticeModel.class)
                        .equalTo("uid", UserManager.getInstance().getUid())
                        .findAll();
                if (null != rr) {
                    for (NoticeModel m : rr) {
                        int id = 0;
                        try {
                            // A non-numeric id is logged and left at 0, so such reminders share
                            // notification id 0 and replace each other.
                            id = Integer.valueOf(m.getId());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        String title = "1".equals(m.getType()) ? "看房团提醒:" : "专车提醒:";
                        String msg = "1".equals(m.getType()) ? String.format("您预约的%s看房团已接近出发时间，请做好准备", m.getNotice()) : String.format("您预约的%s看房专车已接近出发时间，请做好准备", m.getNotice());
                        Intent notice = new Intent(Intent.ACTION_VIEW);
                        if ("1".equals(m.getType())) {
                            notice.setClass(context, MyTripActivity.class);
                        } else if ("2".equals(m.getType())) {
                            notice.setClass(context, MyTripActivity.class);
                        }
                        // A reminder whose stored time equals this minute exactly is shown at
                        // once, with its timestamp set two seconds ahead. A later one is
                        // scheduled, and one already past is skipped.
                        if (m.getTime() == time) {
                            showNotification(context, notice, id, System.currentTimeMillis() + 2000, title, msg);
                        } else if (m.getTime() > System.currentTimeMillis()) {
                            scheduleNotification(context, title, msg, id, m.getTime());
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                realm.close();
            }
        }
    }

    /**
     * Request code id together with FLAG_CANCEL_CURRENT gives each reminder its own tap target.
     * Calling notify with the same id replaces an earlier notification that has that id.
     */
    private void showNotification(Context context, Intent intent, int id, long time, String title, String message) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
                .setWhen(time)
                .setSmallIcon(R.drawable.icon_discovery)
                .setTicker("您有一条消息")
                .setContentTitle(title)
                .setContentText(message)
                .setContentIntent(PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_CANCEL_CURRENT))
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL);
        manager.notify(id, mBuilder.build());
    }


    /**
     * Sends the reminder back to this receiver as a NOTICE broadcast at the given wall-clock time,
     * waking the device if needed.
     */
    private void scheduleNotification(Context context, String title, String msg, int id, long time) {
        AlarmManager amr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, NoticeReceiver.class);
        intent.setAction("com.ralsanex.platform.NOTICE");
        intent.putExtra("tag_notice_title", title);
        intent.putExtra("tag_notice_content", msg);
        intent.putExtra(Intent.EXTRA_UID, id);
        PendingIntent pi = PendingIntent.getBroadcast(context, id, intent, 0);
        // Cancelling first clears any alarm already set with this PendingIntent, so rescheduling
        // the same id after another boot leaves only one alarm.
        amr.cancel(pi);
        amr.set(AlarmManager.RTC_WAKEUP, time, pi);
    }
}
