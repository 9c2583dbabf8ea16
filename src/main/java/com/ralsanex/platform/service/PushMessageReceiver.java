/*
 * Reacts to the broadcast that PushService sends when a batch of push messages arrives by asking
 * MessageCenterUtil to fetch messages; the intent's contents are not read.
 */
package com.ralsanex.platform.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralsanex.platform.personalcenter.util.MessageCenterUtil;

public class PushMessageReceiver extends BroadcastReceiver {

	public static final String PUSH_MESSAGE_RECEIVER_ACTION = "push.message.receiver.action";

	@Override
	public void onReceive(Context context, Intent intent) {
		MessageCenterUtil.requestMessage();
	}
}
