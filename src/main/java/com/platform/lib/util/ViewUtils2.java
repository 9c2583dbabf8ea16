package com.platform.lib.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.ralsanex.platform.lib.util.ViewUtil;

/**
 * The platform library's name for the ViewUtil helpers.
 */
public class ViewUtils2 {

    private ViewUtils2() {
    }

    public static <T extends View> T findView(Activity activity, int id) {
        return ViewUtil.findView(activity, id);
    }

    public static <T extends View> T findView(View view, int id) {
        return ViewUtil.findView(view, id);
    }

    public static <T extends View> T findView(Dialog dialog, int id) {
        return ViewUtil.findView(dialog, id);
    }

    public static <T extends View> T findChildView(View parent, int id) {
        return ViewUtil.findChildView(parent, id);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        ViewUtil.postDelayed(runnable, delayMillis);
    }

    public static void postToMain(Runnable runnable) {
        ViewUtil.postToMain(runnable);
    }

    public static boolean isInvalid(Activity activity) {
        return ViewUtil.isInvalid(activity);
    }

    public static boolean isInvalid(androidx.fragment.app.Fragment fragment) {
        return ViewUtil.isInvalid(fragment);
    }

    public static boolean isInvalid(android.support.v4.app.Fragment fragment) {
        return ViewUtil.isInvalid(fragment);
    }

    public static int getScreenWidth(Context context) {
        return ViewUtil.getScreenWidth(context);
    }

    public static int screenWidth(Context context) {
        return ViewUtil.screenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return ViewUtil.getScreenHeight(context);
    }

    public static int getStatusBarHeight(Context context) {
        return ViewUtil.getStatusBarHeight(context);
    }

    public static int getDimensionPixelSize(Context context, int dimenId) {
        return ViewUtil.getDimensionPixelSize(context, dimenId);
    }

    public static int getDimenPixelSize(Context context, int dimenId) {
        return ViewUtil.getDimenPixelSize(context, dimenId);
    }

    public static int getDimen(Context context, int dimenId) {
        return ViewUtil.getDimen(context, dimenId);
    }

    public static int getColor(Context context, int colorId) {
        return ViewUtil.getColor(context, colorId);
    }

    public static void hideKeyboard(Activity activity) {
        ViewUtil.hideKeyboard(activity);
    }

    public static void applyEnterTransition(Activity activity) {
        ViewUtil.applyEnterTransition(activity);
    }

    public static boolean supportsTranslucentStatus(Activity activity) {
        return ViewUtil.supportsTranslucentStatus(activity);
    }

    public static boolean isStatusBarVisible(Activity activity) {
        return ViewUtil.isStatusBarVisible(activity);
    }

    public static void setTranslucentStatus(Activity activity, boolean translucent) {
        ViewUtil.setTranslucentStatus(activity, translucent);
    }

    public static void enableTranslucentStatus(Activity activity) {
        ViewUtil.enableTranslucentStatus(activity);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        ViewUtil.setStatusBarColor(activity, color);
    }

    public static void setStatusBarLightMode(Activity activity, boolean darkIcons) {
        ViewUtil.setStatusBarLightMode(activity, darkIcons);
    }

    public static void setStatusBarTextDark(Activity activity, boolean darkIcons) {
        ViewUtil.setStatusBarTextDark(activity, darkIcons);
    }

    public static void setStatusBarDarkText(Activity activity, boolean darkIcons) {
        ViewUtil.setStatusBarDarkText(activity, darkIcons);
    }

    public static void setLightStatusBar(Activity activity, boolean darkIcons) {
        ViewUtil.setLightStatusBar(activity, darkIcons);
    }

    public static String getPathFromUri(Uri uri, Context context) {
        return ViewUtil.getPathFromUri(uri, context);
    }

    public static String getRealPath(Uri uri, Context context) {
        return ViewUtil.getRealPath(uri, context);
    }
}
