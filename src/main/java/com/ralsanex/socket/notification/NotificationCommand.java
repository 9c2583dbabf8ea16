/*
 * Contract for turning a received message and an integer type into a notification.
 */
package com.ralsanex.socket.notification;

import android.content.Context;

import com.ralsanex.socket.bean.IMMessageBaseBean;

public abstract class NotificationCommand {

	public abstract void notification(Context context,
			IMMessageBaseBean content, int type);
}
