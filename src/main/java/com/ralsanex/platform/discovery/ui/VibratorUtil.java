/*
 * Plays the shake sound once and vibrates briefly. startVibrator stores the Vibrator in the shared
 * static field, which cancelVibrator then uses to stop it.
 */
package com.ralsanex.platform.discovery.ui;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Vibrator;

import com.ralsanex.platform.R;

/**
 * 控制手机摇动及声音
 */

public class VibratorUtil {
	public static Vibrator vibrator;

	/**
	 * @param context
	 * <p>开启手机震动和声音提示
	 */
	public static void startVibrator(Context context) {
		//声音
		MediaPlayer player = MediaPlayer.create(context, R.raw.shake_sound);
		player.setLooping(false);
		player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				// Releasing the player here frees it once playback ends, since the caller keeps no
				// reference to it.
				mp.release();
			}
		});
		player.start();
		//震动
		vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		long[] pattern = {100, 400, 100, 400};  // 停止 开启 停止 开启
		// Index -1 means the pattern does not repeat: wait 100 ms, vibrate 400, wait 100, vibrate
		// 400, which is 1000 ms in all.
		vibrator.vibrate(pattern, -1);
		//一定时间后停止，不能一直震动
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				cancelVibrator();
			}
		}, 1000);
	}

	/**
	 * 停止震动
	 */
	public static void cancelVibrator() {
		// Null until startVibrator has run once; after that it holds the most recently fetched
		// Vibrator.
		if (vibrator != null) {
			vibrator.cancel();
		}
	}

}
