/*
 * Inflates one layout into itself from each constructor, keeps references to six child views, and
 * routes clicks on three of them to a MediaControlListener after recording each click with
 * AnalyticsAgent. playState is the only state it keeps; setPlayState stores it and picks the pause
 * button's icon, while the host pushes time, progress and resolution text through the update
 * methods.
 */
package com.ralsanex.szb.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.szb.R;
import com.ralsanex.szb.pull.listener.MediaControlListener;

import java.util.Locale;

/***
 * desc : 播放器底部的控制条（pull/SZBCommercePlayerView 的 media_controller）：播放/暂停键、播放时间和总时长、
 * 进度（已播与可播）、清晰度文字和音量键。键只告诉宿主：播放/暂停键 onResume，清晰度 onStop，音量 onRelease；
 * 宿主播放或暂停后用 setPlayState 让键显示当时的状态。
 */
public class _MediaController extends FrameLayout implements View.OnClickListener {

    /** 播放状态：播放中显示暂停键，暂停时显示播放键 */
    public enum PlayState {
        PLAY, PAUSE
    }

    /** 控制层模式：小屏和全屏 */
    public enum ScreenMode {
        SHRINK, EXPAND
    }

    /** 清晰度：标清、高清 */
    public enum Definition {
        SD, HD
    }

    private ImageView pauseButton;
    private TextView positionText;
    private TextView durationText;
    private SeekBar progressBar;
    private TextView resolutionText;
    private ImageView voiceButton;
    private MediaControlListener mediaControl;
    /**
     * Starts as PAUSE, so the play icon shows until the host reports playback.
     */
    private PlayState playState = PlayState.PAUSE;

    public _MediaController(Context context) {
        super(context);
        initViews(context);
    }

    public _MediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public _MediaController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        // Passing this as parent attaches the layout's views directly under this FrameLayout.
        View view = LayoutInflater.from(context).inflate(R.layout._video_media_controller, this);
        pauseButton = view.findViewById(R.id.pause);
        positionText = view.findViewById(R.id.time_pos);
        durationText = view.findViewById(R.id.time_duration);
        progressBar = view.findViewById(R.id.media_controller_progress);
        resolutionText = view.findViewById(R.id.resolutionTxt);
        voiceButton = view.findViewById(R.id.voice_iv);
        // A maximum of 100 makes updateProgress take percentages.
        progressBar.setMax(100);
        // the bar shows the progress; it has no seeking of its own
        progressBar.setEnabled(false);
        pauseButton.setOnClickListener(this);
        resolutionText.setOnClickListener(this);
        voiceButton.setOnClickListener(this);
        // Applies the initial state so the icon matches playState from the start.
        setPlayState(playState);
    }

    public void setMediaControl(MediaControlListener mediaControl) {
        this.mediaControl = mediaControl;
    }

    public void setPlayState(PlayState playState) {
        this.playState = playState;
        pauseButton.setImageResource(playState == PlayState.PLAY ? R.drawable._ic_vod_pause_normal : R.drawable._ic_vod_play_normal);
    }

    public PlayState getPlayState() {
        return playState;
    }

    /** 播放到的位置和总时长，毫秒 */
    public void updateTime(int positionMs, int durationMs) {
        positionText.setText(formatTime(positionMs));
        durationText.setText(formatTime(durationMs));
    }

    /** 已播和可播的百分比 */
    public void updateProgress(int playedPercent, int playablePercent) {
        // The secondary progress marks how far playback can go, drawn behind the played part.
        progressBar.setProgress(playedPercent);
        progressBar.setSecondaryProgress(playablePercent);
    }

    public void setResolutionTxt(String text) {
        resolutionText.setText(text);
    }

    private static String formatTime(int ms) {
        // Negative times show as 00:00; minutes are not wrapped into hours, so 3,725,000 ms gives
        // 3725 s and "62:05".
        int seconds = Math.max(0, ms) / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    public void onClick(View v) {
        // Tracked before the listener check, so clicks are recorded even with no listener set.
        AnalyticsAgent.trackClick(v);
        if (mediaControl == null) {
            return;
        }
        // Clicks are matched by view identity; the pause key does not change playState itself.
        if (v == pauseButton) {
            mediaControl.onResume();
        } else if (v == resolutionText) {
            mediaControl.onStop();
        } else if (v == voiceButton) {
            mediaControl.onRelease();
        }
    }
}
