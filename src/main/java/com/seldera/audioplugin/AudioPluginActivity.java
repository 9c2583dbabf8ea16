/*
 * Android screen that records audio while one button is held and plays it back when another is
 * tapped, both through the shared MediaManager instance and one file on external storage. Pressing
 * registers a record callback and starts recording; volume callbacks are posted to the main-thread
 * Handler and become a level on the speak image's drawable. Releasing stops recording, and the
 * stop callback resets that level to zero.
 */
package com.seldera.audioplugin;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import java.io.File;

public class AudioPluginActivity extends Activity {

	MediaManager mdManager;
	Button mRecb;
	Button mPlayb;
	Handler mHandler;
	ImageView mRecordImage;
	int m_VolumLevel = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_audio_main);
		mdManager = MediaManager.getMediaPlayManager();
		mHandler = new Handler();
		mRecordImage = (ImageView) findViewById(R.id.speak_image);
		mRecb = (Button) findViewById(R.id.rec);
		mRecb.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					try {
						startRealTimeRecord();
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else if (MotionEvent.ACTION_UP == event.getAction()) {
					stopRealTimeRecord();
				}
				return false;
			}
		});

		mPlayb = (Button) findViewById(R.id.prec);
		mPlayb.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					// Plays the same file the record button writes to, so it plays back the most
					// recent recording.
					mdManager.playMedia(null, genTestRa(), "0");
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});
	}

	void startRealTimeRecord() throws Exception {

		mdManager.setRecordCallBack(new MediaManager.RecordCallBack() {

			@Override
			public void recordVolumeCallback(final long value) {
				// mHandler was created on the main thread in onCreate, so posting here runs the
				// view update on that thread.
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						// Scale the volume to a drawable level, capped at 6
						int level = (int) (((value * 12)) / 128);
						// For example, 64 gives 64*12/128 = 6, while 100 gives 9 and is clamped to
						// 6; integer division means values below 11 give level 0.
						if (level > 6) {
							level = 6;
						}
						Log.i("Average", "Level = " + level);
						// The drawable is only touched when the level actually changes.
						if (m_VolumLevel != level) {
							m_VolumLevel = level;
							mRecordImage.getDrawable().setLevel(m_VolumLevel);
						}
					}
				}, 0);
			}

			@Override
			public void recordStopCallback(long size, int requestcode) {
				Log.i("rec", "stop rec: " + size);
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						m_VolumLevel = 0;
						mRecordImage.getDrawable().setLevel(m_VolumLevel);
					}
				});
			}

			@Override
			public void recordStartCallback(boolean started) {
				Log.i("rec", "start rec: " + started);
			}

			@Override
			public void recordAudioData(byte[] recordBuffer, int readLen,
					int seq) {

			}
		});
		mdManager.startRealTimeRecord(null, genTestRa());
	}

	void stopRealTimeRecord() {
		mdManager.stopRealTimeRecord();
	}

	/**
	 * Both recording and playback use this path; an empty file is created when it is absent, and
	 * an IOException from that reaches the caller's catch block.
	 */
	String genTestRa() throws Exception {
		String sdCardDir = Environment.getExternalStorageDirectory().toString();
		File dir = new File(sdCardDir + "/testa.ra");
		if (!dir.exists())
			dir.createNewFile();
		return dir.getPath();
	}

}
