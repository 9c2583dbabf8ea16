/*
 * The application context from init is the fallback whenever a caller passes null; with neither
 * available, dp2px uses density 1 and the screen sizes are 0.
 */
package com.platform.lib.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * dp to px for the screen's density (rounded), and the screen size in px. Without a context the
 * density of the context given to init is used.
 */
public class DensityUtils {

    private static Context appContext;

    /**
     * The width is captured once at init and is not updated afterwards, for example after a
     * rotation.
     */
    public static int screenWidth;

    private DensityUtils() {
    }

    public static void init(Context context) {
        // Only the application context is kept, so this static field never holds on to an
        // Activity.
        appContext = context == null ? null : context.getApplicationContext();
        screenWidth = getScreenWidth(appContext);
    }

    private static DisplayMetrics metrics(Context context) {
        Context source = context != null ? context : appContext;
        return source == null ? null : source.getResources().getDisplayMetrics();
    }

    public static int dp2px(Context context, float dp) {
        DisplayMetrics metrics = metrics(context);
        float density = metrics == null ? 1f : metrics.density;
        // Rounds half away from zero: 11 dp at density 1.5 gives 16.5 + 0.5 = 17, and -3 dp gives
        // -4.5 - 0.5 = -5.
        return (int) (dp * density + (dp >= 0 ? 0.5f : -0.5f));
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = metrics(context);
        return metrics == null ? 0 : metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = metrics(context);
        return metrics == null ? 0 : metrics.heightPixels;
    }
}
