/*
 * Starts the IM message service whenever any broadcast routed to this receiver arrives, whatever
 * the intent's action or extras.
 */
package com.ralsanex.socket.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralsanex.socket.IMMessageService;

/**
 * 收到广播时启动IM服务
 */
public class IMBroadcast extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		IMMessageService.startService(context);
	}

}
