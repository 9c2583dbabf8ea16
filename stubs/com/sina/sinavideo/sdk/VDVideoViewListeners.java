/* Stand-in for the Sina video SDK (com.sina.sinavideo), not served and not in the source: the listeners the player's
 * own widgets register with the controller. */
package com.sina.sinavideo.sdk;

import com.sina.sinavideo.sdk.data.VDVideoInfo;

public class VDVideoViewListeners {

    public interface OnShowHideControllerListener {
        void doNotHideControllerBar();

        void hideControllerBar(long delay);

        void showControllerBar(boolean delayHide);

        void onPostHide();

        void onPostShow();

        void onPreHide();

        void onPreShow();
    }

    public interface OnPlayVideoListener {
        void onVideoInfo(VDVideoInfo info);

        void onShowLoading(boolean show);

        void onVideoPrepared(boolean prepared);

        void onPlayStateChanged();
    }

    public interface OnLoadingListener {
        void showLoading();

        void hideLoading();
    }

    public interface OnProgressUpdateListener {
        void onProgressUpdate(long current, long duration);

        void onDragProgess(long progress, long duration);
    }

    public interface OnBufferingUpdateListener {
        void onBufferingUpdate(int percent);
    }

    public interface OnClickRetryListener {
        void onClickRetry();
    }

    public interface OnTipListener {
        void onTip(int tipType);

        void onTip(String info);

        void hideTip();
    }
}
