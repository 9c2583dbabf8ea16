package com.ralsanex.platform.floatview;

import android.view.animation.ScaleAnimation;

/** Shrinks the full-screen player's placeholder to its centre before LJVideoActivity finishes. */
public class CloseAnimation extends ScaleAnimation {
    public CloseAnimation() {
        super(1f, 0f, 1f, 0f, RELATIVE_TO_SELF, 0.5f, RELATIVE_TO_SELF, 0.5f);
        setDuration(300);
        setFillAfter(true);
    }
}
