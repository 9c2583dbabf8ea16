/*
 * Runs as the Android service that owns the push connection. onCreate watches connectivity
 * changes, builds the shared DalmeliaPushManager and subscribes to its packets. Each start request
 * re-arms a ten-minute restart alarm and connects to a host taken from the intent or from saved
 * preferences. Each payload is re-broadcast under an action built from its app id, and onDestroy
 * cancels the alarm, disconnects and ends the process.
 */
package com.dalmelia.push.service;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Process;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.os.SystemClock;

import com.dalmelia.push.client.DalmeliaPushManager;
import com.dalmelia.push.data.PayLoadMessage;
import com.dalmelia.push.util.Log;
import com.dalmelia.push.util.NetworkReceiver;
import com.dalmelia.push.util.PacketListener;
import com.dalmelia.push.util.SharedPrefsWrapper;

public class DalmeliaPushService extends Service implements PacketListener{

	private static DalmeliaPushManager wPush;
	private NetworkReceiver receiver = new NetworkReceiver();
	/**
	 * Both are built lazily and reused by onStartCommand and onDestroy; an equal request code and
	 * intent yield a matching PendingIntent, so cancel removes the alarm that set armed.
	 */
	PendingIntent restartServicePendingIntent = null;
	AlarmManager alarmService = null;
	private SharedPrefsWrapper sharedPrefsWrapper;

	public void onCreate() {
		Log.w("onCreate");
		super.onCreate();
		// Below API 18, the service goes to the foreground with notification id 1414 and an empty
		// Notification; onDestroy undoes this under the same check.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
			startForeground(1414, new Notification());
		}
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		filter.setPriority(1000);
		registerReceiver(receiver, filter);
		sharedPrefsWrapper = new SharedPrefsWrapper(this);
		// The listener is added after the manager exists; its packets then reach processPacket.
		wPush = new DalmeliaPushManager(this);
		wPush.addPacketListener(this);
	}

	@Override
	public void processPacket(PayLoadMessage payLoad) {
		Log.e("appId:" + payLoad.appId + ",alert:" + payLoad.alert);
		String appid = payLoad.appId;
		// A null, empty or dashed app id falls back to "1". For example, appId "42" broadcasts
		// "me.dalmelia.push.action.42", and "a-b" broadcasts "me.dalmelia.push.action.1".
		if(appid==null||appid.equals("")||appid.contains("-")){
			appid = "1";
		}
		Intent intent = new Intent("me.dalmelia.push.action."+appid);
		Bundle bundle = new Bundle();
		// The whole message goes under the key "payload", so PayLoadMessage must be Serializable.
		bundle.putSerializable("payload", payLoad);
		intent.putExtras(bundle);
		sendBroadcast(intent);
	}

	@Override
	public void onDestroy() {
		Log.w("onDestroy");
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
			stopForeground(true);
		}
		try {
			if (restartServicePendingIntent == null) {
				Intent restartServiceIntent = new Intent("me.dalmelia.PushService.BIND");
				restartServiceIntent.setPackage(getPackageName());
				Bundle bundle = new Bundle();
				bundle.putBoolean("ALARM_RESTART_SERVICE", true);
				restartServiceIntent.putExtras(bundle);
				restartServicePendingIntent = PendingIntent.getService(getApplicationContext(), 0, restartServiceIntent, 0);
			}
			if (alarmService == null) {
				alarmService = (AlarmManager) getApplicationContext().getSystemService(ALARM_SERVICE);
			}
			alarmService.cancel(restartServicePendingIntent);
		} catch (Exception e) {
		}
		try {
			if (receiver != null) {
				DalmeliaPushManager.context.unregisterReceiver(receiver);
			}
		} catch (Exception e) {
		}
		wPush.disconnect();
		Process.killProcess(Process.myPid());
		super.onDestroy();
	}

	/**
	 * This binder is handed to clients by onBind; the two callback methods add or remove client
	 * callbacks in mCallbacks, ignoring a null callback and the bundle.
	 */
	private ISocketService.Stub mBinder = new ISocketService.Stub() {

		@Override
		public int request(Bundle mBundle) throws RemoteException {
			@SuppressWarnings("unused")
			byte[] data = mBundle.getByteArray("data");
			return 0;
		}

		@Override
		public void registerCallback(Bundle mBundle, ISocketServiceCallback cb) throws RemoteException {
			if (cb != null) {
				boolean isRegistered = mCallbacks.register(cb);
				Log.v("registerCallback isRegistered" + isRegistered);
			}
		}

		@Override
		public void unregisterCallback(Bundle mBundle, ISocketServiceCallback cb) throws RemoteException {
			if (cb != null) {
				boolean isUnregistered = mCallbacks.unregister(cb);
				Log.v("registerCallback isUnregistered" + isUnregistered);
			}
		}
	};

	private final CusRemoteCallbackList<ISocketServiceCallback> mCallbacks = new CusRemoteCallbackList<ISocketServiceCallback>();

	/**
	 * This RemoteCallbackList subclass only logs when a client process dies, then defers to the
	 * default handling.
	 */
	private class CusRemoteCallbackList<E extends IInterface> extends RemoteCallbackList<E> {
		@Override
		public void onCallbackDied(E callback) {
			Log.v("CusRemoteCallbackList onCallbackDied 1");
			super.onCallbackDied(callback);
		}

		@Override
		public void onCallbackDied(E callback, Object cookie) {
			Log.v("CusRemoteCallbackList onCallbackDied 2");
			super.onCallbackDied(callback, cookie);
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		Log.w("onBind");
		// Only binds that carry the action "me.dalmelia.PushService.BIND" get the binder; any
		// other action gets null.
		return "me.dalmelia.PushService.BIND".equals(intent.getAction()) ? mBinder : null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.w("onStartCommand");
		try {
			if (restartServicePendingIntent == null) {
				Intent restartServiceIntent = new Intent("me.dalmelia.PushService.BIND");
				restartServiceIntent.setPackage(getPackageName());
				Bundle bundle = new Bundle();
				bundle.putBoolean("ALARM_RESTART_SERVICE", true);
				restartServiceIntent.putExtras(bundle);
				restartServicePendingIntent = PendingIntent.getService(getApplicationContext(), 0, restartServiceIntent, 0);
			}
			if (alarmService == null) {
				alarmService = (AlarmManager) getApplicationContext().getSystemService(ALARM_SERVICE);
			}
			// Each start moves the alarm to 600000 ms (10*60*1000) of elapsed time from now,
			// waking the device. Setting it again with the same PendingIntent replaces the old
			// alarm.
			alarmService.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + 10 * 60 * 1000, restartServicePendingIntent);
		} catch (Exception e) {
		}
		handleCommand(intent);
		// START_STICKY has the system recreate a killed service and call onStartCommand with a
		// null intent. handleCommand treats that intent as a reconnect from saved preferences.
		return START_STICKY;
	}

	private void handleCommand(Intent intent) {
		Log.v("handleCommand() pid:" + Process.myPid() + " tid:" + Process.myTid());
		String pushServerHost;
		// An explicit host is connected to and saved together with the log flag. An alarm restart,
		// a null intent or an intent with no extras reconnects using the saved values. Extras that
		// hold neither key do nothing.
		if (intent != null && intent.getExtras() != null) {
			Bundle bundle = intent.getExtras();
			if (bundle.containsKey("pushServerHost")) {
				pushServerHost = bundle.getString("pushServerHost");
				boolean isLogEnable = bundle.getBoolean("isLogEnable");
				wPush.connect(pushServerHost);
				Log.logFlag = isLogEnable;
				sharedPrefsWrapper.setPushServerHost(pushServerHost);
				sharedPrefsWrapper.setLogEnable(isLogEnable);
			} else if (bundle.containsKey("ALARM_RESTART_SERVICE")) {
				pushServerHost = sharedPrefsWrapper.getPushServerHost();
				boolean isLogEnable = sharedPrefsWrapper.getLogEnable();
				wPush.connect(pushServerHost);
				Log.logFlag = isLogEnable;
			}
		} else {
			pushServerHost = sharedPrefsWrapper.getPushServerHost();
			boolean isLogEnable = sharedPrefsWrapper.getLogEnable();
			wPush.connect(pushServerHost);
			Log.logFlag = isLogEnable;
		}
	}
}
