/* Stand-in for the Sina video SDK (com.sina.sinavideo), not served and not in the source: the definitions (resolutions) of a video, each with its address. */
package com.sina.sinavideo.sdk.utils;

import java.util.ArrayList;
import java.util.List;

public class VDResolutionData {

    public static class VDResolution {
        public String mTag;
        public String mUrl;
        public int mChannel;
        public long mFileSize;

        public VDResolution(String tag, String url, int channel, long fileSize) {
            mTag = tag;
            mUrl = url;
            mChannel = channel;
            mFileSize = fileSize;
        }
    }

    private final List<VDResolution> mResolutionList = new ArrayList<>();

    public void addResolution(VDResolution resolution) {
        mResolutionList.add(resolution);
    }
}
