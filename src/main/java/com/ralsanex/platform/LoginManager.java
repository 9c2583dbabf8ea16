/*
 * Keeps the platform login state in preferences through SpUtil: the user object under
 * "is_platform_user" and a separate boolean under "user_is_login". Every getter reads the stored
 * user again and returns "" or null when there is none. login stores the user, raises the flag and
 * passes the uid to analytics. logout deletes the sessions, clears both values, reconnects EIM
 * anonymously, tells the registered VisibilityListeners false and logs out the live-room IM and
 * analytics sessions. buildLoginRequest fills the EIM login request from the stored user or,
 * without one, from the device ID.
 */
package com.ralsanex.platform;

import android.text.TextUtils;

import com.ralratra.chat.EIMManager;
import com.ralratra.chat.bean.EIMLoginRequestEntity;
import com.ralratra.chat.utils.EIMSPData;
import com.ralratra.chat.utils.IMDeviceInfo;
import com.common.imsdk.message.listener.ChatRoomNotifier;
import com.ralsanex.analytics.sdk.AnalyticsSession;
import com.ralsanex.platform.app.LejuApplication;
import com.ralsanex.platform.data.prefs.SpUtil;
import com.ralsanex.platform.share.StringCodec;
import com.ralsanex.platform.event.VisibilityListener;
import com.ralsanex.platform.login.bean.UserBean;
import com.ralsanex.platform.message.ConversationManager;
import com.ralsanex.platform.ui.live.IMManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录状态管理类
 */
public class LoginManager extends Observable {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile LoginManager instance;

    /**
     * Registered listeners, in order. add does not check for duplicates, so a listener added twice
     * is called twice.
     */
    private List<VisibilityListener> listeners = new ArrayList<>();

    /**
     * DCL单例模式
     *
     * @return LoginManager    返回类型
     */
    public static LoginManager getInstance() {
        // The outer check skips the lock once the instance exists. The inner check, under the
        // lock, stops two threads from both constructing one.
        if (null == instance) {
            synchronized (LoginManager.class) {
                if (null == instance) {
                    instance = new LoginManager();
                }
            }
        }
        return (LoginManager)instance;
    }
    /**
     * 添加观察者
     * @param listener
     */
    public void addListener(VisibilityListener listener) {
        listeners.add(listener);
    }

    /**
     * 构造 EIM 登录请求对象
     *
     * @param anonymous 匿名标识
     * @return EIMLoginRequestEntity    登录请求数据结构
     */

    public EIMLoginRequestEntity buildLoginRequest(int anonymous) {
        // ext carries this JSON with imVersion set to the app channel. If put throws, the trace is
        // printed and ext is still set, to the object without that key.
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("imVersion", LejuApplication.appChannel);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EIMLoginRequestEntity loginRequestEntity=new EIMLoginRequestEntity();
        // IS_TEST_ENV is Boolean.FALSE, so the production appId branch is taken.
        if (BuildFlags.IS_TEST_ENV){
            loginRequestEntity.appId = "YOUR_EIM_TEST_APP_ID";
        }else{
            loginRequestEntity.appId = "YOUR_EIM_APP_ID";
        }
        loginRequestEntity.anonymous = anonymous;

        loginRequestEntity.ext = jsonObject.toString();
        UserBean platformUser = getUser();

        // Without a stored user, the device unique ID is the IM identity. With one, the uid is the
        // identity and the device ID goes in oldUserName.
        if (null == platformUser) {
            loginRequestEntity.imId = IMDeviceInfo.getUniqueID();
        } else {
            loginRequestEntity.headPic = platformUser.headurl;
            loginRequestEntity.nickname = platformUser.username;
            loginRequestEntity.imId = platformUser.uid;
            loginRequestEntity.oldUserName = IMDeviceInfo.getUniqueID();
        }
        return loginRequestEntity;
    }
    /**
     * 获取 Cookie
     *
     * @return Map<String, String>   Cookie 集合
     *
     * <p>获取当前用户的 Cookie,如果用户没有登录，则返回 null
     *
     */
    public Map<String, String> getCookies() {
        // Callers must handle null, which is returned when no user is stored.
        UserBean user = getUser();
        if (null == user) {
            return null;
        }
        return user.cookies;
    }

    /**
     * 获取编码后的手机号码
     *
     * @return String 编码后的手机号
     */
    public String getSafeMobile() {
        UserBean user = getUser();
        if (user == null) {
            return "";
        }
        // The stored mobile number is passed through StringCodec.encodeWrapped. Without a user the
        // result is "" and not an encoded value.
        return StringCodec.encodeWrapped(user.getMobile());
    }

    /**
     * 获取手机号码
     *
     * @return String 手机号
     */
    public String getMobile() {
        UserBean user = getUser();
        // A missing user and an empty mobile number both give "".
        return (null == user) ? "" : (TextUtils.isEmpty(user.getMobile()) ? "" : user.getMobile());
    }

    /**
     * 获取 token
     *
     * @return 当前用户 token
     */
    public String getToken() {
        UserBean user = getUser();
        return (null == user) ? "" : user.token;
    }

    /**
     * 获取 uid
     *
     * @return 当前用户 uid
     */
    public String getUid() {
        UserBean user = getUser();
        return (null == user) ? "" : user.uid;
    }

    /**
     * 获取登录用户的详细信息
     *
     * @return UserBean 用户信息
     */
    public UserBean getUser() {
        // Reads and casts the stored object on each call, so it reflects the latest login or
        // logout.
        UserBean user = (UserBean) SpUtil.getObject("is_platform_user");

        return user == null ? null : user;
    }

    /**
     * 获取用户的用户名信息
     *
     * @return String 用户名
     */
    public String getUserName() {
        UserBean user = getUser();
        return (null == user) ? "" : user.username;
    }

    /**
     * 当前用户是否已登录
     *
     * @return boolean true 用户已登录；false，用户未登录
     */
    public boolean isLoggedIn() {
        // Reads only the flag, not the stored user. login and logout update both.
        return (boolean) SpUtil.get("user_is_login",false);
    }

    /**
     * 退出登录
     *
     */
    public synchronized void logout() {
        /** 退出登录做以下处理*/
        //删除会话列表
        ConversationManager.getInstance().deleteSessionRows("session_fromid=?", new String[]{EIMSPData.getUid()});
        // 删除缓存
        SpUtil.remove("is_platform_user");
        // 删除登录状态
        setLoggedIn(false);
        // eim 断开
        EIMManager.INST.disconnect();
        // 以匿名身份重新登录 eim
        EIMManager.INST.login(LoginManager.getInstance().buildLoginRequest(1));
        // Listeners hear false after the anonymous EIM login has been requested.
        notifyListeners(false);

        // Chat-room listeners are cleared before the live-room IM logout.
        ChatRoomNotifier.getInstance().clearListeners();
        //销毁直播间单例,断开eim
        IMManager.INSTANCE.logout(true);
        //登出统计账户
        AnalyticsSession.getInstance().logout();
    }

    /**
     * 通知监听者
     *
     * @param isVisible 是否可见 状态
     */
    public void notifyListeners(boolean isVisible) {
        // Listeners are called in registration order on the caller's thread.
        for (VisibilityListener listener : listeners) {
            listener.onVisibilityChanged(isVisible);
        }
    }

    /**
     * 删除监听者
     *
     * @param listener
     */
    public void removeListener(VisibilityListener listener) {
        listeners.remove(listener);
    }

    /**
     * synchronized like logout, so on this instance a login and a logout do not interleave.
     * platformUser must be non-null because its uid is read.
     */
    public synchronized void login(UserBean platformUser) {
        //存platformUser
        SpUtil.putObject("is_platform_user",platformUser);
        // 保存当前登录状态
        setLoggedIn(true);
        //获取统计用户uid 登录成功统一这
        AnalyticsSession.getInstance().login(platformUser.uid);
    }

    /**
     * 已经登录
     * @param state 是否登录
     */
    public void setLoggedIn(boolean state){
        // isLoggedIn reads this same key.
        SpUtil.putBoolean("user_is_login",state);
    }
}
