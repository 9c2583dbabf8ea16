package com.ralsanex.platform.mine;

import android.content.Context;

import com.ralsanex.platform.message.ChatDbManager;

/**
 * Readies what the older mine tab (mine.ui.MineFragment) reads when it comes to the front: the
 * chat database that its unread-message badge counts from (opened once; later calls keep it).
 */
public class MineInitializer {

    public void initialize(Context context) {
        ChatDbManager.init(context);
    }
}
