/* Stand-in for the Sina video SDK (com.sina.sinavideo), not served and not in the source: the SDK's debug log, written to android.util.Log. */
package com.sina.sinavideo.sdk.utils;

import android.util.Log;

public class VDLog {

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
