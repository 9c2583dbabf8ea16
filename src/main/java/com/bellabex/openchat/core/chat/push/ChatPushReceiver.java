/*
 * Turns incoming push payloads into a status-bar notification. A payload is dropped when its alert
 * is empty, when receiving push is turned off, or when no uid is stored. Otherwise it starts a
 * login with the stored credentials. If the payload's "folder" value contains "conv", tapping the
 * notification opens ChatActivity for the uid taken from the end of that value. One Notification
 * object is reused and always posted under id 1, so each push replaces the one before.
 */
package com.bellabex.openchat.core.chat.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.bellabex.openchat.core.chat.util.SoundVibrateUtil;
import com.bellabex.openchat.core.login.LoginManager;
import com.bellabex.openchat.core.util.MySettingHelper;
import com.bellabex.openchat.lib.ResDrawable;
import com.bellabex.openchat.lib.ResId;
import com.bellabex.openchat.lib.ResLayout;
import com.dalmelia.push.DalmeliaPush;
import com.dalmelia.push.DalmeliaPushReceiver;
import com.dalmelia.push.data.PayLoadMessage;
import com.dalmelia.push.util.Log;

public class ChatPushReceiver extends DalmeliaPushReceiver{

	/**
	 * Raised for every PendingIntent so each one gets its own request code, and
	 * FLAG_UPDATE_CURRENT does not rewrite an earlier intent's extras.
	 */
	private int requestCode = 0;

	@Override
	public void onMessage(Context context, PayLoadMessage message) {
		if (TextUtils.isEmpty(message.alert)) {
			return;
		}
		String uid = MySettingHelper.getInstance().getUID();
		boolean isRecvPush = MySettingHelper.getInstance().getReceivePush();
		if (!isRecvPush || uid == null || uid.equals("")) {
			return;
		}

		Log.e(message.alert);
		LoginManager.login(context, MySettingHelper.getInstance().getUniqueId(), MySettingHelper.getInstance().getClientId(), MySettingHelper.getInstance().getClientSecret(), MySettingHelper.getInstance().isTestPlatForm(), null, null);
		
		PendingIntent pendingIntent = null;
		String infoStr = message.customDictionary.get("folder");

		if (isSingle(infoStr)) {// 从消息中获取对方uid，并组装进点击跳转的pendingIntent中
			String fromUid = getFromUid(infoStr);
			if (fromUid != null && !fromUid.equals("")) {
				Intent intent = null;
				try {
					// The activity is looked up by name at run time; if it is missing,
					// pendingIntent stays null and the notification is shown with no tap action.
					intent = new Intent(context, Class.forName("com.bellabex.openchat.opensource.ChatActivity"));
					intent.putExtra("uid", fromUid);
					pendingIntent = PendingIntent.getActivity(context, requestCode++, intent, PendingIntent.FLAG_UPDATE_CURRENT);
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
			}
		}
		
		NotificationManager nManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		// Built only on the first push this receiver instance handles; later pushes just refresh
		// the text and settings on the same object.
		if (notification == null) {
			notification = new Notification(ResDrawable.getDrawable_icon_36(), "", System.currentTimeMillis());
			notification.contentView = new RemoteViews(context.getPackageName(), ResLayout.getLayout_wm_notifycation_layout());
		}

		notification.contentView.setTextViewText(ResId.getId_tv1(), message.alert);
		notification.contentView.setViewVisibility(ResId.getId_tv1(), View.VISIBLE);

		notification.icon = com.bellabex.openchat.lib.ResDrawable.getDrawable_icon_36();
		notification.tickerText = message.alert;
		notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS;
		notification.contentIntent = pendingIntent;
		// A green LED, on for 500 ms and off for 2000 ms.
		notification.ledARGB = 0xff00ff00;
		notification.ledOnMS = 500;
		notification.ledOffMS = 2000;

		nManager.cancel(1);// 取消上一条
		nManager.notify(1, notification);// 显示这一条

		// Sound and vibration are both checked only when the payload has a sound field.
		if (message.sound != null) {
			SoundVibrateUtil.checkIntervalTimeAndSound(context);
			SoundVibrateUtil.checkIntervalTimeAndVibrate(context);
		}
	}

	private Notification notification;

	/**
	 * Returns the text after the last '-', e.g. "conv-123" gives "123" and a value without '-'
	 * comes back whole; a null input throws inside the try and returns null.
	 */
	private String getFromUid(String str) {
		String uid = null;
		try {
			uid = str.substring(str.lastIndexOf("-") + 1);
		} catch (Exception e) {

		}
		return uid;
	}

	/**
	 * Any folder value containing "conv" counts, at any position.
	 */
	private boolean isSingle(String str) {
		if (str != null && str.contains("conv")) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * LoginManager.isTestSystem picks the test or production push server, and the same flag is
	 * passed to connect.
	 */
	public static void startPush() {
		if (LoginManager.isTestSystem) {
			DalmeliaPush.connect(LoginManager.applicationContext, DalmeliaPush.testPushServerIp, true);
		} else {
			DalmeliaPush.connect(LoginManager.applicationContext, DalmeliaPush.pushServerIp, false);
		}
	}

	public static void stopPush(Context context) {
	}
	
}
