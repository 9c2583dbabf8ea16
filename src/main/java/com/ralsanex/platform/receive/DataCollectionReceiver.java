/*
 * Receives broadcasts but takes no action, since onReceive is empty and ignores every intent.
 */
package com.ralsanex.platform.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 广播接收器
 */
public class DataCollectionReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

    }

}
