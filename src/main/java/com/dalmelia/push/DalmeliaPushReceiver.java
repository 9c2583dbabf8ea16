/*
 * Base receiver that takes the serialized PayLoadMessage stored under the "payload" extra and
 * passes it to the subclass's onMessage. The intent must carry extras.
 */
package com.dalmelia.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dalmelia.push.data.PayLoadMessage;

public abstract class DalmeliaPushReceiver extends BroadcastReceiver
{

	@Override
	public void onReceive(Context context, Intent intent)
	{
		PayLoadMessage payLoadMessage = (PayLoadMessage) intent.getExtras().getSerializable("payload");
		this.onMessage(context, payLoadMessage);
	}

	abstract public void onMessage(Context context, PayLoadMessage payLoadMessage);

}
