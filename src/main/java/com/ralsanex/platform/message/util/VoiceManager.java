/*
 * Process-wide singleton that owns one MediaRecorder and one MediaPlayer for voice messages; init
 * must run with a Context before getInstance. playVoice remembers the animation and the bubble
 * view it plays for, so stopPlaying can stop the animation and restore the bubble's idle icon.
 * startRecording writes AMR-NB audio to the voice cache directory and stopRecording ends it.
 * getAmplitude reads the input level in between.
 */
package com.ralsanex.platform.message.util;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.view.View;
import android.widget.ImageView;

import com.ralratra.chat.utils.StorageUtils;

import cn.com.dradafen.R;

import java.io.IOException;

/**
 * 语音管理类.
 */
public class VoiceManager {

    private MediaRecorder recorder;
    private MediaPlayer player;

    private AudioManager audioManager;
    private AnimationDrawable animation;
    private Context context;

    private View animView;
    private int animSide;

    private static transient VoiceManager instance;

    /**
     * The recorder and player are created once here and reused through reset for every recording
     * and playback.
     */
    private VoiceManager(Context context) {
        this.context = context;
        this.recorder = new MediaRecorder();
        this.player = new MediaPlayer();
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Throws IllegalArgumentException until init has run.
     */
    public static VoiceManager getInstance() {
        if (instance == null) {
            throw new IllegalArgumentException(" not init yet ");
        }
        return instance;
    }

    /**
     * Double-checked creation: after the first call the outer check skips the lock. Later calls
     * with a different Context are ignored.
     */
    public static void init(Context context) {
        if (instance == null) {
            synchronized (VoiceManager.class) {
                if (instance == null) {
                    instance = new VoiceManager(context);
                }
            }
        }
    }

    /**
     * 获取录音音量声音.
     */
    public double getAmplitude() {
        if (recorder != null) {
            // getMaxAmplitude returns the peak since its previous call, so polling gives the level
            // for each interval between polls.
            return recorder.getMaxAmplitude();
        }
        return 0;
    }

    public boolean isPlaying() {
        boolean playing = false;
        if (player != null) {
            playing = player.isPlaying();
        }
        return playing;
    }

    /**
     * 播放语音.
     */
    public void playVoice(String voicePath, MediaPlayer.OnCompletionListener listener, final AnimationDrawable anim,
            View animView, int animSide) {
        if (player != null) {
            // A voice that is already playing is stopped first, which also restores the previous
            // bubble's icon, before the new animation and view are remembered.
            if (player.isPlaying()) {
                stopPlaying();
            }
            animation = anim;
            this.animView = animView;
            this.animSide = animSide;
            player.reset();
            try {
                player.setDataSource(voicePath);
                // Preparation is asynchronous: the player and animation start in onPrepared, so
                // this method returns before audio begins. An IOException from setDataSource is
                // only printed.
                player.prepareAsync();
                player.setOnCompletionListener(listener);
                player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        player.start();
                        if (anim != null) {
                            anim.start();
                        }
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Returns false when the recorder could not be prepared, so nothing is being recorded.
     */
    public boolean startRecording(String voiceFile) {
        audioManager.setSpeakerphoneOn(true);
        // MediaRecorder needs this order (reset, source, format, encoder, output file, prepare,
        // start); a setter called out of order throws IllegalStateException.
        recorder.reset();
        recorder.setAudioSource(android.media.MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(android.media.MediaRecorder.OutputFormat.AMR_NB);
        recorder.setAudioEncoder(android.media.MediaRecorder.AudioEncoder.AMR_NB);
        try {
            // voiceFile is a name relative to the voice cache directory, so "a.amr" is written as
            // that directory plus "/a.amr".
            recorder.setOutputFile(StorageUtils.getCacheVoiceFileDirectory(context).getAbsolutePath() + "/" + voiceFile);
            recorder.prepare();
            recorder.start();
        } catch (IOException e) {
            e.printStackTrace();
            // Resetting after a failure returns the recorder to its initial state for the next
            // attempt.
            recorder.reset();
            return false;
        }
        return true;
    }

    public void stopPlaying() {
        if (animation != null && animation.isRunning()) {
            animation.stop();
        }
        if (animView != null) {
            // animSide 0 restores the left-side idle icon; any other value restores the right-side
            // one.
            if (animSide == 0) {
                ((ImageView) animView).setImageResource(R.drawable.voice_left_default);
            } else {
                ((ImageView) animView).setImageResource(R.drawable.voice_right_default);
            }
        }
        if (player != null) {
            player.stop();
        }
    }

    public void stopRecording() {
        if (recorder != null) {
            try {
                // stop throws a RuntimeException when no valid audio was captured, for example
                // right after start. The exception is caught and printed.
                recorder.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
