/*
 * Holds no state and does no work of its own: each method forwards to ViewUtil, except getColor,
 * which reads the colour through ContextCompat. Several pairs reach the same target, so callers
 * may use either name. Its status bar methods go to ViewUtil, not to StatusBarHelper in this
 * package.
 */
package com.platform.lib.util;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ralsanex.platform.lib.util.ViewUtil;

/**
 * The platform library's view and main-thread helpers (the same rules as ViewUtil): typed view
 * look-ups, work posted to the main thread, sizes and the status bar.
 */
public class ThreadUtil {

    private ThreadUtil() {
    }

    public static <T extends View> T findView(Activity activity, int id) {
        return ViewUtil.findView(activity, id);
    }

    public static <T extends View> T findView(View view, int id) {
        return ViewUtil.findView(view, id);
    }

    public static <T extends View> T findChildView(View parent, int id) {
        return ViewUtil.findChildView(parent, id);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        ViewUtil.postDelayed(runnable, delayMillis);
    }

    public static void runDelayed(Runnable runnable, long delayMillis) {
        ViewUtil.runDelayed(runnable, delayMillis);
    }

    /**
     * Goes to ViewUtil.postToMain; only the name differs from the target's.
     */
    public static void runOnUiThread(Runnable runnable) {
        ViewUtil.postToMain(runnable);
    }

    /**
     * A colour resource's value.
     */
    public static int getColor(Context context, int colorId) {
        return ContextCompat.getColor(context, colorId);
    }

    /**
     * Same call as getDimensionPixelSize: the result is ViewUtil's pixel size for the resource.
     */
    public static int getDimension(Context context, int dimenId) {
        return ViewUtil.getDimensionPixelSize(context, dimenId);
    }

    public static int getDimensionPixelSize(Context context, int dimenId) {
        return ViewUtil.getDimensionPixelSize(context, dimenId);
    }

    public static int getScreenWidth(Context context) {
        return ViewUtil.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return ViewUtil.getScreenHeight(context);
    }

    public static int getStatusBarHeight(Context context) {
        return ViewUtil.getStatusBarHeight(context);
    }

    /**
     * Delegates to ViewUtil.getPathFromUri with the arguments in the same order.
     */
    public static String getPath(Uri uri, Context context) {
        return ViewUtil.getPathFromUri(uri, context);
    }

    public static boolean isTranslucentStatusSupported(Activity activity) {
        return ViewUtil.supportsTranslucentStatus(activity);
    }

    public static void setTranslucentStatus(Activity activity, boolean translucent) {
        ViewUtil.setTranslucentStatus(activity, translucent);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        ViewUtil.setStatusBarColor(activity, color);
    }

    /**
     * This and setStatusBarLightMode pass darkIcons unchanged to ViewUtil.setLightStatusBar, so
     * the two are interchangeable.
     */
    public static void setStatusBarDarkFont(Activity activity, boolean darkIcons) {
        ViewUtil.setLightStatusBar(activity, darkIcons);
    }

    public static void setStatusBarLightMode(Activity activity, boolean darkIcons) {
        ViewUtil.setLightStatusBar(activity, darkIcons);
    }
}
