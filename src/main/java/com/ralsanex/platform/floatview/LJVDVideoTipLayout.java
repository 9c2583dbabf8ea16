/*
 * Extends the video tip layout so tips are held back while the player floats and replayed when it
 * returns to full screen. Each onTip call remembers the latest tip, a type or a string, whether or
 * not it was shown. hideTip forgets the tip only when not floating, so a tip that arrives or is
 * hidden while floating is still replayed. registerListener adds the float-type subscription next
 * to the parent's listeners.
 */
package com.ralsanex.platform.floatview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.sina.sinavideo.sdk.widgets.VDVideoTipLayout;

/**
 * 浮动播放提示
 */
public class LJVDVideoTipLayout extends VDVideoTipLayout implements
        FloatViewCallbacks.FloatTypeListener {

    private boolean isFloating = false;
    private boolean hasPendingTip = false;
    /**
     * Selects which of pendingTipType and pendingTipInfo is replayed; only the most recent tip is
     * kept.
     */
    private boolean pendingTipIsInfo = false;
    private int pendingTipType;
    private String pendingTipInfo;

    public LJVDVideoTipLayout(Context context) {
        super(context);
    }

    public LJVDVideoTipLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LJVDVideoTipLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFloatTypeChanged(FloatViewController.FloatType floatType) {
        switch (floatType) {
            case Horizontal_Full:
            case Vertical_Full:
                isFloating = false;
                // The replay calls the parent's onTip directly and then forces the layout visible.
                if (hasPendingTip) {
                    if (pendingTipIsInfo) {
                        super.onTip(pendingTipInfo);
                    } else {
                        super.onTip(pendingTipType);
                    }
                    setVisibility(View.VISIBLE);
                }
                break;
            case Vertical_Float:
            case Horizontal_Float:
                setVisibility(View.GONE);
                isFloating = true;
                break;
        }
    }

    @Override
    public void hideTip() {
        super.hideTip();
        if (!isFloating) {
            hasPendingTip = false;
        }
    }

    @Override
    public void onTip(int tipType) {
        if (!isFloating) {
            super.onTip(tipType);
        }
        pendingTipType = tipType;
        pendingTipIsInfo = false;
        hasPendingTip = true;
    }

    @Override
    public void onTip(String info) {
        if (!isFloating) {
            super.onTip(info);
        }
        pendingTipInfo = info;
        pendingTipIsInfo = true;
        hasPendingTip = true;
    }

    @Override
    public void registerListener() {
        super.registerListener();
        FloatViewManager.getInstance().addFloatTypeListener(this);
    }

    @Override
    public void reset() {
        super.reset();
        // After the parent's reset, a remembered tip keeps the layout visible outside floating
        // mode.
        if (hasPendingTip && !isFloating) {
            setVisibility(View.VISIBLE);
        }
    }
}
