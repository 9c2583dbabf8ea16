/*
 * Callback interface with one method per player event: connection, stream start and first frame,
 * progress and end, loading, lag, reconnect, and the failures of decoding, hardware acceleration,
 * DNS, server connection and shake.
 */
package com.ralsanex.szb.pull.listener;

/**
 * 播放器状态回调：直播和点播的播放事件、网络事件和各类失败
 */
public interface PlayStatusListener {
    void onNetDisconnect();

    void onConnectSuccess();

    void onStreamBegin();

    void onFirstFrame();

    void onPlayBegin();

    /**
     * 点播进度：progress 和 duration 的单位由播放器给出
     */
    void onPlayProgress(int progress, int duration);

    void onPlayEnd();

    void onPlayLoading();

    void onVodLoadingEnd();

    void onVodNetDisconnect();

    void onVideoDecodeFail();

    void onAudioDecodeFail();

    void onReconnect();

    void onRecvDataLag();

    void onVideoPlayLag();

    void onHwAccelerationFail();

    void onVideoDiscontinuity();

    void onDnsFail();

    void onServerConnectFail();

    void onShakeFail();
}
