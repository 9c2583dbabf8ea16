/*
 * Keeps one shared Toast and re-texts it for each message instead of making a new toast per call.
 * init must run first: it creates the singleton, its Toast and the stored context, and getInstance
 * throws until then. Text messages are dropped when CollectionUtils.isEmpty reports them empty or
 * when no context is stored; resource ids skip that check.
 */
package com.platform.lib.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    //应用上下文
    private static Context context;
    private static transient ToastUtils INSTANCE;
    private Toast toast;

    private ToastUtils() {
    }

    private void initToast(Context context) {
        toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
    }

    /**
     * 获取Toast实例
     */
    public static ToastUtils getInstance() {
        if (INSTANCE == null) {
            // Throws rather than creating the instance lazily, since only init supplies the
            // context the Toast needs.
            throw new IllegalArgumentException(" can not be initialized with null ");
        }
        return INSTANCE;
    }

    /**
     * 初始化Toast
     */
    public static void init(Context context) {
        // Only the first call takes effect; later calls keep the first Toast and context.
        if (INSTANCE == null) {
            synchronized (ToastUtils.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ToastUtils();
                }
            }
            INSTANCE.initToast(context);
            ToastUtils.context = context;
        }
    }

    private boolean isInvalidMessage(String message) {
        boolean isInvalid = false;
        if (CollectionUtils.isEmpty(message) || context == null) {
            Logger2.log("can not show toast when message is empty or mContext is null ");
            isInvalid = true;
        }
        return isInvalid;
    }

    /**
     * 显示资源
     */
    public void showResource(Context context, int resourceId) {
        if (toast == null) {
            toast = Toast.makeText(ToastUtils.context, resourceId, Toast.LENGTH_SHORT);
            toast.setText(resourceId);
        } else {
            // Each call resets the duration to short as it swaps in the new text.
            toast.setText(resourceId);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    /**
     * 显示文本
     */
    public void showText(Context context, String message) {
        if (isInvalidMessage(message)) {
            return;
        }
        if (toast == null) {
            // Built from the context stored by init.
            toast = Toast.makeText(ToastUtils.context, message, Toast.LENGTH_SHORT);
            toast.setText(message);
        } else {
            toast.setText(message);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    /**
     * 显示文本
     */
    public void showToast(String message) {
        if (isInvalidMessage(message)) {
            return;
        }
        if (toast == null) {
            toast = Toast.makeText(ToastUtils.context, message, Toast.LENGTH_SHORT);
            toast.setText(message);
        } else {
            toast.setText(message);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }

}
