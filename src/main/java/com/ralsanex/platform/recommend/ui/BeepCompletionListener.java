package com.ralsanex.platform.recommend.ui;

import android.app.Activity;
import android.media.MediaPlayer;

/**
 * The scanner's beep: when the sound has played, the player goes back to its start, so that the
 * next decoded code plays it again from the beginning.
 */
public class BeepCompletionListener implements MediaPlayer.OnCompletionListener {

    public BeepCompletionListener(Activity activity) {
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.seekTo(0);
    }
}
