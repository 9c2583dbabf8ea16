/*
 * A progress container that listens for loading events on the shared video controller between
 * reset and hide. It passes onProgressVisible to super only while progressSuppressed is false.
 * showLoading and hideLoading both clear the flag and nothing here sets it, so every visibility
 * change is passed through.
 */
package com.ralsanex.platform.floatview;

import android.content.Context;
import android.util.AttributeSet;

import com.sina.sinavideo.sdk.VDVideoViewController;
import com.sina.sinavideo.sdk.VDVideoViewListeners;
import com.sina.sinavideo.sdk.container.VDVideoControlProgressContainer;

/**
 * <p>FileName:LJVDVideoControlProgressContainer<p>
 * <p>Description:播放器进度条
 */
public class LJVDVideoControlProgressContainer extends
        VDVideoControlProgressContainer implements VDVideoViewListeners.OnLoadingListener {

    private boolean progressSuppressed = false;

    public LJVDVideoControlProgressContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void hide() {
        super.hide();
        VDVideoViewController controller = VDVideoViewController
                .getInstance(this.getContext());
        if (controller != null) {
            controller.removeOnLoadingListener(this);
        }
    }

    @Override
    public void showLoading() {
        progressSuppressed = false;
    }

    @Override
    public void hideLoading() {
        progressSuppressed = false;
    }

    @Override
    public void onProgressVisible(boolean visible) {
        if (!progressSuppressed) {
            super.onProgressVisible(visible);
        }
    }

    @Override
    public void reset() {
        super.reset();
        VDVideoViewController controller = VDVideoViewController
                .getInstance(this.getContext());
        if (controller != null) {
            controller.addOnLoadingListener(this);
        }
    }
}
