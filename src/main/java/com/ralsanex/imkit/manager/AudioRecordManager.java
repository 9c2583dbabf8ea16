/*
 * Records press-to-talk voice into an AMR file in the cache directory and sends it as a
 * VoiceMessage. startRecord discards any earlier recording, starts the MediaRecorder, shows a
 * centered hint popup and schedules an automatic stopRecord at the configured maximum duration.
 * willCancelRecord and continueRecord only flip the cancel flag and the hint. stopRecord stops the
 * recorder, removes the timer and popup, and deletes the file instead of sending when the take was
 * cancelled, failed to stop or lasted under a second; destroyRecord discards without sending.
 */
package com.ralsanex.imkit.manager;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsanex.imkit.R;
import com.ralsanex.imkit.audio.AudioConfig;
import com.ralsanex.imkit.message.VoiceMessage;
import com.ralsanex.imlib.IMClient;
import com.ralsanex.imlib.core.ImLog;
import com.ralsanex.imlib.core.SessionType;

import java.io.File;

/**
 * 按住说话的录音：开始时在界面中央提示，上滑标记取消，松开时发出语音消息（取消或不足 1 秒的丢弃），
 * 到最长时长时自动结束
 */
public class AudioRecordManager {
    private static final AudioRecordManager instance = new AudioRecordManager();
    /**
     * Milliseconds; shorter takes are deleted with a toast.
     */
    private static final long MIN_DURATION = 1000;

    /**
     * Bound to the main looper, so the auto-stop runs on the UI thread that owns the popup.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaRecorder recorder;
    private File recordFile;
    private long startTime;
    private boolean cancel;
    private String targetId;
    private Context context;
    private PopupWindow hintWindow;
    private TextView hintText;
    /**
     * A single Runnable instance, so removeCallbacks in stopRecorder can cancel the scheduled
     * auto-stop.
     */
    private final Runnable maxDurationReached = this::stopRecord;

    public static AudioRecordManager getInstance() {
        return instance;
    }

    public void startRecord(Context context, View rootView, SessionType conversationType, String targetId) {
        destroyRecord();
        // Only the application context is kept, for the toast, so the singleton does not hold on
        // to a screen.
        this.context = context.getApplicationContext();
        this.targetId = targetId;
        this.cancel = false;
        // Named by the current time in milliseconds.
        recordFile = new File(context.getCacheDir(), "voice_" + System.currentTimeMillis() + ".amr");
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(recordFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            ImLog.error("AudioRecordManager", "startRecord " + e.getMessage());
            releaseRecorder();
            recordFile.delete();
            recordFile = null;
            return;
        }
        startTime = SystemClock.elapsedRealtime();
        showHint(rootView);
        // Example: the default 60 seconds schedules the stop 60000 ms later.
        handler.postDelayed(maxDurationReached, AudioConfig.getInstance().getMaxDuration() * 1000L);
    }

    public void willCancelRecord() {
        cancel = true;
        if (hintText != null) {
            hintText.setText("松开手指，取消发送");
            hintText.setBackgroundColor(0xCCE53935);
        }
    }

    public void continueRecord() {
        cancel = false;
        if (hintText != null) {
            hintText.setText(R.string.chat_record_hint);
            hintText.setBackgroundColor(0xCC333333);
        }
    }

    public void stopRecord() {
        // Nothing is recording, which also covers a call after the timer has already stopped the
        // take.
        if (recorder == null) {
            return;
        }
        // Measured before stopping, on the elapsedRealtime clock, which wall-clock changes do not
        // affect.
        long duration = SystemClock.elapsedRealtime() - startTime;
        boolean stopped = stopRecorder();
        File file = recordFile;
        recordFile = null;
        // Cancelled takes and recorders that threw on stop are deleted without any message.
        if (cancel || !stopped || file == null) {
            if (file != null) {
                file.delete();
            }
            return;
        }
        if (duration < MIN_DURATION) {
            file.delete();
            Toast.makeText(context, "录音时间太短", Toast.LENGTH_SHORT).show();
            return;
        }
        // Whole seconds, capped at the maximum: 1500 ms gives 1, and 75000 ms gives 60 with the
        // default limit.
        int seconds = (int) Math.min(AudioConfig.getInstance().getMaxDuration(), Math.max(1, duration / 1000));
        VoiceMessage voiceMessage = VoiceMessage.fromDuration(seconds);
        voiceMessage.setLocalUrl(file.getAbsolutePath());
        // The file path travels as the message's local URL, so the file is kept here rather than
        // deleted.
        IMClient.sendPrivateMessage(targetId, voiceMessage);
    }

    /**
     * Stops without sending, since stopRecorder never sends, and deletes the file.
     */
    public void destroyRecord() {
        if (recorder != null) {
            stopRecorder();
        }
        if (recordFile != null) {
            recordFile.delete();
            recordFile = null;
        }
    }

    private boolean stopRecorder() {
        // Timer and popup are removed even if stop then fails.
        handler.removeCallbacks(maxDurationReached);
        dismissHint();
        boolean stopped = true;
        try {
            // MediaRecorder.stop throws a RuntimeException when no valid audio was captured, such
            // as a stop right after start; that take is reported as not stopped.
            recorder.stop();
        } catch (RuntimeException e) {
            stopped = false;
        }
        // Released in both cases, leaving recorder null.
        releaseRecorder();
        return stopped;
    }

    private void releaseRecorder() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }

    private void showHint(View rootView) {
        hintText = new TextView(rootView.getContext());
        hintText.setTextColor(Color.WHITE);
        hintText.setGravity(Gravity.CENTER);
        // 20 dp of padding converted to pixels.
        int padding = (int) (rootView.getResources().getDisplayMetrics().density * 20);
        hintText.setPadding(padding, padding, padding, padding);
        hintWindow = new PopupWindow(hintText, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        hintWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Sets the initial hint text and background.
        continueRecord();
        // Without a window token the root view is not attached, so the popup is skipped while
        // recording continues.
        if (rootView.getWindowToken() != null) {
            hintWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        }
    }

    private void dismissHint() {
        if (hintWindow != null) {
            hintWindow.dismiss();
            hintWindow = null;
            hintText = null;
        }
    }
}
