package com.ralsanex.platform.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaPlayer;

import com.ralsanex.platform.R;

/**
 * Keeps one shared player for the app.
 */
public class MediaPlayerUtil {
    public static MediaPlayer player;

    @SuppressLint("MissingPermission")
    public static void stop () {
        if (player != null && player.isPlaying()) {
            player.stop();
        }
    }

    @SuppressLint("MissingPermission")
    public static void play (Context context) {
        // Each call creates a new player and replaces the reference; the previous instance is
        // released first.
        if (player != null) {
            player.release();
        }
        player = MediaPlayer.create(context, R.raw.video_list);
        player.setLooping(true);
        player.start();
    }
}
