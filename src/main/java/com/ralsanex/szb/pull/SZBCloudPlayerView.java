/*
 * Wraps a TXLivePlayer inside the video view it renders to. It turns the player's event codes into
 * calls on an optional PlayStatusListener and copies event and network bundles into an overlaid
 * log view. The player and log view are created in the constructors, so every public method can
 * use them right away. startPlay must run before any events flow, because it registers this view
 * as the player's listener. Call state mutes the player while a call rings or is off hook and
 * unmutes it when idle, through a phone listener.
 */
package com.ralsanex.szb.pull;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.AttributeSet;
import android.view.View;

import com.ralsanex.szb.config.SZBPlayConfig;
import com.ralsanex.szb.pull.listener.PlayStatusListener;
import com.ralsanex.szb.push.pushview.TCLogView;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.Timer;

/***
 * desc : 播放器
 * <p>
 * 继承 TXCloudVideoView,
 * 封装了 TXLivePlayer 播放相关的逻辑
 */
public class SZBCloudPlayerView extends TXCloudVideoView implements ITXLivePlayListener {
    /**
     * Kept from the constructor for system services and for building the log view and player in
     * init.
     */
    private Context context;
    /**
     * Created once in init and bound to this view as its render target; every playback method
     * delegates to it, and it is never reassigned after construction.
     */
    private TXLivePlayer player;
    /**
     * Cache settings edited and reapplied by setPlayMode; a config passed to setConfig does not
     * replace this object.
     */
    private TXLivePlayConfig playConfig;
    private TCLogView logView;
    /**
     * Last value given to showLog; false at start, so the log view begins hidden.
     */
    private boolean logEnabled = false;

    private AudioManager audioManager;

    /**
     * Set true only when the player's startPlay returns 0, and reset by stopPlay.
     */
    private boolean started = false;
    private Timer timer;


    private int status = 0;
    /**
     * Duration and progress hold the values from the latest progress event not dropped by
     * progressPaused, even when the throttle skips the listener call.
     */
    private int duration;
    private int progress;

    /**
     * 最后一次回调播放进度的时间
     */
    private long lastProgressTime = 0;

    /**
     * 是否暂停进度更新
     */
    private boolean progressPaused = false;

    private boolean autoPlay = true;

    /**
     * Optional receiver of translated player events; each dispatch in onPlayEvent checks it for
     * null, so events that arrive before it is set are only logged.
     */
    PlayStatusListener playStatusListener;


    public SZBCloudPlayerView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public SZBCloudPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }


    /**
     * The log view is added and hidden before the player attaches to this view. The phone listener
     * already exists here because field initializers run after super() and before the constructor
     * body calls init.
     */
    private void init() {
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        addLogView(context);
        disableLog(!logEnabled);
        clearLog();
        player = new TXLivePlayer(context);
        playConfig = new TXLivePlayConfig();
        player.setRenderMode(1);
        player.setPlayerView(this);

        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Call-state events drive muting below; the listener is registered here and again on
        // attach, and unregistered on detach.
        tm.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        tm.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    private int getCurrentVolume() {
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }


    /**
     * A size of -1 by -1 is ViewGroup.LayoutParams.MATCH_PARENT on both axes, so the log covers
     * the whole video; it stays GONE until logging is enabled.
     */
    private void addLogView(Context context) {
        this.logView = new TCLogView(context);
        addView(this.logView, -1, -1);
        this.logView.setVisibility(View.GONE);
    }

    @Override
    public void clearLog() {
        this.logView.clearLog();
    }

    /**
     * Enabling clears old text before showing the log, so it starts empty; disabling hides it
     * without clearing.
     */
    @Override
    public void disableLog(boolean disable) {
        this.logView.disableLog(disable);
        if (disable) {
            this.logView.setVisibility(View.GONE);
        } else {
            clearLog();
            this.logView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取播放状态监听
     */
    public PlayStatusListener getPlayStatusListener() {
        return playStatusListener;
    }


    @Override
    protected void onDetachedFromWindow() {
        // Stops call-state callbacks so calls no longer mute or unmute a detached view, then
        // cancels any timer and drops the reference.
        super.onDetachedFromWindow();
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        tm.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
    }


    /**
     * Network status bundles go only to the log view and never reach the status listener.
     */
    @Override
    public void onNetStatus(Bundle bundle) {
        this.setLogText(bundle, null, 0);
    }


    /**
     * 播放事件通知接口
     *
     * @param event 事件ID
     * @param param 事件数据
     */
    @Override
    public void onPlayEvent(int event, Bundle param) {
        // Every event is logged first, including codes the switch ignores.
        this.setLogText(null, param, 0);

        switch (event) {
            // 网络断开
            case TXLiveConstants.PLAY_ERR_NET_DISCONNECT:
                if (playStatusListener != null) playStatusListener.onNetDisconnect();
                break;
            // 连接成功
            case TXLiveConstants.PLAY_EVT_CONNECT_SUCC:
                if (playStatusListener != null) playStatusListener.onConnectSuccess();
                break;
            // 开始拉流
            case TXLiveConstants.PLAY_EVT_RTMP_STREAM_BEGIN:
                if (playStatusListener != null) playStatusListener.onStreamBegin();
                break;
            // 收到首帧
            case TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME:
                if (playStatusListener != null) playStatusListener.onFirstFrame();
                break;
            // 播放开始
            case TXLiveConstants.PLAY_EVT_PLAY_BEGIN:
                if (playStatusListener != null) playStatusListener.onPlayBegin();
                break;
            // 播放进度
            case TXLiveConstants.PLAY_EVT_PLAY_PROGRESS: {
                // While progress is paused, the event is dropped before progress and duration are
                // stored, and the method returns instead of breaking out of the switch.
                if (progressPaused) return;
                progress = param.getInt(TXLiveConstants.EVT_PLAY_PROGRESS);
                duration = param.getInt(TXLiveConstants.EVT_PLAY_DURATION);
                // Listener calls are throttled to one per 500 ms by wall-clock difference. With
                // lastProgressTime 0, events at 1000, 1300 and 1600 ms give differences of 1000,
                // 300 and 600 (the dropped one leaves 1000 stored), so the first and third are
                // passed on. Math.abs also throttles after the clock moves backward.
                long thisTime = System.currentTimeMillis();
                // 过滤过于频繁的回调
                if (Math.abs(thisTime - lastProgressTime) < 500) return;
                lastProgressTime = thisTime;
                if (playStatusListener != null)
                    playStatusListener.onPlayProgress(progress, duration);
            }
            break;
            // 播放结束
            case TXLiveConstants.PLAY_EVT_PLAY_END:
                if (playStatusListener != null) playStatusListener.onPlayEnd();
                break;
            // 加载中
            case TXLiveConstants.PLAY_EVT_PLAY_LOADING:
                if (playStatusListener != null) playStatusListener.onPlayLoading();
                break;
            // 视频解码失败
            case TXLiveConstants.PLAY_WARNING_VIDEO_DECODE_FAIL:
                if (playStatusListener != null) playStatusListener.onVideoDecodeFail();
                break;
            // 音频解码失败
            case TXLiveConstants.PLAY_WARNING_AUDIO_DECODE_FAIL:
                if (playStatusListener != null) playStatusListener.onAudioDecodeFail();
                break;
            // 重连
            case TXLiveConstants.PLAY_WARNING_RECONNECT:
                if (playStatusListener != null) playStatusListener.onReconnect();
                break;
            // 接收数据卡顿
            case TXLiveConstants.PLAY_WARNING_RECV_DATA_LAG:
                if (playStatusListener != null) playStatusListener.onRecvDataLag();
                break;
            // 视频播放卡顿
            case TXLiveConstants.PLAY_WARNING_VIDEO_PLAY_LAG:
                if (playStatusListener != null) playStatusListener.onVideoPlayLag();
                break;
            // 硬解启动失败
            case TXLiveConstants.PLAY_WARNING_HW_ACCELERATION_FAIL:
                if (playStatusListener != null) playStatusListener.onHwAccelerationFail();
                break;
            // 视频帧不连续
            case TXLiveConstants.PLAY_WARNING_VIDEO_DISCONTINUITY:
                if (playStatusListener != null) playStatusListener.onVideoDiscontinuity();
                break;
            // DNS 解析失败
            case TXLiveConstants.PLAY_WARNING_DNS_FAIL:
                if (playStatusListener != null) playStatusListener.onDnsFail();
                break;
            // 服务器连接失败
            case TXLiveConstants.PLAY_WARNING_SEVER_CONN_FAIL:
                if (playStatusListener != null) playStatusListener.onServerConnectFail();
                break;
            // 握手失败
            case TXLiveConstants.PLAY_WARNING_SHAKE_FAIL:
                if (playStatusListener != null) playStatusListener.onShakeFail();
                break;
            default:
                break;
        }
    }

    @Override
    public void setLogText(Bundle status, Bundle event, int what) {
        this.logView.setLogText(status, event, what);
    }


    /**
     * Records the choice and shows or hides the log view through disableLog.
     */
    @Override
    public void showLog(boolean show) {
        this.logEnabled = show;
        disableLog(!show);
    }


    /**
     * Built as a field initializer, so it exists before init registers it; this same instance is
     * passed with LISTEN_NONE to unregister it.
     */
    final PhoneStateListener phoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            switch (state) {
                // Idle unmutes unconditionally, so a mute set through setMute is lifted when the
                // call state returns to idle.
                case TelephonyManager.CALL_STATE_IDLE:
                    if (player != null) player.setMute(false);
                    break;
                // Both an answered call and a ringing one mute the player.
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    if (player != null) player.setMute(true);
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    if (player != null) player.setMute(true);
                    break;
            }
        }
    };


    /**
     * Mutes the player directly; a later call-state change overrides it.
     */
    public void setMute(boolean mute) {
        player.setMute(mute);
    }

    /**
     * Applies the given config directly; a later setPlayMode reapplies the internal playConfig
     * instead, replacing these settings on the player.
     */
    public void setConfig(SZBPlayConfig config) {
        player.setConfig(config);
    }

    /**
     * 0: 自动调节缓存 1~5 秒； 1：自动调节缓存 1 秒；2：固定缓存 5 秒
     */
    public void setPlayMode(int mode) {
        // Only the fields of the chosen mode are set on the shared playConfig, so values from an
        // earlier mode stay on it, such as the min and max cache times after switching from 0 to
        // 2. Any other mode value changes nothing but still reapplies playConfig.
        if (mode == 0) {
            playConfig.setAutoAdjustCacheTime(true);
            playConfig.setMinAutoAdjustCacheTime(1);
            playConfig.setMaxAutoAdjustCacheTime(5);
        } else if (mode == 1) {
            playConfig.setAutoAdjustCacheTime(true);
            playConfig.setMinAutoAdjustCacheTime(1);
            playConfig.setMaxAutoAdjustCacheTime(1);
        } else if (mode == 2) {
            playConfig.setAutoAdjustCacheTime(false);
            playConfig.setCacheTime(5);
        }
        player.setConfig(playConfig);
    }

    @Override
    public void setRenderMode(int mode) {
        player.setRenderMode(mode);
    }

    public void setPlayStatusListener(PlayStatusListener playStatusListener) {
        this.playStatusListener = playStatusListener;
    }

    /**
     * Plays the address: with live, a live stream (rtmp://, else flv); otherwise a video on
     * demand, its format by its ending (m3u8, flv, else mp4). The player's events reach the
     * status listener from here on.
     */
    public void startPlay(String url, boolean live) {
        // The listener is set on every start, so events from this playback reach onPlayEvent.
        player.setPlayListener(this);
        int type;
        if (live) {
            type = url != null && url.startsWith("rtmp://") ? TXLivePlayer.PLAY_TYPE_LIVE_RTMP : TXLivePlayer.PLAY_TYPE_LIVE_FLV;
        } else if (url != null && url.contains(".m3u8")) {
            type = TXLivePlayer.PLAY_TYPE_VOD_HLS;
        } else if (url != null && url.contains(".flv")) {
            type = TXLivePlayer.PLAY_TYPE_VOD_FLV;
        } else {
            type = TXLivePlayer.PLAY_TYPE_VOD_MP4;
        }
        // Only a return of 0 from the player marks playback started; any other result sets started
        // to false, even if an earlier playback had been running.
        started = player.startPlay(url, type) == 0;
    }

    public void pause() {
        player.pause();
    }

    public void resume() {
        player.resume();
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    /** Whether a playback was started and not stopped since (a paused one counts). */
    public boolean isStarted() {
        return started;
    }

    /** Jumps to the time (seconds) of a video on demand. */
    public void seek(int time) {
        player.seek(time);
    }

    public void stopPlay(boolean clearLastFrame) {
        player.stopPlay(clearLastFrame);
        // Cleared whether or not the player was playing.
        started = false;
    }
}
