/* Stand-in for the Sina video SDK (com.sina.sinavideo), not served and not in the source: the play/pause toggle (and plain pause/resume) of the
 * context's controller (which never plays here, so a tap starts it again). */
package com.sina.sinavideo.sdk.utils;

import android.content.Context;

import com.sina.sinavideo.sdk.VDVideoViewController;

public class VDPlayPauseHelper {

    private final Context mContext;

    public VDPlayPauseHelper(Context context) {
        mContext = context;
    }

    public void doClick() {
        VDVideoViewController controller = VDVideoViewController.getInstance(mContext);
        if (controller == null) {
            return;
        }
        if (controller.mVDPlayerInfo.mIsPlaying) {
            controller.pause();
        } else {
            controller.resume();
            controller.start();
        }
    }

    public void pause() {
        VDVideoViewController controller = VDVideoViewController.getInstance(mContext);
        if (controller != null) {
            controller.pause();
        }
    }

    public void resume() {
        VDVideoViewController controller = VDVideoViewController.getInstance(mContext);
        if (controller != null) {
            controller.resume();
            controller.start();
        }
    }
}
