/*
 * The bottom control bar, which reports show and hide to the FloatViewManager callbacks and can
 * skip its animated show/hide. With setStartAnim(false), showControllerBar does nothing and
 * hideControllerBar hides at once. onControllerShown fires only when super actually shows the bar,
 * while onControllerHidden fires on every hide call. reset registers the bar as a control-bar
 * listener with the manager and hide removes it.
 */
package com.ralsanex.platform.floatview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.sina.sinavideo.sdk.VDVideoViewController;
import com.sina.sinavideo.sdk.container.VDVideoControlBottomContainer;

/**
 * <p>FileName:LJVDVideoControlBottomContainer
 * <p>Description:播放器底部布局
 */

public class LJVDVideoControlBottomContainer extends VDVideoControlBottomContainer implements FloatViewCallbacks.ControlBarListener{
    /**
     * While true, show and hide go through the base class; while false, show is a no-op and hide
     * is immediate.
     */
    private boolean startAnimEnabled = true;

    public LJVDVideoControlBottomContainer(Context context) {
        super(context);
    }

    public LJVDVideoControlBottomContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onControllerShow() {
        // When the manager asks for the controller, the request is passed on to the video
        // controller's showControllerBar notification with true.
        VDVideoViewController controller = VDVideoViewController.getInstance(getContext());
        if (controller != null) {
            controller.notifyShowControllerBar(true);
        }
    }

    @Override
    public void hide() {
        super.hide();
        FloatViewManager fvm = FloatViewManager.getInstance();
        if (fvm != null) {
            fvm.removeControlBarListener(this);
        }
    }

    @Override
    public void hideControllerBar(long delay) {
        if (startAnimEnabled) {
            super.hideControllerBar(delay);
        } else {
            // The base class's pending callback is removed before going GONE, so nothing queued
            // earlier runs after the immediate hide.
            removeCallback();
            setVisibility(View.GONE);
        }

        // This runs in both branches, so callbacks hear about the hide whether it was animated or
        // not.
        FloatViewCallbacks floatViewClbk = FloatViewManager.getInstance().getCallbacks();
        if (floatViewClbk != null) {
            floatViewClbk.onControllerHidden();
        }
    }

    public void setStartAnim(boolean needAnim) {
        startAnimEnabled = needAnim;
    }

    @Override
    public void showControllerBar(boolean showFullscreen) {
        if (startAnimEnabled) {
            super.showControllerBar(showFullscreen);

            FloatViewCallbacks floatViewClbk = FloatViewManager.getInstance().getCallbacks();
            if (floatViewClbk  != null) {
                floatViewClbk.onControllerShown();
            }
        }
    }

    @Override
    public void reset() {
        super.reset();
        FloatViewManager fvm = FloatViewManager.getInstance();
        if (fvm != null) {
            fvm.addControlBarListener(this);
        }
    }
}
