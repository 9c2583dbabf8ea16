package com.ralsanex.app.notify;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.ralsanex.app.bean.NoticeBean;

/**
 * Shows the chat service's notices (a chat or a push it received while the app was away) in the
 * status bar: the notice's title (the app's name when it has none) and content, its icon (the app's
 * when it has none); a tap opens the app with the notice's data.
 */
public class Notifier {

    private static final String CHANNEL_ID = "lcm_chat";

    public void show(Context context, NoticeBean notice) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "chat", NotificationManager.IMPORTANCE_DEFAULT));
        }
        String title = TextUtils.isEmpty(notice.title)
                ? context.getApplicationInfo().loadLabel(context.getPackageManager()).toString() : notice.title;
        Intent open = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (open == null) {
            open = new Intent();
        }
        open.putExtras(notice.data);
        open.putExtra("fromId", notice.fromId);
        open.putExtra("notifyType", notice.notifyType);
        int id = (notice.fromId + notice.notifyType).hashCode();
        PendingIntent tap = PendingIntent.getActivity(context, id, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(notice.icon != 0 ? notice.icon : context.getApplicationInfo().icon)
                .setContentTitle(title)
                .setContentText(notice.content)
                .setTicker(TextUtils.isEmpty(notice.ticker) ? notice.content : notice.ticker)
                .setAutoCancel(true)
                .setContentIntent(tap);
        manager.notify(id, builder.build());
    }
}
