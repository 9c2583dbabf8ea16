/* Stand-in for the Sina video SDK (com.sina.sinavideo), not served and not in the source: the player controller, one per context. Plain: the player core (a native decoder loaded as
 * a plugin APK) is not on this host, so the controller keeps the list, the current video and the
 * listeners (its own widgets' too, and tells them what the caller notifies), and its view shows nothing; playing
 * never starts (getIsPlaying stays false). */
package com.sina.sinavideo.sdk;

import android.content.Context;
import android.view.View;

import com.sina.sinavideo.coreplayer.ISinaVideoView;
import com.sina.sinavideo.sdk.data.VDPlayerInfo;
import com.sina.sinavideo.sdk.data.VDVideoInfo;
import com.sina.sinavideo.sdk.data.VDVideoListInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public class VDVideoViewController {

    public static final int PLAYER_STATUS_IDLE = 0;
    /** how long the controller bar stays after a touch, in ms */
    public static final long DEFAULT_DELAY = 5000;

    private static final WeakHashMap<Context, VDVideoViewController> sControllers = new WeakHashMap<>();

    public VDVideoListInfo mVDVideoListInfo;
    public final VDPlayerInfo mVDPlayerInfo = new VDPlayerInfo();
    public boolean mLogHighPingTag;
    ISinaVideoView mVideoView;
    private final List<VDVideoViewListeners.OnShowHideControllerListener> mShowHideListeners = new ArrayList<>();
    private final List<VDVideoViewListeners.OnPlayVideoListener> mPlayVideoListeners = new ArrayList<>();
    private final List<VDVideoViewListeners.OnLoadingListener> mLoadingListeners = new ArrayList<>();
    private final List<VDVideoViewListeners.OnProgressUpdateListener> mProgressListeners = new ArrayList<>();
    private final List<VDVideoViewListeners.OnBufferingUpdateListener> mBufferingListeners = new ArrayList<>();
    private final List<VDVideoViewListeners.OnClickRetryListener> mRetryListeners = new ArrayList<>();
    private final List<VDVideoViewListeners.OnTipListener> mTipListeners = new ArrayList<>();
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

    public ISinaVideoView getVideoView() {
        return mVideoView;
    }

    public VDPlayerInfo getPlayerInfo() {
        return mVDPlayerInfo;
    }

    /** a listener is kept once, however often a widget's reset adds it */
    private static <T> void add(List<T> list, T listener) {
        if (listener != null && !list.contains(listener)) {
            list.add(listener);
        }
    }

    public void addOnShowHideControllerListener(VDVideoViewListeners.OnShowHideControllerListener l) {
        add(mShowHideListeners, l);
    }

    public void removeOnShowHideControllerListener(VDVideoViewListeners.OnShowHideControllerListener l) {
        mShowHideListeners.remove(l);
    }

    public void addOnPlayVideoListener(VDVideoViewListeners.OnPlayVideoListener l) {
        add(mPlayVideoListeners, l);
    }

    public void removeOnPlayVideoListener(VDVideoViewListeners.OnPlayVideoListener l) {
        mPlayVideoListeners.remove(l);
    }

    public void addOnLoadingListener(VDVideoViewListeners.OnLoadingListener l) {
        add(mLoadingListeners, l);
    }

    public void removeOnLoadingListener(VDVideoViewListeners.OnLoadingListener l) {
        mLoadingListeners.remove(l);
    }

    public void addOnProgressUpdateListener(VDVideoViewListeners.OnProgressUpdateListener l) {
        add(mProgressListeners, l);
    }

    public void removeOnProgressUpdateListener(VDVideoViewListeners.OnProgressUpdateListener l) {
        mProgressListeners.remove(l);
    }

    public void addOnBufferingUpdateListener(VDVideoViewListeners.OnBufferingUpdateListener l) {
        add(mBufferingListeners, l);
    }

    public void removeOnBufferingUpdateListener(VDVideoViewListeners.OnBufferingUpdateListener l) {
        mBufferingListeners.remove(l);
    }

    public void addOnClickRetryListener(VDVideoViewListeners.OnClickRetryListener l) {
        add(mRetryListeners, l);
    }

    public void removeOnClickRetryListener(VDVideoViewListeners.OnClickRetryListener l) {
        mRetryListeners.remove(l);
    }

    public void addOnTipListener(VDVideoViewListeners.OnTipListener l) {
        add(mTipListeners, l);
    }

    public void removeOnTipListener(VDVideoViewListeners.OnTipListener l) {
        mTipListeners.remove(l);
    }

    public void notifyClickRetry() {
        for (VDVideoViewListeners.OnClickRetryListener l : new ArrayList<>(mRetryListeners)) {
            l.onClickRetry();
        }
    }

    public void notifyShowControllerBar(boolean delayHide) {
        for (VDVideoViewListeners.OnShowHideControllerListener l : new ArrayList<>(mShowHideListeners)) {
            l.showControllerBar(delayHide);
        }
    }

    public void notifyHideControllerBar(long delay) {
        for (VDVideoViewListeners.OnShowHideControllerListener l : new ArrayList<>(mShowHideListeners)) {
            l.hideControllerBar(delay);
        }
    }

    /** a drag to this share of the current video's length; the progress widgets follow it */
    public void dragProgressTo(float share) {
        VDVideoInfo info = getCurrentVideo();
        long duration = info == null ? 0 : info.mVideoDuration;
        for (VDVideoViewListeners.OnProgressUpdateListener l : new ArrayList<>(mProgressListeners)) {
            l.onDragProgess((long) (duration * share), duration);
        }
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
