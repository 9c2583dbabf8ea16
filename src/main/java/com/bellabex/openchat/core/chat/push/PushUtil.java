/*
 * Keeps the user's push settings in the static pushInfo and in UserCommonStoreTbl, and changes
 * them through the SDK's short-push HTTP calls. initPushInfo first loads the cached copy, then
 * asks the server and overwrites both the field and the store when the reply succeeds. cancelPush
 * and setPushTime update the local copy only when the server answers with code "200". The optional
 * listener gets true only in that case, and false on a non-200 reply, a JSON error or a failed
 * request.
 */
package com.bellabex.openchat.core.chat.push;

import android.util.Log;

import com.bellabex.openchat.api.Observers;
import com.bellabex.openchat.bean.PushInfo;
import com.bellabex.openchat.db.tables.UserCommonStoreTbl;

import java.util.List;

import matrix.sdk.DalmeliaInstance;
import matrix.sdk.countly.OpenUDID_manager;
import matrix.sdk.util.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class PushUtil {

	/**
	 * Shared by all the callbacks, which may replace it or change it in place when a reply
	 * arrives.
	 */
	public static PushInfo pushInfo = null;
	public static String TAG = PushUtil.class.getSimpleName();
	
	public static void initPushInfo() {
		initPushInfoFromDbCache();
		// The server request is asynchronous, so until it answers, pushInfo holds the cached
		// value, or null if none was stored.
		initPushInfoFromServer();
	}
	
	private static void initPushInfoFromDbCache() {
		pushInfo = UserCommonStoreTbl.getInstance().getPushInfo();
	}
	
	private static void initPushInfoFromServer() {
		DalmeliaInstance.getInstance().shortPushShowUser(new HttpCallback() {
			
			@Override
			public void onResponseHistory(List history) {
				
			}
			
			@Override
			public void onResponse(String response) {
				Log.e("pushinfo", response);
				
				if(response != null){
					try {
						JSONObject jObj = new JSONObject(response);
						// The code is read as a string; a missing code gives null and counts as
						// failure, just like any value other than "200".
						String code = jObj.optString("code", null);
						if(code != null && code.equals("200")){//成功
							JSONObject msgObj = jObj.optJSONObject("msg");
							pushInfo = PushInfo.getPushInfo(msgObj.toString());
							UserCommonStoreTbl.getInstance().replacePushInfo(pushInfo);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
			
			@Override
			public void onError(Exception exception) {
				
			}
		}, 120);
	}
	
	public static void cancelPush(final Observers.HandleListener handleListener) {
		DalmeliaInstance.getInstance().shortPushCancel(new HttpCallback() {
			
			@Override
			public void onResponseHistory(List history) {
				
			}
			
			@Override
			public void onResponse(String response) {
				JSONObject jObj;
				boolean result = false;
				try {
					jObj = new JSONObject(response);
					String code = jObj.optString("code", null);
					if(code != null && code.equals("200")){//成功
						// An existing pushInfo is updated in place; otherwise a local PushInfo
						// that shadows the field is stored, and the field is only filled later by
						// the server fetch.
						if (pushInfo != null) {
							pushInfo.setDevice_token(null);
							UserCommonStoreTbl.getInstance().replacePushInfo(pushInfo);
						} else {
							PushInfo pushInfo = new PushInfo();
							pushInfo.setDevice_token(null);
							UserCommonStoreTbl.getInstance().replacePushInfo(pushInfo);
							initPushInfoFromServer();
						}
						result = true;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Result is false unless the reply parsed and carried code "200".
				if (handleListener != null) {
					handleListener.result(result, null);
				}
			}
			
			@Override
			public void onError(Exception exception) {
				if (handleListener != null) {
					handleListener.result(false, null);
				}
			}
		}, 120);
	}
	
	/**
	 * Both times are sent as decimal strings, and the same int values are what get stored locally
	 * on success.
	 */
	public static void setPushTime(final int startTime, final int endTime, final Observers.HandleListener handleListener) {
		DalmeliaInstance.getInstance().shortPushCreate(String.valueOf(startTime), String.valueOf(endTime), new HttpCallback() {
			
			@Override
			public void onResponseHistory(List history) {
				
			}
			
			@Override
			public void onResponse(String response) {
				JSONObject jObj;
				boolean result = false;
				try {
					jObj = new JSONObject(response);
					String code = jObj.optString("code", null);
					if(code != null && code.equals("200")){//成功
						if (pushInfo != null) {
							pushInfo.setStart_time(startTime);
							pushInfo.setEnd_time(endTime);
							// The device token is "android-" followed by the OpenUDID, and it is
							// set again on every successful call.
							pushInfo.setDevice_token("android-"+ OpenUDID_manager.getOpenUDID());
							UserCommonStoreTbl.getInstance().replacePushInfo(pushInfo);
						} else {
							PushInfo pushInfo = new PushInfo();
							pushInfo.setStart_time(startTime);
							pushInfo.setEnd_time(endTime);
							pushInfo.setDevice_token("android-"+ OpenUDID_manager.getOpenUDID());
							UserCommonStoreTbl.getInstance().replacePushInfo(pushInfo);
							initPushInfoFromServer();
						}
						result = true;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if (handleListener != null) {
					handleListener.result(result, null);
				}
			}
			
			@Override
			public void onError(Exception exception) {
				if (handleListener != null) {
					handleListener.result(false, null);
				}
			}
		}, 120);
	}
}
