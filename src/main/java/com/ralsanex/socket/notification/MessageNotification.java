/*
 * Turns an incoming chat message into a system notification: notification builds a view intent
 * that carries the message, and processCommond reads the sender's nickname from the message's ext
 * JSON and posts a notification whose tap fires that intent. The notification id and the
 * pending-intent request code both come from the sender id. A newer message from the same sender
 * therefore replaces the older notification instead of adding another one.
 */
package com.ralsanex.socket.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.im.socket.R;
import com.ralsanex.socket.bean.IMMessageBaseBean;
import com.ralsanex.socket.db.IMConversation;
import com.ralsanex.socket.util.Constant;
import com.ralsanex.socket.util.IMCommon;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新消息通知
 */
public class MessageNotification extends NotificationCommand {
	/**
	 * 处理通知栏消息
	 * 
	 * @param c
	 * @param message
	 *            消息内容
	 * @param i
	 *            跳转intent
	 */
	private void processCommond(Context c, IMMessageBaseBean message, Intent i)
			throws JSONException {
		Context context = c;

		if (message != null) {
			String appTitle = IMCommon.getApplicationName(context);
			// send notification

			String nickname = "";
			// ext is optional, but when present it must be valid JSON; otherwise JSONException
			// leaves this method and no notification is posted. A missing nickname key yields an
			// empty string.
			if (!TextUtils.isEmpty(message.ext)) {
				JSONObject jsonObject = new JSONObject(message.ext);
				nickname = jsonObject.optString("nickname");
			}
			// Only a non-empty nickname gets the colon, so the text reads e.g. "abc:hello", or
			// just "hello" when there is no nickname.
			if (!TextUtils.isEmpty(nickname)) {
				nickname += ":";
			}
			Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
					R.mipmap.ic_launcher);
			// from_id must hold digits before an '@'. With no '@', substring(0, -1) throws, and a
			// non-numeric prefix makes valueOf throw NumberFormatException; neither is caught by
			// the caller, which handles only JSONException.
			if (message != null && !TextUtils.isEmpty(message.msg_id)) {
				// 通知id取发送者uid中"@"之前的数字
				int count = Integer
						.valueOf(message.from_id.substring(0, message.from_id
								.indexOf("@")));
				// 创建一个NotificationManager的引用
				NotificationManager notificationManager = (NotificationManager) context
						.getSystemService(Context.NOTIFICATION_SERVICE);

				// 定义Notification的各种属性
				Notification notification = new NotificationCompat.Builder(
						context).setWhen(System.currentTimeMillis()) // 设置通知时间
						.setSmallIcon(R.mipmap.ic_launcher) // 设置小图标
						.setTicker("您有一条新消息") // 第一次提示消息的时候显示在通知栏上
						.setContentTitle(appTitle) // 设置通知标题
						.setContentText(nickname + message.content)
						// 设置上下文内容
						.setDefaults(Notification.DEFAULT_SOUND)
						.setContentIntent
						(PendingIntent.getActivity(context, count, i, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
						.setAutoCancel(true).build();
				// Reusing count as the id replaces an earlier notification from the same sender,
				// and FLAG_UPDATE_CURRENT makes the shared PendingIntent carry the newest intent's
				// extras.
				notificationManager.notify(count, notification);
			}
		}
	}

	@Override
	public void notification(Context context, final IMMessageBaseBean message, int type) {
		Uri data = null;
		// Both branches build the same URI, so the type argument does not change the intent.
		switch (type) {
		case 1:
			data = Uri.parse("leju://" + "leju_notification" + "/"
					+ "new_message");
			break;
		default:
			data = Uri.parse("leju://" + "leju_notification" + "/"
					+ "new_message");
		}

		Intent i = new Intent();

		i.putExtra(Constant.CHAT_NOTIFICATION_EXTRA, message);
		
		i.setAction(Constant.CHAT_ACTIVITY_ACTION);
		i.setAction(Constant.CHAT_ACTIVITY_ACTION_NOTIFICATION);
		i.setAction(Intent.ACTION_VIEW);
		i.addCategory(Intent.CATEGORY_DEFAULT);
		i.addCategory(Constant.CHAT_CATEGORY_NOTIFICATION);
		// 设置singleTop,如果栈顶已存在该activity则重用
		i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		i.setData(data);

		i.putExtra("extra", IMConversation.changeBaseBean(message));
		// Only JSON errors from parsing ext are caught and logged, and in that case the
		// notification is skipped.
		try {
			processCommond(context, message, i);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
