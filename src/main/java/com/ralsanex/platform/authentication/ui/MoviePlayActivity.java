/*
 * Plays the video whose address comes in the "video_url" intent extra in an SZBCloudPlayerView,
 * with play/pause and stop buttons, a seek bar and elapsed and total time labels. Playback starts
 * only from the play button: startPlayback() registers this activity as the player's status
 * listener and shows a frame-animated loading image. Player callbacks then drive the screen:
 * progress updates move the seek bar and the labels, loading callbacks show or hide the animation,
 * and the end of playback or a network disconnect resets everything to 00:00. Both the stop button
 * and onDestroy stop the player.
 */
package com.ralsanex.platform.authentication.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ralsanex.platform.BaseActivity;
import com.ralsanex.platform.R;
import com.ralsanex.szb.pull.SZBCloudPlayerView;
import com.ralsanex.szb.pull.listener.PlayStatusListener;

/**
 * 视频播放页面
 */
public class MoviePlayActivity extends BaseActivity implements PlayStatusListener {

    private Context appContext;
    private Activity activity;
    private ImageView loadingImage;
    private SZBCloudPlayerView player;
    private SeekBar progressBar;
    private Button playButton;
    private Button stopButton;
    private Button playStatusButton;

    private TextView startTimeText;
    private TextView totalTimeText;
    private String videoUrl;

    @Override
    protected String getUMengTagName() {
        return "视频播放";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so that onCreateView and init can use them if the base
        // class calls them from there.
        appContext = getApplicationContext();
        activity = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View onCreateView() {
        return View.inflate(activity, R.layout.activity_movie_play, null);
    }

    @Override
    protected void init() {
        // getStringExtra returns null when the extra is missing; the value is used only when
        // playback starts.
        videoUrl = getIntent().getStringExtra("video_url");
        _baseTitle.setText(R.string.preview_movie);
        initView();
    }

    @Override
    protected void initView() {
        loadingImage = (ImageView) findViewById(R.id.loadingImageView);
        player = (SZBCloudPlayerView) findViewById(R.id.video_view);
        player.setPlayMode(0);

        progressBar = (SeekBar) findViewById(R.id.seekbar);
        playButton = (Button) findViewById(R.id.btnPlay);
        stopButton = (Button) findViewById(R.id.btnStop);
        playStatusButton = (Button) findViewById(R.id.btnPlayStatus);

        playButton.setOnClickListener(this);
        stopButton.setOnClickListener(this);
        _baseBack.setOnClickListener(this);

        startTimeText = (TextView) findViewById(R.id.start_time_tv);
        totalTimeText = (TextView) findViewById(R.id.total_time_tv);

        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // The player is paused with pause() while the user drags the seek bar, then seeks to the
            // released position and resumes with resume(). The progress value is in the same units as
            // the time passed to onPlayProgress(int, int).
            public void onStopTrackingTouch(SeekBar bar) {

                if (player != null) {
                    player.resume();
                    player.seek(bar.getProgress());
                    Log.e("dev", "seekbar ----" + bar.getProgress());
                }
            }

            public void onStartTrackingTouch(SeekBar bar) {

                if (player != null) {
                    player.pause();
                }
            }

            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Formats the progress as minutes and seconds, e.g. 125 gives "02:05"; minutes are
                // not capped, so 6000 gives "100:00".
                startTimeText.setText(String.format("%02d:%02d", progress / 60, progress % 60));
            }
        });
    }

    public void onClick(View v) {
        // The base handler runs first; this switch then handles only the player buttons.
        super.onClick(v);
        switch (v.getId()) {
            // 播放和暂停
            case R.id.btnPlay: {
                // The button toggles between playing (a new playback, or resuming a paused one)
                // and pausing. The icon shows the action the next press will take.
                if (!player.isPlaying()) {
                    // A started but paused player resumes; otherwise a new playback of videoUrl
                    // begins.
                    if (player.isStarted()) player.resume();
                    else startPlayback();
                    playButton.setBackgroundResource(R.drawable.play_pause);

                } else {
                    player.pause();
                    playButton.setBackgroundResource(R.drawable.play_start);
                }
            }
            break;
            // 停止
            case R.id.btnStop: {
                // Stopping also resets the elapsed label and the seek bar to zero.
                stopPlayback();
                if (startTimeText != null)
                    startTimeText.setText("00:00");
                if (progressBar != null)
                    progressBar.setProgress(0);
            }
            break;
            case R.id.btnPlayStatus: {
                // Pauses or resumes depending on the player's state; both branches set the same
                // icon.
                if (player != null) {
                    if (player.isPlaying()) {
                        playStatusButton.setBackgroundResource(R.drawable.pause);
                        player.pause();
                    } else {
                        playStatusButton.setBackgroundResource(R.drawable.pause);
                        player.resume();
                    }
                }
            }

            break;
        }
    }

    /**
     * Sets the pause icon, registers this activity for status callbacks, starts videoUrl and shows
     * the loading animation until onPlayBegin or onVodLoadingEnd hides it; always returns true.
     */
    private boolean startPlayback() {
        playButton.setBackgroundResource(R.drawable.play_pause);
        player.setPlayStatusListener(this);
        if (player != null) {
            player.startPlay(videoUrl, false);
        }
        showLoading();
        return true;
    }

    private void stopPlayback() {
        // Shows the play icon, hides the loading animation and stops the player with
        // stopPlay(true).
        playButton.setBackgroundResource(R.drawable.play_start);
        hideLoading();
        if (player != null)
            player.stopPlay(true);
    }

    private void showLoading() {
        if (loadingImage != null) {
            loadingImage.setVisibility(View.VISIBLE);
            //帧动画
            AnimationDrawable animationDrawable = (AnimationDrawable) loadingImage.getDrawable();
            animationDrawable.start();
        }
    }

    private void hideLoading() {
        if (loadingImage != null) {
            loadingImage.setVisibility(View.GONE);
            //帧动画
            AnimationDrawable animationDrawable = (AnimationDrawable) loadingImage.getDrawable();
            animationDrawable.stop();
        }
    }

    /**
     * This and the other callbacks with empty bodies leave the screen unchanged.
     */
    @Override
    public void onConnectSuccess() {

    }

    @Override
    public void onStreamBegin() {

    }

    @Override
    public void onFirstFrame() {

    }

    @Override
    public void onVodNetDisconnect() {

    }

    @Override
    public void onVideoDecodeFail() {

    }

    @Override
    public void onAudioDecodeFail() {

    }

    @Override
    public void onReconnect() {

    }

    @Override
    public void onRecvDataLag() {

    }

    /**
     * This callback and onPlayEnd() reset the controls to stopped at 00:00.
     */
    @Override
    public void onNetDisconnect() {
        stopPlayback();
        if (startTimeText != null)
            startTimeText.setText("00:00");
        if (progressBar != null)
            progressBar.setProgress(0);
    }

    @Override
    public void onVideoPlayLag() {

    }

    @Override
    public void onHwAccelerationFail() {

    }

    @Override
    public void onVideoDiscontinuity() {

    }

    @Override
    public void onPlayBegin() {
        // Once playback begins, the loading animation is hidden.
        hideLoading();
        hideLoading();
    }

    @Override
    public void onPlayLoading() {
        showLoading();
    }

    @Override
    public void onPlayEnd() {
        stopPlayback();
        if (startTimeText != null)
            startTimeText.setText("00:00");
        if (progressBar != null)
            progressBar.setProgress(0);
    }

    @Override
    public void onPlayProgress(int time, int duration) {
        if (startTimeText != null)
            startTimeText.setText(String.format("%02d:%02d", time / 60, time % 60));
        if (progressBar != null)
            progressBar.setProgress(time);
        if (totalTimeText != null)
            totalTimeText.setText(String.format("%02d:%02d", duration / 60, duration % 60));
        if (progressBar != null)
            progressBar.setMax(duration);
    }

    @Override
    public void onServerConnectFail() {

    }

    @Override
    public void onShakeFail() {

    }

    @Override
    public void onDnsFail() {

    }

    @Override
    public void onVodLoadingEnd() {
        // The loading animation is also hidden when on-demand loading ends.
        hideLoading();
    }

    /**
     * The player is stopped with the same stopPlay(true) call the stop button uses, so playback does not
     * outlive the screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.stopPlay(true);
        }
    }
}
