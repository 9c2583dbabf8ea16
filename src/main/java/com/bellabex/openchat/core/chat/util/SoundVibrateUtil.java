package com.bellabex.openchat.core.chat.util;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;

/**
 * The sound and the vibration of a new message: each at most once in INTERVAL ms, so a burst of
 * messages rings and vibrates once.
 */
public class SoundVibrateUtil {

    private static final long INTERVAL = 3000;

    private static long lastSoundTime;
    private static long lastVibrateTime;

    public static synchronized void checkIntervalTimeAndSound(Context context) {
        long now = System.currentTimeMillis();
        if (now - lastSoundTime < INTERVAL) {
            return;
        }
        lastSoundTime = now;
        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Ringtone ringtone = RingtoneManager.getRingtone(context, uri);
        if (ringtone != null) {
            ringtone.play();
        }
    }

    public static synchronized void checkIntervalTimeAndVibrate(Context context) {
        long now = System.currentTimeMillis();
        if (now - lastVibrateTime < INTERVAL) {
            return;
        }
        lastVibrateTime = now;
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(200);
        }
    }
}
