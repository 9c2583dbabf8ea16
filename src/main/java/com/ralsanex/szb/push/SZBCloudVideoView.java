/*
 * Push view handed to outside callers: on construction it registers itself as the inherited
 * livePusher's control listener, so the push events that LivePusher decodes arrive at these
 * ISZBPushControl methods. Most are passed straight on. Status, buffering, ready, network and
 * push-error events go to the ISZBPushStatusChange listener, and hardware error and release go to
 * the IHardwareErrorListener. Either listener may be set or replaced at any time, and while one is
 * null its events are dropped. Configuration and touch-focus calls go straight through to
 * livePusher.
 */
package com.ralsanex.szb.push;

import android.content.Context;
import android.util.AttributeSet;

import com.ralsanex.szb.push.a.IHardwareErrorListener;
import com.ralsanex.szb.push.a.ISZBPushControl;
import com.ralsanex.szb.push.a.ISZBPushStatusChange;
import com.ralsanex.szb.push.b.SZBPushConfig;
import com.ralsanex.szb.push.pushview.LEJUCloudVideoView;

/**
 * 外部使用者使用的直播推流视图
 *
 */
public class SZBCloudVideoView extends LEJUCloudVideoView implements ISZBPushControl {
    /**
     * Receives forwarded push-state events and stays null until setISZBPushStatusChange is called,
     * so every forwarding method checks it first.
     */
    protected ISZBPushStatusChange statusListener;
    /**
     * Receives only the two hardware events; it may stay null, in which case those events are
     * dropped.
     */
    protected IHardwareErrorListener errorListener;

    /**
     * Delegates to the two-argument constructor with null attributes, so initBridge still runs for
     * views created in code.
     */
    public SZBCloudVideoView(Context context) {
        this(context, null);
    }

    public SZBCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs after super(...) returns, so the inherited livePusher must already exist by then.
        initBridge();
    }

    /**
     * 初始化控制层观察者
     */
    private void initBridge() {
        livePusher.setControlListener(this);
    }

    @Override
    public void onHardwareError() {
        if (errorListener != null)
            errorListener.onHardwareError();
    }

    @Override
    public void onPushStarted() {
        if (statusListener != null) {
            statusListener.onPushStarted();
        }
    }

    @Override
    public void onStatusUpdate(String msg) {
        if (statusListener != null) {
            statusListener.onStatusUpdate(msg);
        }
    }

    @Override
    public void onBuffering() {
        if (statusListener != null) {
            statusListener.onBuffering();
        }
    }

    @Override
    public void onBufferEnd() {
        if (statusListener != null) {
            statusListener.onBufferEnd();
        }
    }

    @Override
    public void onPushResumed() {
        if (statusListener != null) {
            statusListener.onPushResumed();
        }
    }

    @Override
    public void onPushEnd() {
        if (statusListener != null) {
            statusListener.onPushEnd();
        }
    }

    @Override
    public void onHardwareReleased() {
        if (errorListener != null)
            errorListener.onHardwareReleased();
    }

    @Override
    public void onPushReady() {
        if (statusListener != null) {
            statusListener.onPushReady();
        }
    }

    @Override
    public void onNetworkError() {
        if (statusListener != null) {
            statusListener.onNetworkError();
        }
    }

    /**
     * Any negative event code other than -1307, -1301 and -1302, and any non-negative code not
     * matched in LivePusher.onPushEvent, lands here unchanged.
     */
    @Override
    public void onPushError(int code) {
        if (statusListener != null) {
            statusListener.onPushError(code);
        }

    }

    @Override
    public void onConnectionLost() {

    }

    @Override
    public void onReconnecting() {

    }

    @Override
    public void onReconnected() {

    }

    public void setIHardwareErrorListener(IHardwareErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public void setISZBPushStatusChange(ISZBPushStatusChange statusListener) {
        this.statusListener = statusListener;
    }

    /**
     * 开始直播推流，外部实现ISZBPushStatusChange,当处于可以推流时会回调onPushReady方法
     */
    public void setSZBPushConfig(SZBPushConfig pushConfig) {
        // Each call makes LivePusher build a new TXLivePusher; a null config is rejected there by
        // Objects.requireNonNull with a NullPointerException.
        livePusher.startPush(pushConfig);
    }

    public void setConfig(SZBPushConfig pushConfig) {
        livePusher.applyConfig(pushConfig);
    }

    /**
     * Call only after push has started: LivePusher.setTouchFocus uses the pusher and push config
     * that startPush creates, without null checks.
     */
    public void setTouchFocus(boolean touchFocus) {
        livePusher.setTouchFocus(touchFocus);
    }
}
