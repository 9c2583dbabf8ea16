/*
 * Supplies the canonical class name of LCMIntentService through getServiceClassName, tying the
 * base receiver to that service.
 */
package com.ralsanex.platform.message.receiver;

import android.content.Context;

import com.ralsanex.chat.service.LCMBroadCastReceiver;
import com.ralsanex.platform.message.LCMIntentService;

public class SubLCMBroadCastReceiver extends LCMBroadCastReceiver {
	
	@Override
	public String getServiceClassName(Context context) {
		return LCMIntentService.class.getCanonicalName();
	}
}
