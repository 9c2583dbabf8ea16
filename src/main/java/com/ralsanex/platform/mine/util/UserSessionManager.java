package com.ralsanex.platform.mine.util;

import com.ralsanex.platform.UserManager;
import com.ralsanex.platform.mine.bean.UserBean;

/**
 * Hands a user logged in by the older screens (mine.bean.UserBean) to the app's session,
 * UserManager, which the rest of the app reads.
 */
public class UserSessionManager {
    private static final UserSessionManager INSTANCE = new UserSessionManager();

    public static UserSessionManager getInstance() {
        return INSTANCE;
    }

    public void updateUser(UserBean user) {
        com.ralsanex.platform.login.bean.UserBean session = new com.ralsanex.platform.login.bean.UserBean();
        session.uid = user.getUid();
        session.token = user.getToken();
        session.username = user.getUserName();
        session.encryptMobile = user.getEncryptMobile();
        session.setMobile(user.getMobile());
        session.headurl = user.getIcon();
        session.isMember = user.isMember();
        UserManager.getInstance().setUser(session);
        UserManager.getInstance().setLogin(true);
        UserManager.getInstance().setLoginChanged(true);
    }
}
