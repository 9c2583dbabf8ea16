/*
 * An image view that acts as a play/pause button over the video: a click hands the toggle to
 * VDPlayPauseHelper, then sets the icon from the controller's playing flag. Three flags, set by
 * loading callbacks, play-state changes and float-type changes, decide whether show events may
 * make the button visible. Hide events, loading start and a switch to a float type all hide it.
 * Every constructor runs init, which calls reset to register with the controller and
 * FloatViewManager.
 */
package com.ralsanex.platform.floatview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.ralsanex.platform.R;
import com.sina.sinavideo.sdk.VDVideoViewController;
import com.sina.sinavideo.sdk.VDVideoViewListeners;
import com.sina.sinavideo.sdk.data.VDVideoInfo;
import com.sina.sinavideo.sdk.utils.VDPlayPauseHelper;
import com.sina.sinavideo.sdk.widgets.VDBaseWidget;

/**
 * 浮窗播放(可自定义)
 */
public class LJVDVideoPlayImgView extends ImageView implements
        FloatViewCallbacks.FloatTypeListener,
        FloatViewCallbacks.PlayStateListener,
        VDVideoViewListeners.OnLoadingListener,
        VDVideoViewListeners.OnPlayVideoListener,
        VDVideoViewListeners.OnShowHideControllerListener,
        VDBaseWidget {

    VDPlayPauseHelper playPauseHelper;
    /**
     * Each flag can veto visibility on its own, so the button appears only when all three are
     * false. Clearing a flag never shows the button by itself; it comes back only on the next show
     * callback or a showIfAllowed call.
     */
    private boolean isLoading = false;
    private boolean isPaused = false;
    private boolean isFloating = false;

    private void init() {
        playPauseHelper = new VDPlayPauseHelper(getContext());
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon is chosen after doClick, from the controller's mIsPlaying at that
                // moment: the pause icon while playing, the other icon otherwise. With no
                // controller the icon is left as it was.
                playPauseHelper.doClick();
                VDVideoViewController controller = VDVideoViewController.getInstance(getContext());
                if (null != controller) {
                    if (controller.mVDPlayerInfo.mIsPlaying) {
                        setImageResource(R.mipmap.icon_video_pause);
                    } else {
                        setImageResource(R.mipmap.icon_video_paly);
                    }
                }
            }
        });
        // Listeners are registered here at construction time; if the controller is null at that
        // point, nothing is registered until reset is called again.
        reset();
    }

    public void showIfAllowed() {
        if (!isLoading && !isPaused && !isFloating) {
            setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFloatTypeChanged(FloatViewController.FloatType floatType) {
        // Going back to a full type only clears isFloating and does not show the button; entering
        // a float type hides it at once.
        switch (floatType) {
            case Horizontal_Full:
            case Vertical_Full:
                isFloating = false;
                break;
            case Vertical_Float:
            case Horizontal_Float:
                setVisibility(View.GONE);
                isFloating = true;
                break;
        }
    }

    public void hideView() {
        setVisibility(View.GONE);
    }

    @Override
    public void doNotHideControllerBar() {
    }

    @Override
    public void hide() {
        // Only the three controller listeners are removed. The FloatViewManager listeners added in
        // reset stay, so float-type and play-state changes keep updating the flags.
        VDVideoViewController controller = VDVideoViewController.getInstance(getContext());
        if (controller == null) {
            return;
        }
        controller.removeOnLoadingListener(this);
        controller.removeOnPlayVideoListener(this);
        controller.removeOnShowHideControllerListener(this);
    }

    @Override
    public void hideControllerBar(long delay) {
    }

    @Override
    public void hideLoading() {
        // Ending loading clears the flag without making the view visible.
        isLoading = false;
    }

    @Override
    public void onPlayStateChanged() {
        VDVideoViewController controller = VDVideoViewController.getInstance(getContext());
        if (null != controller) {
            // isPaused is true only when mPlayStatus equals 8, and every other status clears it.
            // With no controller the flag keeps its last value.
            if (controller.getPlayerInfo().mPlayStatus == 8) {
                isPaused = true;
            } else {
                isPaused = false;
            }
        }
    }

    @Override
    public void onPostHide() {
        setVisibility(View.GONE);
    }

    @Override
    public void onPostShow() {
        if (!isLoading && !isPaused && !isFloating) {
            setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPreHide() {
        setVisibility(View.GONE);
    }

    @Override
    public void onPreShow() {
        if (!isLoading && !isPaused && !isFloating) {
            setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onShowLoading(boolean b) {
    }

    @Override
    public void onVideoInfo(VDVideoInfo vdVideoInfo) {
    }

    @Override
    public void onVideoPrepared(boolean b) {
    }

    @Override
    public void reset() {

        // All five registrations hang on the controller: when getInstance returns null, the
        // FloatViewManager listeners are skipped as well.
        VDVideoViewController controller = VDVideoViewController.getInstance(getContext());
        if (controller != null) {
            controller.addOnLoadingListener(this);
            controller.addOnPlayVideoListener(this);
            controller.addOnShowHideControllerListener(this);
            FloatViewManager.getInstance().addPlayStateListener(this);
            FloatViewManager.getInstance().addFloatTypeListener(this);
        }
    }

    @Override
    public void showControllerBar(boolean fullScreen) {
    }

    @Override
    public void showLoading() {
        isLoading = true;
        // Loading hides the button at once and keeps it hidden through show callbacks until
        // hideLoading clears the flag.
        setVisibility(View.GONE);
    }

    public LJVDVideoPlayImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LJVDVideoPlayImgView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public LJVDVideoPlayImgView(Context context) {
        super(context);
        init();
    }

}
