/*
 * Static helpers for the pay screens: a view lookup whose type comes from the caller, the
 * navigation bar color, the screen and status bar heights, and delayed runs on the main thread
 * through one shared Handler.
 */
package com.ralsanex.mobile.pay.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class PayUtils {
    /**
     * Bound to the main looper, so posted runnables run on the UI thread whichever thread posts
     * them.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    @SuppressWarnings("unchecked")
    public static <T extends View> T findView(Activity activity, int id) {
        // Unchecked cast: a wrong target type fails with ClassCastException at the caller's
        // assignment, not here.
        return (T) activity.findViewById(id);
    }

    /**
     * 导航栏颜色；Android 5.0 以下无此设置
     */
    public static void setNavigationBarColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // A color of 0 (fully transparent) counts as unset and becomes opaque black.
            activity.getWindow().setNavigationBarColor(color == 0 ? Color.BLACK : color);
        }
    }

    /**
     * Height of the activity's window in pixels.
     */
    public static int getScreenHeight(Activity activity) {
        android.util.DisplayMetrics metrics = new android.util.DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    /**
     * Height of the status bar in pixels (the system's status_bar_height), 0 if it has none.
     */
    public static int getStatusBarHeight(Activity activity) {
        // getIdentifier returns 0 when the system has no such dimension.
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
    }

    public static void runDelayed(Runnable runnable, long delayMillis) {
        // The runnable runs once, on the main thread, after delayMillis.
        MAIN_HANDLER.postDelayed(runnable, delayMillis);
    }
}
