package com.ralsanex.platform.floatview;

import android.view.animation.ScaleAnimation;

/** Grows the full-screen player's placeholder from its centre when LJVideoActivity opens. */
public class OpenAnimation extends ScaleAnimation {
    public OpenAnimation() {
        super(0f, 1f, 0f, 1f, RELATIVE_TO_SELF, 0.5f, RELATIVE_TO_SELF, 0.5f);
        setDuration(300);
    }
}
