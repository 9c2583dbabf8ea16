/*
 * A vertical two-page container that stacks its first three children: a top page as tall as the
 * layout, a middle strip at its own height, and a bottom page as tall as the layout. During
 * dispatchTouchEvent it scrolls itself and consumes moves while it sits between rest positions. On
 * lift it snaps to page one (scrollY 0) or page two (scrollY height plus middle height) with a
 * Scroller that computeScroll steps. A child that implements ScrollBoundary gates the drag: page
 * one moves only while the top child reports its bottom, and page two only while the bottom child
 * reports its top. Listeners hear threshold crossings and the settled state.
 */
package com.ralsanex.platform.searchhouse.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 可拖动布局
 */
public class SlidingDetailsLayout extends ViewGroup {

    private static final String TAG = SlidingDetailsLayout.class.getSimpleName();

    private int touchSlop;

    private View topView, middleView, bottomView;

    private float downRawY, previousRawY, currentRawY;

    private PositionChangeListener positionListener;
    private HideSlideViewListener hideSlideViewListener;

    // 第一页(0)或第二页(1)
    private int state = 0;

    private Scroller scroller;
    private ScrollBoundary topScrollable, bottomScrollable;
    /**
     * These flags make onBottomApproached and onMiddleReached fire once per crossing instead of on
     * every move event.
     */
    private boolean middleAnnounced, bottomAnnounced;

    public SlidingDetailsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
    }

    @Override
    public void computeScroll() {
        // Each animation frame applies the Scroller's position and invalidates to get the next
        // computeScroll, until the Scroller finishes.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            invalidate();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean result;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downRawY = ev.getRawY();
                previousRawY = downRawY;
                result = super.dispatchTouchEvent(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                currentRawY = ev.getRawY();
                // dy is the change since the previous move event and is positive when the finger
                // moves up; for example previous 900 and current 880 give dy 20, so the content
                // moves 20 px further down the stack.
                int dy = (int) (previousRawY - currentRawY);
                previousRawY = currentRawY;
                // 第一页滑动的逻辑
                if (state == 0) {
                    // （为滑动时）底部接近预告
                    if (positionListener != null) {
                        // currentY is the visible bottom in content coordinates and approachY is
                        // the bottom of the middle strip, so the test holds once scrollY exceeds
                        // the middle height; the else branch calls onTopReached on every move
                        // event below that.
                        final int currentY = getHeight() + getScrollY();
                        final int approachY = getHeight() + middleView.getHeight();
                        if ((currentY > approachY)) {
                            if (!bottomAnnounced) {
                                positionListener.onBottomApproached();
                                bottomAnnounced = true;
                            }
                        } else if (positionListener != null) {
                            positionListener.onTopReached();
                            bottomAnnounced = false;
                        }
                    }
                    // With a boundary child, the layout moves only after the child reports its
                    // bottom; otherwise the event goes straight to the children.
                    if (topScrollable != null) {
                        if (topScrollable.isAtBottom()) {
                            // Clamps at the top page's top, so page one cannot be pulled below
                            // offset 0.
                            if (getScrollY() + dy < topView.getTop()) {
                                scrollTo(0, topView.getTop());
                            } else {
                                scrollBy(0, dy);
                                // While the layout is off offset 0 the move is consumed so the
                                // children do not also scroll; back at 0 it passes down.
                                if (getScrollY() != 0) {
                                    result = true;
                                    break;
                                }
                            }
                        }
                    } else {
                        // 向上滑动停留位置
                        if (getScrollY() + dy < topView.getTop()) {
                            scrollTo(0, topView.getTop());
                        } else {
                            scrollBy(0, dy);
                            if (getScrollY() != 0) {
                                result = true;
                                break;
                            }
                        }
                    }
                    // 第二页的逻辑
                } else {
                    // （为滑动时）顶部接近预告
                    if (positionListener != null) {
                        // Inside page-two mode, scrollY below the layout height counts as the
                        // middle being reached; onLeaveBottom fires once after going back past it.
                        if (getScrollY() < getHeight()) {
                            if (!middleAnnounced) {
                                positionListener.onMiddleReached();
                                middleAnnounced = true;
                            }
                        } else if (middleAnnounced) {
                            positionListener.onLeaveBottom();
                            middleAnnounced = false;
                        }
                    }
                    if (bottomScrollable != null) {
                        if (bottomScrollable.isAtTop()) {
                            // Clamps so the visible bottom never passes the bottom page's bottom,
                            // which caps scrollY at height plus middle height.
                            if (getScrollY() + getHeight() + dy > bottomView.getBottom()) {
                                scrollTo(0, bottomView.getBottom() - getHeight());
                            } else {
                                scrollBy(0, dy);
                                // Consumed unless the layout rests at page two's offset.
                                if (getScrollY() != getHeight() + middleView.getHeight()) {
                                    result = true;
                                    break;
                                }
                            }
                        }
                    } else {
                        // 向下滑动停留位置
                        if (getScrollY() + getHeight() + dy > bottomView.getBottom()) {
                            scrollTo(0, bottomView.getBottom() - getHeight());
                        } else {
                            scrollBy(0, dy);
                            if (getScrollY() != getHeight() + middleView.getHeight()) {
                                result = true;
                                break;
                            }
                        }
                    }
                }
                result = super.dispatchTouchEvent(ev);
                break;
            case MotionEvent.ACTION_UP:
                // 判断状态 回滚到指定位置
                int newState;
                if (state == 0) {
                    // From page one, any offset past the middle height switches to page two; from
                    // page two, only an offset below the full height returns. For example, with
                    // height 1000 and middle 200, lifting at 250 from page one gives page two, and
                    // lifting at 950 from page two gives page one.
                    newState = getScrollY() + getHeight() <= getHeight() + middleView.getHeight() ? 0 : 1;
                } else {
                    newState = getScrollY() < getHeight() ? 0 : 1;
                }
                state = newState;
                if (state == 0) {
                    // newState is 0 here, so scrollDy is minus the current offset and the Scroller
                    // uses its default duration.
                    int scrollDy = newState * getHeight() - getScrollY();
                    scroller.startScroll(0, getScrollY(), 0, scrollDy);
                } else {
                    // The target is height plus middle height, animated over 1800 ms.
                    int scrollDy = newState * getHeight() + middleView.getHeight() - getScrollY();
                    scroller.startScroll(0, getScrollY(), 0, scrollDy, 1800);
                }
                // 滑到第二页时回调隐藏
                if (hideSlideViewListener != null && state == 1) {
                    // Fires on every lift that settles on page two, including lifts that started
                    // there.
                    hideSlideViewListener.onSlideViewHidden();
                }
                invalidate();

                if (positionListener != null) {
                    positionListener.onStateChanged(state);
                }
                // 只要伸缩过一次，就不用往下处理事件了
                if (getScrollY() != 0 && getScrollY() != getHeight() + middleView.getHeight()) {
                    result = true;
                    break;
                }
            default:
                result = super.dispatchTouchEvent(ev);
        }

        return result;
    }

    /**
     * 便捷的控制ScrollChild.<br>
     * 当ScrollChild需要一个精准的边界值来做界定的时候，这是你的好助手.
     */
    public interface ScrollBoundary {
        boolean isAtTop();

        boolean isAtBottom();
    }

    @Override
    protected void onFinishInflate() {
        // The pages are taken by index, so the child order in the layout file defines top, middle
        // and bottom.
        topView = getChildAt(0);
        middleView = getChildAt(1);
        bottomView = getChildAt(2);
        if (topView instanceof ScrollBoundary) {
            topScrollable = ((ScrollBoundary) topView);
        }
        if (bottomView instanceof ScrollBoundary) {
            bottomScrollable = ((ScrollBoundary) bottomView);
        }
        super.onFinishInflate();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The top and bottom pages get the layout's measured height, while the middle strip keeps
        // its own measured width and height.
        topView.layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
        middleView.layout(0, getMeasuredHeight(), middleView.getMeasuredWidth(), getMeasuredHeight() + middleView.getMeasuredHeight());
        bottomView.layout(0, getMeasuredHeight() + middleView.getMeasuredHeight(), getMeasuredWidth(), getMeasuredHeight() * 2 + middleView.getMeasuredHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            // Each child is measured against the parent's specs so the middle strip can report its
            // own height for the stacking.
            measureChild(childView, widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setPositionChangListener(PositionChangeListener positionChangListener) {
        positionListener = positionChangListener;
    }

    public void setmHideSlideViewListener(HideSlideViewListener listener) {
        hideSlideViewListener = listener;
    }

    /**
     * Callbacks fired from dispatchTouchEvent as the scroll crosses thresholds and when a lift
     * settles the state, which is 0 or 1.
     */
    public interface PositionChangeListener {
        void onTopReached();

        void onStateChanged(int state);

        void onMiddleReached();

        void onBottomApproached();

        void onLeaveBottom();
    }

    public interface HideSlideViewListener {
        void onSlideViewHidden();
    }
}
