/*
 * A top bar whose show and hide calls go through super only while startAnimEnabled is true. After
 * setStartAnim(false), both show methods do nothing, and both hide methods cancel the base class's
 * pending callback and set the bar GONE at once.
 */
package com.ralsanex.platform.floatview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.sina.sinavideo.sdk.container.VDVideoControlTopContainer;

/**
 * <p>FileName:LJVDVideoControlTopContainer
 * <p>Description:显示播放器顶部返回键
 */

public class LJVDVideoControlTopContainer extends VDVideoControlTopContainer {

    private boolean startAnimEnabled = true;

    public LJVDVideoControlTopContainer(Context context) {
        super(context);
    }

    public LJVDVideoControlTopContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void showControllerBar(boolean statusbar) {
        if (startAnimEnabled) {
            super.showControllerBar(statusbar);
        }
    }

    @Override
    public void hideControllerBar(long delay) {
        if (startAnimEnabled) {
            super.hideControllerBar(delay);
        } else {
            // The pending callback is removed first so nothing queued earlier can act on the bar
            // after this immediate hide.
            removeCallback();
            setVisibility(View.GONE);
        }
    }

    public void setStartAnim(boolean needAnim) {
        startAnimEnabled = needAnim;
    }

    @Override
    public void showTopControllerBar() {
        if (startAnimEnabled) {
            super.showTopControllerBar();
        }
    }

    @Override
    public void hideTopControllerBar() {
        if (startAnimEnabled) {
            super.hideTopControllerBar();
        } else {
            removeCallback();
            setVisibility(View.GONE);
        }
    }
}
