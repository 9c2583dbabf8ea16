package com.bellabex.openchat.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bellabex.openchat.core.util.FileUtil;
import com.bellabex.openchat.core.util.UMSCacheManager;

/**
 * Cleans the SDK's download cache (whisper pictures and voices) while the screen is off: a pass
 * starts when the screen goes off (it does its work only once a clean period has passed and the
 * folder is over its size limit) and stops when the screen comes on.
 */
public class ClearCacheBroadcastReceiver extends BroadcastReceiver {

    private UMSCacheManager cacheManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            if (cacheManager == null || !cacheManager.isAlive()) {
                cacheManager = new UMSCacheManager();
                cacheManager.setCacheManagerFolder(FileUtil.getWhisperRootPath());
                cacheManager.setCacheLimitSize(-1);
                cacheManager.setCacheCleanAuto(true);
                cacheManager.start();
            }
        } else if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
            if (cacheManager != null) {
                cacheManager.stopRunning();
            }
        }
    }
}
