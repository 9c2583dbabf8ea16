/* Stand-in for the Sina video SDK (com.sina.sinavideo), not served and not in the source: the tip shown over the
 * player (a line of text), hidden until a tip comes. Plain: the SDK's own tip texts are not here, so a tip given by
 * type shows the layout with the text it has. */
package com.sina.sinavideo.sdk.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sina.sinavideo.sdk.VDVideoViewController;
import com.sina.sinavideo.sdk.VDVideoViewListeners;

public class VDVideoTipLayout extends LinearLayout implements VDBaseWidget, VDVideoViewListeners.OnTipListener {

    private final TextView mTipText;

    public VDVideoTipLayout(Context context) {
        this(context, null);
    }

    public VDVideoTipLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VDVideoTipLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        mTipText = new TextView(context);
        addView(mTipText);
        setVisibility(GONE);
    }

    public void registerListener() {
        VDVideoViewController controller = VDVideoViewController.getInstance(getContext());
        if (controller != null) {
            controller.addOnTipListener(this);
        }
    }

    @Override
    public void reset() {
        registerListener();
    }

    @Override
    public void hide() {
        VDVideoViewController controller = VDVideoViewController.getInstance(getContext());
        if (controller != null) {
            controller.removeOnTipListener(this);
        }
    }

    @Override
    public void onTip(int tipType) {
        setVisibility(VISIBLE);
    }

    @Override
    public void onTip(String info) {
        mTipText.setText(info);
        setVisibility(VISIBLE);
    }

    @Override
    public void hideTip() {
        setVisibility(GONE);
    }
}
