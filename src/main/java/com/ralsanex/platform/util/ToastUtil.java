/*
 * Keeps one lazily created Toast and reuses it for every message. The first shown message creates
 * it, and later calls only swap its text and duration before showing it again.
 */
package com.ralsanex.platform.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * One short toast for the whole app: a new message replaces the one on screen. Empty messages are
 * not shown.
 */
public class ToastUtil {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile ToastUtil instance;
    /**
     * Kept for the life of the singleton once the first non-empty message arrives.
     */
    private Toast toast;

    private ToastUtil() {
    }

    public static ToastUtil getInstance() {
        if (instance == null) {
            synchronized (ToastUtil.class) {
                if (instance == null) {
                    instance = new ToastUtil();
                }
            }
        }
        return instance;
    }

    public void show(Context context, CharSequence message) {
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        if (toast == null) {
            // Built from the application context so that the kept Toast holds no activity.
            toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
        } else {
            toast.setText(message);
            // Reset on each reuse so that every message shows for the short duration.
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    public void show(Context context, int resId) {
        if (context == null) {
            return;
        }
        // An empty string resource is then dropped by the empty check in show.
        show(context, context.getString(resId));
    }

    public void showToast(Context context, CharSequence message) {
        show(context, message);
    }

    public void showToast(Context context, int resId) {
        show(context, resId);
    }

    public void showToastRes(Context context, int resId) {
        show(context, resId);
    }
}
