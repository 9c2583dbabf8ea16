/*
 * Reports whether the app may post notifications, using NotificationManagerCompat and treating a
 * null context as not allowed.
 */
package com.platform.lib.util;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/**
 * 厂商系统相关判断
 */
public class RomUtils {

    private RomUtils() {
    }

    /**
     * 应用的通知是否被允许显示
     */
    public static boolean isNotificationEnabled(Context context) {
        if (context == null) {
            return false;
        }
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
