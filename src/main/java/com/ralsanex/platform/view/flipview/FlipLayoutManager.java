/*
 * A vertical LinearLayoutManager that turns RecyclerView scroll states into one onFlipStart when
 * scrolling begins and one onFlipEnd when the list is idle again.
 */
package com.ralsanex.platform.view.flipview;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class FlipLayoutManager extends LinearLayoutManager {

    private FlipStateListener flipStateListener;
    /**
     * This flag keeps a drag turning into settling from counting as a second start. Only the first
     * state away from idle and the first idle after it reach the listener.
     */
    private boolean flipping;

    public FlipLayoutManager(Context context) {
        super(context, RecyclerView.VERTICAL, false);
    }

    public void setFlipStateListener(FlipStateListener flipStateListener) {
        this.flipStateListener = flipStateListener;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (flipStateListener == null) return;
        if (state != RecyclerView.SCROLL_STATE_IDLE && !flipping) {
            flipping = true;
            flipStateListener.onFlipStart();
        } else if (state == RecyclerView.SCROLL_STATE_IDLE && flipping) {
            flipping = false;
            flipStateListener.onFlipEnd();
        }
    }
}
