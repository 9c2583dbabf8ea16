/* Plain stand-in for GSYVideoPlayer 1.x/2.x (com.shuyu.gsyvideoplayer) as the app modified it, not served (no video decoding here): the standard player's extra events. */
package com.shuyu.gsyvideoplayer.listener;

public interface StandardVideoAllCallBack extends VideoAllCallBack {
    void onClickStartThumb(String url, Object... objects);

    void onClickBlank(String url, Object... objects);

    void onClickBlankFullscreen(String url, Object... objects);
}
