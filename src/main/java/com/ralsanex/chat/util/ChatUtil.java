package com.ralsanex.chat.util;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.ralratra.chat.http.HttpRequestManager;
import com.ralratra.chat.http.HttpUtil;
import com.ralratra.chat.http.ResponseCallback;
import com.ralratra.chat.prefercene.SharedPrefenceUtil;
import com.ralratra.chat.utils.Constant;
import com.ralsanex.app.callback.CareCallback;
import com.ralsanex.comm.LogUtil;
import com.ralsanex.platform.message.CareMessageSender;

/**
 * Registration state of this device with the chat service (LCM) and the calls that tell the chat
 * server about it.
 */
public class ChatUtil {
	private static final String PREFS_NAME = "lcm";
	private static final String KEY_REGISTERING = "registering";
	private static final String KEY_UID = "uid";
	private static final String KEY_RESULT_CODE = "result_code";
	private static final String KEY_RESULT_MESSAGE = "result_message";
	private static final String KEY_BACKOFF = "backoff_ms";
	private static final int DEFAULT_BACKOFF_MS = 3000;

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public static void beginRegistration(Context context) {
		prefs(context).edit().putBoolean(KEY_REGISTERING, true).apply();
	}

	public static void endRegistration(Context context) {
		prefs(context).edit().putBoolean(KEY_REGISTERING, false).putInt(KEY_BACKOFF, DEFAULT_BACKOFF_MS).apply();
	}

	public static void recordResult(Context context, String uid, String code, String message) {
		prefs(context).edit().putString(KEY_UID, uid).putString(KEY_RESULT_CODE, code)
				.putString(KEY_RESULT_MESSAGE, message).apply();
	}

	public static String getUid(Context context) {
		return prefs(context).getString(KEY_UID, "");
	}

	public static int getBackoff(Context context) {
		return prefs(context).getInt(KEY_BACKOFF, DEFAULT_BACKOFF_MS);
	}

	public static void setBackoff(Context context, int backoff) {
		prefs(context).edit().putInt(KEY_BACKOFF, backoff).apply();
	}

	/**
	 * Asks the chat service again to register this device, with what the failed attempt carried.
	 */
	public static void retrySend(Context context, String chatId, String lastChatId, String receiverId, String usrType, String os) {
		Intent intent = new Intent(context.getPackageName() + ".intent.REGISTER");
		intent.setPackage(context.getPackageName());
		intent.putExtra("senderId", chatId);
		intent.putExtra("lastSenderId", lastChatId);
		intent.putExtra("ano", receiverId);
		intent.putExtra("usrType", usrType);
		intent.putExtra("os", os);
		context.sendBroadcast(intent);
	}

	/**
	 * Binds the saved device token to this device at the chat server.
	 */
	public static void bindDevice(Context context) {
		HttpRequestManager.reportDeviceToken(SharedPrefenceUtil.getString("appId"), CareMessageSender.getToken(context), new ResponseCallback() {
			@Override
			public boolean onFailure(int errorCode, String errorMsg) {
				LogUtil.debug("bindDevice fail " + errorCode + " " + errorMsg);
				return false;
			}

			@Override
			public void onSuccess(int status, String data) {
				LogUtil.debug("bindDevice " + data);
			}
		});
	}

	public static void updateUserInfo(Context context, String uid, String icon, String userName, String mobile, String userType,
			String ext, final CareCallback callback) {
		ContentValues cv = new ContentValues();
		cv.put("imId", uid);
		cv.put("appId", SharedPrefenceUtil.getString("appId"));
		cv.put("headImg", icon);
		cv.put("nickName", userName);
		cv.put("mobile", mobile);
		cv.put("userType", userType);
		cv.put("ext", ext);
		HttpUtil.getInstance().post(context, Constant.getUrlBasic() + "api/v5/user/update", cv, new ResponseCallback() {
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

	/** Marks this device as registering with the chat service for the account about to log in. */
	public static void prepareLogin(Context context) {
		beginRegistration(context);
	}

	/** Stores the account that has logged in, with this device's codes, for the chat service. */
	public static void login(Context context, String uid, String deviceId, String platform, String appType, String channel) {
		com.calvotix.lib.util.PrefsUtil.saveLoginInfo(context.getApplicationContext(), uid,
				com.ralsanex.platform.app.LejuApplication.versionName, platform, appType, channel, deviceId);
		recordResult(context, uid, "0", "");
		prefs(context).edit().putString(KEY_USER_NAME, uid).apply();
	}

	/**
	 * Ends the registration begun by prepareLogin, the account now being stored, and asks the chat
	 * server for the token the chat service (MessengerService) signs in with (once the chat SDK is set up).
	 */
	public static void onLoggedIn(Context context) {
		endRegistration(context);
		// the chat API's address is the chat SDK's, set up with it (AppInitializer)
		if (com.ralratra.chat.EIMInit.context != null) {
			requestToken(context, getUserName(context), getPassword(context), getAppId(context));
		}
	}

	/**
	 * Fetches the user's conversations (subscriptions and advisers) from the chat server, from the
	 * given point on ("0", "0": all), keeps them in place of those held, and tells the screens that
	 * list them to load them again.
	 */
	public static void syncConversations(final Context context, final String uid, String lastTime, String lastId) {
		final Context app = context.getApplicationContext();
		ContentValues cv = new ContentValues();
		cv.put("imId", uid);
		cv.put("appId", SharedPrefenceUtil.getString("appId"));
		cv.put("lastTime", lastTime);
		cv.put("lastId", lastId);
		HttpUtil.getInstance().post(app, Constant.getUrlBasic() + "api/v5/conversation/sync", cv, new ResponseCallback() {
			@Override
			public boolean onFailure(int errorCode, String errorMsg) {
				LogUtil.debug("syncConversations fail " + errorCode + " " + errorMsg);
				return false;
			}

			@Override
			public void onSuccess(int status, String data) {
				java.util.List<com.ralsanex.app.bean.ConversationEntity> conversations = new com.google.gson.Gson().fromJson(data,
						new com.google.gson.reflect.TypeToken<java.util.List<com.ralsanex.app.bean.ConversationEntity>>() {
						}.getType());
				ConversationUtils.replaceConversations(app, uid,
						conversations != null ? conversations : new java.util.ArrayList<com.ralsanex.app.bean.ConversationEntity>());
				Intent intent = new Intent("com.ralsanex.chat.ACTION_RECEIVE_ASYNC_RELATION");
				intent.setPackage(app.getPackageName());
				app.sendBroadcast(intent, app.getPackageName() + ".permission.RECEIVE_BROADCAST");
			}
		});
	}

	/** Ends the user's subscription (its sn) to the sender at the chat server. */
	public static void cancelSubscription(Context context, String sn, String fromId, String uid, final CareCallback callback) {
		ContentValues cv = new ContentValues();
		cv.put("imId", uid);
		cv.put("appId", SharedPrefenceUtil.getString("appId"));
		cv.put("sn", sn);
		cv.put("fromId", fromId);
		post(context, "api/v5/subscription/cancel", cv, callback);
	}

	/** Deletes the user's conversations with these advisers (a JSON array of groupUid, msgTo) at the chat server. */
	public static void deleteAdvisers(Context context, String advisers, final CareCallback callback) {
		ContentValues cv = new ContentValues();
		cv.put("imId", getUid(context));
		cv.put("appId", SharedPrefenceUtil.getString("appId"));
		cv.put("data", advisers);
		post(context, "api/v5/conversation/delete", cv, callback);
	}

	private static void post(Context context, String path, ContentValues cv, final CareCallback callback) {
		HttpUtil.getInstance().post(context, Constant.getUrlBasic() + path, cv, new ResponseCallback() {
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

	// the chat service's (MessengerService) sign-in and link state
	private static final String KEY_USER_NAME = "user_name";
	private static final String KEY_PASSWORD = "password";
	private static final String KEY_TOKEN = "token";
	private static final String KEY_ACCOUNT = "account";
	private static final String KEY_CLIENT_ID = "client_id";
	private static final String KEY_LOGIN_STATE = "login_state";
	private static final String KEY_SEQ = "seq";
	private static final String KEY_SEQ_VERSION = "seq_version";
	private static final String KEY_RETRY_DELAY = "retry_delay_ms";
	private static final String KEY_STATUS_CHANGED = "status_changed";
	private static final String KEY_KICKED = "kicked";
	private static final String KEY_NOTIFICATION = "notification_enabled";
	private static final int DEFAULT_RETRY_DELAY_MS = 2000;

	public static String getUserName(Context context) {
		return prefs(context).getString(KEY_USER_NAME, "");
	}

	public static String getPassword(Context context) {
		return prefs(context).getString(KEY_PASSWORD, "");
	}

	/** The chat API's appId, as the chat SDK keeps it (its "eim" preferences). */
	public static String getAppId(Context context) {
		return com.ralratra.chat.prefercene.PreferenceUtil.getSharedPreference(context.getApplicationContext(), "eim")
				.getString("appId", "");
	}

	public static String getToken(Context context) {
		return prefs(context).getString(KEY_TOKEN, "");
	}

	public static void saveToken(Context context, String token) {
		prefs(context).edit().putString(KEY_TOKEN, token).apply();
	}

	/**
	 * Asks the chat server for a sign-in token for this user; the token is kept and handed to the
	 * chat service (ACTION_INTERNAL_TOKEN), which signs in with it.
	 */
	public static void requestToken(Context context, String name, String pwd, String appId) {
		final Context app = context.getApplicationContext();
		ContentValues cv = new ContentValues();
		cv.put("userName", name);
		cv.put("password", pwd);
		cv.put("appId", appId);
		HttpUtil.getInstance().post(app, Constant.getUrlBasic() + "api/v5/user/get", cv, new ResponseCallback() {
			@Override
			public boolean onFailure(int errorCode, String errorMsg) {
				LogUtil.debug("requestToken fail " + errorCode + " " + errorMsg);
				return false;
			}

			@Override
			public void onSuccess(int status, String data) {
				String token = "";
				try {
					token = new org.json.JSONObject(data).optString("clientToken");
				} catch (org.json.JSONException e) {
					LogUtil.debug("requestToken " + data);
				}
				if (token.isEmpty()) {
					return;
				}
				saveToken(app, token);
				Intent intent = new Intent("com.ralsanex.chat.ACTION_INTERNAL_TOKEN");
				intent.setPackage(app.getPackageName());
				app.sendBroadcast(intent, app.getPackageName() + ".permission.RECEIVE_BROADCAST");
			}
		});
	}

	/** The chat account signed in on the link (its client id before the '@'). */
	public static String getAccount(Context context) {
		return prefs(context).getString(KEY_ACCOUNT, "");
	}

	public static void saveAccount(Context context, String account) {
		prefs(context).edit().putString(KEY_ACCOUNT, account).apply();
	}

	/** Forgets the signed-in chat account, its token and client id. */
	public static void clearAccount(Context context) {
		prefs(context).edit().remove(KEY_ACCOUNT).remove(KEY_TOKEN).remove(KEY_CLIENT_ID).apply();
	}

	public static String getClientId(Context context) {
		return prefs(context).getString(KEY_CLIENT_ID, "");
	}

	public static void saveClientId(Context context, String clientId) {
		prefs(context).edit().putString(KEY_CLIENT_ID, clientId).apply();
	}

	public static void saveLoginState(Context context, boolean loggedIn) {
		prefs(context).edit().putBoolean(KEY_LOGIN_STATE, loggedIn).apply();
	}

	public static long getSeq(Context context, long defaultValue) {
		return prefs(context).getLong(KEY_SEQ, defaultValue);
	}

	public static void saveSeq(Context context, long seq) {
		prefs(context).edit().putLong(KEY_SEQ, seq).apply();
	}

	public static void saveSeqVersion(Context context, long seqVersion) {
		prefs(context).edit().putLong(KEY_SEQ_VERSION, seqVersion).apply();
	}

	public static int getRetryDelay(Context context) {
		return prefs(context).getInt(KEY_RETRY_DELAY, DEFAULT_RETRY_DELAY_MS);
	}

	public static void saveRetryDelay(Context context, int delayMs) {
		prefs(context).edit().putInt(KEY_RETRY_DELAY, delayMs).apply();
	}

	public static void resetRetryDelay(Context context) {
		saveRetryDelay(context, DEFAULT_RETRY_DELAY_MS);
	}

	/** Whether this app's process is in the foreground (its importance as the system reports it). */
	public static boolean isForeground(Context context, String packageName) {
		android.app.ActivityManager am = (android.app.ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		java.util.List<android.app.ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
		if (processes != null) {
			for (android.app.ActivityManager.RunningAppProcessInfo process : processes) {
				if (process.processName.equals(packageName)) {
					return process.importance == android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
				}
			}
		}
		return false;
	}

	public static boolean isNotificationEnabled(Context context, boolean defaultValue) {
		return prefs(context).getBoolean(KEY_NOTIFICATION, defaultValue);
	}

	/** Marks that the account's status changed while the app was away (read when it comes back). */
	public static void setStatusChanged(Context context, boolean changed) {
		prefs(context).edit().putBoolean(KEY_STATUS_CHANGED, changed).apply();
	}

	/** Marks that the account was signed in elsewhere while the app was away. */
	public static void setKicked(Context context, boolean kicked) {
		prefs(context).edit().putBoolean(KEY_KICKED, kicked).apply();
	}
}
