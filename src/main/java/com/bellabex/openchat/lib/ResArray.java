package com.bellabex.openchat.lib;

import com.ralsanex.common.R;

/**
 * The openchat SDK looks its arrays up through these getters (one a resource), so that the
 * SDK's code names no R of its own; each answers the app's resource of the name after the prefix.
 */
public final class ResArray {

    private ResArray() {
    }

    public static int getArray_exps_errenzhuan() {
        return R.array.exps_errenzhuan;
    }
}
