/* Stand-in for the Sina video SDK (com.sina.sinavideo), not served and not in the source: the player view. Plain: the
 * player core is not on this host, so the view holds its controller (the list given to open, the video play chose, the
 * full-screen state and the listeners) and shows the controller's empty player view; nothing plays. */
package com.sina.sinavideo.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sina.sinavideo.sdk.data.VDVideoListInfo;

public class VDVideoView extends FrameLayout {

    private final VDVideoViewController mController;
    private ViewGroup mContainer;
    private boolean mIsFullScreen;
    private VDVideoExtListeners.OnVDVideoFrameADListener mFrameADListener;
    private VDVideoExtListeners.OnVDVideoInsertADListener mInsertADListener;
    private VDVideoExtListeners.OnVDVideoPlaylistListener mPlaylistListener;

    public VDVideoView(Context context) {
        this(context, null);
    }

    public VDVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mController = new VDVideoViewController(context);
        VDVideoViewController.register(context, mController);
        addView((View) VDVideoViewController.create(context), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setVDVideoViewContainer(ViewGroup container) {
        mContainer = container;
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

    public void release(boolean isOnlySuspend) {
        mController.release();
        VDVideoViewController.unRegister(getContext());
    }
}
