/* Stand-in for the Sina video SDK (com.sina.sinavideo), not served and not in the source: the player view. Plain: the
 * player core is not on this host, so the view holds its controller (the list given to open, the video play chose, the
 * full-screen state and the listeners) and shows the controller's empty player view under the layers (layouts) it is
 * given, whose widgets it resets; nothing plays. */
package com.sina.sinavideo.sdk;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sina.sinavideo.coreplayer.ISinaVideoView;
import com.sina.sinavideo.sdk.data.VDVideoInfo;
import com.sina.sinavideo.sdk.data.VDVideoListInfo;
import com.sina.sinavideo.sdk.widgets.VDBaseWidget;

public class VDVideoView extends FrameLayout {

    private final VDVideoViewController mController;
    private ViewGroup mContainer;
    private ViewGroup mExternalFullContainer;
    private boolean mIsFullScreen;
    private VDVideoExtListeners.OnVDVideoFrameADListener mFrameADListener;
    private VDVideoExtListeners.OnVDVideoInsertADListener mInsertADListener;
    private VDVideoExtListeners.OnVDVideoPlaylistListener mPlaylistListener;

    public VDVideoView(Context context) {
        this(context, null);
    }

    public VDVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VDVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mController = new VDVideoViewController(context);
        VDVideoViewController.register(context, mController);
        ISinaVideoView videoView = VDVideoViewController.create(context);
        mController.mVideoView = videoView;
        addView((View) videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** the layouts named in the array resource, inflated over the player; their widgets are reset */
    public void setLayers(int arrayResId) {
        TypedArray layers = getResources().obtainTypedArray(arrayResId);
        for (int i = 0; i < layers.length(); i++) {
            View layer = LayoutInflater.from(getContext()).inflate(layers.getResourceId(i, 0), this, false);
            addView(layer);
            resetWidgets(layer);
        }
        layers.recycle();
    }

    private static void resetWidgets(View view) {
        if (view instanceof VDBaseWidget) {
            ((VDBaseWidget) view).reset();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                resetWidgets(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    public void setVDVideoViewContainer(ViewGroup container) {
        mContainer = container;
    }

    public void setExternalFullContainer(ViewGroup container) {
        mExternalFullContainer = container;
    }

    public void setFrameADListener(VDVideoExtListeners.OnVDVideoFrameADListener listener) {
        mFrameADListener = listener;
    }

    public void setInsertADListener(VDVideoExtListeners.OnVDVideoInsertADListener listener) {
        mInsertADListener = listener;
    }

    public void setPlaylistListener(VDVideoExtListeners.OnVDVideoPlaylistListener listener) {
        mPlaylistListener = listener;
    }

    public void open(Context context, VDVideoListInfo listInfo) {
        mController.setContext(context);
        mController.setVideoList(listInfo);
    }

    public void open(Context context, VDVideoInfo info) {
        VDVideoListInfo listInfo = new VDVideoListInfo();
        listInfo.addVideoInfo(info);
        open(context, listInfo);
    }

    public void play(int index) {
        mController.playVideo(index);
    }

    public void setIsFullScreen(boolean isFullScreen) {
        mIsFullScreen = isFullScreen;
    }

    public boolean getIsFullScreen() {
        return mIsFullScreen;
    }

    /** the key is the player's only while it is full screen: back leaves full screen */
    public boolean onVDKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && mIsFullScreen) {
            mIsFullScreen = false;
            return true;
        }
        return false;
    }

    public void onResume() {
        mController.resume();
    }

    public void onPause() {
        mController.pause();
    }

    public void onStop() {
        mController.stop();
    }

    public void stop() {
        mController.stop();
    }

    public void release(boolean isOnlySuspend) {
        mController.release();
        VDVideoViewController.unRegister(getContext());
    }
}
