/*
 * Static hooks that each take a load callback; every method body is empty, so a call changes
 * nothing and calls nothing on the callback.
 */
package com.platform.lib.glide;

public final class CallbackHelper {

    public static void handleSuccess(ImageLoader.LoadCallback callback) {
    }

    public static void handleFailure(ImageLoader.LoadCallback callback) {
    }

    public static void handleStart(ImageLoader.LoadCallback callback) {
    }

    public static void handleComplete(ImageLoader.LoadCallback callback) {
    }
}
