/*
 * One shared instance owns at most one recording thread and one playing thread at a time, each
 * stopped by clearing its volatile running flag. Starting a recording stops the current one and
 * waits for its thread to end, so the microphone and file are released before the next AudioRecord
 * opens; starting playback only signals the old player. Both threads work in BLOCK_BYTES blocks of
 * 8 kHz 16-bit mono, so a recorded file plays back with a millisecond offset turned into a byte
 * count.
 */
package com.seldera.audioplugin;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.text.TextUtils;
import android.util.Log;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The audio plugin's recorder and player. A recording reads the microphone as 16-bit mono PCM at 8 kHz on its own
 * thread, writes it to the given file and reports to the record callback: the start, the volume (0 to 128) and the
 * data of each block, and at the end the size written and the number of blocks. Playing sends such a file to the
 * speaker.
 */
public class MediaManager {

    private static final String TAG = "MediaManager";
    private static final int SAMPLE_RATE = 8000;
    /** One block is a tenth of a second. */
    private static final int BLOCK_BYTES = SAMPLE_RATE / 10 * 2;

    /**
     * Called on the recording thread, not on the caller's thread.
     */
    public interface RecordCallBack {
        void recordVolumeCallback(long value);

        void recordStopCallback(long size, int requestcode);

        void recordStartCallback(boolean started);

        void recordAudioData(byte[] recordBuffer, int readLen, int seq);
    }

    private static MediaManager instance;

    private RecordCallBack recordCallBack;
    private RecordThread recordThread;
    private PlayThread playThread;

    private MediaManager() {
    }

    public static synchronized MediaManager getMediaPlayManager() {
        if (instance == null) {
            instance = new MediaManager();
        }
        return instance;
    }

    public void setRecordCallBack(RecordCallBack callBack) {
        recordCallBack = callBack;
    }

    /**
     * Starts recording into path, stopping a recording still running. callBack, when given, replaces the one set by
     * setRecordCallBack.
     */
    public synchronized void startRealTimeRecord(RecordCallBack callBack, String path) {
        // A null callBack keeps the listener already set, which may itself be null.
        if (callBack != null) {
            recordCallBack = callBack;
        }
        // The old thread is kept before stopRealTimeRecord clears the field, so it can be joined.
        RecordThread previous = recordThread;
        stopRealTimeRecord();
        if (previous != null) {
            try {
                // Waits for the old thread to stop, release the microphone, close its file and
                // send its stop callback; the lock is held meanwhile, so other calls on this
                // object wait too.
                previous.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // The thread keeps the callback current now; later setRecordCallBack calls do not reach
        // it.
        recordThread = new RecordThread(path, recordCallBack);
        recordThread.start();
    }

    public synchronized void stopRealTimeRecord() {
        if (recordThread != null) {
            // Only signals the thread: it stops after its current read returns, and its stop
            // callback still arrives afterwards.
            recordThread.running = false;
            recordThread = null;
        }
    }

    /**
     * Plays the recording at path from offsetMillis on (empty: from the start), stopping what is playing;
     * onComplete runs on the player's thread when the file has been played.
     */
    public synchronized void playMedia(Runnable onComplete, String path, String offsetMillis) {
        // The old player is not joined; it ends at its next loop check and skips its onComplete if
        // it had not finished yet.
        if (playThread != null) {
            playThread.running = false;
        }
        long offset = 0;
        if (!TextUtils.isEmpty(offsetMillis)) {
            offset = Long.parseLong(offsetMillis);
        }
        // Milliseconds to bytes at 8000 samples a second, two bytes each: "1500" gives
        // 1500*8000/1000*2 = 24000 bytes. A non-numeric offset makes Long.parseLong throw after
        // the old player has been signalled.
        playThread = new PlayThread(path, offset * SAMPLE_RATE / 1000 * 2, onComplete);
        playThread.start();
    }

    private static class RecordThread extends Thread {
        private final String path;
        private final RecordCallBack callBack;
        volatile boolean running = true;

        RecordThread(String path, RecordCallBack callBack) {
            this.path = path;
            this.callBack = callBack;
        }

        @Override
        public void run() {
            int min = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT);
            AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, Math.max(min, BLOCK_BYTES * 2));
            // If the recorder cannot be set up, only recordStartCallback(false) is sent; no stop
            // callback follows.
            if (record.getState() != AudioRecord.STATE_INITIALIZED) {
                record.release();
                if (callBack != null) {
                    callBack.recordStartCallback(false);
                }
                return;
            }
            long size = 0;
            int seq = 0;
            OutputStream out = null;
            try {
                out = new FileOutputStream(path);
                record.startRecording();
                if (callBack != null) {
                    callBack.recordStartCallback(true);
                }
                byte[] buffer = new byte[BLOCK_BYTES];
                while (running) {
                    int num = record.read(buffer, 0, buffer.length);
                    // A negative result is an error code and ends the recording; a zero-byte read
                    // is simply retried.
                    if (num < 0) {
                        break;
                    }
                    if (num == 0) {
                        continue;
                    }
                    out.write(buffer, 0, num);
                    size += num;
                    seq++;
                    if (callBack != null) {
                        callBack.recordVolumeCallback(volume(buffer, num));
                        // Each block is copied because buffer is reused by the next read.
                        byte[] data = new byte[num];
                        System.arraycopy(buffer, 0, data, 0, num);
                        callBack.recordAudioData(data, num, seq);
                    }
                }
            } catch (IOException e) {
                Log.e(TAG, "record", e);
            } finally {
                // Stops only a recorder that actually began, then always releases it and closes
                // the file.
                if (record.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                    record.stop();
                }
                record.release();
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException ignored) {
                    }
                }
            }
            // Runs after cleanup, also after an IOException, with the bytes and blocks written so
            // far; if the file could not be opened that is 0 and 0, with no start callback before
            // it.
            if (callBack != null) {
                callBack.recordStopCallback(size, seq);
            }
        }

        /** The mean magnitude of the little-endian 16-bit samples, scaled to 0..128. */
        private static long volume(byte[] pcm, int len) {
            int samples = len / 2;
            if (samples == 0) {
                return 0;
            }
            long sum = 0;
            for (int i = 0; i + 1 < len; i += 2) {
                // Low byte unsigned, high byte signed, combined into one 16-bit sample.
                short sample = (short) ((pcm[i] & 0xff) | (pcm[i + 1] << 8));
                sum += Math.abs(sample);
            }
            // The mean absolute value tops out at 32768, and dividing by 256 maps it to 0..128;
            // samples all at plus or minus 1024 give 4.
            return sum / samples / 256;
        }
    }

    private static class PlayThread extends Thread {
        private final String path;
        private final long skipBytes;
        private final Runnable onComplete;
        volatile boolean running = true;

        PlayThread(String path, long skipBytes, Runnable onComplete) {
            this.path = path;
            this.skipBytes = skipBytes;
            this.onComplete = onComplete;
        }

        @Override
        public void run() {
            int min = AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT);
            AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(min, BLOCK_BYTES * 2), AudioTrack.MODE_STREAM);
            InputStream in = null;
            try {
                in = new FileInputStream(path);
                in.skip(skipBytes);
                track.play();
                byte[] buffer = new byte[BLOCK_BYTES];
                int num;
                while (running && (num = in.read(buffer)) > 0) {
                    track.write(buffer, 0, num);
                }
                track.stop();
            } catch (IOException e) {
                Log.e(TAG, "play", e);
            } finally {
                track.release();
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException ignored) {
                    }
                }
            }
            // onComplete runs unless the player was replaced, including after a read error.
            if (running && onComplete != null) {
                onComplete.run();
            }
        }
    }
}
