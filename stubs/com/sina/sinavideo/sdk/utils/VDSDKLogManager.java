/* Stand-in for the Sina video SDK (com.sina.sinavideo), not served and not in the source: the play statistics log.
 * Plain: its native log library is not on this host, so nothing is kept or sent. */
package com.sina.sinavideo.sdk.utils;

public class VDSDKLogManager {

    private static final VDSDKLogManager INSTANCE = new VDSDKLogManager();

    public static VDSDKLogManager getInstance() {
        return INSTANCE;
    }

    public void resume(int index) {
    }

    public void onSeek(int index) {
    }
}
