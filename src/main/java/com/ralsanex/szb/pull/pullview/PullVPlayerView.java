/*
 * Wraps one TXLivePlayer inside its own TXCloudVideoView and plays the address passed to
 * setPlayerURL, choosing live or on-demand types from the scheme and extension. Player events
 * drive overlays and callbacks: a disconnect stops playback and shows a FlurBg built from the
 * static flurBitmap, the first frame or play begin removes it, and loading adds a StuckView.
 * Progress updates are cached for getVpDuration and forwarded at most once per 500 ms. A
 * PhoneStateListener mutes audio during ringing or a call while the view is attached. An optional
 * log view receives every status and event bundle.
 */
package com.ralsanex.szb.pull.pullview;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.ralsanex.szb.push.pushview.TCLogView;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * The view renders itself, since initPlayer passes this to setPlayerView, and it also receives
 * every play and network event.
 */
public class PullVPlayerView extends TXCloudVideoView implements ITXLivePlayListener {
    private Context mContext;
    private boolean mShowPullLog = false;
    //播放相关变量
    private TXLivePlayer mPlayer;
    private TXLivePlayConfig mPlayConfig;
    private String mPlayUrl;
    protected boolean mPrepared = false;
    /**
     * 直播/点播
     */
    protected boolean isLive;
    private boolean mIsPlaying = false;

    /**
     * 播放类型
     */
    private int mPlayType = TXLivePlayer.PLAY_TYPE_LIVE_RTMP;
    /**
     * This view is added as a full-size child, hidden by default; setLogText and the log overrides
     * forward to it.
     */
    private TCLogView mLogView;

    private long mLastProgressTime = 0;
    private boolean mIsProgressPaused = false;
    /**
     * Both values are copied from each PLAY_EVT_PLAY_PROGRESS event, in whatever units the SDK
     * reports, and stay 0 until the first such event.
     */
    private int duration, progress;
    /**
     * Static, so it is shared by all instances; the disconnect handler reuses the last bitmap
     * given to showFlurBg.
     */
    public static Bitmap flurBitmap;

    /**
     * 卡顿loading view
     */
    private StuckView stuckView;
    private FlurBg flurBg;

    private SeekBarListener seekBarListener;//播放进度监听
    private PlayStateListener playStateListener;
    private InitListener initListener;


    /**
     * 获取视频总时长
     * @return
     */
    public long getVpDuration()
    {
        long vpProgress = 0l;
        if (mPlayer != null)
        {
            // Returns the duration from the latest progress event, which is 0 before any event;
            // the player itself is created in the constructor.
            vpProgress = duration;
        }
        return vpProgress;
    }

    /**
     * 播放进度监听
     */
    public interface SeekBarListener
    {
        /**
         * Receives the progress and duration from the same event, throttled to one call per 500
         * ms.
         */
        void onProgress(long position, long duration);

    }

    /**
     * 首帧与主播离开的监听
     */
    public interface InitListener
    {
        /**
         * Called on PLAY_EVT_RCV_FIRST_I_FRAME, before the blur overlay is removed.
         */
        void onFirstFrame();

        /**
         * Called on PLAY_ERR_NET_DISCONNECT, after playback has stopped and the host-left overlay
         * is shown.
         */
        void onHostLeft();
    }

    /**
     * 播放视频时的监听
     */
    public interface PlayStateListener
    {

        /**
         * 视频开始播放
         */
        void onPlayBegin();

        /**
         * 视频开始缓冲
         */
        void onLoadingStart();

        /**
         * 视频播放结束
         */
        void onLoadingEnd();


    }

    /**
     * 设置播放过程中的监听
     * @param seekBarListener
     */
    public void setPalyStateListener(PlayStateListener seekBarListener)
    {
        // Only one listener is kept and each call replaces it; passing null silences the
        // callbacks, because every call site checks for null.
        playStateListener = seekBarListener;
    }

    public void setSeekBarListener(SeekBarListener seekBarListener)
    {
        this.seekBarListener = seekBarListener;
    }

    public void setInitListener(InitListener seekBarListener)
    {
        this.initListener = seekBarListener;
    }

    public PullVPlayerView(Context context)
    {
        super(context);
        // mContext must be set before initPlayer, which passes it to the player and fetches the
        // telephony service from it; initLogView runs first because initPlayer's disableLog and
        // clearLog use mLogView.
        mContext = context;
        initLogView(context);
        initPlayer();
    }

    public PullVPlayerView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        mContext = context;
        initLogView(context);
        initPlayer();
    }

    /**
     * 初始化日志
     * @param context
     */
    private void initLogView(Context context)
    {
        mLogView = new TCLogView(context);
        addView(mLogView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        mLogView.setVisibility(View.GONE);
    }

    /**
     * 初始化视频播放器
     */
    private void initPlayer()
    {
        if (this != null)
        {
            // logEnabled is read here, after its field initializer has run, so by default this
            // hides the log view.
            disableLog(!logEnabled);
        }
        mPrepared = true;

        // The player and its config are created only once per view.
        if (null == mPlayer)
        {
            mPlayer = new TXLivePlayer(getLEJUCloudVideoViewContext());

            mPlayConfig = new TXLivePlayConfig();

            // Lets the player vary its cache time between the given minimum of 1 and maximum of 5.
            mPlayConfig.setAutoAdjustCacheTime(true);
            mPlayConfig.setMinAutoAdjustCacheTime(1);
            mPlayConfig.setMaxAutoAdjustCacheTime(5);
            mPlayer.setConfig(mPlayConfig);

            mPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
            mPlayer.setPlayListener(this);

            mPlayer.setPlayerView(this);
            if (this != null)
            {
                clearLog();

            }
        }

        TelephonyManager tm = (TelephonyManager) mContext
                .getSystemService(Context.TELEPHONY_SERVICE);
        // Registers for call-state changes so audio is muted during ringing and calls; it is
        // unregistered when the view is detached and registered again when attached.
        tm.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    /**
     * 解析播放的url
     * @return
     */
    private boolean checkAndParseUrl()
    {
        boolean isNormalUrl = true;
        if (TextUtils.isEmpty(mPlayUrl) || (!mPlayUrl.startsWith("http://") && !mPlayUrl.startsWith("https://") && !mPlayUrl.startsWith("rtmp://")))
        {
            Toast.makeText(mContext, "播放地址不合法，目前仅支持rtmp,flv,hls,mp4播放方式!", Toast.LENGTH_SHORT).show();
            isNormalUrl = false;
        }
        else
        {
            if (isLive)
            {

                if (mPlayUrl.startsWith("rtmp://"))
                {
                    mPlayType = TXLivePlayer.PLAY_TYPE_LIVE_RTMP;
                }
                else if ((mPlayUrl.startsWith("http://") || mPlayUrl.startsWith("https://")) && mPlayUrl.contains(".flv"))
                {
                    mPlayType = TXLivePlayer.PLAY_TYPE_LIVE_FLV;
                }
                else
                {
                    isNormalUrl = false;
                }
            }
            else
            {
                if (mPlayUrl.startsWith("http://") || mPlayUrl.startsWith("https://"))
                {
                    if (mPlayUrl.contains(".flv"))
                    {
                        mPlayType = TXLivePlayer.PLAY_TYPE_VOD_FLV;
                    }
                    else if (mPlayUrl.contains(".m3u8"))
                    {
                        mPlayType = TXLivePlayer.PLAY_TYPE_VOD_HLS;
                    }
                    else if (mPlayUrl.toLowerCase().contains(".mp4"))
                    {
                        mPlayType = TXLivePlayer.PLAY_TYPE_VOD_MP4;
                    }
                    else
                    {
                        isNormalUrl = false;
                    }
                }
                else
                {
                    isNormalUrl = false;
                }
            }
        }
        return isNormalUrl;
    }

    /**
     * Read once in initPlayer: false hides the log view at construction.
     */
    protected boolean logEnabled = false;

    /**
     * 切换到模糊背景，设置背景
     */
    public void showFlurBg(Bitmap bitmap)
    {
        // Each call replaces the previous overlay with a new one held in flurBg.
        hideFlurBg();
        flurBitmap = bitmap;
        // Each overlay starts with the loading tip; the disconnect handler replaces it right
        // after.
        flurBg = new FlurBg(mContext);
        flurBg.setBg(bitmap);
        flurBg.setTips("正在加载中");
        addView(flurBg);
    }

    /**
     * 隐藏模糊背景
     */
    public void hideFlurBg()
    {
        if (flurBg != null)
        {
            removeView(flurBg);
            // destroy releases the WaitingBar handler, so a removed overlay stops animating.
            flurBg.destroy();
        }
    }

    /**
     * 停止播放
     */
    protected void stopPlayer(boolean clearLastFrame)
    {
        if (mPlayer != null)
        {
            // The listener is detached first so no further play events arrive during or after the
            // stop, until setPlayerURL attaches it again.
            mPlayer.setPlayListener(null);
            // A clearLastFrame of false leaves the last decoded frame on screen, which the
            // disconnect and live-pause paths use.
            mPlayer.stopPlay(clearLastFrame);
            mIsPlaying = false;
        }
    }

    /**
     * 显示卡顿视图
     */
    public void showStuckView()
    {
        // Each loading event replaces the previous StuckView; the one kept in stuckView is
        // removed by hideStuckView.
        hideStuckView();
        stuckView = new StuckView(mContext);
        addView(stuckView);
    }

    /**
     * 隐藏卡顿图
     */
    public void hideStuckView()
    {
        if (stuckView != null)
        {
            removeView(stuckView);
            stuckView.destroy();
        }
    }

    @Override
    public void clearLog()
    {
        mLogView.clearLog();
    }

    @Override
    public void disableLog(boolean disable)
    {
        mLogView.disableLog(disable);
        if (disable)
        {
            // The visibility follows the disable flag, so any call re-syncs the log view's
            // visibility with the logging state.
            mLogView.setVisibility(GONE);
        }
        else
        {
            mLogView.setVisibility(VISIBLE);
        }
    }

    public Context getLEJUCloudVideoViewContext()
    {
        return mContext;
    }

    public TXCloudVideoView getTXCloudVideoView()
    {
        return this;
    }

    @Override
    public void onNetStatus(Bundle status)
    {
        if (getTXCloudVideoView() != null)
        {
            // getTXCloudVideoView returns this, so the status goes to the overridden setLogText
            // and then to mLogView.
            getTXCloudVideoView().setLogText(status, null, 0);
        }

        Log.d("PullVPlayerView", "Current status, CPU:" + status.getString(TXLiveConstants.NET_STATUS_CPU_USAGE) +
                ", RES:" + status.getInt(TXLiveConstants.NET_STATUS_VIDEO_WIDTH) + "*" + status.getInt(TXLiveConstants.NET_STATUS_VIDEO_HEIGHT) +
                ", SPD:" + status.getInt(TXLiveConstants.NET_STATUS_NET_SPEED) + "Kbps" +
                ", FPS:" + status.getInt(TXLiveConstants.NET_STATUS_VIDEO_FPS) +
                ", ARA:" + status.getInt(TXLiveConstants.NET_STATUS_AUDIO_BITRATE) + "Kbps" +
                ", VRA:" + status.getInt(TXLiveConstants.NET_STATUS_VIDEO_BITRATE) + "Kbps");

    }

    @Override
    public void onPause()
    {
        Log.e("onPause", "调用次数");
        super.onPause();
        if (!isLive)
        {
            // On-demand playback is paused and later resumed by setPlayerURL. Live playback is
            // stopped instead, which also clears the play listener, so setPlayerURL must be called
            // again to restart it.
            mPlayer.pause();
        }
        else
        {
            mPrepared = true;
            stopPlayer(false);
        }
    }

    /**
     * Set only by setmFlurBgText; it chooses which host-left tip the disconnect handler shows.
     */
    private boolean roomDismissed = false;

    @Override
    public void onPlayEvent(int event, Bundle param)
    {
        if (getTXCloudVideoView() != null)
        {
            getTXCloudVideoView().setLogText(null, param, event);
        }
        Log.e("开始渲染UI", "event ：" + event);
        switch (event)
        {
            case TXLiveConstants.PLAY_ERR_NET_DISCONNECT:
                if (isLive)
                {
                    // Both branches stop the player and keep the last frame on screen.
                    stopPlayer(false);
                }
                else
                {
                    stopPlayer(false);
                }
                showFlurBg(flurBitmap);
                if (!roomDismissed)
                {
                    // flurBg was just assigned by showFlurBg, so it is non-null here.
                    flurBg.setTips("主播已离开");
                }
                else
                {
                    flurBg.setTips("主播已离场，大家都散了吧");
                }
                if (initListener != null)
                {
                    initListener.onHostLeft();
                }
                break;
            case TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME:
                //接收到第一帧
                if (initListener != null)
                {
                    Log.e("开始渲染UI", "获取到第一帧");
                    initListener.onFirstFrame();
                }
                // The overlay is removed even when no InitListener is set.
                hideFlurBg();
                break;
            case TXLiveConstants.PLAY_EVT_PLAY_BEGIN:
                //视频播放开始
                if (playStateListener != null)
                {
                    playStateListener.onPlayBegin();
                }
                hideFlurBg();
                hideStuckView();
                break;
            case TXLiveConstants.PLAY_EVT_PLAY_PROGRESS:

                if (!mIsProgressPaused)
                {
                    // The fields update on every event, even when the callback below is skipped,
                    // so getVpDuration stays current.
                    progress = param.getInt(TXLiveConstants.EVT_PLAY_PROGRESS);
                    duration = param.getInt(TXLiveConstants.EVT_PLAY_DURATION);
                    long curTS = System.currentTimeMillis();
                    // 进度回调每 500ms 最多一次
                    if (Math.abs(curTS - mLastProgressTime) >= 500)
                    {
                        mLastProgressTime = curTS;

                        if (seekBarListener != null)
                        {
                            seekBarListener.onProgress(progress, duration);
                        }
                    }

                }
                break;
            case TXLiveConstants.PLAY_EVT_PLAY_END:
                //视频播放结束
                if (playStateListener != null)
                {
                    // onLoadingEnd is invoked for the end of playback, not for the end of
                    // buffering.
                    playStateListener.onLoadingEnd();
                }
                break;
            case TXLiveConstants.PLAY_EVT_PLAY_LOADING:
                //视频播放loading
                if (playStateListener != null)
                {
                    playStateListener.onLoadingStart();
                }
                // Every loading event adds a fresh StuckView, which is removed again on
                // PLAY_EVT_PLAY_BEGIN.
                showStuckView();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();


    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        TelephonyManager tm = (TelephonyManager) mContext
                .getSystemService(Context.TELEPHONY_SERVICE);
        tm.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    @Override
    protected void onDetachedFromWindow()
    {
        TelephonyManager tm = (TelephonyManager) mContext
                .getSystemService(Context.TELEPHONY_SERVICE);
        // Unregistering before super ensures no call-state callbacks arrive while the view is
        // detached.
        tm.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        super.onDetachedFromWindow();
    }

    @Override
    public void setLogText(Bundle status, Bundle event, int result)
    {
        mLogView.setLogText(status, event, result);
    }

    /**
     * 设置播放地址
     * @param URL
     * @param isLive
     */
    public void setPlayerURL(String URL, boolean isLive)
    {
        this.mPlayUrl = URL;
        if (isLive)
        {
            this.isLive = true;
        }
        else
        {
            this.isLive = false;
        }
        boolean bRet = checkAndParseUrl();
        if (bRet)
        {
            // The listener is reattached because stopPlayer clears it.
            mPlayer.setPlayListener(this);
            int result = mPlayer.startPlay(mPlayUrl, mPlayType);
            // A nonzero result shows a toast and leaves mIsPlaying unchanged.
            if (result != 0)
            {
                Toast.makeText(mContext, "播放失败", Toast.LENGTH_SHORT).show();
            }
            else
            {
                mIsPlaying = true;
            }
            if (!isLive)
            {
                // Runs for on-demand playback whatever startPlay returned, undoing a pause made in
                // onPause.
                mPlayer.resume();
            }

        }
    }

    /**
     * 设置是否显示拉流日志
     */
    public void setShowPullLog(boolean mShowLog)
    {
        this.mShowPullLog = mShowLog;

        // Only true changes the log view; false just records the flag and leaves the current
        // visibility.
        if (mShowPullLog)
        {
            disableLog(!mShowPullLog);
        }
    }

    /**
     * IDLE unmutes, while RINGING and OFFHOOK mute, so audio comes back once a call ends.
     */
    final PhoneStateListener phoneStateListener = new PhoneStateListener()
    {
        @Override
        public void onCallStateChanged(int state, String incomingNumber)
        {
            super.onCallStateChanged(state, incomingNumber);
            switch (state)
            {
                case TelephonyManager.CALL_STATE_IDLE:
                    if (mPlayer != null)
                    {
                        mPlayer.setMute(false);
                    }
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    if (mPlayer != null)
                    {
                        mPlayer.setMute(true);
                    }
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    if (mPlayer != null)
                    {
                        mPlayer.setMute(true);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 设置模糊背景上的提示文字
     * @param str
     */
    public void setmFlurBgText(String str)
    {
        // Marks the room as dismissed so later disconnects show the dismissal tip. flurBg must
        // already exist from an earlier showFlurBg.
        roomDismissed = true;
        flurBg.setTips(str);
    }

}
