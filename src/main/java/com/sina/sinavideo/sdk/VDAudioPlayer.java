/*
 * Drives audio playback by forwarding each call to the VDVideoViewController registered for the
 * context. A missing controller turns a call into a no-op or a default return (null, false or 0).
 * The player view from VDVideoViewController.create is kept inside an invisible FrameLayout
 * attached to the activity's content root, so it can play while unseen. The expected order is
 * construct (registers a controller), open, play or start, then release.
 */
package com.sina.sinavideo.sdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;

import com.sina.sinavideo.coreplayer.ISinaVideoView;
import com.sina.sinavideo.sdk.VDVideoExtListeners.OnProgressUpdateListener;
import com.sina.sinavideo.sdk.VDVideoExtListeners.OnVDVideoCompletionListener;
import com.sina.sinavideo.sdk.VDVideoExtListeners.OnVDVideoErrorListener;
import com.sina.sinavideo.sdk.VDVideoExtListeners.OnVDVideoInfoListener;
import com.sina.sinavideo.sdk.VDVideoExtListeners.OnVDVideoPreparedListener;
import com.sina.sinavideo.sdk.data.VDSDKLogData;
import com.sina.sinavideo.sdk.data.VDVideoInfo;
import com.sina.sinavideo.sdk.data.VDVideoListInfo;

public class VDAudioPlayer {

    private static final String TAG = "VDAudioPlayer";

    private Context mContext = null;

    /**
     * Invisible container created once and reused by every open; it holds the player view.
     */
    private FrameLayout hideViewGroup = null;

    /**
     * Created on the first open and cleared only by a full release, so later opens reuse it.
     */
    private ISinaVideoView mVideoView = null;

    /**
     * Registers a controller for the context so the forwarding methods find one.
     */
    public VDAudioPlayer(Context context) {
        mContext = context;
        registerController(context);
    }

    /**
     * Requires mContext to be an Activity: the container is added to the first child of the
     * content frame, then the player view is added to the container. A null view is ignored.
     */
    private void addVideoView(ISinaVideoView videoview) {
        if (videoview == null) {
            return;
        }
        if (hideViewGroup == null) {
            hideViewGroup = new FrameLayout(mContext);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            hideViewGroup.setLayoutParams(lp);
            hideViewGroup.setVisibility(View.INVISIBLE);
        }
        // The container is attached only once; adding a View that already has a parent throws
        // IllegalStateException.
        if (hideViewGroup.getParent() == null) {
            ViewGroup root = (ViewGroup) ((Activity) mContext).findViewById(android.R.id.content);
            // 获得视图树的根节点
            ViewGroup contanier = (ViewGroup) root.getChildAt(0);
            contanier.addView(hideViewGroup);
        }
        hideViewGroup.addView((View) videoview);

    }

    /**
     * Registers a new controller only when none exists, so several players on one context share
     * the same controller.
     */
    private void registerController(Context context) {
        VDVideoViewController controller = VDVideoViewController.getInstance(context);
        if (controller == null) {
            VDVideoViewController.register(context, new VDVideoViewController(context));
        }
    }

    private void unRegisterController(Context context) {
        VDVideoViewController.unRegister(context);
    }

    /**
     * 拖动声音条
     * 
     * @param pos
     */
    public void dragSoundSeekTo(int pos) {
        VDVideoViewController controller = VDVideoViewController.getInstance(mContext);
        if (controller != null) {
            controller.dragSoundSeekTo(pos);
        }
    }

    public VDVideoInfo getCurrentVideo() {
        VDVideoViewController controller = VDVideoViewController.getInstance(mContext);
        VDVideoInfo info = null;
        if (controller != null) {
            info = controller.getCurrentVideo();
        }
        return info;
    }

    public boolean getIsPlaying() {
        VDVideoViewController controller = VDVideoViewController.getInstance(mContext);
        boolean isplay = false;
        if (controller != null) {
            isplay = controller.getIsPlaying();
        }
        return isplay;
    }

    public VDVideoListInfo getListInfo() {
        VDVideoViewController controller = VDVideoViewController.getInstance(mContext);
        VDVideoListInfo listInfo = null;
        if (controller != null) {
            listInfo = controller.getVideoList();
        }
        return listInfo;
    }

    public int getPlayerStatus() {
        int status = 0;
        VDVideoViewController controller = VDVideoViewController.getInstance(mContext);
        if (controller != null) {
            status = controller.getPlayerStatus();
        }
        return status;
    }

    public void init() {
        VDVideoViewController controller = VDVideoViewController.getInstance(mContext);
    }

    public void initAudio() {
    }

    public void open(Context context, VDVideoInfo info) {
        // 新的视频来临后，重置vid
        VDSDKLogData.getInstance().clearVID();
        // The view is created once; the controller's context is updated only at that moment.
        if(mVideoView == null){
            mVideoView = VDVideoViewController.create(context);
            VDVideoViewController controller = VDVideoViewController.getInstance(context);
            if(controller !=null ){
                controller.setContext(context);
            }
        }

        initAudio();

        VDVideoViewController controller = VDVideoViewController.getInstance(context);
        // Wraps the single video in a one-element list so the controller always receives a list.
        VDVideoListInfo videoListInfo = new VDVideoListInfo();
        videoListInfo.addVideoInfo(info);
        if(controller !=null){
            controller.setVideoList(videoListInfo);
        }
    }

    public void open(Context context, VDVideoListInfo info) {
        // 新的视频来临后，重置vid
        VDSDKLogData.getInstance().clearVID();
        if(mVideoView == null){
            mVideoView = VDVideoViewController.create(context);
            VDVideoViewController controller = VDVideoViewController.getInstance(context);
            if(controller !=null ){
                controller.setContext(context);
            }
        }

        initAudio();

        VDVideoViewController controller = VDVideoViewController.getInstance(context);
        if(controller !=null){
            controller.setVideoList(info);
        }

        // The view is added to the hidden container only when it has no parent yet, so repeated
        // opens don't add it twice.
        View view = (View)mVideoView;
        if(view.getParent() ==null){
            addVideoView(mVideoView);
        }
    }

    public void pause() {
        VDVideoViewController controller = VDVideoViewController.getInstance(mContext);
        if (controller != null) {
            controller.pause();
        }
    }

    public void play(int pos) {
        VDVideoViewController controller = VDVideoViewController.getInstance(mContext);
        // Returns early when the controller has no list yet, i.e. open was never called; with no
        // controller nothing happens either.
        if (controller != null && controller.mVDVideoListInfo == null) {
            return;
        }

        initAudio();

        if (controller != null) {
            controller.playVideo(pos);
        }

    }

    /**
     * A positive needSeekToPos flags the current video to seek there once played, e.g. 30000 sets
     * mNeedSeekTo and mVideoPosition to 30000. Zero or negative plays without a seek. The
     * controller must already have a current video.
     */
    public void play(int pos, long needSeekToPos) {
        if (needSeekToPos > 0) {
            VDVideoViewController controller = VDVideoViewController.getInstance(mContext);
            if (controller != null) {
                controller.getCurrentVideo().mNeedSeekTo = true;
            }

            if (controller != null) {
                controller.getCurrentVideo().mVideoPosition = needSeekToPos;
            }
        }
        play(pos);
    }

    /**
     * 用视频列表中的某个视频打开列表.
     * 
     * @param context
     * @param info
     */
    public void reOpen(Context context, VDVideoListInfo info) {

        VDVideoViewController controller = VDVideoViewController.getInstance(context);
        if (controller == null) {
            return;
        }
        VDVideoInfo videoInfo = controller.getCurrentVideo();

        int index = info.getVideoInfoKey(videoInfo);
        if (index < 0) {
            index = 0;
        }

        controller.setVideoList(info);
        info.setIndex(index);

    }

    /**
     * true calls release2, detaches the view and drops it so the next open builds a new one,
     * leaving the controller registered. false calls release and unregisters the controller while
     * the view stays attached.
     */
    public void release(boolean isReleaseAll) {
        VDVideoViewController controller = VDVideoViewController.getInstance(mContext);
        if (isReleaseAll) {
            if (controller != null) {
                controller.release2();
            }

            if (hideViewGroup != null && mVideoView != null) {
                hideViewGroup.removeView((View) mVideoView);
            }
            mVideoView = null;
        } else {
            if (controller != null) {
                controller.release();
            }
        }
        if (!isReleaseAll) {
            unRegisterController(mContext);
        }
    }

    public void resume() {
        VDVideoViewController controller = VDVideoViewController.getInstance(mContext);
        if (controller != null) {
            controller.resume();
        }
    }

    /**
     * The value is passed to the controller unchanged.
     */
    public void seekTo(long senconds) {
        VDVideoViewController controller = VDVideoViewController.getInstance(mContext);
        if (controller != null) {
            controller.seekTo(senconds);
        }
    }

    /**
     * Listeners are stored on the controller's extension listener, so they take effect only once a
     * controller is registered, i.e. after the constructor has run.
     */
    public void setCompletionListener(OnVDVideoCompletionListener completionListener) {

        VDVideoViewController controller = VDVideoViewController.getInstance(mContext);
        if (controller != null) {
            controller.getExtListener().setOnVDVideoCompletionListener(completionListener);
        }

    }

    public void setErrorListener(OnVDVideoErrorListener errorListener) {

        VDVideoViewController controller = VDVideoViewController.getInstance(mContext);
        if (controller != null) {
            controller.getExtListener().setOnVDVideoErrorListener(errorListener);
        }
    }

    public void setInfoListener(OnVDVideoInfoListener infoListener) {

        VDVideoViewController controller = VDVideoViewController.getInstance(mContext);
        if (controller != null) {
            controller.getExtListener().setOnVDVideoInfoListener(infoListener);
        }
    }

    public void setOnProgressUpdateListener(OnProgressUpdateListener listener) {
        VDVideoViewController controller = VDVideoViewController.getInstance(mContext);
        if (controller != null) {
            controller.getExtListener().setOnProgressUpdateListener(listener);
        }
    }

    public void setPreparedListener(OnVDVideoPreparedListener preparedListener) {
        VDVideoViewController controller = VDVideoViewController.getInstance(mContext);
        if (controller != null) {
            controller.getExtListener().setOnVDVideoPreparedListener(preparedListener);
        }
    }

    public void setVLive(String vid) {
        VDVideoViewController controller = VDVideoViewController.getInstance(mContext);
        if (controller != null) {
            controller.setVLive(vid);
        }
    }

    public void start() {
        VDVideoViewController controller = VDVideoViewController.getInstance(mContext);
        if (controller != null) {
            controller.start();
        }
    }

    public void stop() {
        VDVideoViewController controller = VDVideoViewController.getInstance(mContext);
        if (controller != null) {
            controller.stop();
        }
    }
}
