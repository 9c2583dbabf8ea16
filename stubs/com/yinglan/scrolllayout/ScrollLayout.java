/* Stand-in for ScrollLayout (com.yinglan.scrolllayout), not served: a FrameLayout panel that sits at an open,
   closed or exit offset from its top, slides between them with a drag or a call, and reports its progress
   and final status. */
package com.yinglan.scrolllayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class ScrollLayout extends FrameLayout {

    public enum Status {
        EXIT, OPENED, CLOSED
    }

    public interface OnScrollChangedListener {
        void onScrollProgressChanged(float currentProgress);

        void onScrollFinished(Status currentStatus);

        void onChildScroll(int top);
    }

    private int minOffset = 0;
    private int maxOffset = 0;
    private int exitOffset = 0;
    private boolean isSupportExit = false;
    private boolean isAllowHorizontalScroll = true;
    private boolean isDraggable = true;
    private Status currentStatus = Status.CLOSED;
    private OnScrollChangedListener listener;
    private ValueAnimator animator;
    private final int touchSlop;
    private float downY;
    private int downScrollY;
    private boolean dragging;

    public ScrollLayout(Context context) {
        this(context, null);
    }

    public ScrollLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * This stub ignores attrs, unlike the library, which reads its offsets and flags from XML
     * attributes. Offsets start at 0 and the status at CLOSED until the setters are called.
     */
    public ScrollLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** The panel's top sits at -scrollY: minOffset when opened, maxOffset when closed, exitOffset when gone. */
    private int offsetOf(Status status) {
        switch (status) {
            case OPENED:
                return minOffset;
            case EXIT:
                return exitOffset;
            default:
                return maxOffset;
        }
    }

    private void moveTo(final Status status, boolean animate) {
        if (animator != null) {
            animator.cancel();
        }
        final int target = -offsetOf(status);
        if (!animate || getScrollY() == target) {
            scrollTo(0, target);
            finish(status);
            return;
        }
        animator = ValueAnimator.ofInt(getScrollY(), target);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo(0, (int) animation.getAnimatedValue());
                if (animation.getAnimatedFraction() >= 1f) {
                    finish(status);
                }
            }
        });
        animator.start();
    }

    private void finish(Status status) {
        currentStatus = status;
        if (listener != null) {
            listener.onScrollFinished(status);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null && maxOffset != minOffset) {
            float progress = (-t - minOffset) / (float) (maxOffset - minOffset);
            listener.onScrollProgressChanged(Math.max(-1f, Math.min(1f, progress)));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isDraggable) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                downScrollY = getScrollY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getY() - downY) > touchSlop && currentStatus != Status.OPENED) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isDraggable) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                downScrollY = getScrollY();
                return true;
            case MotionEvent.ACTION_MOVE:
                int y = downScrollY - (int) (ev.getY() - downY);
                int top = -(isSupportExit ? exitOffset : maxOffset);
                scrollTo(0, Math.max(top, Math.min(-minOffset, y)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                int current = -getScrollY();
                Status target;
                // Only the release position picks the target here; the library also reacts to
                // fling speed. Example: with min 0 and max 600 the split is at 300, so a top at
                // 250 opens and one at 350 closes. With exit support and an exit offset of 1000, a
                // top past 800 exits.
                if (current < (minOffset + maxOffset) / 2) {
                    target = Status.OPENED;
                } else if (isSupportExit && current > (maxOffset + exitOffset) / 2) {
                    target = Status.EXIT;
                } else {
                    target = Status.CLOSED;
                }
                moveTo(target, true);
                return true;
            default:
                return false;
        }
    }

    public void setMinOffset(int minOffset) {
        this.minOffset = minOffset;
    }

    public void setMaxOffset(int maxOffset) {
        this.maxOffset = maxOffset;
    }

    public void setExitOffset(int exitOffset) {
        this.exitOffset = exitOffset;
    }

    public void setIsSupportExit(boolean isSupportExit) {
        this.isSupportExit = isSupportExit;
    }

    public boolean isSupportExit() {
        return isSupportExit;
    }

    /**
     * In this stub the flag is only stored, and no touch code reads it.
     */
    public void setAllowHorizontalScroll(boolean isAllowed) {
        isAllowHorizontalScroll = isAllowed;
    }

    public boolean isAllowHorizontalScroll() {
        return isAllowHorizontalScroll;
    }

    public void setDraggable(boolean draggable) {
        isDraggable = draggable;
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.listener = listener;
    }

    public Status getCurrentStatus() {
        return currentStatus;
    }

    public void setToOpen() {
        moveTo(Status.OPENED, false);
    }

    public void setToClosed() {
        moveTo(Status.CLOSED, false);
    }

    public void setToExit() {
        moveTo(Status.EXIT, false);
    }

    public void scrollToOpen() {
        moveTo(Status.OPENED, true);
    }

    public void scrollToClose() {
        moveTo(Status.CLOSED, true);
    }

    public void scrollToExit() {
        moveTo(Status.EXIT, true);
    }
}
