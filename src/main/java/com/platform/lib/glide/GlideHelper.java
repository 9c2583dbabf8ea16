/*
 * Static entry points returning Glide's singleton and a context-bound request manager cast to this
 * package's GlideRequestManager subclass.
 */
package com.platform.lib.glide;

import android.content.Context;

public final class GlideHelper {

    public static com.bumptech.glide.Glide getRequestManager(Context context) {
        return com.bumptech.glide.Glide.get(context);
    }

    public static GlideRequestManager getPlatformRequestManager(Context context) {
        return (GlideRequestManager) com.bumptech.glide.Glide.with(context);
    }

}
