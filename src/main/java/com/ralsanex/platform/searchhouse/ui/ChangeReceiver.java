package com.ralsanex.platform.searchhouse.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralsanex.platform.app.LejuApplication;

/**
 * The find tab's page switch: "find_change" (the map's list button, the list's map and back
 * buttons) flips between the map search and the house list; "show_list" brings the list up when
 * the map is shown.
 */
class ChangeReceiver extends BroadcastReceiver {

    private final FindFragment fragment;

    ChangeReceiver(FindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("find_change".equals(intent.getAction())
                || ("show_list".equals(intent.getAction()) && LejuApplication.findTabCount % 2 == 0)) {
            fragment.toggleTab();
        }
    }
}
