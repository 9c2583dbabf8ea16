package com.bellabex.openchat.lib;

import com.ralsanex.common.R;

/**
 * The openchat SDK looks its colours up through these getters (one a resource), so that the
 * SDK's code names no R of its own; each answers the app's resource of the name after the prefix.
 */
public final class ResColor {

    private ResColor() {
    }

    public static int getColor_wm_transparent() {
        return R.color.wm_transparent;
    }
}
