/*
 * A singleton facade that holds no state of its own. Every method fetches
 * LoginManager.getInstance() at call time and forwards a single call, so the user, token, login
 * flag and listeners all live in LoginManager. Many methods are aliases of the same forward: five
 * mobile getters return getMobile(), two setters both call login(user), and each of the flag,
 * notify and listener operations has two names.
 */
package com.ralsanex.platform;

import com.ralsanex.platform.event.VisibilityListener;
import com.ralsanex.platform.login.bean.UserBean;

/**
 * 用户信息入口: 登录用户的保存、读取与状态都由 LoginManager 完成
 */
public class UserManager {

    /**
     * Created eagerly when the class loads; the private constructor keeps this the only instance.
     */
    private static final UserManager INSTANCE = new UserManager();

    private UserManager() {
    }

    public static UserManager getInstance() {
        return INSTANCE;
    }

    /**
     * Looked up on every call instead of being cached in a field, so each call reaches whatever
     * LoginManager.getInstance() returns at that moment.
     */
    private LoginManager login() {
        return LoginManager.getInstance();
    }

    public UserBean getUser() {
        return login().getUser();
    }

    public UserBean getUserInfo() {
        return login().getUser();
    }

    /**
     * Saving a user goes through LoginManager.login, so storing a user and logging in are one step
     * here; setUser does the same.
     */
    public void saveUser(UserBean user) {
        login().login(user);
    }

    public void setUser(UserBean user) {
        login().login(user);
    }

    public String getUid() {
        return login().getUid();
    }

    public String getUserId() {
        return login().getUid();
    }

    public String getToken() {
        return login().getToken();
    }

    public String getUsername() {
        return login().getUserName();
    }

    public String getMobile() {
        return login().getMobile();
    }

    public String getPhone() {
        return login().getMobile();
    }

    public String getBindPhone() {
        return login().getMobile();
    }

    public String getBindMobile() {
        return login().getMobile();
    }

    public String getLoginMobile() {
        return login().getMobile();
    }

    /** 编码后的手机号(user_mb) */
    public String getUserMb() {
        return login().getSafeMobile();
    }

    public boolean isLogin() {
        return login().isLoggedIn();
    }

    public boolean isLoggedIn() {
        return login().isLoggedIn();
    }

    /**
     * Sets only the flag. This class notifies listeners only through setLoginChanged and
     * setLoginStateChanged, so a caller that wants listeners told must call one of those as well.
     */
    public void setLogin(boolean state) {
        login().setLoggedIn(state);
    }

    public void setLoggedIn(boolean state) {
        login().setLoggedIn(state);
    }

    /** 通知监听者登录状态已改变 */
    public void setLoginChanged(boolean isLogin) {
        login().notifyListeners(isLogin);
    }

    public void setLoginStateChanged(boolean isLogin) {
        login().notifyListeners(isLogin);
    }

    public void addListener(VisibilityListener listener) {
        login().addListener(listener);
    }

    public void addLoginStatusListener(VisibilityListener listener) {
        login().addListener(listener);
    }

    public void logout() {
        login().logout();
    }
}
