/*
 * Keeps one shared user info object that callers read or replace, and on each read refreshes its
 * uid and client token from the stored preferences.
 */
package com.ralsanex.socket.util;

import com.ralsanex.socket.bean.IMUserInfoBean;

public class IMUserUtil {

    private static IMUserUtil instance;

    private IMUserUtil() {

    }

    public static IMUserUtil getInstance() {
        if (instance == null) {
            instance = new IMUserUtil();
        }
        return instance;
    }

    public IMUserInfoBean getUserInfoBean() {
        // Writes into the bean in place, so every holder of it sees the refreshed values; after
        // setUserInfoBean(null) this returns null.
        if (userInfoBean != null) {
            userInfoBean.uid = IMSharedPrefUtil.getImUserId();
            userInfoBean.clientToken = IMSharedPrefUtil.getImToken();
        }
        return userInfoBean;
    }

    public void setUserInfoBean(IMUserInfoBean userInfoBean) {
        this.userInfoBean = userInfoBean;
    }

    IMUserInfoBean userInfoBean = new IMUserInfoBean();
}
