/*
 * Serves as the single public entry point of the chat SDK and hands each call to the component
 * that does the work. Login, exit and the login state go to LoginManager. Push times go to
 * PushUtil. Blacklist and group calls go to DalmeliaInstance. Chat records are deleted locally
 * through ChatUtil, and the built-in pages are started as activities found by class name. Most
 * operations first check LoginManager.isOnLine(). The deprecated blacklist methods turn the server
 * JSON into a HandleListener result, while their HttpCallback overloads pass the raw callback
 * through. Setting a push nickname chains two HTTP posts: one fetches a token and one sends the
 * update.
 */
package com.bellabex.openchat.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.bellabex.openchat.api.bean.NotiTime;
import com.bellabex.openchat.core.chat.push.PushUtil;
import com.bellabex.openchat.core.chat.util.ChatUtil;
import com.bellabex.openchat.core.login.LoginManager;
import com.bellabex.openchat.core.observer.ObserverIface;
import com.bellabex.openchat.core.observer.ObserverManager;
import com.bellabex.openchat.core.util.ApiUtil;
import com.bellabex.openchat.http.HttpParams;
import com.bellabex.openchat.http.HttpRequest;
import com.bellabex.openchat.http.HttpRequestListener;
import com.bellabex.openchat.http.RequestError;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import matrix.sdk.GroupIdConv;
import matrix.sdk.DalmeliaInstance;
import matrix.sdk.util.HttpCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 聊天SDK的入口（单例）
 */
public class WmOpenChatSdk implements WmOpenChatSdkIface {

	/**
	 * Lazily created instance; volatile makes the instance written inside the synchronized block
	 * visible to threads that read it in the first, unlocked null check.
	 */
	private static volatile WmOpenChatSdk wmOpenChatSdk = null;
	
	private WmOpenChatSdk(){
		
	}
	
	public static WmOpenChatSdk getInstance(){
		// Double-checked locking: the outer check skips the lock once the instance exists, and the
		// inner check stops two threads that both passed the outer check from each creating an
		// instance.
		if(wmOpenChatSdk == null){
			synchronized (WmOpenChatSdk.class) {
				if(wmOpenChatSdk == null){
					wmOpenChatSdk = new WmOpenChatSdk();
				}
			}
		}
		return wmOpenChatSdk;
	}
	
	/**
	 * 初始化
	 */
	@Override
	public void init(Context context){
		LoginManager.init(context);
	}
	
	/**
	 * 退出登陆
	 */
	@Override
	public void exit(Context context, Observers.ExitListener exitListener) {
		LoginManager.exit(context, exitListener);
	}
	
	/**
	 * 用户登陆
	 * @param uniqueId 开发者服务器分配给此用户的用户标识
	 * @param appId 客户端id
	 * @param appSecret 客户端密钥
	 * @param loginStatusChangedListener 登录状态改变后回调
	 */
	@Override
	public void login(Context context, String uniqueId, String appId, String appSecret, boolean isTestPlatform, Observers.LoginListener loginListener, Observers.LoginStatusChangedListener loginStatusChangedListener){
		LoginManager.login(context, uniqueId, appId, appSecret, isTestPlatform, loginListener, loginStatusChangedListener);
	}
	
	/**
	 * 主动查询登录状态
	 * @return 登录状态码
	 */
	public int getLoginStatus(){
		// Reads LoginManager's static status field directly, so the value is whatever the login
		// flow last stored there, with no network query.
		return LoginManager.loginStatus;
	}
	
	@Override
	public String getLoginUserId(){
		return LoginManager.loginUserInfo.getId();
	}
	
	/**
	 * 设置推送时间
	 * 
	 * @param startTime
	 * @param endTime
	 * @param handleListener
	 */
	@Override
	public void setNotiTime(int startTime, int endTime, Observers.HandleListener handleListener){
		// While offline, no request is made and a listener, if given, gets (false, null)
		// synchronously.
		if(!LoginManager.isOnLine()){
			if(handleListener != null){
				handleListener.result(false, null);
			}
			return;
		}
		PushUtil.setPushTime(startTime, endTime, handleListener);
	}

	/**
	 * 取消接收通知的功能
	 * 
	 * @param handleListener
	 */
	@Override
	public void cancelNoti(Observers.HandleListener handleListener){
		if(!LoginManager.isOnLine()){
			if(handleListener != null){
				handleListener.result(false, null);
			}
			return;
		}
		PushUtil.cancelPush(handleListener);
	}

	/**
	 * 获取该用户的推送通知时间，取自本地已存好的数据
	 * 
	 * @return 返回一个对象，里面有开始时间与结束时间
	 */
	@Override
	public NotiTime getNotiTime(){
		// Built only from push data that PushUtil already holds in memory; it returns null while
		// offline or before pushInfo has been loaded, and never contacts the server.
		if(!LoginManager.isOnLine()){
			return null;
		}
		if(PushUtil.pushInfo != null){
			NotiTime time = new NotiTime();
			time.setStart(PushUtil.pushInfo.getStart_time());
			time.setEnd(PushUtil.pushInfo.getEnd_time());
			return time;
		}
		return null;
	}
	
	/**
	 * 加取黑名单
	 * <p>
	 * 将用户加入到当前绑定的用户的黑名单列表中
	 * 
	 * @param userId
	 * @param handleListener
	 */
	@Deprecated
	@Override
	public void addBlack(String userId, final Observers.HandleListener handleListener) {
		if (!LoginManager.isOnLine()) {
			if (handleListener != null) {
				handleListener.result(false, null);
			}
			return;
		}

		// The result counts as success only when the JSON has apistatus 1 and a true "result"; for
		// example {"apistatus":1,"result":false} reports false, and an unparsable body also
		// reports false.
		DalmeliaInstance.getInstance().shortAddBlack(userId,
				new HttpCallback() {

					@Override
					public void onError(Exception e) {
						if (handleListener != null) {
							handleListener.result(false, null);
						}
					}

					@Override
					public void onResponse(String response) {
						boolean isSuccess = false;
						try {
							JSONObject jsonObject = new JSONObject(response);
							if (jsonObject.optInt("apistatus", 0) == 1) {
								boolean result = jsonObject.optBoolean("result", false);
								if (result) {
									isSuccess = true;
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						
						if (handleListener != null) {
							handleListener.result(isSuccess, null);
						}
					}

					@Override
					public void onResponseHistory(List response) {

					}
				}, 120);
	}

	/**
	 * 加取黑名单
	 * <p>
	 * 将用户加入到当前绑定的用户的黑名单列表中
	 * 
	 * @param uid
	 * @param httpCallback
	 */
	@Override
	public void addBlack(String uid, HttpCallback httpCallback) {
		// Unlike the deprecated overload, this has no online check and hands the server's raw
		// response straight to the caller's callback.
		DalmeliaInstance.getInstance().shortAddBlack(uid,
				httpCallback, 120);
	}

	/**
	 * 获取黑名单列表
	 * 
	 * @param handleListener
	 */
	@Deprecated
	@Override
	public void getBlackList(final Observers.HandleListener handleListener) {
		if (!LoginManager.isOnLine()) {
			if (handleListener != null) {
				handleListener.result(false, null);
			}
			return;
		}
		
		DalmeliaInstance.getInstance().shortGetBlack(
				new HttpCallback() {

					@Override
					public void onError(Exception e) {
						if (handleListener != null) {
							handleListener.result(false, null);
						}
					}

					@Override
					public void onResponse(String response) {
						boolean isSuccess = false;
						String result = null;
						try {
							JSONObject jsonObject = new JSONObject(response);
							// On success the listener gets the "users" array re-serialized as
							// text; for {"apistatus":1,"result":{"users":[...]}} that is "[...]",
							// and a missing "result" object or "users" array yields (false, null).
							if (jsonObject.optInt("apistatus", 0) == 1) {
								JSONObject resultObject = jsonObject.optJSONObject("result");
								if(resultObject != null){
									JSONArray users = resultObject.optJSONArray("users");
									if(users != null){
										isSuccess = true;
										result = users.toString();
									}
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						
						if (handleListener != null) {
							handleListener.result(isSuccess, result);
						}

					}

					@Override
					public void onResponseHistory(List chatHistory) {

					}
				}, 120);
	}

	/**
	 * 获取黑名单列表
	 * 
	 * @param httpCallback
	 */
	@Override
	public void getBlackList(HttpCallback httpCallback) {
		DalmeliaInstance.getInstance().shortGetBlack(
				httpCallback, 120);
	}

	/**
	 * 取消黑名单
	 * 
	 * @param userId
	 * @param handleListener
	 */
	@Deprecated
	@Override
	public void delBlack(String userId, final Observers.HandleListener handleListener) {
		if (!LoginManager.isOnLine()) {
			if (handleListener != null) {
				handleListener.result(false, null);
			}
			return;
		}
		
		// Parses the response with the same rule as the deprecated addBlack: apistatus 1 together
		// with a true "result".
		DalmeliaInstance.getInstance().shortDelBlack(
				userId, new HttpCallback() {

					@Override
					public void onError(Exception e) {
						if (handleListener != null) {
							handleListener.result(false, null);
						}
					}

					@Override
					public void onResponse(String response) {
						boolean isSuccess = false;
						try {
							JSONObject jsonObject = new JSONObject(response);
							if (jsonObject.optInt("apistatus", 0) == 1) {
								boolean result = jsonObject.optBoolean("result", false);
								if (result) {
									isSuccess = true;
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						
						if (handleListener != null) {
							handleListener.result(isSuccess, null);
						}
					}

					@Override
					public void onResponseHistory(List response) {

					}
				}, 120);
	}

	/**
	 * 取消黑名单
	 * 
	 * @param uid
	 * @param httpCallback
	 */
	@Override
	public void delBlack(String uid, HttpCallback httpCallback) {
		DalmeliaInstance.getInstance().shortDelBlack(
				uid, httpCallback, 120);
	}
	
	/**
	 * 跳转到聊天页面，该页面为SDK自带的聊天页面
	 * @param requestVal 用户id
	 */
	@Override
	public void gotoChatPage(String requestVal, Activity currentActivity){
		// Does nothing when offline or when the id is null or empty, and in that case gives no
		// feedback to the caller.
		if (!LoginManager.isOnLine() || requestVal == null || requestVal.equals("")) {
			return;
		}
		try {
			// The activity class is resolved by name at runtime; if the app does not contain it,
			// the exception is printed and no page opens.
			Intent intent = new Intent(currentActivity, Class.forName("com.bellabex.openchat.opensource.ChatActivity"));
			intent.putExtra("uid", requestVal);
			currentActivity.startActivity(intent);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 跳转到会话页面，该页面为SDK自带的页面
	 */
	@Override
	public void gotoConversationPage(Activity currentActivity){
		if (!LoginManager.isOnLine()) {
			return;
		}
		try {
			// Resolved by name in the same way as the chat page, with the same silent no-op when
			// the class is missing.
			Intent intent = new Intent(currentActivity, Class.forName("com.bellabex.openchat.opensource.ConversationActivity"));
			currentActivity.startActivity(intent);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 注册消息接收通知观察者
	 */
	@Override
	public void registMsgReceiveObserver(ObserverIface.MsgReceiveObserver observer){
		ObserverManager.getInstance().addMsgReceiveObserver(observer);
	}
	
	/**
	 * 卸载消息接收通知观察者
	 */
	@Override
	public void unregistMsgReceiveObserver(ObserverIface.MsgReceiveObserver observer){
		ObserverManager.getInstance().removeMsgReceiveObserver(observer);
	}

	/**
	 * 创建微聊群
	 * @param httpCallback
	 */
	@Override
	public void createGroup(HttpCallback httpCallback){
		// The group calls below forward straight to DalmeliaInstance and, unlike the deprecated
		// blacklist methods, skip the online check.
		DalmeliaInstance.getInstance().shortGroupCreate(httpCallback, 120);
	}

	/**
	 * 添加微聊群成员
	 * @param gid 微聊群id
	 * @param uids 微聊群成员用户id
	 * @param httpCallback
	 */
	@Override
	public void addGroupUser(long gid, String uids, HttpCallback httpCallback){
		DalmeliaInstance.getInstance().shortGroupuserAdd(gid,uids,httpCallback, 120);
	}
	
	/**
	 * 删除微聊群成员
	 * @param gid 微聊群id
	 * @param uids 微聊群成员用户id
	 * @param httpCallback
	 */
	@Override
	public void delGroupUser(long gid, String uids, HttpCallback httpCallback){
		DalmeliaInstance.getInstance().shortGroupuserDel(gid,uids,httpCallback, 120);
	}
	
	/**
	 * 获取微聊群成员
	 * @param gid 微聊群id
	 * @param httpCallback
	 */
	@Override
	public void getGroupUsers(long gid, HttpCallback httpCallback){
		DalmeliaInstance.getInstance().shortGroupuserList(gid, httpCallback, 120);
	}

	/**
	 * 跳转到微聊群聊天页面，该页面为SDK自带的聊天页面
	 * @param gid 微聊群id
	 * @param currentActivity 当前activity
	 */
	@Override
	public void gotoGroupChatPage(long gid, Activity currentActivity){
		// Opens the same ChatActivity as gotoChatPage but passes a "gid" extra instead of "uid",
		// with the id turned into a string (42 becomes "42"); ids of zero or below are ignored.
		if (!LoginManager.isOnLine() || gid <= 0) {
			return;
		}
		try {
			Intent intent = new Intent(currentActivity, Class.forName("com.bellabex.openchat.opensource.ChatActivity"));
			intent.putExtra("gid", gid + "");
			currentActivity.startActivity(intent);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 获取当前用户的所有微聊群
	 * @param httpCallback
	 */
	@Override
	public void getGroupList(HttpCallback httpCallback){
		// While offline this returns without calling httpCallback, so the caller gets no response
		// at all.
		if(!LoginManager.isOnLine()){
			return;
		}
		// The list is always fetched for the logged-in user's id, not for an id passed in by the
		// caller.
		DalmeliaInstance.getInstance().shortGroupList(LoginManager.loginUserInfo.getId(), httpCallback, 120);
	}
	
	/**
	 * 删除单聊聊天记录
	 * @param uid
	 */
	@Override
	public void clearSingleChatRecord(String uid, Observers.HandleListener handleListener){
		// Deletion is local, and the listener is called synchronously with (true, "") right after
		// ChatUtil returns; while offline the listener is not called.
		if(!LoginManager.isOnLine()){
			return;
		}
		ChatUtil.deleteChatRecord(uid);
		handleListener.result(true, "");
	}
	
	/**
	 * 删除群聊聊天记录
	 * @param gid
	 */
	@Override
	public void clearGroupChatRecord(String gid, Observers.HandleListener handleListener){
		if(!LoginManager.isOnLine()){
			return;
		}
		// Ids that do not already start with "G" are converted with GroupIdConv before deletion,
		// so callers may pass either form.
		if(!gid.startsWith("G")){
			gid = GroupIdConv.uidTogid(gid);
		}
		ChatUtil.deleteChatRecord(gid);
		handleListener.result(true, "");
	}
	

	/**
	 * 清空所有聊天记录
	 */
	@Override
	public void clearChatRecord(Observers.HandleListener handleListener){
		if(!LoginManager.isOnLine()){
			return;
		}
		// The no-argument overload deletes the records of every conversation instead of just one.
		ChatUtil.deleteChatRecord();
		handleListener.result(true, "");
	}
	
	/**
	 * 退群
	 * @param gid 微聊群id
	 * @param httpCallback
	 */
	@Override
	public void exitGroup(long gid, HttpCallback httpCallback){
		DalmeliaInstance.getInstance().shortExitGroup(gid, httpCallback, 120);
	}
	
	/**
	 * 设置推送昵称
	 * @param pushNickName 自定义推送昵称
	 * @param handleListener
	 */
	@Override
	public void setPushNickName(String pushNickName, Observers.HandleListener handleListener){
		// Reads the current client id, secret and unique id from LoginManager, so the nickname is
		// sent for the session that LoginManager currently holds.
		uploadPushNickName(LoginManager.getCurrentClientId(), LoginManager.getCurrentClientSecret()
				, LoginManager.getCurrentUniqueId(), pushNickName, handleListener);
	}

	/**
	 * First step of the nickname chain: it requests an access token for the device's unique id,
	 * and only on success moves on to the overload that takes a token.
	 */
	private static void uploadPushNickName(final String clientId, final String clientSecret, String uniqueId ,final String pushNickName, final Observers.HandleListener handleListener){

		HttpParams httpParams = new HttpParams();
		httpParams.put("grant_type", "udid");
		httpParams.put("client_id", clientId);
		httpParams.put("client_secret",clientSecret);
		// The redirect value is the standard OAuth out-of-band URI.
		httpParams.put("redirect_url", "urn:ietf:wg:oauth:2.0:oob");
		httpParams.put("udid", uniqueId);
		HttpRequest httpRequest = new HttpRequest();
		httpRequest.post(ApiUtil.getChatApiUrl("app/token"), httpParams, null, new HttpRequestListener() {
			
			@Override
			public void result(String httpResponse) {
				String wmAccessToken = null;
				try {
					JSONObject jsonObject = new JSONObject(httpResponse);
					if(jsonObject.optInt("apistatus", 0) == 1){
						JSONObject jsonObject2 = jsonObject.optJSONObject("result");
						if(jsonObject2 != null){
							// A token is taken only when apistatus is 1 and a "result" object
							// exists; every other response leaves wmAccessToken null and takes the
							// failure branch below.
							wmAccessToken = jsonObject2.optString("access_token", null);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if(wmAccessToken != null){
					// This resolves to the four-argument overload, which sends the token and the
					// client id but not the secret.
					uploadPushNickName(wmAccessToken, clientId, pushNickName, handleListener);
				}else{
					if (handleListener != null) {
						handleListener.result(false, "");
					}
				}
			}
			
			@Override
			public void error(RequestError requestError) {
				if (handleListener != null) {
					handleListener.result(false, "");
				}
			}
		});
	
	}
	
	/**
	 * Second step of the nickname chain: it posts the nickname with the token as a Bearer
	 * Authorization header and reports the outcome to the listener.
	 */
	private static void uploadPushNickName(String wmAccessToken, String appId, final String pushNickName, final Observers.HandleListener handleListener){
		HttpParams httpParams = new HttpParams();
		// A null nickname is sent as an empty string.
		httpParams.put("nickname", pushNickName == null ? "" : pushNickName);
		httpParams.put("client_id", appId);
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("Authorization", "Bearer " + wmAccessToken);
		HttpRequest httpRequest = new HttpRequest();
		httpRequest.post(ApiUtil.getChatApiUrl("users/update"), httpParams, headers, new HttpRequestListener() {
			
			@Override
			public void result(String httpResponse) {
				boolean isSuccess = false;
				try {
					JSONObject jsonObject = new JSONObject(httpResponse);
					int apiStatus = jsonObject.optInt("apistatus", 0);
					if(apiStatus == 1){
						isSuccess = true;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if(isSuccess){
					// The local copy is updated only after the server confirms with apistatus 1;
					// it stores the argument as given, so a null nickname is stored as null even
					// though "" was sent.
					LoginManager.setMyPushNickName(pushNickName);
					if (handleListener != null) {
						handleListener.result(true, "");
					}
				}else{
					if (handleListener != null) {
						handleListener.result(false, "");
					}
				}
			}
			
			@Override
			public void error(RequestError requestError) {
				if (handleListener != null) {
					handleListener.result(false, "");
				}
			}
		});
	
	}

}
