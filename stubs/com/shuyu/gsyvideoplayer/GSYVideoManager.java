/* Plain stand-in for GSYVideoPlayer 1.x/2.x (com.shuyu.gsyvideoplayer) as the app modified it, not served (no video decoding here): the player manager; its media player only keeps a playing flag. */
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.utils.StorageUtils;

import java.io.File;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class GSYVideoManager {

    private static GSYVideoManager videoManager;

    /**
     * A flag-only player in this stub: start, pause, stop and release just set or clear the
     * playing flag, while ijkplayer's player decodes media.
     */
    private final IMediaPlayer mediaPlayer = new IMediaPlayer() {
        private boolean playing;

        @Override
        public void start() {
            playing = true;
        }

        @Override
        public void pause() {
            playing = false;
        }

        @Override
        public void stop() {
            playing = false;
        }

        @Override
        public void release() {
            playing = false;
        }

        @Override
        public boolean isPlaying() {
            return playing;
        }

        // Always 0 in this stub, where a real ijkplayer reports position and duration in
        // milliseconds.
        @Override
        public long getCurrentPosition() {
            return 0;
        }

        @Override
        public long getDuration() {
            return 0;
        }
    };
    private boolean needMute;

    public static synchronized GSYVideoManager instance() {
        if (videoManager == null) {
            videoManager = new GSYVideoManager();
        }
        return videoManager;
    }

    public static void clearAllDefaultCache(Context context) {
        File dir = StorageUtils.getIndividualCacheDirectory(context);
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }

    public IMediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
    }

    public boolean isNeedMute() {
        return needMute;
    }

    public void releaseMediaPlayer() {
        mediaPlayer.release();
    }

    public static void onPause() {
        instance().mediaPlayer.pause();
    }

    public static void onResume() {
        instance().mediaPlayer.start();
    }
}
