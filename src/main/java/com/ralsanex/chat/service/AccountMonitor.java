package com.ralsanex.chat.service;

import android.content.Context;
import android.content.Intent;

import com.ralsanex.platform.app.LejuApplication;

/**
 * Told by the chat service when the signed-in account's status changed while the app was away
 * (its account already cleared): the service's link for that account is closed
 * (ACTION_DISCONNECTION).
 */
public class AccountMonitor {

    public static void onStatusChanged() {
        Context context = LejuApplication.getAppContext();
        if (context == null) {
            return;
        }
        Intent intent = new Intent("com.ralsanex.chat.ACTION_DISCONNECTION");
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent, context.getPackageName() + ".permission.RECEIVE_BROADCAST");
    }
}
