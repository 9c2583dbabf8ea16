/* Stand-in for the Sina video SDK (com.sina.sinavideo), not served and not in the source: the layer shown while the
 * player loads, following the controller's loading calls. */
package com.sina.sinavideo.sdk.container;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.sina.sinavideo.sdk.VDVideoViewController;
import com.sina.sinavideo.sdk.VDVideoViewListeners;
import com.sina.sinavideo.sdk.widgets.VDBaseWidget;

public class VDVideoControlLoadingContainer extends RelativeLayout implements VDBaseWidget,
        VDVideoViewListeners.OnLoadingListener {

    public VDVideoControlLoadingContainer(Context context) {
        super(context);
    }

    public VDVideoControlLoadingContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VDVideoControlLoadingContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void showLoading() {
        setVisibility(VISIBLE);
    }

    @Override
    public void hideLoading() {
        setVisibility(GONE);
    }

    @Override
    public void reset() {
        VDVideoViewController controller = VDVideoViewController.getInstance(getContext());
        if (controller != null) {
            controller.addOnLoadingListener(this);
        }
    }

    @Override
    public void hide() {
        VDVideoViewController controller = VDVideoViewController.getInstance(getContext());
        if (controller != null) {
            controller.removeOnLoadingListener(this);
        }
    }
}
