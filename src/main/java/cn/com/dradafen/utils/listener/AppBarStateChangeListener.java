/*
 * Turns the continuous offset reports of an AppBarLayout into three discrete states. The abstract
 * onStateChanged is called only when the state differs from the last one stored, so subclasses
 * react once per transition instead of on every scrolled pixel.
 */
package cn.com.dradafen.utils.listener;

import com.google.android.material.appbar.AppBarLayout;

/**
 * 文件描述：监听AppBarLayout的状态监听器
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    /**
     * Starts as IDLE, so a first report that is partway scrolled fires no callback, while a first
     * report of fully expanded or collapsed does.
     */
    private State mCurrentState = State.IDLE;

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (verticalOffset == 0) {
            if (mCurrentState != State.EXPANDED) {
                onStateChanged(appBarLayout, State.EXPANDED);
            }
            mCurrentState = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (mCurrentState != State.COLLAPSED) {
                onStateChanged(appBarLayout, State.COLLAPSED);
            }
            mCurrentState = State.COLLAPSED;
        } else {
            if (mCurrentState != State.IDLE) {
                onStateChanged(appBarLayout, State.IDLE);
            }
            mCurrentState = State.IDLE;
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
}
