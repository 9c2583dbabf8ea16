package com.platform.lib.util;

import android.app.Activity;

/**
 * Window set-up every screen runs first: a transparent status bar over the content, with dark
 * status bar icons when darkIcons is true (light screens).
 */
public class WindowUtil {

    public static void init(Activity activity, boolean darkIcons) {
        StatusBarHelper.setTranslucent(activity);
        StatusBarHelper.setLightStatusBar(activity, darkIcons);
    }
}
