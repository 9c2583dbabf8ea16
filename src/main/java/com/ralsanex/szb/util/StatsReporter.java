package com.ralsanex.szb.util;

import android.util.Log;

/**
 * The commerce player's (pull/SZBCommercePlayerView) play statistics: play type (1 video, 2 live,
 * 3 a playlist clip), the video id, the action (1 start, 2 thirty seconds in, 4 end; for user actions
 * 1 pause, 2 resume, 3 volume) and the play count. The code names no statistics service, so the
 * reports are written to the log.
 */
public class StatsReporter {

    private static final String TAG = "StatsReporter";

    public static void reportPlay(int playType, String videoId, int action, String extra, int playCount) {
        Log.d(TAG, "play type=" + playType + " video=" + videoId + " action=" + action
                + (extra == null ? "" : " extra=" + extra) + " count=" + playCount);
    }

    public static void reportAction(int playType, String videoId, int action) {
        Log.d(TAG, "action type=" + playType + " video=" + videoId + " action=" + action);
    }
}
