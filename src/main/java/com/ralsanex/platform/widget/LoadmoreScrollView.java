/*
 * A NestedScrollView that reports scroll positions and a reached-bottom signal to one
 * OnScrollListener, and leaves vertical drags to any scrollable descendant under the finger.
 * onInterceptTouchEvent calls canChildScroll to decide whether to take a move. onScrollChanged
 * compares the child's height with the visible bottom. After the finger lifts, scrollHandler keeps
 * polling getScrollY so momentum scrolling is still reported. The loading flag latches when the
 * bottom is hit and blocks further bottom checks until the caller calls setLoading(false).
 */
package com.ralsanex.platform.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

public class LoadmoreScrollView extends NestedScrollView {

    /**
     * Latched true when the bottom is reached; while it is true, onScrollChanged makes no
     * onBottomReached calls at all.
     */
    private boolean loading = false;

    public interface OnScrollListener {
        void onScroll(int scrollY);

        void onBottomReached(boolean reached);
    }

    private OnScrollListener scrollListener;
    private int lastTouchX = 0;
    private int lastTouchY = 0;
    /**
     * Fallback in pixels. Both constructors end in the one that replaces it with the device's
     * scaled touch slop.
     */
    private int touchSlop = 8;

    public LoadmoreScrollView(Context context) {
        this(context, null);
    }

    public LoadmoreScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * 判断子View是否可以滚动
     */
    protected boolean canChildScroll(View view, boolean checkV, int dy, int x, int y) {
        // Walks the children from last to first, so the top-drawn child is tried first. It
        // recurses into the child under (x, y), moving the point into that child's coordinates by
        // adding this view's scroll and subtracting the child's left and top. checkV is false on
        // the root call, so only descendants count and this view itself does not.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            int scrollX = view.getScrollX();
            int scrollY = view.getScrollY();
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                // 判断当前触摸位置是否落在该子View的范围内
                if (x + scrollX >= child.getLeft() && x + scrollX < child.getRight()
                        && y + scrollY >= child.getTop() && y + scrollY < child.getBottom()
                        && canChildScroll(child, true, dy, x + scrollX - child.getLeft(), y + scrollY - child.getTop())) {
                    return true;
                }
            }
        }
        // dy is finger travel, so a downward drag (dy = 20) asks canScrollVertically(-20): whether
        // the content can still move toward its top.
        return checkV && view.canScrollVertically(-(dy));
    }


    /**
     * 只拦截超过触摸阈值、且子View无法处理的竖直滑动
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Starts true, so a move that passes all three tests below is intercepted.
        boolean isIntercept = true;
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The down event still goes to NestedScrollView so its own drag tracking starts,
                // and its answer is returned unchanged.
                isIntercept = super.onInterceptTouchEvent(ev);
                lastTouchX = x;
                lastTouchY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // Deltas are measured from the down point, because the last-touch fields change
                // only on down. Example with slop 24: down at (100,100) and a move to (105,130)
                // give dy 30, which is above dx 5 and above 24. The move is intercepted unless a
                // child under the finger can scroll that way.
                int dx = x - lastTouchX;
                int dy = y - lastTouchY;
                if (Math.abs(dy) <= Math.abs(dx) || Math.abs(dy) <= touchSlop
                        || canChildScroll(this, false, dy, x, y)) {
                    isIntercept = false;
                }
                break;
            default:
                isIntercept = false;
                break;
        }
        return isIntercept;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (loading) return;
        // Bottom test: a child height of 2000, view height of 800 and scrollY of 1200 give 2000 <=
        // 2000, so the bottom is reached.
        if ((getChildAt(0).getMeasuredHeight() <= getHeight() + getScrollY())) {
            loading = true;

            Log.e("LoadmoreScrollView", "开始加载更多");
            if (scrollListener != null) {
                scrollListener.onBottomReached(true);
            }
        } else {
            if (scrollListener != null) {
                scrollListener.onBottomReached(false);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Log.d("LoadmoreScrollView", "Down--ScrollView");
                break;
            case MotionEvent.ACTION_MOVE:
                if (scrollListener != null) {
                    scrollListener.onScroll(getScrollY());
                }
                break;
            case MotionEvent.ACTION_UP:
                // After the lift, starts the polling in scrollHandler 20 ms later so momentum
                // scrolling keeps being reported.
                scrollHandler.sendMessageDelayed(Message.obtain(), 20);
                break;
        }
        return super.onTouchEvent(ev);
    }

    private com.badoo.mobile.util.WeakHandler scrollHandler = new com.badoo.mobile.util.WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Re-posts itself every 5 ms while the position keeps changing and stops after two
            // equal reads. Each poll reports the position, the final one included.
            int scrollY = getScrollY();
            if (lastScrollY != scrollY) {
                lastScrollY = scrollY;
                scrollHandler.sendMessageDelayed(Message.obtain(), 5);
            }
            if (scrollListener != null) {
                scrollListener.onScroll(scrollY);
            }
            return false;
        }
    });
    private int lastScrollY;

    public void setLoading(boolean isLoading) {
        loading = isLoading;
    }

    public void setOnScrollLintener(OnScrollListener listener) {
        scrollListener = listener;
    }

}
