/* Stand-in for the Sina video SDK (com.sina.sinavideo), not served and not in the source: the thin progress bar along
 * the player's bottom edge, following the controller's progress. */
package com.sina.sinavideo.sdk.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.sina.sinavideo.sdk.VDVideoViewController;
import com.sina.sinavideo.sdk.VDVideoViewListeners;

public class VDVideoBottomColorBar extends ProgressBar implements VDBaseWidget, VDVideoViewListeners.OnProgressUpdateListener {

    public VDVideoBottomColorBar(Context context) {
        this(context, null);
    }

    public VDVideoBottomColorBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    @Override
    public void reset() {
        VDVideoViewController controller = VDVideoViewController.getInstance(getContext());
        if (controller != null) {
            controller.addOnProgressUpdateListener(this);
        }
    }

    @Override
    public void hide() {
        VDVideoViewController controller = VDVideoViewController.getInstance(getContext());
        if (controller != null) {
            controller.removeOnProgressUpdateListener(this);
        }
    }

    @Override
    public void onProgressUpdate(long current, long duration) {
        if (duration > 0) {
            setMax((int) duration);
            setProgress((int) current);
        }
    }

    @Override
    public void onDragProgess(long progress, long duration) {
        onProgressUpdate(progress, duration);
    }
}
