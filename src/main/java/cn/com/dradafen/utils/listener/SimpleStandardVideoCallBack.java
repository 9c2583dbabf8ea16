/*
 * No-op implementation of the GSYVideoPlayer StandardVideoAllCallBack interface, with an empty
 * body in every callback. A caller can subclass it and override only the events it cares about
 * instead of implementing the whole interface. Each method receives the video url plus the
 * player's extra varargs, which are ignored here.
 */
package cn.com.dradafen.utils.listener;

import com.shuyu.gsyvideoplayer.listener.StandardVideoAllCallBack;

public class SimpleStandardVideoCallBack implements StandardVideoAllCallBack {
    public SimpleStandardVideoCallBack() {
    }

    public void onTouchScreenSeekLight(String url, Object... objects) {
    }

    public void onTouchScreenSeekVolume(String url, Object... objects) {
    }

    public void onTouchScreenSeekPosition(String url, Object... objects) {
    }

    public void onAutoComplete(String url, Object... objects) {
    }

    public void onClickResume(String url, Object... objects) {
    }

    public void onEnterFullscreen(String url, Object... objects) {
    }

    public void onQuitFullscreen(String url, Object... objects) {
    }

    public void onQuitSmallWidget(String url, Object... objects) {
    }

    public void onEnterSmallWidget(String url, Object... objects) {
    }

    public void onClickStartThumb(String url, Object... objects) {
    }

    public void onClickBlank(String url, Object... objects) {
    }

    public void onClickBlankFullscreen(String url, Object... objects) {
    }

    public void onClickStartIcon(String url, Object... objects) {
    }

    public void onClickStartError(String url, Object... objects) {
    }

    public void onClickStop(String url, Object... objects) {
    }

    public void onClickStopFullscreen(String url, Object... objects) {
    }

    public void onClickResumeFullscreen(String url, Object... objects) {
    }

    public void onClickSeekbar(String url, Object... objects) {
    }

    public void onClickSeekbarFullscreen(String url, Object... objects) {
    }

    /**
     * Empty by default; override to react when the player reports it is prepared.
     */
    public void onPrepared(String url, Object... objects) {
    }

    /**
     * Playback errors go unhandled unless a subclass overrides this.
     */
    public void onPlayError(String url, Object... objects) {
    }
}
