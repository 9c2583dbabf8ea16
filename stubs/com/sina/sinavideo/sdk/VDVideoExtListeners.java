/* Stand-in for the Sina video SDK (com.sina.sinavideo), not served and not in the source: the player's outward listeners (held by the controller). */
package com.sina.sinavideo.sdk;

import com.sina.sinavideo.sdk.data.VDVideoInfo;

public class VDVideoExtListeners {

    public interface OnProgressUpdateListener {
        void onProgressUpdate(long current, long duration);
    }

    public interface OnVDVideoCompletionListener {
        void onVDVideoCompletion(VDVideoInfo info, int status);
    }

    public interface OnVDVideoErrorListener {
        void onVDVideoError(VDVideoInfo info, int errWhat, int errExtra);
    }

    public interface OnVDVideoInfoListener {
        void onVDVideoInfo(VDVideoInfo info, int infoCode);
    }

    public interface OnVDVideoPreparedListener {
        void onVDVideoPrepared(VDVideoInfo info);
    }

    public interface OnVDVideoFrameADListener {
        void onFrameADPrepared(VDVideoInfo info);
    }

    public interface OnVDVideoInsertADListener {
        void onInsertADClick(VDVideoInfo info);

        void onInsertADStepOutClick(VDVideoInfo info);
    }

    public interface OnVDVideoPlaylistListener {
        void onPlaylistClick(VDVideoInfo info, int index);
    }

    OnProgressUpdateListener mOnProgressUpdateListener;
    OnVDVideoCompletionListener mOnVDVideoCompletionListener;
    OnVDVideoErrorListener mOnVDVideoErrorListener;
    OnVDVideoInfoListener mOnVDVideoInfoListener;
    OnVDVideoPreparedListener mOnVDVideoPreparedListener;

    public void setOnProgressUpdateListener(OnProgressUpdateListener l) {
        mOnProgressUpdateListener = l;
    }

    public void setOnVDVideoCompletionListener(OnVDVideoCompletionListener l) {
        mOnVDVideoCompletionListener = l;
    }

    public void setOnVDVideoErrorListener(OnVDVideoErrorListener l) {
        mOnVDVideoErrorListener = l;
    }

    public void setOnVDVideoInfoListener(OnVDVideoInfoListener l) {
        mOnVDVideoInfoListener = l;
    }

    public void setOnVDVideoPreparedListener(OnVDVideoPreparedListener l) {
        mOnVDVideoPreparedListener = l;
    }
}
