/*
 * A view that stacks a live-stream player over an on-demand player, along with a bottom control
 * bar, a title bar, a volume slider and a resolution panel, and sends their events to an outside
 * PlayStatusListener. The on-demand player renders into advPlayerView and the live player into
 * playerView. When the live player reports its stream has begun, the view stops the on-demand
 * player and hides its view. With playMode 1, the end of each on-demand item restarts the live
 * player and moves to the next playlist item. Controls hide themselves through a delayed handler
 * message. Call state changes mute and unmute whichever players are playing.
 */
package com.ralsanex.szb.pull;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.szb.R;
import com.ralsanex.szb.pull.info.StreamInfo;
import com.ralsanex.szb.pull.listener.MediaControlListener;
import com.ralsanex.szb.pull.listener.PlaybackControl;
import com.ralsanex.szb.pull.listener.PlayStatusListener;
import com.ralsanex.szb.pull.pullview.VerticalSeekBar;
import com.ralsanex.szb.pull.pullview._ResolutionPanel;
import com.ralsanex.szb.util._MediaController;
import com.ralsanex.szb.util.StatsReporter;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Every constructor runs initView, so all views and both players exist before any public method
 * can be called.
 */
public class SZBCommercePlayerView extends FrameLayout implements View.OnClickListener {
    /**
     * Read by the on-demand listener: 0 forwards events to playStatusListener and reports with
     * type 1; any other value reports with type 3; 1 also loops the playlist when an item ends.
     */
    private int playMode = 0;
    /**
     * Index into playlist of the item playing now; it wraps to 0 after the last item.
     */
    private int playlistIndex = 0;
    String videoId;
    /**
     * Starts at 1 and is post-incremented by each begin and end report; the delayed report in
     * scheduleReport reads it without incrementing.
     */
    private int playCount = 1;

    public void setMediaController(MediaControlListener mediaController) {
    }

    /**
     * Selects the action type for reportAction: 3 when true, 1 otherwise.
     */
    boolean advMode = false;
    /**
     * False until the first playCurrentItem call, so the first item starts without popping the
     * controls up; later items show them.
     */
    boolean firstPlayDone = false;
    /**
     * The one message code HideHandler reacts to; it is removed before each reschedule so that at
     * most one hide is pending.
     */
    private static final int WHAT_HIDE_CONTROLS = 10;

    /**
     * Passed as the second argument to livePlayer.startPlay in restartLive.
     */
    private int startTime = 0;

    /**
     * 回放player
     */
    private TXVodPlayer vodPlayer;
    /**
     * Created in setupVodPlayer and handed to the on-demand player once; later changes to this
     * object are not reapplied here.
     */
    private TXVodPlayConfig vodConfig;
    private TXCloudVideoView playerView;
    private TXCloudVideoView advPlayerView;

    /**
     * 直播
     */
    private TXLivePlayer livePlayer;
    /**
     * Replaced with a new instance each time initLivePlayer runs; setPlayMode edits whichever
     * instance is current and then reapplies it.
     */
    private TXLivePlayConfig liveConfig;
    private String liveUrl;

    private FrameLayout prepareLayout;
    private ImageView prepareImage;
    private TextView descText;
    private ImageView advPicImage;
    private TextView titleText;

    private VerticalSeekBar volumeSeekBar;
    _MediaController mediaController;   /* 底部播放控制 */
    private _ResolutionPanel resolutionPanel; /* 清晰度视图 */
    private _MediaController.ScreenMode controllerMode = _MediaController.ScreenMode.SHRINK; // 控制层模式
    private LinearLayout volumeLayout;    // 声音seekbar
    private LinearLayout pauseLayout;    // 暂停显示的layout
    private RelativeLayout screenView;
    LinearLayout titleLayout;

    /**
     * Latest values from the live progress event, stored before the 500 ms throttle, so they stay
     * current even when the listener call is skipped.
     */
    private int progress, duration;
    private HideHandler hideHandler;
    private AudioManager audioManager;
    private PlaybackControl commerceClickListener;

    private PlayStatusListener playStatusListener;
    private List<StreamInfo> playlist = new ArrayList<>();
    private boolean autoPlay = true;
    /**
     * Bound to the thread that built the view; restartLive posts to it.
     */
    private Handler handler = new Handler();
    /**
     * Wall-clock time of the last live progress forwarded to the listener; starting at 0 lets the
     * first event through.
     */
    private long lastReportTime = 0L;
    /**
     * When true, live progress events return before touching progress, duration or the listener.
     */
    private boolean progressPaused = false;
    /**
     * When false, resetHideTimer does nothing, so no auto-hide gets scheduled.
     */
    private boolean controlsEnabled = true;
    Timer reportTimer = null;

    /**
     * Sets context before initView because initView inflates and looks up services through it.
     */
    public SZBCommercePlayerView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    /**
     * Views must be found before the players are set up, because setupVodPlayer and initLivePlayer
     * attach them as render targets. touchListener is a field initializer and is already non-null
     * when it is attached here.
     */
    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_commerce_player_view, this);
        playerView = (TXCloudVideoView) view.findViewById(R.id.player_view);
        advPlayerView = (TXCloudVideoView) view.findViewById(R.id.adv_player_view);
        advPlayerView.setOnTouchListener(touchListener);
        prepareLayout = (FrameLayout) view.findViewById(R.id.prepare_fl);
        prepareImage = (ImageView) view.findViewById(R.id.prepare_iv);
        descText = (TextView) view.findViewById(R.id.tv_desc);
        advPicImage = (ImageView) view.findViewById(R.id.adv_pic_iv);
        titleLayout = (LinearLayout) view.findViewById(R.id.title_ll);
        titleLayout.setOnClickListener(this);
        titleText = (TextView) view.findViewById(R.id.title);
        volumeLayout = (LinearLayout) view.findViewById(R.id.vertical_sb_ll);
        volumeSeekBar = (VerticalSeekBar) view.findViewById(R.id.vertical_sb);
        mediaController = (_MediaController) view.findViewById(R.id.media_controller);
        resolutionPanel = (_ResolutionPanel) view.findViewById(R.id.rp);
        pauseLayout = (LinearLayout) view.findViewById(R.id.pause_ll);
        pauseLayout.setOnClickListener(this);
        // Called on this view itself; the layout was inflated into this, so it resolves the same
        // way as view.findViewById.
        screenView = (RelativeLayout) findViewById(R.id.screen_view);
        /* 播放器 */
        setupVodPlayer();

        /* 直播 */
        initLivePlayer();

        initMediaControl();

        initResolutionPanel();

        // Starts watching call state so phoneStateListener can mute during calls;
        // onAttachedToWindow registers it again and onDetachedFromWindow turns it off.
        final TelephonyManager mgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (null != mgr) {
            mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
        hideHandler = new HideHandler(this);
        // audioManager must be set before initVolume, which reads the music stream volume from it.
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        initVolume();
        // Runs after initVolume, so the initial setProgress fires no listener and neither changes
        // the volume nor reports an action.
        initSeekBar();
    }

    /**
     * Starts at bitrate index 1 and renders into advPlayerView with resolution-adjusting render
     * mode. Its listener drives the loading overlay, the auto-hide timer, play statistics and the
     * playlist loop.
     */
    private void setupVodPlayer() {
        vodPlayer = new TXVodPlayer(context);
        vodPlayer.setBitrateIndex(1);
        vodConfig = new TXVodPlayConfig();

        vodPlayer.setConfig(vodConfig);
        vodPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);

        vodPlayer.setPlayerView(advPlayerView);
        vodPlayer.setVodListener(new ITXVodPlayListener() {

            @Override
            public void onPlayEvent(TXVodPlayer txVodPlayer, int event, Bundle bundle) {
                // On first frames: hide the poster image and loading overlay, start the 4 s
                // auto-hide, then report play start and schedule the 30 s follow-up report.
                if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
                    advPicImage.setVisibility(GONE);
                    prepareLayout.setVisibility(GONE);
                    resetHideTimer();
                    if (playStatusListener != null && playMode == 0) {
                        playStatusListener.onPlayBegin();
                    }
                    // Mode 0 reports as type 1 and mode 1 as type 3; each start also gets its own
                    // delayed report.
                    if (playMode == 0) {
                        StatsReporter.reportPlay(1, videoId, 1, null, playCount++);
                        scheduleReport(1);
                    } else {
                        StatsReporter.reportPlay(3, videoId, 1, null, playCount++);
                        scheduleReport(3);
                    }
                } else if (event == TXLiveConstants.PLAY_EVT_PLAY_LOADING) {
                    prepareLayout.setVisibility(VISIBLE);
                    if (playStatusListener != null && playMode == 0) {
                        playStatusListener.onPlayLoading();
                    }
                } else if (event == TXLiveConstants.PLAY_EVT_VOD_LOADING_END) {
                    prepareLayout.setVisibility(GONE);
                    if (playStatusListener != null && playMode == 0) {
                        playStatusListener.onVodLoadingEnd();
                    }
                } else if (event == TXLiveConstants.PLAY_EVT_PLAY_PROGRESS) {
                    // Times come in milliseconds; playable is how far the stream has buffered.
                    int progress = bundle.getInt(TXLiveConstants.EVT_PLAY_PROGRESS_MS);
                    int duration = bundle.getInt(TXLiveConstants.EVT_PLAY_DURATION_MS);
                    int playable = bundle.getInt(TXLiveConstants.EVT_PLAYABLE_DURATION_MS);
                    Log.e("test", "progress:" + progress + "duration:" + duration + "playable:" + playable);
                    mediaController.updateTime(progress, duration);
                    // Skipped when duration is 0 to avoid dividing by zero. The values are integer
                    // percentages, e.g. progress 9650, duration 20000 and playable 15000 give
                    // (9650+350)*100/20000 = 50 and 15000*100/20000 = 75.
                    if (duration > 0) {
                        mediaController.updateProgress((progress + 350) * 100 / duration, playable * 100 / duration);
                        if (playStatusListener != null && playMode == 0) {
                            playStatusListener.onPlayProgress((progress + 350) * 100 / duration, playable * 100 / duration);
                        }
                    }
                } else if (event == TXLiveConstants.PLAY_EVT_PLAY_END) {
                    // Stops any pending auto-hide so the controls do not vanish while the next
                    // item is set up.
                    hideHandler.removeMessages(WHAT_HIDE_CONTROLS);
                    if (playMode == 1) {
                        // A single-item list keeps index 0 and replays it. With 3 items at index 2
                        // the index becomes 3 and then wraps to 0. An empty list ends at 0, and
                        // playCurrentItem then does nothing.
                        if (playlist.size() != 1 && playlistIndex < playlist.size()) {
                            playlistIndex++;
                        }

                        if (playlistIndex >= playlist.size()) {
                            playlistIndex = 0;
                        }


                        // The live restart is posted and runs later, while the next item starts
                        // right away; if the live stream begins, its listener stops this player
                        // and hides advPlayerView.
                        restartLive();

                        playCurrentItem();
                        StatsReporter.reportPlay(3, videoId, 4, null, playCount++);
                    }
                    // Only mode 0 tells playStatusListener that playback ended; in mode 1 the
                    // listener is not told.
                    if (playMode == 0) {
                        if (playStatusListener != null) {
                            playStatusListener.onPlayEnd();
                        }
                        StatsReporter.reportPlay(1, videoId, 4, null, playCount++);
                    }

                } else if (event == TXLiveConstants.PLAY_ERR_NET_DISCONNECT) {
                    prepareLayout.setVisibility(VISIBLE);
                    showLoadError();
                    if (playStatusListener != null && playMode == 0) {
                        playStatusListener.onVodNetDisconnect();
                    }
                }

            }

            // Network statistics from the on-demand player are ignored.
            @Override
            public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {

            }
        });

    }

    /**
     * Builds a new live player and config on every call and points them at playerView and
     * liveListener. The retry count is set to Integer.MAX_VALUE with a retry interval of 3000.
     */
    private void initLivePlayer() {
        livePlayer = new TXLivePlayer(context);
        liveConfig = new TXLivePlayConfig();
        liveConfig.setConnectRetryCount(Integer.MAX_VALUE);
        liveConfig.setConnectRetryInterval(3000);
        livePlayer.setConfig(liveConfig);
        livePlayer.setPlayerView(playerView);
        livePlayer.setPlayListener(liveListener);
    }

    /**
     * Maps controller callbacks to actions; the names differ from what they do. onStart and
     * onPause go to commerceClickListener's start and stop. onResume toggles pause and resume,
     * onStop toggles the resolution panel and onRelease toggles the volume slider.
     */
    private void initMediaControl() {
        mediaController.setMediaControl(new MediaControlListener() {
            @Override
            public void onStart() {
                if (commerceClickListener != null) {
                    commerceClickListener.start();
                }
            }

            @Override
            public void onPause() {
                if (commerceClickListener != null) {
                    commerceClickListener.stop();
                }
            }

            @Override
            public void onResume() {
                // Acts only while the on-demand view is visible; once a live stream has begun that
                // view is GONE and this callback does nothing.
                if (advPlayerView != null && advPlayerView.getVisibility() == VISIBLE) {
                    // Pausing shows pauseLayout and keeps the controls up without auto-hide;
                    // resuming hides pauseLayout and restarts the hide timer. Action code 1 is
                    // reported on pause and 2 on resume.
                    if (vodPlayer.isPlaying()) {
                        pauseLayout.setVisibility(VISIBLE);
                        pausePlayer(vodPlayer, true);
                        StatsReporter.reportAction(advMode ? 3 : 1, videoId, 1);
                    } else {
                        pauseLayout.setVisibility(GONE);
                        resumePlayer(vodPlayer);
                        StatsReporter.reportAction(advMode ? 3 : 1, videoId, 2);
                    }
                }

            }

            @Override
            public void onStop() {
                // Cancels auto-hide so the controls stay visible while the user works with the
                // panel; the same holds in onRelease for the volume slider.
                hideHandler.removeMessages(WHAT_HIDE_CONTROLS);
                if (resolutionPanel.getVisibility() == View.VISIBLE) {
                    resolutionPanel.setVisibility(GONE);
                } else {
                    resolutionPanel.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onRelease() {
                hideHandler.removeMessages(WHAT_HIDE_CONTROLS);
                if (volumeLayout.getVisibility() == GONE) {
                    volumeLayout.setVisibility(VISIBLE);
                } else {
                    volumeLayout.setVisibility(GONE);
                }
            }

            // Definition changes go through initResolutionPanel, not through this callback.
            @Override
            public void onSwitchDefinition(_MediaController.Definition switchType, int selectedDefPosition) {

            }
        });
    }

    /**
     * Passes the selected index straight to the on-demand player as its bitrate index; index 0
     * gets one label text and any other index the other.
     */
    private void initResolutionPanel() {
        resolutionPanel.setDefintionChangeListener(new _ResolutionPanel.DefinitionListener() {
            @Override
            public void onDefinitionSelected(int index) {
                vodPlayer.setBitrateIndex(index);
                mediaController.setResolutionTxt(index == 0 ? "标清" : "高清");
            }
        });
    }

    private void initSeekBar() {
        volumeSeekBar.setOnSeekBarChangeListener(new SeekBarListener());
    }

    /**
     * Changes only the overlay image and text; the callers decide whether the overlay is visible.
     */
    private void showLoadError() {
        prepareImage.setImageResource(R.drawable.net_error);
        descText.setText("加载失败，请检查网络或者刷新直播间");
    }

    /**
     * Each call makes its own one-shot Timer that fires once after 30000 ms on the timer's thread
     * and then cancels itself, ending that thread. playCount is read when the timer fires, so it
     * reflects any reports made in between.
     */
    private void scheduleReport(int playType1) {
        Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            public void run() {
                StatsReporter.reportPlay(playType1, videoId, 2, null, playCount);
                timer.cancel();
            }
        };
        timer.schedule(task, 30000);
    }

    /**
     * Removing first keeps a single pending hide, so each touch or resume pushes the hide out to a
     * full 4000 ms from now.
     */
    private void resetHideTimer() {
        if (!isControlsEnabled()) {
            return;
        }

        hideHandler.removeMessages(WHAT_HIDE_CONTROLS);
        hideHandler.sendEmptyMessageDelayed(WHAT_HIDE_CONTROLS, 4000);
    }

    /**
     * Does nothing when playlistIndex is outside the list. Otherwise it shows the loading overlay
     * until PLAY_BEGIN hides it, sets the title and starts the item's URL.
     */
    private void playCurrentItem() {
        if (playlist.size() > playlistIndex) {
            StreamInfo playable = playlist.get(playlistIndex);
            prepareLayout.setVisibility(VISIBLE);
            titleText.setText(playable.title);
            vodPlayer.startPlay(playable.url);
            if (firstPlayDone) {
                toggleControls(true);
            }
            firstPlayDone = true;
            mediaController.setPlayState(_MediaController.PlayState.PLAY);
        }
    }


    /**
     * Posted so that the live player is rebuilt and started after the current callback returns.
     * startTime is passed along with liveUrl.
     */
    private void restartLive() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                initLivePlayer();
                livePlayer.startPlay(liveUrl, startTime);
                mediaController.setPlayState(_MediaController.PlayState.PLAY);
            }
        });
    }

    /**
     * Cancels any pending hide and any running animation. true leaves the bar visible with no
     * auto-hide scheduled; false removes it at once.
     */
    private void showControls(boolean canAutoHide) {
        hideHandler.removeMessages(WHAT_HIDE_CONTROLS);
        mediaController.clearAnimation();
        mediaController.setVisibility(canAutoHide ? VISIBLE : GONE);
    }

    /***************************volume*********************************/
    private void initVolume() {
        int curVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        float percentage = (float) curVolume / maxVolume;
        int progress = (int) (volumeSeekBar.getMax() * percentage);
        Log.e("test", "curVolume:" + curVolume + "maxVolume:" + maxVolume + "percentage:" + percentage + "progress:" + progress);
        volumeSeekBar.setProgress(progress);
    }

    /***************************volume*********************************/

    private static class HideHandler extends Handler {

        private final WeakReference<SZBCommercePlayerView> viewRef;

        public HideHandler(SZBCommercePlayerView view) {
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            final SZBCommercePlayerView view = viewRef.get();
            if (view != null) {
                if (msg.what == WHAT_HIDE_CONTROLS) {
                    view.toggleControls(false);
                }
            }
        }
    }

    /**
     * Stream start hides the on-demand layer and stops that player; progress is throttled; most
     * other events are passed straight to playStatusListener when one is set.
     */
    ITXLivePlayListener liveListener = new ITXLivePlayListener() {
        @Override
        public void onPlayEvent(int i, Bundle bundle) {
            Log.e("SZBCommercePlayerVeiw", "i:" + i);
            switch (i) {
                case TXLiveConstants.PLAY_EVT_CONNECT_SUCC:
                    if (playStatusListener != null)
                        playStatusListener.onConnectSuccess();
                    break;
                case TXLiveConstants.PLAY_EVT_RTMP_STREAM_BEGIN:
                    // Hides the title bar as well as the on-demand view and overlay, because the
                    // live stream now owns the screen.
                    advPlayerView.setVisibility(GONE);
                    prepareLayout.setVisibility(GONE);
                    titleLayout.setVisibility(GONE);
                    vodPlayer.stopPlay(true);
                    if (playStatusListener != null)
                        playStatusListener.onStreamBegin();
                    break;
                case TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME:
                    if (playStatusListener != null)
                        playStatusListener.onFirstFrame();
                    break;
                case TXLiveConstants.PLAY_EVT_PLAY_BEGIN:
                    advPlayerView.setVisibility(GONE);
                    prepareLayout.setVisibility(GONE);
                    vodPlayer.stopPlay(true);
                    // PLAY_BEGIN also hides screenView, reports type 2 and schedules the 30 s
                    // follow-up report.
                    setScreenVisible(false);
                    if (playStatusListener != null)
                        playStatusListener.onPlayBegin();
                    StatsReporter.reportPlay(2, videoId, 1, null, playCount++);
                    scheduleReport(2);
                    break;
                case TXLiveConstants.PLAY_EVT_PLAY_PROGRESS:
                    if (progressPaused) return;
                    // Values are passed on unscaled, unlike the percentages the on-demand listener
                    // computes.
                    progress = bundle.getInt(TXLiveConstants.EVT_PLAY_PROGRESS);
                    duration = bundle.getInt(TXLiveConstants.EVT_PLAY_DURATION);
                    long now = System.currentTimeMillis();
                    // report progress at most every 500 ms
                    if (Math.abs(now - lastReportTime) < 500) {
                        return;
                    }
                    lastReportTime = now;
                    if (playStatusListener != null)
                        playStatusListener.onPlayProgress(progress, duration);
                    break;
                case TXLiveConstants.PLAY_EVT_PLAY_END:
                    if (playStatusListener != null)
                        playStatusListener.onPlayEnd();
                    break;
                case TXLiveConstants.PLAY_EVT_PLAY_LOADING:
                    if (playStatusListener != null)
                        playStatusListener.onPlayLoading();
                    break;
                case TXLiveConstants.PLAY_WARNING_VIDEO_DECODE_FAIL:
                    if (playStatusListener != null)
                        playStatusListener.onVideoDecodeFail();
                    break;
                case TXLiveConstants.PLAY_WARNING_AUDIO_DECODE_FAIL:
                    if (playStatusListener != null)
                        playStatusListener.onAudioDecodeFail();
                    break;
                case TXLiveConstants.PLAY_WARNING_RECONNECT:
                    if (playStatusListener != null)
                        playStatusListener.onReconnect();
                    break;
                case TXLiveConstants.PLAY_WARNING_RECV_DATA_LAG:
                    if (playStatusListener != null)
                        playStatusListener.onRecvDataLag();
                    break;
                case TXLiveConstants.PLAY_WARNING_VIDEO_PLAY_LAG:
                    if (playStatusListener != null)
                        playStatusListener.onVideoPlayLag();
                    break;
                case TXLiveConstants.PLAY_WARNING_HW_ACCELERATION_FAIL:
                    if (playStatusListener != null)
                        playStatusListener.onHwAccelerationFail();
                    break;
                case TXLiveConstants.PLAY_WARNING_VIDEO_DISCONTINUITY:
                    if (playStatusListener != null)
                        playStatusListener.onVideoDiscontinuity();
                    break;
                case TXLiveConstants.PLAY_WARNING_DNS_FAIL:
                    if (playStatusListener != null)
                        playStatusListener.onDnsFail();
                    break;
                case TXLiveConstants.PLAY_WARNING_SEVER_CONN_FAIL:
                    if (playStatusListener != null)
                        playStatusListener.onServerConnectFail();
                    break;
                case TXLiveConstants.PLAY_WARNING_SHAKE_FAIL:
                    if (playStatusListener != null)
                        playStatusListener.onShakeFail();
                    break;
                case TXLiveConstants.PLAY_ERR_NET_DISCONNECT:
                    // Stops the live player and tears down its view; restartLive later builds a
                    // new player on the same playerView.
                    livePlayer.stopPlay(true);
                    playerView.onDestroy();
                    if (playStatusListener != null)
                        playStatusListener.onNetDisconnect();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onNetStatus(Bundle bundle) {
            // Live network statistics go to the render view's log overlay.
            playerView.setLogText(bundle, null, 0);
        }
    };

    /**
     * Any object that is not the on-demand player is cast to the live player, so callers must pass
     * one of the two players. Resuming also restarts the auto-hide.
     */
    public void resumePlayer(Object player) {
        if (player instanceof TXVodPlayer) {
            ((TXVodPlayer) player).resume();
        } else {
            ((TXLivePlayer) player).resume();
        }
        mediaController.setPlayState(_MediaController.PlayState.PLAY);
        resetHideTimer();
    }

    public boolean isControlsEnabled() {
        return controlsEnabled;
    }

    /**
     * 暂停播放
     */
    public void pausePlayer(Object player, boolean show) {
        if (player instanceof TXVodPlayer) {
            ((TXVodPlayer) player).pause();
        } else {
            ((TXLivePlayer) player).pause();
        }
        mediaController.setPlayState(_MediaController.PlayState.PAUSE);
        showControls(show);
    }

    /**
     * Turns slider progress into a system volume, e.g. 50 of max 100 gives 0.5, and 0.5 × 15
     * truncates to 7. Values outside 0..1 return without change, as does a missing audioManager.
     */
    final void setVolumeByPercent(int progress) {
        float percentage = (float) progress / volumeSeekBar.getMax();
        Log.e("test", "percentage:" + percentage);
        if (percentage < 0 || percentage > 1) return;
        if (audioManager != null) {
            int newVolume = (int) (percentage * audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
            Log.e("test", "newVolume:" + newVolume);
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newVolume, 0);
        }
    }

    /**
     * Applies only to screenView; the live PLAY_BEGIN event calls it with false.
     */
    public void setScreenVisible(boolean visible) {
        screenView.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Watches call state again each time the view is attached, so muting works after a detach and
     * re-attach.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        final TelephonyManager mgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (null != mgr) {
            mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    /**
     * Unregisters before super so the phone listener stops firing for a view leaving the window.
     */
    @Override
    protected void onDetachedFromWindow() {
        final TelephonyManager mgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (null != mgr) {
            mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        super.onDetachedFromWindow();
    }

    /**
     * Any progress change, whether the user or code made it, sets the system volume and reports
     * action 3; only the end of a drag is also tracked as a click.
     */
    class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            Log.e("test", "progress:" + progress + "fromUser:" + fromUser);
            setVolumeByPercent(progress);
            StatsReporter.reportAction(advMode ? 3 : 1, videoId, 3);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            AnalyticsAgent.trackClick(seekBar);
        }
    }

    /**
     * 显示/隐藏控制层
     * boolean show
     */
    public void toggleControls(boolean show) {
        if (volumeLayout.getVisibility() == VISIBLE) {
            volumeLayout.setVisibility(GONE);
            return;
        }

        if (resolutionPanel.getVisibility() == VISIBLE) {
            resolutionPanel.setVisibility(GONE);
            return;
        }

        if (mediaController.getVisibility() == VISIBLE) {
            Animation anim = AnimationUtils.loadAnimation(context, R.anim._anim_exit_from_bottom);
            anim.setAnimationListener(new ControlsHideListener());
            mediaController.startAnimation(anim);
        } else if (show) {
            mediaController.setVisibility(VISIBLE);
            mediaController.clearAnimation();
            Animation anim = AnimationUtils.loadAnimation(context, R.anim._anim_enter_from_bottom);
            mediaController.startAnimation(anim);
            resetHideTimer();
        }

        if (titleLayout.getVisibility() == VISIBLE) {
            Animation anim = AnimationUtils.loadAnimation(context, R.anim._anim_exit_from_top);
            anim.setAnimationListener(new TitleHideListener());
            titleLayout.startAnimation(anim);
        } else if (show) {
            titleLayout.setVisibility(VISIBLE);
            titleLayout.clearAnimation();
            Animation anim = AnimationUtils.loadAnimation(context, R.anim._anim_enter_from_top);
            titleLayout.startAnimation(anim);
        }
    }

    /**
     * Tapping the pause overlay resumes the on-demand player and restarts auto-hide; tapping the
     * title bar asks commerceClickListener to close.
     */
    @Override
    public void onClick(View v) {
        AnalyticsAgent.trackClick(v);
        if (v == pauseLayout) {
            pauseLayout.setVisibility(GONE);
            vodPlayer.resume();
            mediaController.setPlayState(_MediaController.PlayState.PLAY);
            resetHideTimer();
        } else if (v == titleLayout) {
            if (commerceClickListener != null) {
                commerceClickListener.close();
            }
        }
    }

    /**
     * Sets GONE only after the exit animation ends, so the bar stays visible while it slides out.
     */
    class ControlsHideListener extends AnimationListenerAdapter {
        @Override
        public void onAnimationEnd(Animation animation) {
            super.onAnimationEnd(animation);
            mediaController.setVisibility(GONE);
        }
    }

    class TitleHideListener extends AnimationListenerAdapter {
        @Override
        public void onAnimationEnd(Animation animation) {
            super.onAnimationEnd(animation);
            titleLayout.setVisibility(GONE);
        }
    }

    /**
     * Empty Animation.AnimationListener so the hide listeners override only onAnimationEnd.
     */
    class AnimationListenerAdapter implements Animation.AnimationListener {

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {

        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    public void setCommercePlayerClickListener(PlaybackControl commercePlayerClickListener) {
        commerceClickListener = commercePlayerClickListener;
    }

    /**
     * Applies to both players at once; a call-state change can override it later.
     */
    public void setMute(boolean mute) {
        vodPlayer.setMute(mute);
        livePlayer.setMute(mute);
    }

    /**
     * 设置播放模式
     */
    public void setPlayMode(int mode) {
        if (mode == 0) {
            liveConfig.setAutoAdjustCacheTime(true);
            liveConfig.setMinAutoAdjustCacheTime(1);
            liveConfig.setMaxAutoAdjustCacheTime(5);
        } else if (mode == 1) {
            liveConfig.setAutoAdjustCacheTime(true);
            liveConfig.setMinAutoAdjustCacheTime(1);
            liveConfig.setMaxAutoAdjustCacheTime(1);
        } else if (mode == 2) {
            liveConfig.setAutoAdjustCacheTime(false);
            liveConfig.setCacheTime(5);
        }
        livePlayer.setConfig(liveConfig);
    }

    public void setPlayStatusListener(PlayStatusListener playStatusListener) {
        this.playStatusListener = playStatusListener;
    }

    /**
     * 0 selects portrait rendering; every other value selects landscape.
     */
    public void setRenderRotation(int rotation) {
        if (rotation == 0)
            playerView.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT);
        else
            playerView.setRenderRotation(TXLiveConstants.RENDER_ROTATION_LANDSCAPE);
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    /**
     * Ringing and off-hook mute each player that is playing, and idle unmutes them; a paused
     * player is left as it is, so its mute state does not change.
     */
    final PhoneStateListener phoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    if (null != vodPlayer && vodPlayer.isPlaying()) {
                        vodPlayer.setMute(false);
                    }
                    if (null != livePlayer && livePlayer.isPlaying()) {
                        livePlayer.setMute(false);
                    }

                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    if (null != vodPlayer && vodPlayer.isPlaying()) {
                        vodPlayer.setMute(true);
                    }
                    if (null != livePlayer && livePlayer.isPlaying()) {
                        livePlayer.setMute(true);
                    }
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    if (null != vodPlayer && vodPlayer.isPlaying()) {
                        vodPlayer.setMute(true);
                    }
                    if (null != livePlayer && livePlayer.isPlaying()) {
                        livePlayer.setMute(true);
                    }
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * touch listener
     */
    private OnTouchListener touchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                resetHideTimer();
                toggleControls(true);
            }
            return controllerMode == _MediaController.ScreenMode.EXPAND;
        }
    };

    /**
     * Set first thing in every constructor, before initView uses it.
     */
    private Context context;

    /**
     * Layout-inflation constructor; it builds the view the same way as the one-argument form.
     */
    public SZBCommercePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public SZBCommercePlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }
}
