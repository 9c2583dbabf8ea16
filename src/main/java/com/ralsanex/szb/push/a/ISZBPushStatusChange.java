/*
 * Outside observer of push state, fed by SZBCloudVideoView from LivePusher's event codes and
 * statistics.
 */
package com.ralsanex.szb.push.a;

/**
 * 外部视图对推流状态的观察者，通过该接口可以显示当前推流状态
 *
 */

public interface ISZBPushStatusChange {

    /* 推流相关状态码*/
    void onPushStarted();                   //推流开始

    /**
     * Receives one pipe-separated line such as pushKB:800Kbps|...|RES:540*960| built in
     * LivePusher.onNetStatus.
     */
    void onStatusUpdate(String msg);        //推流网络状态监控信息

    void onBuffering();                     //网速不够需要等待的缓冲的状态

    /**
     * Reached from event 1003, the counterpart of onBuffering for 1002.
     */
    void onBufferEnd();

    void onPushResumed();                   //直播直播恢复

    void onPushEnd();                       //直播推流结束

    void onPushReady();                     //直播推流可以进行

    void onNetworkError();

    void onPushError(int errCode);          //推流错误，错误码可以根据需要自行查看
}
