/* Stand-in for the Sina video SDK (com.sina.sinavideo), not served and not in the source: casting to a DLNA renderer.
 * Plain: no renderer is found on this host, so casting is never on and a seek has nowhere to go. */
package com.sina.sinavideo.sdk.dlna;

import android.content.Context;

public class DLNAController {

    public static boolean mIsDLNA = false;

    private static DLNAController sInstance;

    public static synchronized DLNAController getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new DLNAController();
        }
        return sInstance;
    }

    public void seek(long position) {
    }
}
