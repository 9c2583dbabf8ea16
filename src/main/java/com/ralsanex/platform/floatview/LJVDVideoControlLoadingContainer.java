/*
 * A loading indicator that stays hidden while the player floats but keeps track of whether loading
 * is in progress. showLoading and hideLoading always update that flag but pass on to super only
 * when not floating. A switch back to a full type restores visibility from the flag. For example,
 * showLoading while floating sets loading to true and shows nothing, and a later Horizontal_Full
 * makes the view VISIBLE.
 */
package com.ralsanex.platform.floatview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.sina.sinavideo.sdk.container.VDVideoControlLoadingContainer;

/**
 * <p>FileName:LJVDVideoControlLoadingContainer
 * <p>Description:视频播放源加载布局
 */

public class LJVDVideoControlLoadingContainer extends VDVideoControlLoadingContainer implements FloatViewCallbacks.FloatTypeListener {

    private boolean floating = false;
    private boolean loading = false;
    private Context context;

    public LJVDVideoControlLoadingContainer(Context context) {
        super(context);
        this.context = context;
    }

    public LJVDVideoControlLoadingContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public LJVDVideoControlLoadingContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    public void showLoading() {
        if (!floating) {
            super.showLoading();
        }
        loading = true;
    }

    @Override
    public void hideLoading() {
        if (!floating) {
            super.hideLoading();
        }
        loading = false;
    }

    @Override
    public void onFloatTypeChanged(FloatViewController.FloatType type) {
        switch (type) {
            case Vertical_Float:
            case Horizontal_Float:
                // Hidden directly, since super.hideLoading is skipped from now on while floating.
                setVisibility(View.GONE);
                floating = true;
                break;

            case Vertical_Full:
            case Horizontal_Full:
                floating = false;
                if (loading) {
                    setVisibility(View.VISIBLE);
                } else {
                    setVisibility(View.GONE);
                }
        }
    }

    @Override
    public void reset() {
        super.reset();
        // Each reset adds this view to the manager's float-type listeners after the base reset.
        FloatViewManager.getInstance().addFloatTypeListener(this);
    }
}
