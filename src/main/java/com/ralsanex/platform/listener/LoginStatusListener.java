package com.ralsanex.platform.listener;

import com.ralsanex.platform.event.VisibilityListener;

/**
 * Told when the user signs in or out; registered with UserManager.addListener, whose listeners
 * LoginManager notifies with the new state (true: signed in).
 */
public interface LoginStatusListener extends VisibilityListener {
    void onUserLoginStatus(boolean isLogin);

    @Override
    default void onVisibilityChanged(boolean visibility) {
        onUserLoginStatus(visibility);
    }
}
