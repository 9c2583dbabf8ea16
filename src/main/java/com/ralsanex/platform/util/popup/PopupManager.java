/*
 * Passes popup requests on unless paused. When not paused, showPopup calls the listener at once
 * with R.id.aw_rl_float, position 0 and the page. When paused, it stores the request in the three
 * pending fields. Only the latest request is kept, so a second request while paused overwrites the
 * first.
 */
package com.ralsanex.platform.util.popup;

import android.app.Activity;

import com.ralsanex.platform.R;
import com.ralsanex.platform.buildinginfo.detail.ClickListener;

/**
 * 页面弹窗排队：同一时间只放行一个弹窗。暂停期间（如下拉刷新中）到来的弹窗请求先挂起，
 * resume 后再放行；release 丢弃挂起的请求。放行时以 R.id.aw_rl_float 回调请求方，
 * 由请求方展示自己的弹窗。
 */
public class PopupManager {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile PopupManager instance;

    private boolean paused;
    private Activity pendingActivity;
    private ClickListener<Object> pendingListener;
    private String pendingPage;

    private PopupManager() {
    }

    public static PopupManager getInstance() {
        if (instance == null) {
            synchronized (PopupManager.class) {
                if (instance == null) {
                    instance = new PopupManager();
                }
            }
        }
        return instance;
    }

    /**
     * The listener runs on the calling thread while this lock is held.
     */
    public synchronized void showPopup(Activity activity, ClickListener<Object> listener, String page) {
        // Requests from a finishing activity are dropped before any queueing. Because resume
        // replays through this method, an activity that finished while paused also gets nothing.
        if (activity == null || activity.isFinishing() || listener == null) {
            return;
        }
        if (paused) {
            pendingActivity = activity;
            pendingListener = listener;
            pendingPage = page;
            return;
        }
        listener.onClick(R.id.aw_rl_float, 0, page);
    }

    public synchronized void pause() {
        paused = true;
    }

    public synchronized void resume() {
        paused = false;
        // The request is copied and cleared before the replay, so a second resume does not show it
        // again.
        Activity activity = pendingActivity;
        ClickListener<Object> listener = pendingListener;
        String page = pendingPage;
        clearPending();
        if (activity != null && listener != null) {
            showPopup(activity, listener, page);
        }
    }

    public synchronized void release() {
        // Release also ends the pause, so the next request is shown at once.
        paused = false;
        clearPending();
    }

    private void clearPending() {
        pendingActivity = null;
        pendingListener = null;
        pendingPage = null;
    }
}
