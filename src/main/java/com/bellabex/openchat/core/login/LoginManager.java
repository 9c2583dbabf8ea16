/*
 * Holds the app-wide login state in static fields and drives login and logout of the chat SDK.
 * init stores the application context and registers broadcast receivers, and login needs it, since
 * login returns silently while applicationContext is null. login checks and sets loginStatus on
 * the caller's thread, then registers with DalmeliaInstance on a new thread, saves credentials
 * through MySettingHelper and notifies observers and listeners; exit clears caches, stops push and
 * logs out the same way. The credential getters load from MySettingHelper on first use, and the
 * setters write to both memory and storage.
 */
package com.bellabex.openchat.core.login;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.bellabex.openchat.api.Observers;
import com.bellabex.openchat.api.constant.LoginStatus;
import com.bellabex.openchat.bean.UserInfo;
import com.bellabex.openchat.core.CacheManager;
import com.bellabex.openchat.core.chat.ChatMsgReceiveManager;
import com.bellabex.openchat.core.chat.push.ChatPushReceiver;
import com.bellabex.openchat.core.chat.push.PushUtil;
import com.bellabex.openchat.core.observer.ObserverManager;
import com.bellabex.openchat.core.util.ApiUtil;
import com.bellabex.openchat.core.util.CommonImageUtil;
import com.bellabex.openchat.core.util.ExpEmojiUtil;
import com.bellabex.openchat.core.util.MySettingHelper;
import com.bellabex.openchat.core.util.ResUtil;
import com.bellabex.openchat.lib.ResString;
import com.bellabex.openchat.receiver.ClearCacheBroadcastReceiver;
import com.bellabex.openchat.receiver.ScreenOnReceiver;
import com.bellabex.openchat.util.ApplicationUtil;
import com.bellabex.openchat.util.DeviceUtil;

import matrix.sdk.DalmeliaInstance;
import matrix.sdk.data.AuthResultData;
import matrix.sdk.message.WChatException;
import matrix.sdk.util.DebugConfig;
import matrix.sdk.util.DeviceInfo;

public class LoginManager {
	/**
	 * Set only by init; login, the receiver registration and the device id lookup all use it.
	 */
	public static Context applicationContext;
    public static String TAG = LoginManager.class.getSimpleName();
	//登陆标识(初始状态、正在登陆、已经登陆)
	public static int loginStatus = LoginStatus.LOGIN_STATUS_OFFLINE;
    public static LoginUserInfo loginUserInfo = new LoginUserInfo();

	private static String currentClientId;
	private static String currentClientSecret;
    private static String currentUniqueId;
    private static String notificationIconResName;
    private static String notificationIconResPackageName;
    private static String myPushNickName;
    public static boolean isTestSystem = false;
    public static boolean isForeground = true;

    public static String getCurrentClientId() {
        // Cached only once storage returns a non-null value; while it returns null, each call
        // reads storage again.
        if (currentClientId == null) {
            currentClientId = MySettingHelper.getInstance().getClientId();
        }
        return currentClientId;
    }

    public static void setCurrentClientId(String currentClientId) {
        // Written to storage first, then to the field, so the lazy getter and later sessions see
        // the same value.
        MySettingHelper.getInstance().setClientId(currentClientId);
        LoginManager.currentClientId = currentClientId;
    }

    public static String getCurrentClientSecret() {
        if (currentClientSecret == null) {
            currentClientSecret = MySettingHelper.getInstance().getClientSecret();
        }
        return currentClientSecret;
    }

    public static void setCurrentClientSecret(String currentClientSecret) {
        MySettingHelper.getInstance().setClientSecret(currentClientSecret);
        LoginManager.currentClientSecret = currentClientSecret;
    }

    public static String getCurrentUniqueId() {
        if (currentUniqueId == null) {
            currentUniqueId = MySettingHelper.getInstance().getUniqueId();
        }
        return currentUniqueId;
    }

    public static void setCurrentUniqueId(String currentUniqueId) {
        MySettingHelper.getInstance().setUniqueId(currentUniqueId);
        LoginManager.currentUniqueId = currentUniqueId;
    }

    public static String getNotificationIconResName() {
        return notificationIconResName;
    }

    public static void setNotificationIconResName(String notificationIconResName) {
        LoginManager.notificationIconResName = notificationIconResName;
    }

    public static String getNotificationIconResPackageName() {
        return notificationIconResPackageName;
    }

    public static void setNotificationIconResPackageName(String notificationIconResPackageName) {
        LoginManager.notificationIconResPackageName = notificationIconResPackageName;
    }

    public static String getMyPushNickName() {
        if (myPushNickName == null) {
            myPushNickName = MySettingHelper.getInstance().getPushNickName();
        }
        return myPushNickName;
    }

    public static void setMyPushNickName(String myPushNickName) {
        LoginManager.myPushNickName = myPushNickName;
        MySettingHelper.getInstance().setPushNickName(myPushNickName);
    }

    /**
     *退出OC
     */
    public static synchronized void exit(final Context context, final Observers.ExitListener exitListener) {
        // Offline and in-progress states are refused with a localized reason; only a logged-in
        // user reaches the cleanup branch.
        if (LoginManager.loginStatus == LoginStatus.LOGIN_STATUS_OFFLINE) {
            if (exitListener != null) {
                exitListener.result(false, context.getString(ResString.getString_wm_no_login()));
            }
        } else if (LoginManager.loginStatus == LoginStatus.LOGIN_STATUS_ING) {
            if (exitListener != null) {
                exitListener.result(false, context.getString(ResString.getString_wm_logining_try_again()));
            }
        } else if (LoginManager.loginStatus != LoginStatus.LOGIN_STATUS_OFFLINE) {
            // Observers are told offline before cleanup runs; the status stays in-progress until the
            // cleanup thread ends, so a new login cannot begin meanwhile.
            LoginManager.loginStatus = LoginStatus.LOGIN_STATUS_ING;
            // Observers are told OFFLINE here, before cleanup has run on the thread below.
            ObserverManager.getInstance().notifyLoginStatusChangedListeners(LoginStatus.LOGIN_STATUS_OFFLINE);
            new Thread() {
                public void run() {
                    boolean result = false;
                    try {
                        // If any step throws, the steps after it are skipped and result stays
                        // false, but the status still goes offline below.
                        PushUtil.pushInfo = null;
                        MySettingHelper.getInstance().saveUID(null);
                        //注销后关闭接收推送
                        MySettingHelper.getInstance().setReceivePush(false);
                        // Push is turned off in settings before the receiver is stopped, so the
                        // stored state already reads "no push" if stopping fails.
                        ChatPushReceiver.stopPush(context);
                        ObserverManager.getInstance().notifyOpenChatExitObservers();
                        ObserverManager.getInstance().release();
                        ChatMsgReceiveManager.audioDataReceive.clear();
                        ChatMsgReceiveManager.audioMessageReceive.clear();
                        ChatMsgReceiveManager.fileSend.clear();
                        ChatMsgReceiveManager.fileSendCount.clear();
                        CacheManager.userCache.clear();
                        CacheManager.groupCache.clear();
                        loginUserInfo.setId(null);
                        // The SDK logout is the last step, after local caches and observers are
                        // cleared.
                        DalmeliaInstance.getInstance().logout();
                        result = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Runs whatever the outcome, so a failed cleanup still leaves the user offline
                    // and allows a new login.
                    LoginManager.loginStatus = LoginStatus.LOGIN_STATUS_OFFLINE;
                    if (exitListener != null) {
                        if (result) {
                            exitListener.result(result, context.getString(ResString.getString_wm_exit_success()));
                        } else {
                            exitListener.result(result, context.getString(ResString.getString_wm_exit_failed()));
                        }
                    }
                }
            }.start();
        }
    }

	/**
	 * 	初始化操作
	 */
	public static void init(Context context) {
		String processName = ApplicationUtil.getAppProcessName(context);
		// When the process name cannot be read, init does nothing, and a later login then returns
		// silently.
		if (processName != null && !processName.equals("")) {
			applicationContext = context.getApplicationContext();
			CommonImageUtil.initalModule(applicationContext);
            isTestSystem = MySettingHelper.getInstance().isTestPlatForm();
            // 注册屏幕唤醒时的广播
            registClearCacheBroadcastReceiver();
            ScreenOnReceiver.registScreenOnReceiver(new ScreenOnReceiver());
        }
	}

	/**
	 *	登录，clientId 或 clientSecret 为空时使用默认值并切到测试平台
	 */
	public static void login(final Context context, String uniqueId, String clientId, String clientSecret, boolean isTestPlatform,
                             final Observers.LoginListener loginListener, final Observers.LoginStatusChangedListener loginStatusChangedListener) {
        // Returns without calling either listener, so a caller that skipped init gets no result.
        if (applicationContext == null) return;
		final String uid = uniqueId;
		final String cId = clientId;
		final String clientSe = clientSecret;
		if (loginStatus == LoginStatus.LOGIN_STATUS_ONLINE) {
			if (loginListener != null) {
				loginListener.result(false, ResUtil.getString(ResString.getString_wm_already_login()));
			}
		} else if (loginStatus == LoginStatus.LOGIN_STATUS_ING) {
			if (loginListener != null) {
				loginListener.result(false, ResUtil.getString(ResString.getString_wm_login_ing()));
			}
		} else {
			LoginManager.loginStatus = LoginStatus.LOGIN_STATUS_ING;
        // Example: clientId "  " trims to empty, so the test platform is used even if
        // isTestPlatform is false.
        if (cId == null || cId.trim().equals("") || clientSe == null || clientSe.trim().equals("")) {
            isTestSystem = true;
        } else {
            isTestSystem = isTestPlatform;
        }
			// Both the global observers and the passed listener hear LOGIN_STATUS_ING before the
			// network work starts.
			ObserverManager.getInstance().notifyLoginStatusChangedListeners(LoginManager.loginStatus);
            if (loginStatusChangedListener != null) {
                loginStatusChangedListener.changed(LoginManager.loginStatus);
            }
			new Thread() {
				public void run() {
                    boolean result = false;
                    String realUniqueId = null;
                    String realClientId = null;
                    String realClientSecret = null;
                    try {
                        if (uid != null && !uid.trim().equals("")) {
                            realUniqueId = uid.trim();
                        } else {
                            // A blank uniqueId falls back to the device id, or to "unknown android
                            // device" when none can be read.
                            realUniqueId = prepareForDeviceInfo().udid;
                        }
                        if (cId != null && !cId.trim().equals("")) {
                            realClientId = cId.trim();
                        } else {
                            // A blank client id or secret is replaced by a fixed default string,
                            // matching the test-platform choice made above.
                            realClientId = "YOUR_CLIENT_ID";
                        }
                        if (clientSe!=null && !clientSe.trim().equals("")) {
                            realClientSecret = clientSe.trim();
                        } else {
                            realClientSecret = "YOUR_CLIENT_SECRET";
                        }
                        AuthResultData data=null;
                        if (isTestSystem) {
                            // DebugConfig.DEBUG follows the platform chosen here: on for test, off
                            // otherwise.
                            data = DalmeliaInstance.getInstance().testRegisterApp(applicationContext, realUniqueId, realClientId, realClientSecret, 30);
                            DebugConfig.DEBUG = true;
                        } else {
                            data = DalmeliaInstance.getInstance().registerApp(applicationContext, realUniqueId, realClientId, realClientSecret, 30);
                            DebugConfig.DEBUG = false;
                        }
                        // A null data, WChatException or runtime exception counts as a failed login.
                        if(data != null && data.success){
                            result = true;
                        }
                    }catch (WChatException e){
                        e.printStackTrace();
                    }catch (RuntimeException e){
                        e.printStackTrace();
                    }
					
					if (result) {
                        // The user id comes from the SDK after registration succeeds, before push
                        // starts and it is saved.
                        loginUserInfo.setId(DalmeliaInstance.getInstance().getUID());
                        ChatPushReceiver.startPush();
						MySettingHelper.getInstance().saveUID(loginUserInfo.getId());
                        //登录后默认设置接收推送
                        MySettingHelper.getInstance().setReceivePush(true);
                        MySettingHelper.getInstance().setTestPlatform(isTestSystem);
                        // Credentials are saved only after a successful login, so a failed attempt
                        // keeps the previously stored values.
                        setCurrentClientId(realClientId);
                        setCurrentClientSecret(realClientSecret);
                        setCurrentUniqueId(realUniqueId);

                        // Order on success: status, global observers, loginListener, status
                        // listener, then emoji and push setup.
                        loginStatus = LoginStatus.LOGIN_STATUS_ONLINE;
                        ObserverManager.getInstance().notifyLoginStatusChangedListeners(loginStatus);
                        if (loginListener != null) {
                            loginListener.result(result, ResUtil.getString(ResString.getString_wm_login_success()));
                        }
                        if (loginStatusChangedListener != null) {
                            loginStatusChangedListener.changed(loginStatus);
                        }
						handleLoginSuccess();
					} else {
                        // On failure the status returns to OFFLINE, so the next login call is
                        // allowed.
                        loginStatus = LoginStatus.LOGIN_STATUS_OFFLINE;
                        ObserverManager.getInstance().notifyLoginStatusChangedListeners(loginStatus);
                        if (loginListener != null) {
                            loginListener.result(result, ResUtil.getString(ResString.getString_wm_login_failed()));
                        }
                        if (loginStatusChangedListener != null) {
                            loginStatusChangedListener.changed(loginStatus);
                        }
					}
                    // Login observers get the outcome for both success and failure, after the
                    // listeners above.
                    ObserverManager.getInstance().notifyLoginObserverResult(result);
                    if (result) {
                        // Message receiving starts last, only once everything above has run on
                        // this thread.
                        ApiUtil.receiving();
                    }
				}
			}.start();
		}
	}

	/**
	 * Runs on the login thread after the success callbacks, so listeners are called before emoji
	 * packs and push info are loaded.
	 */
	private static void handleLoginSuccess() {
		// 加载表情包
		ExpEmojiUtil.getInstance(applicationContext);
        // 设置推送信息
        PushUtil.initPushInfo();
	}

	private static DeviceInfo prepareForDeviceInfo() {
		DeviceInfo deviceInfo = new DeviceInfo();
		deviceInfo.clientVersionMajor = 7;
		deviceInfo.clientVersionMinor = 7;
		deviceInfo.deviceType = Build.MODEL;
		deviceInfo.udid = getDeviceID();
		return deviceInfo;
	}

	/**
	 * 获取设备号
	 */
	private static String getDeviceID() {
		// A null or empty id falls back to a fixed text, so a null id is never passed to the SDK.
		String deviceID = DeviceUtil.getDeviceID(applicationContext);
		if (deviceID == null || deviceID.equals("")) {
			deviceID = "unknown android device";
		}
		return deviceID;
	}

	/**
	 * 判断用户是否在线
	 */
	public static boolean isOnLine() {
		boolean result = false;
		// LOGIN_STATUS_ING counts as not online, both during login and during exit.
		if (loginStatus == LoginStatus.LOGIN_STATUS_ONLINE) {
			result = true;
		}
		return result;
	}

    /**
     * 注册屏幕等系统事件广播
     */
    private static synchronized void registClearCacheBroadcastReceiver() {
        ClearCacheBroadcastReceiver mClearCacheBroadcastReceiver = new ClearCacheBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        // Registered on the application context, so the receiver's lifetime does not depend on any
        // activity.
        applicationContext.registerReceiver(mClearCacheBroadcastReceiver, intentFilter);
    }

    public static class LoginUserInfo extends UserInfo {
        public String getId() {
            // While the in-memory id is null it is read from the stored UID, so a restart with a
            // saved UID reports that id before login runs.
            if (super.getId() == null) {
                super.setId(MySettingHelper.getInstance().getUID());
            }
            return super.getId();
        }

        /**
         * Setting null clears only the memory copy; the next getId reads storage again.
         */
        public void setId(String id) {
            super.setId(id);
        }
    }
}
