/*
 * Posts a single notification under a fixed id, so each new message replaces the previous notice
 * instead of adding another. The channel is created on every call on Android 8 and later, where a
 * notification needs a channel. Re-creating an existing channel does not reset the importance the
 * user has chosen.
 */
package com.ralsanex.imlib.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.ralsanex.imlib.IMClient;

/**
 * 收到新消息时的系统通知，点击回到应用
 */
public class NotifyUtils {
    private static final String CHANNEL_ID = "im_message";
    private static final int NOTIFY_ID = 0x1a01;

    public static void showNotification(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "消息", NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Null when the package has no launcher activity; the notification then opens nothing when
        // tapped.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setContentText("您有一条新消息")
                .setAutoCancel(true);
        if (launch != null) {
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across calls.
            // Android 12 and later require a mutability flag such as FLAG_IMMUTABLE.
            builder.setContentIntent(PendingIntent.getActivity(context, 0, launch, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        // Vibrates only when a client and its config both exist and the config enables vibration;
        // otherwise the builder sets no defaults.
        if (IMClient.getInstance() != null && IMClient.getInstance().getImConfig() != null
                && IMClient.getInstance().getImConfig().isEnableVibrate()) {
            builder.setDefaults(NotificationCompat.DEFAULT_VIBRATE);
        }
        manager.notify(NOTIFY_ID, builder.build());
    }
}
