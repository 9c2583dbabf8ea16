package com.nd.android.smartupdate;

import android.content.Context;

/**
 * Thin facade that forwards every call to UpdateService or NotificationConfig and keeps no state
 * of its own.
 */
public class UpdateManager {
	private static UpdateManager mManager;

	private UpdateManager() {
	}

	/**
	 * Lazy singleton without synchronization; concurrent first calls may each create an instance,
	 * which is harmless because the object holds no state.
	 */
	public static UpdateManager getInstance() {
		if(mManager == null) {
			mManager = new UpdateManager();
		}
		return mManager;
	}

	/**
	 * 初始化服务
	 * @param context
	 * @param key 应用key
	 * @return false服务无法使用，不能更新
	 */
	public boolean init(Context context, String key) {
		// Callers should skip updating when this returns false.
		return UpdateService.init(context, key);
	}

	/**
	 * 安装91助手并且更新应用
	 * @param appContext Context
	 * @param installcb 安装91的回调
	 * @param updatecb 更新的回调
	 */
	public void  install91AndUpdate(final Context appContext, IUpdateCallback installcb, IUpdateCallback updatecb) {
		UpdateService.install91AndUpdate(appContext, installcb, updatecb);
	}
	
	public void  install91AndUpdate(final Context appContext, String appTitle, IUpdateCallback installcb, IUpdateCallback updatecb) {
		UpdateService.install91AndUpdate(appContext, appTitle, installcb, updatecb);
	}
	
	/**
	 * 请求升级信息
	 * @param appContext
	 * @param callback
	 */
	public void requestUpdateInfo(final Context appContext, final CallbackListener callback) {
		UpdateService.requestUpdateInfo(appContext, callback);
	}
	
	/**
	 * 请求升级信息
	 * @param appContext
	 * @param callback
	 * @param appTitle
	 * @param updateDate
	 * @param updateVersionCode
	 */
	public void requestUpdateInfo(Context appContext, CallbackListener callback,
							String appTitle, String updateDate, int updateVersionCode){
		UpdateService.requestUpdateInfo(appContext, callback, appTitle, updateDate, updateVersionCode);
	}
	
	/**
	 * 设置91下载的通知显示
	 * @param value true通知显示，false不显示
	 */
	public void setNotificationDownload91(boolean value) {
		// Applies globally through NotificationConfig, not per request.
		NotificationConfig.setNotificationDownload91(value);
	}
	
	/**
	 * 设置update的通知显示
	 * @param value true通知显示，false不显示
	 */
	public void setNotificationUpdate(boolean value) {
		NotificationConfig.setNotificationUpdate(value);
	}
	
	/**
	 * 升级应用
	 * @param appContext
	 * @param cb 更新的回调
	 */
	public void update(final Context appContext, final IUpdateCallback cb) {
		UpdateService.update(appContext, cb);
	}
	
	public void update(final Context appContext, String appTitle, final IUpdateCallback cb) {
		UpdateService.update(appContext, appTitle, cb);
	}
}
