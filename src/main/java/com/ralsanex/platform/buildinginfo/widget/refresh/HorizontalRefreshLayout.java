/*
 * The content is the first child that is not the header. onInterceptTouchEvent takes over a drag
 * once it passes the touch slop toward the header's side while the content can no longer scroll
 * that way. onTouchEvent then moves the content by half the finger's travel and moves the header
 * along with it, reporting progress to the RefreshHeader. On lift, the refresh starts if the pull
 * reached the header's width and a callback is set; otherwise everything springs back. While
 * refreshing, touches get default handling until refreshFinish calls reset.
 */
package com.ralsanex.platform.buildinginfo.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Holds a horizontally scrolling list and lets the user pull it sideways past its end. The header
 * added for a side sits beyond that edge; pulling further than the header's width and releasing
 * starts a refresh, which ends with refreshFinish.
 */
public class HorizontalRefreshLayout extends FrameLayout {

    /**
     * Side values for addHeader; headerSide starts at RIGHT.
     */
    public static final int LEFT = 0;
    public static final int RIGHT = 1;

    /**
     * A finger move of 100px moves the content 50px.
     */
    private static final float DAMPING = 0.5f;

    private RefreshHeader header;
    private View headerView;
    private int headerSide = RIGHT;
    private RefreshListener refreshCallback;
    private boolean enable = true;
    private int refreshMode;
    private boolean refreshing;
    private float downX;
    private float lastX;
    /**
     * Signed content offset; it stays at or below zero with the header on the RIGHT and at or
     * above zero on the LEFT.
     */
    private float moved;
    private final int touchSlop;

    public HorizontalRefreshLayout(Context context) {
        this(context, null);
    }

    public HorizontalRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setRefreshMode(int refreshMode) {
        this.refreshMode = refreshMode;
    }

    public void setRefreshCallback(RefreshListener callback) {
        this.refreshCallback = callback;
    }

    /**
     * Replaces the header of the layout; side is LEFT or RIGHT.
     */
    public void addHeader(RefreshHeader header, int side) {
        // Only one header is kept, so the old view is removed before the new one is added.
        if (headerView != null) {
            removeView(headerView);
        }
        this.header = header;
        this.headerSide = side;
        headerView = header.createView(this);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        // The header is pinned to its side's edge, and pull later translates it outward from
        // there.
        lp.gravity = side == LEFT ? android.view.Gravity.START : android.view.Gravity.END;
        addView(headerView, lp);
        // Stays hidden until a pull moves the content.
        headerView.setVisibility(INVISIBLE);
    }

    public void refreshFinish() {
        // refreshing is cleared first so touches are handled again; reset then moves everything
        // back before the callback hears of completion.
        refreshing = false;
        reset();
        if (refreshCallback != null) {
            refreshCallback.onRefreshComplete();
        }
    }

    /**
     * Looks for the content by skipping the header, so the content is found whether it was added
     * before or after the header.
     */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView) {
                return child;
            }
        }
        return null;
    }

    private boolean atEdge(View content) {
        // With a RIGHT header, the edge is reached when the content cannot scroll any further to
        // the right (direction 1).
        return headerSide == RIGHT ? !content.canScrollHorizontally(1) : !content.canScrollHorizontally(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        if (!enable || header == null || refreshing || content == null) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                // With a RIGHT header the finger must move left past the slop: with a slop of 16,
                // dx = -20 counts and dx = -10 does not.
                boolean towardHeader = headerSide == RIGHT ? dx < -touchSlop : dx > touchSlop;
                if (towardHeader && atEdge(content)) {
                    // lastX restarts at the point where the drag is taken over, so the slop
                    // already travelled is not added to moved.
                    lastX = ev.getX();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = content();
        if (!enable || header == null || refreshing || content == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                // Returning true on down keeps the rest of the gesture coming here when no child
                // took the down.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Adds the damped move since the last event: with a RIGHT header, moved 0 and the
                // finger going from 300 to 260 gives moved -20.
                moved += (ev.getX() - lastX) * DAMPING;
                lastX = ev.getX();
                // Clamps at zero, so dragging back past the start never moves the content away
                // from the header's side.
                moved = headerSide == RIGHT ? Math.min(0f, moved) : Math.max(0f, moved);
                pull(content);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private int headerWidth() {
        // Kept at 1 or more so the division in pull never divides by zero before the header is
        // laid out.
        return headerView == null ? 0 : Math.max(headerView.getWidth(), 1);
    }

    private void pull(View content) {
        int width = headerWidth();
        float distance = Math.abs(moved);
        content.setTranslationX(moved);
        headerView.setVisibility(distance > 0 ? VISIBLE : INVISIBLE);
        // With the header 120 wide and moved -50 it sits at 70, so 50px of it has come into view.
        headerView.setTranslationX(headerSide == RIGHT ? width + moved : moved - width);
        // The fraction reaches 1 at the header's width: 60 of 120 gives 0.5.
        header.onPull(distance, distance / width, content);
        if (distance >= width) {
            // Past the width, the header is told a release would now refresh; below it, onSlide
            // gets the whole-pixel distance.
            header.onRelease(content);
        } else {
            header.onSlide((int) distance, content);
        }
    }

    private void release() {
        // Without a callback, even a full pull springs back.
        if (Math.abs(moved) >= headerWidth() && refreshCallback != null) {
            // The content stays pulled out and touches get default handling until refreshFinish is
            // called.
            refreshing = true;
            refreshCallback.onRefresh();
        } else {
            reset();
        }
    }

    private void reset() {
        // Zeroing moved makes the next drag start from the resting position.
        moved = 0f;
        View content = content();
        if (content != null) {
            content.setTranslationX(0f);
            if (header != null) {
                header.onReset(content);
            }
        }
        if (headerView != null) {
            headerView.setVisibility(INVISIBLE);
            headerView.setTranslationX(0f);
        }
    }
}
