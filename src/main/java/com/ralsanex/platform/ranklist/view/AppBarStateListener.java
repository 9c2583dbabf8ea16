/*
 * Turns app bar offset callbacks into one of three states (fully open, fully collapsed or in
 * between) and passes that state with the raw offset to a subclass hook. The hook runs on every
 * offset change, not only when the state changes, and the getters return the values from the
 * latest callback.
 */
package com.ralsanex.platform.ranklist.view;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarStateListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED, COLLAPSED, IDLE
    }

    private State state = State.IDLE;
    /**
     * Stays at 1 until the first offset callback arrives, so a caller reading it earlier gets 1
     * rather than a real offset.
     */
    private int verticalOffset = 1;
    private int totalScrollRange = 0;

    /**
     * In the range (-totalScrollRange, 0), is IDLE state;
     */
    public int getVerticalOffset() {
        return verticalOffset;
    }

    public State getState() {
        return state;
    }

    public int getTotalScrollRange() {
        return totalScrollRange;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        this.verticalOffset = verticalOffset;
        this.totalScrollRange = appBarLayout.getTotalScrollRange();

        // Zero is tested first, so an app bar with a scroll range of 0 reports EXPANDED at offset
        // 0. For example, with a range of 300, an offset of -300 gives COLLAPSED and -120 gives
        // IDLE.
        if (verticalOffset == 0) {
            if (state != State.EXPANDED) {
                state = State.EXPANDED;
            }
        } else if (Math.abs(verticalOffset) >= totalScrollRange) {
            if (state != State.COLLAPSED) {
                state = State.COLLAPSED;
            }
        } else {
            if (state != State.IDLE) {
                state = State.IDLE;
            }
        }

        // Runs even when the state is unchanged, so subclasses must compare with their own
        // previous state if they only care about transitions.
        onStateChanged(appBarLayout, state, verticalOffset);
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state, int verticalOffset);
}
