/*
 * Background service that polls a push endpoint and turns each returned message into a system
 * notification. onCreate builds the poll URL and parameters, fetches a poll interval, and calls
 * startPoll whether that request succeeds or fails; onStartCommand also calls startPoll. mHandler
 * checks the user's on/off and hour-window preferences, fires the request through responseHandler
 * and queues its own next run. handlerMessage broadcasts to PushMessageReceiver and posts
 * notifications. onDestroy cancels pending work and, unless polling is off or the window is empty,
 * sets an alarm to restart the service.
 */
package com.ralsanex.platform.service;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.google.gson.Gson;
import com.ralsanex.common.util.DeviceInfo;
import com.ralsanex.common.util.Utils;
import com.ralsanex.platform.MainActivity;
import com.ralsanex.platform.R;
import com.ralsanex.platform.util.HttpRequestUtil;
import com.loopj.android.http.HttpUtils;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.Calendar;
import java.util.concurrent.Future;

import org.json.JSONArray;
import org.json.JSONObject;

public class PushService extends Service {

	/**
	 * Poll period in milliseconds, one hour by default; it is static, so a value fetched in
	 * onCreate stays for the whole process and is shared by every instance.
	 */
	private static int INTERVAL = 1 * 60 * 60 * 1000;

	public static final String PUSH_MESSAGE = "push_message";

	public static final String FROM_MESSAGE = "from_message";
	private Future mFuture;

	private NotificationManager mNotifyMgr;

	RequestParams mParams;
	private Gson mGson;
	private String url;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	public static void actionStartService(Context mContext) {
		Intent it = new Intent(mContext, PushService.class);
		mContext.startService(it);
	}

	@Override
	public void onCreate() {
		log("消息服务创建....");
		super.onCreate();
		mGson = new Gson();

		mNotifyMgr = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		url = HttpRequestUtil.getBaseUrl(HttpRequestUtil.FromIndex.PUSH_SERVICE) + "push/poll.json";
		mParams = new RequestParams();
		mParams.put("uuid", DeviceInfo.getIMEI(getApplicationContext()));
		mParams.put("appkey", "YOUR_APP_KEY");
		String url = HttpRequestUtil.getBaseUrl(HttpRequestUtil.FromIndex.PUSH_SERVICE) + "push/interval.json";

		RequestParams params = null;

		// Both the success and the failure path end in startPoll, so polling starts even when the
		// interval cannot be fetched.
		HttpUtils.get(url, params, new JsonHttpResponseHandler() {

			@Override
			protected void handleFailureMessage(Throwable error, String response) {
				startPoll();
			}

			@Override
			public void onSuccess(JSONObject response) {
				try {
					JSONArray ja = response.getJSONArray("entry");
					if (ja != null && ja.length() > 0) {
						// The first entry is taken as seconds: "300" becomes 300 * 1000 = 300000
						// ms. A non-numeric entry throws inside the try and leaves INTERVAL
						// unchanged.
						String s = ja.getString(0);
						int t = Integer.valueOf(s);
						INTERVAL = t * 1000;
						log("获取轮询时间：" + INTERVAL);
					}
				} catch (Exception e) {
				}
				startPoll();
			}
		});
	}

	private void startPoll() {
		// Drops any queued run first, because both onStartCommand and the interval callback call
		// this; without it each call would start its own polling chain. The first run waits 20
		// seconds.
		mHandler.removeMessages(0);
		log("消息服务启动....");
		mHandler.sendEmptyMessageDelayed(0, 20000);
	}

	private void log(String s) {
		Utils.log("lejupushservice", s);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		startForeground(0, null);
		log("消息服务start....");
		startPoll();
		return START_REDELIVER_INTENT;
	}

	/**
	 * Each run schedules the next one itself, so the chain only continues from the branches that
	 * call sendEmptyMessageDelayed. With no network, the next run is queued after INTERVAL.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			log((INTERVAL / 1000) + "秒后获取消息....");
			SharedPreferences sp = getSharedPreferences("leju_pref", MODE_PRIVATE);
			boolean isOpen = sp.getBoolean("leju_pref_field_message_setting_isopen", true);

			if (isOpen) {
				// 获取优化后的时间
				int starttime = sp.getInt("leju_pref_field_message_setting_starttime", 0);
				int endtime = sp.getInt("leju_pref_field_message_setting_endtime", 23);
				long currentTime = System.currentTimeMillis();
				Calendar calendar = Calendar.getInstance();
				calendar.setTimeInMillis(currentTime);
				// Only the hour is used, so the waits below are whole hours counted from the
				// current hour: start 8 at hour 5 waits 3 h; end 22 at hour 23 with start 8 waits
				// (24 - 23) + 8 = 9 h.
				int hour = calendar.get(Calendar.HOUR_OF_DAY);
				// 网络正常时才进行轮询
				if (Utils.ConnectNetwork.checkNetwork(getApplicationContext())) {
					// 优化时间设置错误时
					if (starttime == endtime) {
						// An empty window (start equal to end) stops the service; onDestroy tests
						// the same condition, so no restart alarm is set in this case.
						stopSelf();
					} else if (starttime <= hour && hour <= endtime) {
						// 当前时间处于优化时间内则进行轮询
						mHandler.sendEmptyMessageDelayed(0, INTERVAL);
						// The next run is already queued just above, so the chain continues
						// whatever this request returns; the Future is kept so onDestroy can
						// cancel it.
						mFuture = HttpUtils.get(url, mParams, responseHandler);
					} else if (hour < starttime) {
						// 当前时间小于优化时间时，计算到下一次可进行轮询时还需要多少时间
						mHandler.sendEmptyMessageDelayed(0, (60 * 60 * 1000) * (starttime - hour));
					} else if (hour > endtime) {
						// 当前时间大于优化时间时，计算到下一次可进行轮询时还需要多少时间
						mHandler.sendEmptyMessageDelayed(0, (60 * 60 * 1000) * ((24 - hour) + starttime));
					}
				} else {
					// Without a network the service does not stop; it checks again after INTERVAL.
					mHandler.sendEmptyMessageDelayed(0, INTERVAL);
				}
			} else {
				stopSelf();
			}

		}

	};

	/**
	 * Failures are only logged, since the next run is already queued by mHandler.
	 */
	private JsonHttpResponseHandler responseHandler = new JsonHttpResponseHandler() {
		@Override
		protected void handleFailureMessage(Throwable error, String response) {
			log("获取消息失败....error:" + error.getMessage() + ", response:" + response);
		}

		@Override
		public void onSuccess(int statusCode, JSONObject response) {
			try {
				if (response != null) {
					if (response.has("entry")) {
						// "entry" is read as a string and parsed by Gson into an array of
						// PushMessage; a parse error is caught below and nothing is posted.
						PushMessage[] pm = mGson.fromJson(response.getString("entry"), PushMessage[].class);
						handlerMessage(pm);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			log("获取消息成功...onSuccess：" + response);
		}

	};

	public static boolean checkNetwork(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

		boolean result = false;

		if (cm.getActiveNetworkInfo() != null) {
			result = cm.getActiveNetworkInfo().isAvailable();
		}
		return result;
	}

	private void sendBrocast() {
		Intent intent = new Intent(PushMessageReceiver.PUSH_MESSAGE_RECEIVER_ACTION);
		sendBroadcast(intent);
	}

	private void handlerMessage(PushMessage[] message) {
		// A null or empty batch sends no broadcast and posts nothing; otherwise one broadcast goes
		// out per batch, before the notifications.
		if (message != null && message.length > 0) {
			sendBrocast();
			for (PushMessage pm : message) {
				Notification notification = new Notification();
				notification.icon = R.drawable.ic_launcher;
				notification.defaults = Notification.DEFAULT_ALL;
				notification.flags = Notification.FLAG_AUTO_CANCEL;
				notification.tickerText = pm.message;
				Intent i = new Intent(this, MainActivity.class);
				i.putExtra(FROM_MESSAGE, true);
				i.putExtra(PUSH_MESSAGE, pm);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// The message id is both request code and notification id, so a repeated id
				// replaces its notification and FLAG_UPDATE_CURRENT swaps in the new extras; ids
				// that fail to parse all become 0 and overwrite each other.
				PendingIntent tPendingIntent = PendingIntent.getActivity(getApplicationContext(), pm.getId(), i, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
				notification = new Notification.Builder(getApplicationContext()).setSmallIcon(R.drawable.ic_launcher).setAutoCancel(true).setTicker(pm.message).setDefaults(notification.defaults).setContentTitle(pm.title).setContentText(pm.message).setContentIntent(tPendingIntent).build();
				mNotifyMgr.notify(pm.getId(), notification);
			}
		}
	}

	@Override
	public void onDestroy() {
		log("服务销毁.....");
		// Removes the queued run and cancels an unfinished request so no callback reaches the
		// destroyed service.
		mHandler.removeMessages(0);
		if (mFuture != null && !mFuture.isCancelled() && !mFuture.isDone()) mFuture.cancel(true);
		mFuture = null;
		SharedPreferences sp = getSharedPreferences("leju_pref", MODE_PRIVATE);
		boolean isOpen = sp.getBoolean("leju_pref_field_message_setting_isopen", true);
		// 当消息轮询被打开，并且时间没有被设置成一样时重新启动服务
		if (isOpen && sp.getInt("leju_pref_field_message_setting_starttime", 0) != sp.getInt("leju_pref_field_message_setting_endtime", 23)) {
			Intent localIntent = new Intent(getApplicationContext(), PushService.class);
			PendingIntent localPendingIntent = PendingIntent.getService(getApplicationContext(), 0, localIntent, PendingIntent.FLAG_IMMUTABLE);
			((AlarmManager) getSystemService(ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (10 * 1000), localPendingIntent);
			log("10秒钟后重新启动服务.....");
		}
		super.onDestroy();
	}
}
