/* Plain stand-in for GSYVideoPlayer 1.x/2.x (com.shuyu.gsyvideoplayer) as the app modified it, not served (no video decoding here): the video cache folder. */
package com.shuyu.gsyvideoplayer.utils;

import android.content.Context;

import java.io.File;

public final class StorageUtils {

    private StorageUtils() {
    }

    public static File getIndividualCacheDirectory(Context context) {
        File dir = new File(context.getCacheDir(), "video-cache");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
