package com.ralsanex.chat.service;

import android.content.Context;
import android.content.Intent;

import com.ralsanex.platform.app.LejuApplication;

/**
 * The chat service as the older login screens start it before an IM login (ChatUtil.prepareLogin,
 * login, onLoggedIn follow): it starts the socket service, MessengerService, which signs in once
 * the login has fetched its token (ACTION_INTERNAL_TOKEN).
 */
public class ChatService2 {

    public static void initialize() {
        Context context = LejuApplication.getAppContext();
        if (context != null) {
            context.startService(new Intent(context, MessengerService.class));
        }
    }
}
