/*
 * Polls for the chat uid after login and opens the chat screen from the main thread. Each run
 * checks the uid; once it is non-empty, or the shared counter has passed 5, the intent starts and
 * the timer is cancelled.
 */
package com.ralsanex.platform.message;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ralratra.chat.utils.EIMSPData;

import java.util.Timer;
import java.util.TimerTask;

final class UidPollTask extends TimerTask {
    final LoginRedirectListener listener;
    final int[] attempts;
    final Timer timer;

    UidPollTask(LoginRedirectListener loginListener, int[] attempts, Timer timer) {
        super();
        this.listener = loginListener;
        this.attempts = attempts;
        this.timer = timer;
    }




    @Override
    public void run() {
        String uid = EIMSPData.getUid();
        // The counter rises after each check, so a missing uid still opens the chat, on the
        // seventh run.
        if (!TextUtils.isEmpty(uid) || attempts[0] > 5) {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            Context ctx = this.listener.context;
            Intent intent = this.listener.intent;
            mainHandler.post(() -> ctx.startActivity(intent));
            timer.cancel();
        }
        attempts[0]++;
    }
}
