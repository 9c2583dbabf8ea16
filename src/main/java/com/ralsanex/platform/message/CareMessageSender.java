package com.ralsanex.platform.message;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.ralratra.chat.http.HttpUtil;
import com.ralratra.chat.http.ResponseCallback;
import com.ralratra.chat.prefercene.SharedPrefenceUtil;
import com.ralratra.chat.utils.Constant;
import com.ralsanex.app.callback.CareCallback;
import com.ralsanex.chat.util.ChatUtil;

/**
 * Keeps the device token the chat service registered this device under, and subscribes the user
 * to a channel of the chat service (a city's news, a house ...).
 */
public class CareMessageSender {
	private static final String PREFS_NAME = "care_message";
	private static final String KEY_TOKEN = "device_token";

	public static void saveToken(Context context, String token) {
		context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(KEY_TOKEN, token).apply();
	}

	public static String getToken(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_TOKEN, "");
	}

	/**
	 * Asks the chat server to subscribe the signed-in user to the message's channel (its type,
	 * city and extra fields); the answer goes to the callback.
	 */
	public static void subscribe(Context context, CareBean message, final CareCallback callback) {
		ContentValues cv = new ContentValues();
		cv.put("imId", ChatUtil.getUid(context));
		cv.put("appId", SharedPrefenceUtil.getString("appId"));
		cv.put("subscriptionType", message.subscriptionType);
		cv.put("city", message.city);
		cv.put("ext", new Gson().toJson(message.extInfo));
		HttpUtil.getInstance().post(context, Constant.getUrlBasic() + "api/v5/subscription/add", cv, new ResponseCallback() {
			@Override
			public boolean onFailure(int errorCode, String errorMsg) {
				return callback != null && callback.onFailure(errorCode, errorMsg);
			}

			@Override
			public void onSuccess(int status, String data) {
				if (callback != null) {
					callback.onSuccess(status, data);
				}
			}
		});
	}

	/**
	 * A subscription the chat server has taken: the screens that list subscriptions are told to
	 * load them again.
	 */
	public static void handleResponse(Activity activity, String response) {
		Intent intent = new Intent("com.ralsanex.chat.ACTION_RECEIVE_ASYNC_SUBSCRIBE");
		intent.setPackage(activity.getPackageName());
		intent.putExtra("data", response);
		activity.sendBroadcast(intent);
	}

	/**
	 * A subscription the chat server has ended (its sender): the screens that list subscriptions
	 * are told to load them again.
	 */
	public static void handleUnsubscribed(Context context, String fromId) {
		Intent intent = new Intent("com.ralsanex.chat.ACTION_RECEIVE_ASYNC_SUBSCRIBE");
		intent.setPackage(context.getPackageName());
		intent.putExtra("from_id", fromId);
		context.sendBroadcast(intent, context.getPackageName() + ".permission.RECEIVE_BROADCAST");
	}
}
