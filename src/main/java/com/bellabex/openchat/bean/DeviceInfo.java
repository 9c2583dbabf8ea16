/*
 * Caches the screen density, width and height, read once from the application context's display
 * metrics when the class first loads.
 */
package com.bellabex.openchat.bean;

import com.bellabex.openchat.core.login.LoginManager;

// 描述：设备相关信息
public class DeviceInfo {
    public static float mDensity = 0.0f;

    public static int mScreenWidth = 0;

    public static int mScreenHeigth = 0;

    static {
        // Runs during class loading, so LoginManager.applicationContext must be set before
        // anything first touches DeviceInfo.
        mDensity = LoginManager.applicationContext.getResources().getDisplayMetrics().density;

        mScreenWidth = LoginManager.applicationContext.getResources().getDisplayMetrics().widthPixels;
        mScreenHeigth = LoginManager.applicationContext.getResources().getDisplayMetrics().heightPixels;

        // Swaps the two values so that width always holds the shorter side in any orientation; for
        // example, 1920 wide by 1080 high becomes width 1080 and height 1920.
        if (mScreenWidth > mScreenHeigth) {
            mScreenWidth = LoginManager.applicationContext.getResources().getDisplayMetrics().heightPixels;
            mScreenHeigth = LoginManager.applicationContext.getResources().getDisplayMetrics().widthPixels;
        }

    }
}
