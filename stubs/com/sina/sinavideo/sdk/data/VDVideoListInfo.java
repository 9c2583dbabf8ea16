/* Stand-in for the Sina video SDK (com.sina.sinavideo), not served and not in the source: the player's list of videos and the current index. */
package com.sina.sinavideo.sdk.data;

import java.util.ArrayList;
import java.util.List;

public class VDVideoListInfo {

    private final List<VDVideoInfo> mVideoInfoList = new ArrayList<>();
    private int mIndex;

    public void addVideoInfo(VDVideoInfo info) {
        mVideoInfoList.add(info);
    }

    /** the index of the video in the list, or -1 */
    public int getVideoInfoKey(VDVideoInfo info) {
        return mVideoInfoList.indexOf(info);
    }

    public void clean() {
        mVideoInfoList.clear();
        mIndex = 0;
    }

    public void setIndex(int index) {
        mIndex = index;
    }

    public int getIndex() {
        return mIndex;
    }

    public VDVideoInfo getCurrInfo() {
        return mIndex >= 0 && mIndex < mVideoInfoList.size() ? mVideoInfoList.get(mIndex) : null;
    }

    public VDVideoInfo getVideoInfo(int index) {
        return mVideoInfoList.get(index);
    }

    public int getVideoListSize() {
        return mVideoInfoList.size();
    }
}
