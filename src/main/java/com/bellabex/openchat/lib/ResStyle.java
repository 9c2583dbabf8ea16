package com.bellabex.openchat.lib;

import com.ralsanex.common.R;

/**
 * The openchat SDK looks its styles up through these getters (one a resource), so that the
 * SDK's code names no R of its own; each answers the app's resource of the name after the prefix.
 */
public final class ResStyle {

    private ResStyle() {
    }

    public static int getStype_NewLuJuDialog() {
        return R.style.NewLuJuDialog;
    }

    public static int getStype_chat_common_style() {
        return R.style.chat_common_style;
    }
}
