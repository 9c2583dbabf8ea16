/*
 * Calls active() on the SDK instance each time the screen turns on, via a broadcast receiver
 * registered for ACTION_SCREEN_ON. Both static helpers go through the application context held by
 * LoginManager, so the same receiver instance must be passed to both.
 */
package com.bellabex.openchat.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.bellabex.openchat.core.login.LoginManager;

import matrix.sdk.DalmeliaInstance;

/**
 * @Description : 监控屏幕点亮，让登录模块处于激活状态
 *
 */
public class ScreenOnReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // active
        DalmeliaInstance.getInstance().active();
    }
    public static void registScreenOnReceiver(ScreenOnReceiver screenOnReceiver) {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        LoginManager.applicationContext.registerReceiver(screenOnReceiver, intentFilter);
    }

    /**
     * A null receiver is skipped; a non-null one must have been registered through
     * registScreenOnReceiver, since Android throws when unregistering an unknown receiver.
     */
    public static void unRegistScreenOnReceiver(ScreenOnReceiver screenOnReceiver) {
        if (screenOnReceiver != null) {
            LoginManager.applicationContext.unregisterReceiver(screenOnReceiver);
        }
    }
}
