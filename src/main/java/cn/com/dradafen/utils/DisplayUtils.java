/*
 * Converts dp to pixels and reads screen and status-bar sizes from the context's display metrics
 * and resources.
 */
package cn.com.dradafen.utils;

import android.content.Context;

/**
 * Screen sizes and dp conversion for the module's views.
 */
public class DisplayUtils {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel; for example,
        // 10dp at density 2.75 gives 27.5 + 0.5, which is 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        // Falls back to 25dp when the system does not expose a status_bar_height dimen.
        return dip2px(context, 25);
    }
}
