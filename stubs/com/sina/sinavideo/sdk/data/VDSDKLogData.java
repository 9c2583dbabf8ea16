/* Stand-in for the Sina video SDK (com.sina.sinavideo), not served and not in the source: the SDK's log state (the current video id, the last seek's range). */
package com.sina.sinavideo.sdk.data;

public class VDSDKLogData {

    private static final VDSDKLogData INSTANCE = new VDSDKLogData();

    private String mVID;
    public long mSeekFrom;
    public long mSeekTo;

    public static VDSDKLogData getInstance() {
        return INSTANCE;
    }

    public void clearVID() {
        mVID = null;
    }
}
