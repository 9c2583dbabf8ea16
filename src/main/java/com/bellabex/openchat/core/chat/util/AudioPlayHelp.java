/*
 * Plays a recorded clip or a raw resource through one reused MediaPlayer, steering the audio mode
 * with the proximity sensor, audio focus and a screen wake lock. The constructor saves the
 * device's current audio mode, registers for proximity events and builds the focus listener. play
 * sets the mode, takes transient focus, starts playback and may hold the wake lock. Proximity
 * events update distanceClose, which initAudioManagerMode turns into MODE_IN_CALL when no headset
 * or Bluetooth route is on. stop undoes one playback; release is the final call, since it frees
 * and nulls the player the other methods use and restores the saved mode.
 */
package com.bellabex.openchat.core.chat.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Build;
import android.os.PowerManager;
import android.util.Log;

public class AudioPlayHelp implements SensorEventListener {
	public interface DistanceChangeListener {
		void change(boolean closed);
	}

	public interface AudioStopListener {
		void stop();
	}

	private static final String TAG = AudioPlayHelp.class.getSimpleName();
	/**
	 * Special wakeLockTime values for play: UNLOCK leaves the wake lock alone, PLAYING holds it
	 * until playback completes or is stopped, and any other value is a timeout in milliseconds.
	 */
	public static final long WAKELOCK_TIME_UNLOCK = -1;
	public static final long WAKELOCK_TIME_PLAYING = -2;

	/**
	 * Tells the private play whether to load the player from a file path or from a raw resource
	 * id.
	 */
	private static final int USE_FILE_PATH = 1;
	private static final int USE_RES = 2;
	private Context mContext;
	private AudioManager mAudioManager;
	/**
	 * Mode used during playback when the phone is not near the face and no headset or Bluetooth
	 * route is on.
	 */
	private int mAudioManagerMode;
	private PowerManager.WakeLock mWakeLock;
	/**
	 * Mode found at construction, written back by release.
	 */
	private int originAudioManagerMode;

	private Sensor mProximitySensor;
	private SensorManager mSensorManager;
	/**
	 * Set by onSensorChanged; true while the proximity reading is below the sensor's maximum
	 * range.
	 */
	private boolean distanceClose = false;

	/**
	 * Cleared by release, so late focus or sensor callbacks only log instead of touching the freed
	 * player.
	 */
	private boolean active = false;
	/**
	 * Replaced on every play call and consumed once by notifyAudioStopListener.
	 */
	private AudioStopListener audioStopListener;

	private DistanceChangeListener distanceChangeListener;

	private AudioPlayHelp(Context context, int audioManagerMode) {
		// With the application context, the long-lived sensor and service references do not keep a
		// caller's Activity reachable.
		mContext = context.getApplicationContext();

		// audio manager
		mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
		originAudioManagerMode = mAudioManager.getMode();
		mAudioManagerMode = audioManagerMode;

		// distance sensor
		mSensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
		mProximitySensor = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);

		// mediaPlayer
		mMediaPlayer = new MediaPlayer();
		mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		// Registered here and unregistered only in release, so every instance needs release to
		// stop receiving proximity events.
		mSensorManager.registerListener(this, mProximitySensor,
				SensorManager.SENSOR_DELAY_NORMAL);
		active = true;

		// wakelock
		mWakeLock = ((PowerManager) mContext.getSystemService(Context.POWER_SERVICE))
				.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "audio_play");
		
		// The focus listener is built only on API 8 and above; otherwise it stays null and
		// requestAudioFocus and abandAudioFocus do nothing.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			onAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
				@Override
				public void onAudioFocusChange(int focusChange) {
					if (active) {
						switch (focusChange) {
						// Every loss of focus, even one that only asks for ducking, stops playback
						// and notifies the stop listener.
						case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
						case AudioManager.AUDIOFOCUS_LOSS:
						case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
							stop();
							break;
						default:
							break;
						}
					} else {
						Log.e(TAG, "onAudioFocusChange(), but object is release");
					}
				}
			};
		}
	}

	public void setDistanceChangeListener(DistanceChangeListener distanceChangeListener) {
		this.distanceChangeListener = distanceChangeListener;
	}

	public static AudioPlayHelp createAudioPlayHelp(Context context, int audioManagerMode) {
		return new AudioPlayHelp(context, audioManagerMode);
	}

	public synchronized boolean isPlaying() {
		return mMediaPlayer.isPlaying();
	}

	public synchronized boolean play(String recordPath,
			final OnCompletionListener onCompletionListener,
			final AudioStopListener audioStopListener, long wakeLockTime) {
		return play(recordPath, 0, USE_FILE_PATH, onCompletionListener, audioStopListener, wakeLockTime);
	}

	/**
	 * 播放
	 * 
	 * @param recordPath
	 *            录音文件路径
	 * @param resid
	 *            资源id
	 * @param useMode
	 *            播放方式：文件路径，资源id
	 * @param onCompletionListener
	 *            播放完成监听
	 * @param audioStopListener
	 *            播放被中止监听
	 * @param wakeLockTime
	 *            唤醒设备屏幕时间，WAKELOCK_TIME_PLAYING：播放期间，WAKELOCK_TIME_UNLOCK：不唤醒，其它：毫秒
	 * @return 是否开始播放
	 */
	private synchronized boolean play(String recordPath, int resid,
			int useMode, final OnCompletionListener onCompletionListener,
			final AudioStopListener audioStopListener, final long wakeLockTime) {
		this.audioStopListener = audioStopListener;
		boolean result = false;
		try {
			// A call made while a clip is already playing changes nothing else and returns false,
			// though the stop listener was already replaced above.
			if (!mMediaPlayer.isPlaying()) {
				requestAudioFocus();

				initAudioManagerMode();

				if (useMode == USE_FILE_PATH) {
					// reset returns the reused player to the idle state so setDataSource is
					// accepted after an earlier clip.
					mMediaPlayer.reset();
					mMediaPlayer.setDataSource(recordPath);
				} else if (useMode == USE_RES) {
					// MediaPlayer.create returns an already prepared player, which is why
					// prepare() is only called for file paths; the old player is released here
					// before it is replaced.
					if (mMediaPlayer != null) {
						mMediaPlayer.release();
					}
					mMediaPlayer = MediaPlayer.create(mContext, resid);
				}

				// On completion focus is given up, the caller's listener runs, and the wake lock
				// is dropped only for WAKELOCK_TIME_PLAYING; a timed lock ends on its own timeout.
				mMediaPlayer.setOnCompletionListener(new OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {
						abandAudioFocus();
						onCompletionListener.onCompletion(mp);
						synchronized (mWakeLock) {
							if (wakeLockTime == WAKELOCK_TIME_PLAYING) {// 放弃资源，同时设备空闲的时候可以锁屏
								if (mWakeLock.isHeld())
									mWakeLock.release();
							}
						}
					}
				});

				if (useMode == USE_FILE_PATH) {
					mMediaPlayer.prepare();
				}
				mMediaPlayer.start();
				synchronized (mWakeLock) {// 不锁屏时间管理
					if (wakeLockTime == WAKELOCK_TIME_PLAYING) {// 占用资源，同时不能锁屏
						// Not reference counted, so repeated plays do not stack acquires and one
						// release frees the lock.
						mWakeLock.setReferenceCounted(false);
						mWakeLock.acquire();
					} else if (wakeLockTime != WAKELOCK_TIME_UNLOCK) {// 占用资源，同时不能锁屏，有时间限制
						mWakeLock.setReferenceCounted(false);
						mWakeLock.acquire(wakeLockTime);
					}
				}
				result = true;
			}
		} catch (Exception e) {
			// A failure in setDataSource, prepare or start goes through stop, which gives up focus
			// and notifies the stop listener, and play returns false.
			e.printStackTrace();
			stop();
		}
		return result;
	}

	public synchronized boolean play(int resid,
			OnCompletionListener onCompletionListener, AudioStopListener audioStopListener) {
		return play(null, resid, USE_RES, onCompletionListener, audioStopListener, WAKELOCK_TIME_PLAYING);
	}

	public synchronized boolean play(String recordPath,
			OnCompletionListener onCompletionListener, AudioStopListener audioStopListener) {
		return play(recordPath, onCompletionListener, audioStopListener, WAKELOCK_TIME_PLAYING);
	}

	private synchronized void notifyAudioStopListener() {
		if (audioStopListener != null) {
			// The field is cleared before the call, so a listener that re-enters stop is not
			// notified a second time.
			AudioStopListener asl = audioStopListener;
			audioStopListener = null;
			asl.stop();
		}
	}

	private synchronized void initAudioManagerMode() {
		int mode = AudioManager.MODE_NORMAL;
		// Headset or Bluetooth output always gets MODE_NORMAL; otherwise near selects MODE_IN_CALL
		// and far selects the configured mode.
		if (!mAudioManager.isWiredHeadsetOn() && !mAudioManager.isBluetoothA2dpOn() && !mAudioManager.isBluetoothScoOn()) {
			mode = distanceClose ? AudioManager.MODE_IN_CALL : mAudioManagerMode;
		}
		if (mAudioManager.getMode() != mode) {
			mAudioManager.setMode(mode);
		}
	}

	public synchronized void stop() {
		abandAudioFocus();
		notifyAudioStopListener();
		if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
			mMediaPlayer.stop();
			synchronized (mWakeLock) {
				if (mWakeLock.isHeld())
					mWakeLock.release();
			}
		}
	}

	/**
	 * Order matters: active is cleared and the sensor unregistered before stop, so no callback
	 * reapplies a mode; then the player is freed and the saved mode restored.
	 */
	public void release() {
		synchronized (mWakeLock) {
			if (mWakeLock.isHeld())
				mWakeLock.release();
		}
		active = false;
		mSensorManager.unregisterListener(this);
		abandAudioFocus();
		stop();
		if (mMediaPlayer != null) {
			mMediaPlayer.release();
			mMediaPlayer = null;
		}
		if (mAudioManager.getMode() != originAudioManagerMode) {
			mAudioManager.setMode(originAudioManagerMode);
		}
	}

	private MediaPlayer mMediaPlayer;

	@Override
	public synchronized void onSensorChanged(SensorEvent event) {
		if (active) {
			float dis = event.values[0];
			// Example: with a maximum range of 5.0, a reading of 0.0 counts as near and a reading
			// of 5.0 as far.
			if (dis < mProximitySensor.getMaximumRange()) {
				distanceClose = true;
				// The near callback fires only while playing outside MODE_IN_CALL with no headset
				// or Bluetooth route, whereas the far callback fires on every far reading.
				if (mMediaPlayer.isPlaying() && mAudioManager.getMode() != AudioManager.MODE_IN_CALL
						&& !mAudioManager.isWiredHeadsetOn() && !mAudioManager.isBluetoothA2dpOn()
						&& !mAudioManager.isBluetoothScoOn()) {// 距离变化
					if (distanceChangeListener != null) {
						distanceChangeListener.change(true);// 距离变化
					}
				}
			}
			else {
				distanceClose = false;
				if (distanceChangeListener != null) {
					distanceChangeListener.change(false);
				}
			}
			// While playing, focus is given up, the mode is recomputed from the new distance, and
			// transient focus is requested again.
			if (mMediaPlayer.isPlaying()) {
				abandAudioFocus();
			}
			if (mMediaPlayer.isPlaying()) {
				initAudioManagerMode();
				requestAudioFocus();
			}

		}
		else {
			Log.e(TAG, "onSensorChanged(), but object is release");
		}
	}

	@Override
	public synchronized void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	private AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener;

	private void requestAudioFocus() {
		// Transient focus on the music stream, the same stream type the player was given.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO && onAudioFocusChangeListener != null)
			mAudioManager.requestAudioFocus(onAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
	}

	private void abandAudioFocus() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO && onAudioFocusChangeListener != null)
			mAudioManager.abandonAudioFocus(onAudioFocusChangeListener);
	}

	public MediaPlayer getMediaPlayer() {
		return this.mMediaPlayer;
	}
}
