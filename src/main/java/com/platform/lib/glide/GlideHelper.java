package com.platform.lib.glide;

import android.content.Context;

/**
 * Entry points for getting a request manager from a context.
 */
public final class GlideHelper {

    public static com.bumptech.glide.c_2 getRequestManager(Context context) {
        return com.bumptech.glide.c_2.d(context);
    }

    public static GlideRequestManager getPlatformRequestManager(Context context) {
        // The cast only holds when the generated request manager type is GlideRequestManager.
        return (GlideRequestManager) com.bumptech.glide.c_2.w(context);
    }

}
