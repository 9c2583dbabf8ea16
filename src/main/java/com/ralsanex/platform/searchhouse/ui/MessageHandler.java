package com.ralsanex.platform.searchhouse.ui;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

/**
 * The main-thread handler of the viewing-group map; it holds the screen weakly so a pending
 * message does not keep a closed screen alive.
 */
class MessageHandler extends Handler {

    private final WeakReference<LookHouseTeamMapActivity> activity;

    MessageHandler(LookHouseTeamMapActivity activity) {
        super(Looper.getMainLooper());
        this.activity = new WeakReference<>(activity);
    }
}
