/*
 * A Handler bound to the main looper, so anything posted to it runs on the UI thread, whichever
 * thread posts it.
 */
package com.ralsanex.platform.searchhouse.ui;

import android.os.Handler;
import android.os.Looper;

/** The main-thread handler the tab holds (NewHouseCommentFragment.handler). */
class CommentHandler extends Handler {

    private final NewHouseCommentFragment fragment;

    CommentHandler(NewHouseCommentFragment fragment) {
        super(Looper.getMainLooper());
        this.fragment = fragment;
    }
}
