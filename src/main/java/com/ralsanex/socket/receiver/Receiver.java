/*
 * Dispatches IM broadcasts to the bound MessageListener by the integer "what" extra. Codes 26 and
 * 19 go to loginCallBack with an empty message, and codes 2, 6, 15 and 201 pass the serializable
 * "data" extra to receiveMessage. All other codes are ignored, including the -1 that a missing
 * extra produces.
 */
package com.ralsanex.socket.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralsanex.socket.bean.IMMessage;

public class Receiver extends BroadcastReceiver {
	private MessageListener action;

	public Receiver(MessageListener bindListener) {
		action = bindListener;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		int type = intent.getIntExtra("what", -1);
		switch (type) {
		case 26:
			action.loginCallBack(type, "");
			break;
		case 19:
			action.loginCallBack(type, "");
			break;
		case 2:
		case 6:
		case 15:
		case 201:
			IMMessage msg = (IMMessage) intent.getSerializableExtra("data");
			action.receiveMessage(msg, type);
			break;
		default:
			break;
		}
	}

}
