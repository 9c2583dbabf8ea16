/*
 * An overlay with a replay button shown when playback reaches status 8, the finished state marked
 * in onPlayStateChanged. Visibility depends on two inputs: the controller's play status and
 * whether the player is floating. The overlay becomes visible only for status 8 while not
 * floating, and hides on any other status, on retry, on video open, and on switching to a float
 * type. reset registers it with the video controller and FloatViewManager and syncs its
 * visibility; hide only unregisters.
 */
package com.ralsanex.platform.floatview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.ralsanex.platform.R;
import com.sina.sinavideo.coreplayer.IMediaPlayer;
import com.sina.sinavideo.sdk.VDVideoViewController;
import com.sina.sinavideo.sdk.VDVideoViewListeners;
import com.sina.sinavideo.sdk.data.VDVideoInfo;
import com.sina.sinavideo.sdk.utils.VDSDKLogManager;
import com.sina.sinavideo.sdk.widgets.VDBaseWidget;

/**
 * <p>FileName:LJVDVideoCompletLayout
 * <p>Description:视频播放完成布局
 */
public class LJVDVideoCompletLayout extends RelativeLayout
        implements FloatViewCallbacks.FloatTypeListener,
        IMediaPlayer.OnVideoOpenedListener,
        VDVideoViewListeners.OnClickRetryListener,
        VDVideoViewListeners.OnPlayVideoListener,
        VDBaseWidget {

    private Context context;

    private View replayButton;

    /**
     * True after a float type change and false after a full type change; while true, status 8 does
     * not make the overlay visible.
     */
    private boolean floating = false;

    /**
     * Records whether the last status check saw status 8. A change to a float type leaves it
     * unchanged.
     */
    private boolean playing = false;

    public LJVDVideoCompletLayout(Context context) {
        super(context);
        init(context);
    }

    public LJVDVideoCompletLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LJVDVideoCompletLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // The view is inflated with a null root and given its layout params by addView, filling
        // this layout.
        View v = inflater.inflate(R.layout.lj_video_play_complet_layout, null);
        addView(v, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));

        // reset must run after this lookup, because it attaches replayListener to replayButton.
        replayButton = findViewById(R.id.btn_replay);
        reset();
    }

    @Override
    public void onVideoPrepared(boolean listSuccess) {

    }

    @Override
    public void onVideoInfo(VDVideoInfo info) {

    }

    @Override
    public void onShowLoading(boolean needShowLoading) {

    }

    @Override
    public void onPlayStateChanged() {
        // For example, status 8 while floating sets playing to true but leaves the overlay hidden;
        // any other status hides it whether floating or not.
        VDVideoViewController controller = VDVideoViewController
                .getInstance(this.getContext());
        if (controller != null) {
            // 8: 播放完成
            if (controller.getPlayerInfo().mPlayStatus == 8) {
                playing = true;
                if (!floating) {
                    setVisibility(View.VISIBLE);
                }
            } else {
                setVisibility(View.GONE);
                playing = false;
            }
        }
    }

    @Override
    public void onClickRetry() {
        setVisibility(View.GONE);
    }

    /**
     * Order of steps: resume and start the controller, then log a resume at the current list index
     * only when a video view exists, hide the overlay, and finally call notifyClickRetry. This
     * layout is registered for retry clicks in reset, so it is hidden again through onClickRetry.
     */
    private OnClickListener replayListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            VDVideoViewController controller = VDVideoViewController.getInstance(getContext());
            if (controller != null) {
                controller.resume();
                controller.start();
                if (null != controller.getVideoView()) {
                    VDSDKLogManager.getInstance().resume(controller.mVDVideoListInfo.getIndex());
                }
                setVisibility(View.GONE);
                controller.notifyClickRetry();
            }
        }
    };

    @Override
    public void onFloatTypeChanged(FloatViewController.FloatType type) {
        switch (type) {
            case Vertical_Float:
            case Horizontal_Float:
                setVisibility(View.GONE);
                floating = true;
                break;

            case Vertical_Full:
            case Horizontal_Full:
                // Leaving float mode checks the status again, so a video that finished while
                // floating shows the overlay once it returns to full screen. Without a controller,
                // visibility stays as it was, but floating is still cleared.
                VDVideoViewController controller = VDVideoViewController.getInstance(getContext());
                if (controller != null) {
                    if (controller.getPlayerInfo().mPlayStatus == 8 ){
                        setVisibility(View.VISIBLE);
                        playing = true;
                    } else {
                        setVisibility(View.GONE);
                        playing = false;
                    }
                }
                floating = false;
                break;
        }
    }

    /**
     * Registers all listeners and syncs visibility with the current status; hide removes them
     * again.
     */
    @Override
    public void reset() {
        VDVideoViewController controller = VDVideoViewController.getInstance(context);
        if (controller != null) {
            controller
                    .addOnPlayVideoListener(this);
            controller.addOnClickRetryListener(this);
            // The replay click handler and all registrations are attached only when the controller
            // exists.
            replayButton.setOnClickListener(replayListener);
            FloatViewManager.getInstance().addFloatTypeListener(this);
            // Example: status 8 with floating false gives VISIBLE and playing true; status 8 while
            // floating gives GONE and playing false.
            if (controller.getPlayerInfo().mPlayStatus == 8 && !floating) {
                setVisibility(View.VISIBLE);
                playing = true;
            } else {
                setVisibility(View.GONE);
                playing = false;
            }
        }
    }

    @Override
    public void hide() {
        // Only the listeners are removed here; the current visibility is left as it is.
        VDVideoViewController controller = VDVideoViewController
                .getInstance(this.getContext());
        if (controller != null) {
            controller.removeOnPlayVideoListener(this);
            controller.removeOnClickRetryListener(this);
            FloatViewManager.getInstance().removeFloatTypeListener(this);
        }
    }

    @Override
    public void onVideoOpened(IMediaPlayer mp) {
        setVisibility(View.GONE);
    }
}
