package com.bellabex.openchat.core.util;

import com.bellabex.openchat.core.login.LoginManager;

/**
 * Texts of the SDK's resources where no context is at hand (the SDK's application context).
 */
public class ResUtil {

    public static String getString(int resId) {
        return LoginManager.applicationContext.getString(resId);
    }
}
