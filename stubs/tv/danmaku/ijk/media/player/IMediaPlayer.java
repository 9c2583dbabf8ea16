/* Plain stand-in for ijkplayer's IMediaPlayer (tv.danmaku.ijk.media.player), not served: what GSYVideoManager hands out. */
package tv.danmaku.ijk.media.player;

public interface IMediaPlayer {
    void start();

    void pause();

    void stop();

    void release();

    boolean isPlaying();

    long getCurrentPosition();

    long getDuration();
}
