/*
 * Robolectric test of AudioPluginActivity's hold-to-record button, with a ShadowAudioRecord source
 * supplying loud samples. Pressing the record view must raise the volume meter's drawable level,
 * and releasing it must return the level to 0. A recording file made of whole 16-bit samples must
 * be left in external storage.
 */
package com.seldera.audioplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;

import java.io.File;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class AudioPluginActivityTest {

    @After
    public void tearDown() {
        // Clears the static ShadowAudioRecord source so it does not carry into other tests that
        // record audio.
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void holdingRecordShowsTheVolumeAndWritesTheRecording() throws Exception {
        // A loud microphone: every 16-bit sample is 0x4000, little-endian.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                // The bound i + 1 < end means an odd final byte is never written, so every write
                // stays inside the requested range.
                for (int i = offsetInBytes; i + 1 < offsetInBytes + sizeInBytes; i += 2) {
                    audioData[i] = 0x00;
                    audioData[i + 1] = 0x40;
                }
                // Each read takes 5 ms and reports the whole requested size as read.
                SystemClock.sleep(5);
                return sizeInBytes;
            }
        });
        AudioPluginActivity activity = Robolectric.buildActivity(AudioPluginActivity.class).setup().get();
        final ImageView meter = activity.findViewById(R.id.speak_image);
        File recording = new File(Environment.getExternalStorageDirectory(), "testa.ra");
        // Removes a file left by an earlier run, so the length checks apply only to this
        // recording.
        recording.delete();

        activity.findViewById(R.id.rec).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        waitFor(() -> meter.getDrawable().getLevel() == 6);
        activity.findViewById(R.id.rec).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        waitFor(() -> meter.getDrawable().getLevel() == 0);

        assertEquals(0, meter.getDrawable().getLevel());
        assertTrue(recording.length() > 0);
        // An even length means only whole 2-byte samples were written.
        assertEquals(0, recording.length() % 2);
    }

    /**
     * Polls for up to 10 000 ms of real time, idling the main looper each round so posted UI
     * updates land. It sleeps 20 ms between tries and fails with an AssertionError on timeout.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }
}
