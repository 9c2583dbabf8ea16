/*
 * Declares the contract shared by media player implementations: numeric error and info codes,
 * callback interfaces that each receive the sending player, and methods for data sources, display,
 * playback control and listener registration. The interface fixes no call order and holds no state
 * itself; each implementation decides how prepare, start, seekTo, stop, reset and release interact
 * and when the registered listeners fire.
 */
package com.sina.sinavideo.coreplayer;

import android.content.Context;
import android.media.TimedText;
import android.net.Uri;
import android.view.Surface;
import android.view.SurfaceView;

import java.util.Map;

/**
 * Common interface for media players.
 */
public interface IMediaPlayer {

	/**
	 * Error codes for OnErrorListener; the first three are positive and the later ones negative,
	 * so callers must match exact values rather than rely on sign.
	 */
	public static final int MEDIA_ERROR_SERVER_DIED = 100;
	public static final int MEDIA_ERROR_UNKNOWN = 1;
	public static final int MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK = 200;

	public static final int MEDIA_ERROR_UNSUPPORTED = -1010;
	public static final int MEDIA_ERROR_TIMED_OUT = -110;
	public static final int MEDIA_ERROR_IO = -1004;
	public static final int MEDIA_ERROR_MALFORMED = -1007;
	public static final int MEDIA_ERROR_DECODER_FAIL = -2000;

	/**
	 * Info codes for OnInfoListener.onInfo; some share values with the error codes, such as 1 for
	 * both MEDIA_ERROR_UNKNOWN and MEDIA_INFO_UNKNOWN, so a code only has meaning together with
	 * the callback that delivered it.
	 */
	public static final int MEDIA_INFO_UNKNOWN = 1;
	public static final int MEDIA_INFO_VIDEO_TRACK_LAGGING = 700;
	public static final int MEDIA_INFO_VIDEO_RENDERING_START = 3;
	public static final int MEDIA_INFO_BAD_INTERLEAVING = 800;
	public static final int MEDIA_INFO_NOT_SEEKABLE = 801;
	public static final int MEDIA_INFO_METADATA_UPDATE = 802;
	public static final int MEDIA_INFO_BUFFERING_START = 701;
	public static final int MEDIA_INFO_BUFFERING_END = 702;
	/**
	 * These three take the values 1, 2 and 4, which overlap MEDIA_INFO_UNKNOWN and
	 * MEDIA_INFO_VIDEO_RENDERING_START; a value of 1 alone cannot tell buffering-load from unknown
	 * info.
	 */
	public static final int MEDIA_INFO_BUFFERING_LOAD = 1;
	public static final int MEDIA_INFO_BUFFERING_SEEKTO = 2;
	public static final int MEDIA_INFO_BUFFERING_NETWORK = 4;

	public interface OnVideoOpenedListener {
		public void onVideoOpened(IMediaPlayer mp);
	}

	public interface OnVideoSizeChangedListener {
		public void onVideoSizeChanged(IMediaPlayer sender, int width, int height);
	}

	public interface OnCompletionListener {
		public void onCompletion(IMediaPlayer mp);
	}

	public interface OnSeekCompleteListener {
		void onSeekComplete(IMediaPlayer sender);
	}

	public interface OnBufferingUpdateListener {
		public void onBufferingUpdate(IMediaPlayer sender, int percent);
	}

	/**
	 * Unlike getDuration and getCurrentPosition, which return int, this callback reports the
	 * position and duration as long.
	 */
	public interface onProgressUpdateListener {
		public void onProgressUpdate(IMediaPlayer sender, long current, long duration);
	}

	public interface OnErrorListener {
		public boolean onError(IMediaPlayer sender, int what, int extra);
	}

	public interface OnInfoListener {
		public boolean onInfo(IMediaPlayer sender, int info, int extra);
	}

	public interface OnPreparedListener {
		public void onPrepared(IMediaPlayer sender);
	}

	public interface OnTimedTextListener {
		public void onTimedText(IMediaPlayer mp, TimedText text);
	}

	public void setScreenOnWhilePlaying(boolean screenOn);

	public int getVideoWidth();

	public int getVideoHeight();

	public float getVideoAspectRatio();

	public boolean isPlaying();

	public void stop();

	public void reset();

	public void release();

	public void seekTo(int msec);

	public int getDuration();

	public int getCurrentPosition();

	public void start();

	public void pause();

	public void prepareAsync();

	public void prepare();

	public void setVolume(float leftVolume, float rightVolume);

	/**
	 * Takes the SurfaceView itself rather than a holder, whatever the parameter name says;
	 * setSurface is the variant that takes a raw Surface.
	 */
	public void setDisplay(SurfaceView holder);

	public void setSurface(Surface surface);

	public void setDataSource(String path) ;

	public void setDataSource(Context context, Uri uri) ;

	public void setDataSource(String path, Map<String, String> headers) ;

	public void setDataSource(Context context, Uri uri, Map<String, String> headers);

	public void setOnProgressUpdateListener(onProgressUpdateListener listener);

	public void setOnCompletionListener(OnCompletionListener listener);

	public void setOnErrorListener(OnErrorListener listener);

	public void setOnPreparedListener(OnPreparedListener listener);

	public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener);

	public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener);

	public void setOnSeekCompleteListener(OnSeekCompleteListener listener);

	public void setOnInfoListener(OnInfoListener listener);

	public void setOnTimedTextListener(OnTimedTextListener listener);
}
