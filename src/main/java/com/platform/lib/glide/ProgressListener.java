/*
 * Callback receiving download progress as a whole percent.
 */
package com.platform.lib.glide;

public interface ProgressListener {
    void onProgress(int progress);
}
