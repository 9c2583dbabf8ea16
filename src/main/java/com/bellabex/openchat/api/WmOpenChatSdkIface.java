package com.bellabex.openchat.api;

import android.app.Activity;
import android.content.Context;

import com.bellabex.openchat.api.bean.NotiTime;
import com.bellabex.openchat.core.observer.ObserverIface;

import matrix.sdk.util.HttpCallback;

/**
 * Public operations of the chat SDK. WmOpenChatSdk implements it as a singleton.
 */
public interface WmOpenChatSdkIface {

	/**
	 * 初始化
	 */
	public void init(Context context);

	/**
	 * 退出登陆
	 */
	public void exit(Context context, Observers.ExitListener exitListener);

	/**
	 * 用户登陆
	 * 
	 * @param uniqueId
	 *            开发者服务器分配给此用户的用户标识
	 * @param appId
	 *            客户端id
	 * @param appSecret
	 *            客户端密钥
	 * @param loginStatusChangedListener
	 *            登录状态改变后回调
	 */
	public void login(Context context, String uniqueId, String appId,
			String appSecret, boolean isTestPlatform,
			Observers.LoginListener loginListener,
			Observers.LoginStatusChangedListener loginStatusChangedListener);

	/**
	 * 主动查询登录状态
	 * 
	 * @return 登录状态码
	 */
	public int getLoginStatus();

	/**
	 * Returns the id of the logged-in user. The implementation reads LoginManager.loginUserInfo
	 * without checking whether the user is online.
	 */
	public String getLoginUserId();

	/**
	 * 设置推送时间
	 * 
	 * @param startTime
	 * @param endTime
	 * @param handleListener
	 */
	public void setNotiTime(int startTime, int endTime,
			Observers.HandleListener handleListener);

	/**
	 * 取消接收通知的功能
	 * 
	 * @param handleListener
	 */
	public void cancelNoti(Observers.HandleListener handleListener);

	/**
	 * 获取该用户的推送通知时间
	 * 
	 * @return 返回一个对象，里面有开始时间与结束时间
	 */
	public NotiTime getNotiTime();
	
	/**
	 * 加取黑名单
	 * <p>
	 * 将用户加入到当前绑定的用户的黑名单列表中
	 * 
	 * @param userId
	 * @param handleListener
	 */
	@Deprecated
	public void addBlack(String userId, Observers.HandleListener handleListener);

	/**
	 * 加取黑名单
	 * <p>
	 * 将用户加入到当前绑定的用户的黑名单列表中
	 * 
	 * @param uid
	 * @param httpCallback
	 */
	public void addBlack(String uid, HttpCallback httpCallback);

	/**
	 * 获取黑名单列表
	 * 
	 * @param handleListener
	 */
	@Deprecated
	public void getBlackList(Observers.HandleListener handleListener);

	/**
	 * 获取黑名单列表
	 * 
	 * @param httpCallback
	 */
	public void getBlackList(HttpCallback httpCallback);

	/**
	 * 取消黑名单
	 * 
	 * @param userId
	 * @param handleListener
	 */
	@Deprecated
	public void delBlack(String userId, Observers.HandleListener handleListener);

	/**
	 * 取消黑名单
	 * 
	 * @param uid
	 * @param httpCallback
	 */
	public void delBlack(String uid, HttpCallback httpCallback);

	/**
	 * 跳转到聊天页面，该页面为SDK自带的聊天页面
	 * 
	 * @param requestVal
	 *            用户id
	 */
	public void gotoChatPage(String requestVal, Activity currentActivity);

	/**
	 * 跳转到会话页面，该页面为SDK自带的页面
	 */
	public void gotoConversationPage(Activity currentActivity);

	/**
	 * 注册消息接收通知观察者
	 */
	public void registMsgReceiveObserver(ObserverIface.MsgReceiveObserver observer);

	/**
	 * 卸载消息接收通知观察者
	 */
	public void unregistMsgReceiveObserver(ObserverIface.MsgReceiveObserver observer);

	/**
	 * 创建微聊群
	 * 
	 * @param httpCallback
	 */
	public void createGroup(HttpCallback httpCallback);

	/**
	 * 添加微聊群成员
	 * 
	 * @param gid
	 *            微聊群id
	 * @param uids
	 *            微聊群成员用户id
	 * @param httpCallback
	 */
	public void addGroupUser(long gid, String uids, HttpCallback httpCallback);

	/**
	 * 删除微聊群成员
	 * 
	 * @param gid
	 *            微聊群id
	 * @param uids
	 *            微聊群成员用户id
	 * @param httpCallback
	 */
	public void delGroupUser(long gid, String uids, HttpCallback httpCallback);

	/**
	 * 获取微聊群成员
	 * 
	 * @param gid
	 *            微聊群id
	 * @param httpCallback
	 */
	public void getGroupUsers(long gid, HttpCallback httpCallback);

	/**
	 * 跳转到微聊群聊天页面，该页面为SDK自带的聊天页面
	 * 
	 * @param gid
	 *            微聊群id
	 * @param currentActivity
	 *            当前activity
	 */
	public void gotoGroupChatPage(long gid, Activity currentActivity);

	/**
	 * 获取当前用户的所有微聊群
	 * 
	 * @param httpCallback
	 */
	public void getGroupList(HttpCallback httpCallback);

	/**
	 * 删除单聊聊天记录
	 * 
	 * @param uid
	 */
	public void clearSingleChatRecord(String uid, Observers.HandleListener handleListener);

	/**
	 * 删除群聊聊天记录
	 * 
	 * @param gid
	 */
	public void clearGroupChatRecord(String gid, Observers.HandleListener handleListener);

	/**
	 * 清空所有聊天记录
	 */
	public void clearChatRecord(Observers.HandleListener handleListener);

	/**
	 * 退群
	 * 
	 * @param gid
	 *            微聊群id
	 * @param httpCallback
	 */
	public void exitGroup(long gid, HttpCallback httpCallback);
	
	/**
	 * 设置推送昵称
	 * @param pushNickName 自定义推送昵称
	 * @param handleListener
	 */
	public void setPushNickName(String pushNickName, Observers.HandleListener handleListener);

}
