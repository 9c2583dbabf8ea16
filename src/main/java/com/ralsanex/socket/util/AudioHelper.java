/*
 * Process-wide singleton that owns one MediaRecorder, which records voice clips into the cache
 * voice directory, and one MediaPlayer, which plays clips. init must run before getInstance, which
 * otherwise throws IllegalArgumentException. play stores the animation, image view and direction
 * of the current clip so that stopPlay can stop the animation and reset that view's icon. release
 * frees both media objects and nulls them, and the null checks in play, stopPlay, stopRecord,
 * isPlaying and getAmplitude then skip them.
 */
package com.ralsanex.socket.util;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.view.View;
import android.widget.ImageView;

import com.im.socket.R;
import com.ralsanex.platform.lib.util.Logger;
import com.ralratra.chat.utils.StorageUtils;

import java.io.IOException;

public class AudioHelper {
	private MediaRecorder mediaRecorder;
	private Context mContext;
	private AudioManager am;
	MediaPlayer mMediaPlayer;

	private static final String ERROR_INIT = " not init yet ";

	private static transient AudioHelper audioHelper;

	private static final String TAG = AudioHelper.class.getSimpleName();

	private AudioHelper(Context context) {
		mContext = context;
		mediaRecorder = new MediaRecorder();
		mMediaPlayer = new MediaPlayer();
		am = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);

	}

	/**
	 * The double-checked creation keeps the first context it receives; later calls with other
	 * contexts have no effect.
	 */
	public static void init(Context context) {
		if (audioHelper == null)
			synchronized (AudioHelper.class) {
				if (audioHelper == null) {
					audioHelper = new AudioHelper(context);
				}
			}
	}

	/**
	 * getMaxAmplitude reports the peak since the previous call, so polling it gives the level for
	 * each interval; the result is 0 once release has run.
	 */
	public double getAmplitude() {
		return mediaRecorder != null ? mediaRecorder.getMaxAmplitude() : 0;
	}

	public static AudioHelper getInstance() {
		if (audioHelper == null) {
			throw new IllegalArgumentException(ERROR_INIT);
		}
		return audioHelper;
	}

	public boolean isPlaying() {
		return mMediaPlayer != null ? mMediaPlayer.isPlaying() : false;
	}

	private AnimationDrawable drawable;
	private View holder;
	private int direct;

	public void play(String path, MediaPlayer.OnCompletionListener listener,
			final AnimationDrawable draw, View view, int d) {
		if (mMediaPlayer != null) {
			if (mMediaPlayer.isPlaying()) {
				// The earlier clip is stopped first so that its animation and icon are reset
				// before the holder fields are replaced.
				stopPlay();
			}
			drawable = draw;
			holder = view;
			direct = d;
			mMediaPlayer.reset();
			try {
				Logger.debug(TAG, " audio source " + path);
				mMediaPlayer.setDataSource(path);
				mMediaPlayer.prepareAsync();
				mMediaPlayer.setOnCompletionListener(listener);
				mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

					@Override
					public void onPrepared(MediaPlayer player) {

						// Playback and the animation start only after preparation finishes, so a
						// failed preparation starts neither.
						mMediaPlayer.start();
						if (draw != null) {
							draw.start();
						}
					}
				});
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public void release() {
		if (mediaRecorder != null) {
			mediaRecorder.release();
			mediaRecorder = null;
		}

		if (mMediaPlayer != null) {
			mMediaPlayer.release();
			mMediaPlayer = null;
		}
	}

	public void startRecord(String fileName) {
		am.setSpeakerphoneOn(true);
		// reset returns the recorder to its initial state so that source, format and encoder can
		// be set again, and they must be set in this order before prepare.
		mediaRecorder.reset();
		mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
		mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		try {
			mediaRecorder.setOutputFile(StorageUtils
					.getCacheVoiceFileDirectory(mContext).getAbsolutePath()
					+ "/" + fileName);
			Logger.debug("TT", " output path "
					+ StorageUtils.getCacheVoiceFileDirectory(mContext)
							.getAbsolutePath() + "/" + fileName);
			mediaRecorder.prepare();
			mediaRecorder.start();
		} catch (IOException e) {
			// On an IOException the recorder is neither prepared nor started; the error is only
			// logged.
			e.printStackTrace();
		}

	}

	public void stopPlay() {
		Logger.debug(TAG, " stop play ");
		if (drawable != null && drawable.isRunning()) {
			drawable.stop();
		}
		// Any direct value other than 101 resets the icon to the right-side frame.
		if (holder != null) {
			// 101 为接收方向的语音
			if (direct == 101) {
				((ImageView) holder)
						.setImageResource(R.mipmap.play_voice_left_2);
			} else {
				((ImageView) holder)
						.setImageResource(R.mipmap.play_voice_right_2);
			}
		}
		if (mMediaPlayer != null) {
			mMediaPlayer.stop();
		}
	}

	/**
	 * stop throws when startRecord could not start the recorder, or when nothing was recorded yet;
	 * that is logged here.
	 */
	public void stopRecord() {
		if (mediaRecorder != null) {
			try {
				mediaRecorder.stop();
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
	}

}
