/*
 * Captures microphone audio on its own thread, encodes it with the given Codec and passes the
 * encoded blocks to a save file and to a MediaManager.RecordCallBack. The caller configures the
 * object, calls setStart(), and only then starts the thread, because run() loops only while
 * running is true. halt() stops the loop at the top of its next pass. The static changed flag
 * makes the loop rebuild the AudioRecord, and the static m marks whether a loop is active. PCM
 * bytes collect in a buffer until it holds one full block, and then that block is encoded and
 * delivered.
 */
package com.seldera.audioplugin;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Process;
import android.util.Log;

import com.seldera.audioplugin.codec.Codec;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Random;

public class RtpStreamSender extends Thread {
	/**
	 * When set, the next loop pass stops and releases the current AudioRecord, makes a new one and
	 * clears the flag.
	 */
	public static boolean changed = false;

	// 1 while the recording loop runs, 0 once it has ended
	public static int m = 0;
	public static boolean DEBUG = true;
	public static int delay = 0;
	protected DataOutputStream dout;
	protected DataOutputStream m_saveStream;
	boolean do_sync = true;
	int sync_adj = 0;
	volatile boolean running = false;
	boolean muted = false;
	String dtmf = "";
	int frame_rate;
	int frame_size;
	int sampleRateRatio;
	Codec p_type;
	int dtmf_payload_type = 101;
	double smoothedLevel;
	double smin = 200;
	int nearend;
	Random random;

	/**
	 * frame_rate is stored here but run() overwrites it with samp_rate / frame_size.
	 */
	public RtpStreamSender(boolean do_sync, Codec payload_type,
			long frame_rate, int frame_size) {
		init(do_sync, payload_type, frame_rate, frame_size);
	}

	private void init(boolean do_sync, Codec payload_type, long frame_rate,
			int frame_size) {
		this.p_type = payload_type;
		this.frame_rate = (int) frame_rate;
		this.frame_size = frame_size;
		this.do_sync = do_sync;
	}

	public void setOutputSteam(OutputStream out) {
		this.dout = new DataOutputStream(out);
	}

	public void setSyncAdj(int millisecs) {
		this.sync_adj = millisecs;
	}

	public boolean isRunning() {
		return running;
	}

	/**
	 * Toggles the flag and returns the new state, so two calls restore the original value.
	 */
	public boolean mute() {
		muted = !muted;
		return muted;
	}

	public void halt() {
		Log.i("record", "Send Stop");
		// The loop sees this only when its current read returns, so recording ends after at most
		// one more read.
		running = false;
	}

	public void setStart() {
		running = true;
	}

	/**
	 * Smooths every fifth sample with weight 0.03 and tracks the lowest smoothed level in the
	 * block. nearend is reset to 3000 * ratio / 5 (600 at ratio 1) while the level exceeds smin,
	 * and otherwise counts down. smin moves toward that minimum only when it lies outside [smin/2,
	 * 2*smin], with weight r; for len 160 and ratio 1, r = 0.0016. sampleRateRatio is set in
	 * run(), so this depends on run() having started.
	 */
	void calc(short lin[], int off, int len) {
		int i;
		double sm = 30000;
		for (i = 0; i < len; i += 5) {
			smoothedLevel = 0.03 * Math.abs(lin[i + off]) + 0.97 * smoothedLevel;
			if (smoothedLevel < sm)
				sm = smoothedLevel;
			if (smoothedLevel > smin)
				nearend = 3000 * sampleRateRatio / 5;
			else if (nearend > 0)
				nearend--;
		}
		double r = (double) len / (double) (100000 * sampleRateRatio);
		if (sm > smin * 2 || sm < smin / 2)
			smin = sm * r + smin * (1 - r);
	}

	void calc1(short lin[], int off, int len) {
		int i, j;
		Log.i("CACLC", "call---calc1");
		for (i = 0; i < len; i++) {
			j = lin[i + off];
			// The arithmetic shift divides by 4 and rounds toward negative infinity, so -3 becomes
			// -1.
			lin[i + off] = (short) (j >> 2);
		}
	}
	
	void calc2(short lin[], int off, int len) {
		int i, j;
		Log.i("CACLC", "call---calc2");
		for (i = 0; i < len; i++) {
			j = lin[i + off];
			lin[i + off] = (short) (j >> 1);
		}
	}

	void calc10(short lin[], int off, int len) {
		Log.i("CACLC", "call---calc10");
		int i, j;
		for (i = 0; i < len; i++) {
			j = lin[i + off];
			// Doubling any value above 16350 would approach or overflow the short range, so such
			// values are clamped to ±32700; for example 20000 becomes 32700 and 1000 becomes 2000.
			if (j > 16350)
				lin[i + off] = 32700;
			else if (j < -16350)
				lin[i + off] = -32700;
			else
				lin[i + off] = (short) (j << 1);
		}
	}

	void noise(short lin[], int off, int len, double power) { // generate white
		// noise

		int i;
		// The noise amplitude is at least 1, and each value lies in [-r, r-1]; power 0.3 gives r =
		// 1 and values of -1 or 0. Every value fills four consecutive samples, so the array must
		// hold samples up to the next multiple of 4 past off + len.
		int r = (int) (2 * power);
		if (r == 0)
			r = 1;
		for (i = 0; i < len; i += 4) {
			short ran = (short) (random.nextInt(r * 2) - r);
			lin[i + off] = ran;
			lin[i + off + 1] = ran;
			lin[i + off + 2] = ran;
			lin[i + off + 3] = ran;
		}
	}

	/**
	 * Writes the value big-endian, so 0x01020304 becomes the bytes 01 02 03 04.
	 */
	private void putInt(byte[] buf, int offset, int value) {
		buf[offset + 0] = (byte) ((value >> 24) & 0xff);
		buf[offset + 1] = (byte) ((value >> 16) & 0xff);
		buf[offset + 2] = (byte) ((value >> 8) & 0xff);
		buf[offset + 3] = (byte) ((value >> 0) & 0xff);
	}

	
	public void run() {
		m = 1;
		Process
				.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
		// 8 kHz gives a ratio of 1 and 16 kHz gives 2.
		sampleRateRatio = p_type.samp_rate() / 8000;
		int num;
		int min = AudioRecord.getMinBufferSize(p_type.samp_rate(),
				AudioFormat.CHANNEL_CONFIGURATION_MONO,
				AudioFormat.ENCODING_PCM_16BIT);
		// containerSize below is frame_size * frame_rate, which equals the sample rate rounded
		// down to a multiple of frame_size: 8000 with 160 gives 50 * 160 = 8000, and 8000 with 300
		// gives 26 * 300 = 7800 bytes.
		frame_rate = p_type.samp_rate() / frame_size;
		long l = 1000 / frame_rate;
		int gotsize = 400;
		byte[] buffer = new byte[gotsize];
		byte[] buffer0 = null;

		if (DEBUG)
			println("Reading blocks of " + buffer.length + " bytes");
		println("Sample rate  = " + p_type.samp_rate());
		println("Buffer size = " + min);
		AudioRecord record = null;
		int ring = 0;
		int containerSize = frame_size * frame_rate;
		byte[] lin = new byte[containerSize];
		int lastNum = 0;
		random = new Random();
		p_type.init();
		long ttt = System.currentTimeMillis();
		long audiosize = 0;
		int seq = 0;
		while (running) {
			if (changed || record == null) {
				if (null != record) {
					record.stop();
					record.release();
				}
				changed = false;
				record = new AudioRecord(MediaRecorder.AudioSource.MIC,
						p_type.samp_rate(),
						AudioFormat.CHANNEL_CONFIGURATION_MONO,
						AudioFormat.ENCODING_PCM_16BIT, min);
				int state = record.getState();
				// If the recorder fails to initialize, the callback is told false and the loop
				// exits into the common cleanup, which still closes the save stream and reports
				// the stop.
				if (state != AudioRecord.STATE_INITIALIZED) {
					Log.i("AudioRecord","STATE_INITIALIZED Fail");
					record = null;
					if (null != m_RecordCallBack) {
						m_RecordCallBack.recordStartCallback(false);
					}
					break;
				} else {
					record.startRecording();
					if (null != m_RecordCallBack) {
						m_RecordCallBack.recordStartCallback(true);
					}
				}

			}
			// Reads go into lin at the running offset; the modulo keeps that offset inside the
			// buffer.
			int pos = ring % containerSize;
			num = record.read(lin, pos, frame_size);
			if (num < 0) {
				// ERROR_BAD_VALUE throws away the partly filled block and retries, and any other
				// negative result ends recording.
				if (num == AudioRecord.ERROR_BAD_VALUE) {
					ring = 0;
					continue;
				}
				break;
			} else if (num == 0)
				continue;
			ring = ring + num;
			// A block is encoded only when ring lands exactly on containerSize; short reads simply
			// keep accumulating.
			if (ring != (containerSize)) {
				continue;
			}
			// Reports the volume of the raw PCM block before it is encoded.
			printAverage(lin, 0, ring);
			seq++;
			Log.i("SIP_R","start:" + (System.currentTimeMillis() - ttt)+"\n ring = "+ring);
			num = p_type.encode(lin, 0, buffer, ring, seq);
			
			Log.i("encode", "seq :" + seq + " encode ret: " + num);
			ttt = System.currentTimeMillis();
			// Resetting ring starts the next block at offset 0 in lin.
			ring = 0;
			audiosize += num;
			try {
				if (null != m_saveStream) {
					m_saveStream.write(buffer, 0, num);
				}
				if (null != m_RecordCallBack) {
					// buffer0 is reallocated only when the encoded size changes, so the callback
					// gets the same array on consecutive calls of equal size and must copy the
					// data if it keeps it past the call.
					if (lastNum != num) {
						buffer0 = new byte[num];
					}
					System.arraycopy(buffer, 0, buffer0, 0, num);
					m_RecordCallBack.recordAudioData(buffer0, num, seq);
				}
				lastNum = num;
			} catch (IOException e) {
				e.printStackTrace();
				// A failed write to the save file ends recording.
				break;
			}
		}

		if (null != record) {
			record.stop();
			record.release();
		}
		if (null != m_saveStream) {
			try {
				m_saveStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// m is cleared before the codec is closed and before the stop callback, which gets the
		// total encoded byte count and the number of blocks.
		m = 0;
		p_type.close();
		if (null != m_RecordCallBack) {
			m_RecordCallBack.recordStopCallback(audiosize, seq);
		}
		if (DEBUG)
			println("rtp sender terminated : " + this);
	}

	/**
	 * Averages the absolute values of individual bytes rather than 16-bit samples; the bytes 10
	 * and -20 give 15. The result is truncated to a long for the volume callback.
	 */
	private void printAverage(byte[] lin, int pos, int num) {
		long average = 0;
		int max = 0;
		for (int i = pos; i < pos + num; i++) {
			int val = Math.abs(lin[i]);
			average = average + val;
			max = max > val ? max : val;
		}
		if (null != m_RecordCallBack) {
			m_RecordCallBack.recordVolumeCallback((long) (average / (num * 1.0)));
		}
		Log.i("Average", "max: " + max + "\nnum= " + num + "average="
				+ (average / (num * 1.0)));
	}

	private static void println(String str) {
		if (DEBUG)
			System.out.println("RtpStreamSender: " + str);
	}

	/**
	 * 设置录制音频的保存位置
	 */
	public void setSavePath(String savepath) {
		// The new file is opened before the old stream is closed, so if opening fails the previous
		// stream stays in use.
		try {
			DataOutputStream old = m_saveStream;
			m_saveStream = new DataOutputStream(new FileOutputStream(new File(
					savepath)));
			if (null != old) {
				old.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 录制的回调接口
	 */
	MediaManager.RecordCallBack m_RecordCallBack;

	/**
	 * 设置录制的回调
	 */
	public void setRecocrdCallback(MediaManager.RecordCallBack callBack) {
		m_RecordCallBack = callBack;
	}

}
