/*
 * Keeps one shared Toast so each message replaces the text of the last instead of queueing new
 * toasts. init builds the instance and its empty toast once, and getInstance throws until init has
 * run.
 */
package com.ralsanex.platform.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    private Toast toast;

    private transient static ToastUtils instance;

    private ToastUtils() {
    }

    public static void init(Context context) {
        if (instance == null) {
            synchronized (ToastUtils.class) {
                if (instance == null) {
                    instance = new ToastUtils();
                }
            }
            // build runs only on the first init, so the toast keeps the context of that first
            // call.
            instance.build(context);
        }
    }

    public static ToastUtils getInstance() {
        if (null == instance) {
            throw new IllegalArgumentException(" can not be initialized with null ");
        }
        return instance;
    }

    /**
     * 初始化toast
     */
    private void build(Context context) {
        toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
    }

    /**
     * 显示toast
     *
     * @param info
     */
    public void showToast(Context context, String info) {
        if (null == toast) {
            toast = Toast.makeText(context, info, Toast.LENGTH_SHORT);
        } else {
            // Reusing the toast swaps its text and duration; the context passed here is used only
            // when no toast exists yet.
            toast.setText(info);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    public void showToast(Context context, int resId) {
        if (null == toast) {
            toast = Toast.makeText(context, resId, Toast.LENGTH_SHORT);
        } else {
            toast.setText(resId);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }
}
