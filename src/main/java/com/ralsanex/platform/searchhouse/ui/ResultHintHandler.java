/*
 * Hides the search activity's result hint on the main thread when message 0 arrives; other message
 * codes are ignored.
 */
package com.ralsanex.platform.searchhouse.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

/** Message 0: SearchHourseMapActivity's "found N houses" hint goes away again. */
class ResultHintHandler extends Handler {

    private final SearchHourseMapActivity activity;

    ResultHintHandler(SearchHourseMapActivity activity) {
        // Main looper, so the view change runs on the UI thread.
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            activity.tv_areaFound.setVisibility(View.GONE);
        }
    }
}
