/*
 * Converts dp to pixels and reads the default display's width in pixels.
 */
package com.ralsanex.platform.util.display;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;

import com.ralsanex.platform.app.LejuApplication;

public class DisplayUtil {


    /**
     * Truncates toward zero using the application's display metrics, e.g. 80 dp at density 2.75
     * gives 220 px.
     */
    public static int toPx(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, LejuApplication.getInstance().getResources().getDisplayMetrics());
    }

    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        // Without a window manager the metrics stay unfilled and the width returned is 0.
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(outMetrics);
        }
        return outMetrics.widthPixels;
    }
}
