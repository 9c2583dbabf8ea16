/* Plain stand-in for GSYVideoPlayer 1.x/2.x (com.shuyu.gsyvideoplayer) as the app modified it, not served (no video decoding here): the player view with its controls (top bar with back/title/close, start, full-screen and scale buttons,
   the surface frame, the detail text); it shows the controls but decodes no video. */
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.listener.StandardVideoAllCallBack;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

public abstract class GSYVideoPlayer extends FrameLayout {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;

    protected final FrameLayout mTextureViewContainer;
    protected final ViewGroup mTopContainer;
    protected final ImageView mBackButton;
    protected final TextView mTitleTextView;
    protected final ImageView mCloseButton;
    protected final ImageView mStartButton;
    protected final ImageView mFullscreenButton;
    protected final ImageView mScaleButton;
    protected final TextView mDetailView;
    protected String mUrl;
    protected String mTitle;
    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected boolean mIfCurrentIsFullscreen;
    protected boolean mIsTouchWiget = true;
    protected boolean mLockLand;
    protected boolean mNeedLockFull;
    protected boolean mNeedShowWifiTip = true;
    protected boolean mRotateViewAuto = true;
    protected boolean mShowFullAnimation = true;
    protected VideoAllCallBack mVideoAllCallBack;

    public GSYVideoPlayer(Context context) {
        this(context, null);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        mTextureViewContainer = new FrameLayout(context);
        addView(mTextureViewContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout top = new LinearLayout(context);
        top.setOrientation(LinearLayout.HORIZONTAL);
        top.setGravity(Gravity.CENTER_VERTICAL);
        mTopContainer = top;
        mBackButton = new ImageView(context);
        top.addView(mBackButton, new LinearLayout.LayoutParams(size, size));
        mTitleTextView = new TextView(context);
        mTitleTextView.setTextColor(Color.WHITE);
        top.addView(mTitleTextView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        mCloseButton = new ImageView(context);
        top.addView(mCloseButton, new LinearLayout.LayoutParams(size, size));
        addView(top, new LayoutParams(LayoutParams.MATCH_PARENT, size, Gravity.TOP));

        mStartButton = new ImageView(context);
        mStartButton.setImageResource(android.R.drawable.ic_media_play);
        mStartButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCurrentState == CURRENT_STATE_PLAYING) {
                    onVideoPause();
                } else {
                    startPlayLogic();
                }
            }
        });
        addView(mStartButton, new LayoutParams(size, size, Gravity.CENTER));

        mDetailView = new TextView(context);
        mDetailView.setTextColor(Color.WHITE);
        mDetailView.setVisibility(GONE);
        addView(mDetailView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));

        LinearLayout bottom = new LinearLayout(context);
        bottom.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        mScaleButton = new ImageView(context);
        mScaleButton.setVisibility(GONE);
        bottom.addView(mScaleButton, new LinearLayout.LayoutParams(size, size));
        mFullscreenButton = new ImageView(context);
        bottom.addView(mFullscreenButton, new LinearLayout.LayoutParams(size, size));
        addView(bottom, new LayoutParams(LayoutParams.WRAP_CONTENT, size, Gravity.BOTTOM | Gravity.END));
    }

    /**
     * Always false in this stub, which opens no separate full-screen window; in the library it
     * closes a full-screen player if one is showing and then returns true.
     */
    public static boolean backFromWindowFull(Context context) {
        return false;
    }

    public static void releaseAllVideos() {
        GSYVideoManager.instance().releaseMediaPlayer();
    }

    public boolean setUp(String url, boolean cacheWithPlay, Object... objects) {
        mUrl = url;
        if (objects != null && objects.length > 0 && objects[0] instanceof String) {
            mTitle = (String) objects[0];
            mTitleTextView.setText(mTitle);
        }
        mCurrentState = CURRENT_STATE_NORMAL;
        return true;
    }

    /**
     * Goes straight to playing in this stub with no preparing step or network check, and the
     * manager's player only records the flag, whereas the library first prepares the video through
     * the shared manager.
     */
    public void startPlayLogic() {
        mCurrentState = CURRENT_STATE_PLAYING;
        GSYVideoManager.instance().getMediaPlayer().start();
        mStartButton.setImageResource(android.R.drawable.ic_media_pause);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onClickStartIcon(mUrl, mTitle, this);
        }
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            mCurrentState = CURRENT_STATE_PAUSE;
            GSYVideoManager.instance().getMediaPlayer().pause();
            mStartButton.setImageResource(android.R.drawable.ic_media_play);
        }
    }

    public void onVideoResume() {
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            startPlayLogic();
        }
    }

    public void release() {
        mCurrentState = CURRENT_STATE_NORMAL;
        GSYVideoManager.instance().releaseMediaPlayer();
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    private int mPlayPosition = -22;

    public void setPlayPosition(int playPosition) {
        mPlayPosition = playPosition;
    }

    public int getPlayPosition() {
        return mPlayPosition;
    }

    /**
     * Always 0 in this stub, because the manager's player reports no position or duration, unlike
     * the library, which reads them from the decoding player.
     */
    public int getCurrentPositionWhenPlaying() {
        return (int) GSYVideoManager.instance().getMediaPlayer().getCurrentPosition();
    }

    public int getDuration() {
        return (int) GSYVideoManager.instance().getMediaPlayer().getDuration();
    }

    public ImageView getStartButton() {
        return mStartButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    public void setIfCurrentIsFullscreen(boolean ifCurrentIsFullscreen) {
        mIfCurrentIsFullscreen = ifCurrentIsFullscreen;
    }

    /**
     * Like the setters after it, this only stores a flag in this stub; the library's player acts
     * on these flags during touch gestures, playback start, rotation and full-screen changes.
     */
    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    public void setLockLand(boolean lockLand) {
        mLockLand = lockLand;
    }

    public void setNeedLockFull(boolean needLoadFull) {
        mNeedLockFull = needLoadFull;
    }

    public void setNeedShowWifiTip(boolean needShowWifiTip) {
        mNeedShowWifiTip = needShowWifiTip;
    }

    public void setRotateViewAuto(boolean rotateViewAuto) {
        mRotateViewAuto = rotateViewAuto;
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
        mShowFullAnimation = showFullAnimation;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    public void setStandardVideoAllCallBack(StandardVideoAllCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    /** Plays in place: without a decoder there is no separate full-screen copy of the player. */
    public GSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        mIfCurrentIsFullscreen = true;
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onEnterFullscreen(mUrl, mTitle, this);
        }
        return this;
    }

    protected Activity getActivityContext() {
        Context context = getContext();
        return context instanceof Activity ? (Activity) context : null;
    }
}
