/*
 * A coloured bottom progress bar that takes turns with the player's controller bar. It hides as
 * soon as the controller bar starts to show and reappears once that bar has finished hiding. reset
 * registers it as a show/hide listener on the shared video controller and hide removes it, so it
 * follows the bar only between those two calls.
 */
package com.ralsanex.platform.floatview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.sina.sinavideo.sdk.VDVideoViewController;
import com.sina.sinavideo.sdk.VDVideoViewListeners;
import com.sina.sinavideo.sdk.widgets.VDVideoBottomColorBar;

/**
 * <p>FileName:LJVDVideoBottomColorBar<p>
 * <p>Description:播放器内部底部带颜色背景的进度条控件
 *
 */

public class LJVDVideoBottomColorBar extends VDVideoBottomColorBar implements VDVideoViewListeners.OnShowHideControllerListener {

    public LJVDVideoBottomColorBar(Context context) {
        super(context);
    }

    public LJVDVideoBottomColorBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onPreShow() {
        // It is hidden at the pre-show stage instead of the post-show stage, so the two bars are
        // never visible together.
        setVisibility(View.GONE);
    }

    @Override
    public void onPostShow() {
    }

    @Override
    public void onPreHide() {
    }

    @Override
    public void onPostHide() {
        // This mirrors onPreShow: the bar comes back only after the controller bar is fully
        // hidden.
        setVisibility(View.VISIBLE);
    }

    @Override
    public void hideControllerBar(long delay) {
    }

    @Override
    public void showControllerBar(boolean force) {
    }

    @Override
    public void doNotHideControllerBar() {
    }

    @Override
    public void hide() {
        super.hide();
        VDVideoViewController controller = VDVideoViewController
                .getInstance(this.getContext());
        if (controller != null) {
            controller
                    .removeOnShowHideControllerListener(this);
        }
    }

    @Override
    public void reset() {
        // super.reset runs before registering, then the listener is added again each time the
        // widget is reset.
        super.reset();
        VDVideoViewController controller = VDVideoViewController
                .getInstance(this.getContext());
        if (controller != null) {
            controller
                    .addOnShowHideControllerListener(this);
        }
    }
}
