/* Plain stand-in for GSYVideoPlayer 1.x/2.x (com.shuyu.gsyvideoplayer) as the app modified it, not served (no video decoding here): the preview player manager. */
package com.shuyu.gsyvideoplayer;

public class GSYPreViewManager {

    private static GSYPreViewManager manager;

    public static synchronized GSYPreViewManager instance() {
        if (manager == null) {
            manager = new GSYPreViewManager();
        }
        return manager;
    }

    public void releaseMediaPlayer() {
    }
}
