/*
 * Plays voice messages through one shared MediaPlayer. play stops whatever is playing, prepares
 * and starts the new uri synchronously, then reports begin and mark-read; completion, a playback
 * error, a failed setup and stop all end in finish, which releases the player, clears the current
 * uri, listener and context, and calls onPlayEnd. The starting context is held only through a weak
 * reference, so isPlayingIn does not keep that screen reachable.
 */
package com.ralsanex.imkit.audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

import com.ralsanex.imlib.core.ImLog;

import java.lang.ref.WeakReference;

/**
 * 语音消息播放：同一时间只播一条，开始播放时标为已听
 */
public class AudioPlayer {

    public interface PlayCallback {
        void onPlayBegin(Uri uri);

        void onPlayEnd(Uri uri);

        void onPlayMarkRead(Uri uri);
    }

    private static final AudioPlayer instance = new AudioPlayer();

    private MediaPlayer mediaPlayer;
    private Uri currentUri;
    private PlayCallback playListener;
    private WeakReference<Context> playContext;

    public static AudioPlayer getInstance() {
        return instance;
    }

    public Uri getCurrentUri() {
        return currentUri;
    }

    public void setPlayListener(PlayCallback playListener) {
        this.playListener = playListener;
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    /**
     * 正在播放且是从给定的界面开始播放的
     */
    public boolean isPlayingIn(Context context) {
        // Compares by identity; once the starting context has been collected, the weak reference
        // returns null and this is false.
        return isPlaying() && playContext != null && playContext.get() == context;
    }

    /**
     * 其他应用正在播放或通话中时不可用
     */
    public boolean isAvailable(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // A missing AudioManager counts as available.
        return audioManager == null || (!audioManager.isMusicActive() && audioManager.getMode() == AudioManager.MODE_NORMAL);
    }

    public boolean isVoipActive(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audioManager != null && (audioManager.getMode() == AudioManager.MODE_IN_COMMUNICATION
                || audioManager.getMode() == AudioManager.MODE_IN_CALL);
    }

    public void play(Context context, Uri uri, PlayCallback callback) {
        // Ending the previous playback first delivers its onPlayEnd to the old callback before the
        // new one is installed.
        stop();
        playListener = callback;
        currentUri = uri;
        playContext = new WeakReference<>(context);
        MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        try {
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setDataSource(context, uri);
            player.setOnCompletionListener(mp -> finish(mp));
            player.setOnErrorListener((mp, what, extra) -> {
                finish(mp);
                return true;
            });
            // prepare blocks the calling thread until the source is ready.
            player.prepare();
            player.start();
            if (playListener != null) {
                playListener.onPlayBegin(uri);
                playListener.onPlayMarkRead(uri);
            }
        } catch (Exception e) {
            ImLog.error("AudioPlayer", "play " + uri + " " + e.getMessage());
            // finish runs with this player still current, so the callback still receives onPlayEnd
            // even though playback never began.
            finish(player);
        }
    }

    public void stop() {
        if (mediaPlayer != null) {
            MediaPlayer player = mediaPlayer;
            try {
                // isPlaying and stop can throw IllegalStateException in some player states; it is
                // ignored because the player is released right after.
                if (player.isPlaying()) {
                    player.stop();
                }
            } catch (IllegalStateException ignored) {
            }
            finish(player);
        }
    }

    private void finish(MediaPlayer player) {
        // A player that is no longer current is only released, leaving the newer playback's state
        // and callback untouched.
        if (player != mediaPlayer) {
            player.release();
            return;
        }
        Uri uri = currentUri;
        PlayCallback callback = playListener;
        player.release();
        mediaPlayer = null;
        currentUri = null;
        playListener = null;
        playContext = null;
        // Fields are cleared before the callback runs, so a play started from inside onPlayEnd
        // keeps its own state.
        if (callback != null) {
            callback.onPlayEnd(uri);
        }
    }
}
