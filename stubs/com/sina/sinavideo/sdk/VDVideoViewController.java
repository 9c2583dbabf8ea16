/* Stand-in for the Sina video SDK (com.sina.sinavideo), not served and not in the source: the player controller, one per context. Plain: the player core (a native decoder loaded as
 * a plugin APK) is not on this host, so the controller keeps the list, the current video and the
 * listeners, and its view shows nothing; playing never starts (getIsPlaying stays false). */
package com.sina.sinavideo.sdk;

import android.content.Context;
import android.view.View;

import com.sina.sinavideo.coreplayer.ISinaVideoView;
import com.sina.sinavideo.sdk.data.VDVideoInfo;
import com.sina.sinavideo.sdk.data.VDVideoListInfo;

import java.util.WeakHashMap;

public class VDVideoViewController {

    public static final int PLAYER_STATUS_IDLE = 0;

    private static final WeakHashMap<Context, VDVideoViewController> sControllers = new WeakHashMap<>();

    public VDVideoListInfo mVDVideoListInfo;
    private Context mContext;
    private final VDVideoExtListeners mExtListener = new VDVideoExtListeners();
    private String mVLiveId;

    public VDVideoViewController(Context context) {
        mContext = context;
    }

    public static synchronized VDVideoViewController getInstance(Context context) {
        return sControllers.get(context);
    }

    public static synchronized void register(Context context, VDVideoViewController controller) {
        sControllers.put(context, controller);
    }

    public static synchronized void unRegister(Context context) {
        sControllers.remove(context);
    }

    /** the player view for the context; a view that draws nothing here */
    public static ISinaVideoView create(Context context) {
        return new PlainVideoView(context);
    }

    public void setContext(Context context) {
        mContext = context;
    }

    public VDVideoExtListeners getExtListener() {
        return mExtListener;
    }

    public void setVideoList(VDVideoListInfo listInfo) {
        mVDVideoListInfo = listInfo;
    }

    public VDVideoListInfo getVideoList() {
        return mVDVideoListInfo;
    }

    public VDVideoInfo getCurrentVideo() {
        return mVDVideoListInfo == null ? null : mVDVideoListInfo.getCurrInfo();
    }

    public void playVideo(int index) {
        if (mVDVideoListInfo != null) {
            mVDVideoListInfo.setIndex(index);
        }
    }

    public void setVLive(String vid) {
        mVLiveId = vid;
    }

    public boolean getIsPlaying() {
        return false;
    }

    public int getPlayerStatus() {
        return PLAYER_STATUS_IDLE;
    }

    public void start() {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void stop() {
    }

    public void seekTo(long position) {
    }

    public void dragSoundSeekTo(int position) {
    }

    public void release() {
        mVDVideoListInfo = null;
    }

    public void release2() {
        mVDVideoListInfo = null;
    }

    private static class PlainVideoView extends View implements ISinaVideoView {
        PlainVideoView(Context context) {
            super(context);
        }
    }
}
