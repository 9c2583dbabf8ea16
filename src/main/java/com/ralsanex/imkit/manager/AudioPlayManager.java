/*
 * Keeps no state: every method forwards to the AudioPlayer singleton, so checks and stops from the
 * conversation screen act on the one shared playback.
 */
package com.ralsanex.imkit.manager;

import android.content.Context;

import com.ralsanex.imkit.audio.AudioPlayer;

/**
 * 会话页对语音播放的控制，播放本身由 AudioPlayer 完成
 */
public class AudioPlayManager {
    private static final AudioPlayManager instance = new AudioPlayManager();

    public static AudioPlayManager getInstance() {
        return instance;
    }

    public boolean isPlaying() {
        return AudioPlayer.getInstance().isPlaying();
    }

    public boolean isPlayingIn(Context context) {
        return AudioPlayer.getInstance().isPlayingIn(context);
    }

    public void stopPlay() {
        AudioPlayer.getInstance().stop();
    }

    /**
     * True when no music is active and the audio mode is normal.
     */
    public boolean isAudioAvailable(Context context) {
        return AudioPlayer.getInstance().isAvailable(context);
    }
}
