package cn.com.dradafen.utils.event;

/**
 * Posted when the video of the list row at position starts, so other playing rows stop.
 */
public class VideoChangeEvent {

    public final int position;

    public VideoChangeEvent(int position) {
        this.position = position;
    }
}
