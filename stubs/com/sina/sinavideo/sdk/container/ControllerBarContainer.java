/* Stand-in for the Sina video SDK (com.sina.sinavideo), not served and not in the source: what the player's top and
 * bottom controller bars share (a layout of the app's widgets): shown on the controller's show, hidden after the delay it is told. */
package com.sina.sinavideo.sdk.container;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.sina.sinavideo.sdk.VDVideoViewController;
import com.sina.sinavideo.sdk.VDVideoViewListeners;
import com.sina.sinavideo.sdk.widgets.VDBaseWidget;

public abstract class ControllerBarContainer extends RelativeLayout implements VDBaseWidget,
        VDVideoViewListeners.OnShowHideControllerListener {

    private final Runnable mHide = new Runnable() {
        @Override
        public void run() {
            setVisibility(GONE);
        }
    };

    protected ControllerBarContainer(Context context) {
        super(context);
    }

    protected ControllerBarContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void reset() {
        VDVideoViewController controller = VDVideoViewController.getInstance(getContext());
        if (controller != null) {
            controller.addOnShowHideControllerListener(this);
        }
    }

    @Override
    public void hide() {
        VDVideoViewController controller = VDVideoViewController.getInstance(getContext());
        if (controller != null) {
            controller.removeOnShowHideControllerListener(this);
        }
    }

    protected void removeCallback() {
        removeCallbacks(mHide);
    }

    @Override
    public void showControllerBar(boolean delayHide) {
        removeCallback();
        setVisibility(VISIBLE);
        if (delayHide) {
            postDelayed(mHide, VDVideoViewController.DEFAULT_DELAY);
        }
    }

    @Override
    public void hideControllerBar(long delay) {
        removeCallback();
        postDelayed(mHide, delay);
    }

    @Override
    public void doNotHideControllerBar() {
        removeCallback();
    }

    @Override
    public void onPreShow() {
    }

    @Override
    public void onPostShow() {
    }

    @Override
    public void onPreHide() {
    }

    @Override
    public void onPostHide() {
    }
}
