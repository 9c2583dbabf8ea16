/* Stand-in for the Sina video SDK (com.sina.sinavideo), not served and not in the source: one video of the player. */
package com.sina.sinavideo.sdk.data;

public class VDVideoInfo {

    public String mTitle;
    public String mVMSId;
    public String mVMSProgram_id;
    public String mPlayUrl;
    public boolean mIsLive;
    public long mVideoDuration;
    public long mVideoPosition;
    public boolean mNeedSeekTo;

    public String getVMSId() {
        return mVMSId;
    }

    public boolean isM3u8() {
        return mPlayUrl != null && mPlayUrl.toLowerCase().contains(".m3u8");
    }
}
