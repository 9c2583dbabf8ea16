/*
 * Handles a successful one-key login started from ChatActivity.launch: it stores the user through
 * LoginManager, then polls with UidPollTask, first after 200 ms and then every 300 ms, until the
 * chat uid exists, and only then starts the saved chat intent.
 */
package com.ralsanex.platform.message;

import android.content.Context;
import android.content.Intent;

import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.login.bean.UserBean;
import com.ralsanex.platform.ui.mine.onekeylogin.OneKeyLogin;

import java.util.Timer;

class LoginRedirectListener implements OneKeyLogin.SuccessListener {
    final Context context;
    final Intent intent;

    LoginRedirectListener(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    @Override
    public void onLoginSuccess(UserBean userBean) {
        LoginManager.getInstance().login(userBean);
        final Timer timer = new Timer();
        final int[] counter = {0};
        timer.scheduleAtFixedRate(new UidPollTask(this, counter, timer), 200L, 300L);
    }
}
