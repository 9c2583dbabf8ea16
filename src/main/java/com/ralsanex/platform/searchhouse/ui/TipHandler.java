package com.ralsanex.platform.searchhouse.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

/** Hides the map search's tip when its time is up (showMapTip posts the message). */
class TipHandler extends Handler {

    private final SearchHouseFragment fragment;

    TipHandler(SearchHouseFragment fragment) {
        super(Looper.getMainLooper());
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (fragment.tipText != null) {
            fragment.tipText.setVisibility(View.GONE);
        }
    }
}
