/*
 * Window helpers for the pay screens. One gives the status bar a white color with dark icons. The
 * other starts the next screen and carries the navigation bar color along.
 */
package com.ralsanex.mobile.pay.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;

public class ActivityHelper {

    /**
     * 状态栏与白色标题栏同色，图标用深色
     */
    public static void initWindow(Activity activity) {
        // The light status bar flag exists only from API 23, so older devices keep their status
        // bar unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = activity.getWindow();
            window.setStatusBarColor(Color.WHITE);
            // OR-ing keeps the flags already set; setting the flag alone would clear them.
            window.getDecorView().setSystemUiVisibility(
                    window.getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * 从支付流程的页面打开下一页，下一页的导航栏颜色沿用当前页
     */
    public static void launch(Intent intent, Activity activity) {
        // A color the caller already put in the intent wins; otherwise the current screen's color
        // is used, or black when that screen got none.
        if (!intent.hasExtra("navigation_bar_color")) {
            intent.putExtra("navigation_bar_color",
                    activity.getIntent().getIntExtra("navigation_bar_color", Color.BLACK));
        }
        activity.startActivity(intent);
    }
}
