/*
 * A ScrollView with the same top and bottom flags as PageOneScrollView that also decides whether
 * its grandparent may take touch events. On press it asks the grandparent not to intercept. During
 * a move it gives the gesture back for a horizontal drift over 120 px, or for a downward drag
 * while at scroll offset 0. The offset used for that check is stored in onScrollChanged.
 */
package com.ralsanex.platform.searchhouse.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 拖，scrollview适配
 */
public class PageTwoScrollView extends ScrollView implements SlidingDetailsLayout.ScrollBoundary {

    /**
     * 是否滑动到最顶部
     */
    private boolean atTop = false;
    /**
     * 是否滑动到最底部
     */
    private boolean atBottom = false;

    public float touchDownY;

    private float touchDownX;

    private int currentScrollY;


    public PageTwoScrollView(Context context) {
        super(context);
    }

    public PageTwoScrollView(Context context, AttributeSet arrts) {
        super(context, arrts);
    }

    public PageTwoScrollView(Context context, AttributeSet arrts, int defStyle) {
        super(context, arrts, defStyle);
    }

    @Override
    public boolean isAtTop() {
        return atTop;
    }

    @Override
    public boolean isAtBottom() {
        return atBottom;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (getChildAt(0).getHeight() < getHeight()) {
            atTop = true;
            atBottom = true;
        } else {
            atTop = getScrollY() == 0;
            // This compares this view's own bottom edge in its parent, not the bottom of its
            // content.
            atBottom = getBottom() - (getHeight() + getScrollY()) == 0;
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Stored before the superclass call so that onTouchEvent can test whether the content sits
        // at offset 0.
        currentScrollY = t;
        super.onScrollChanged(l, t, oldl, oldt);
        atTop = getScrollY() == 0;
        atBottom = getBottom() - (getHeight() + getScrollY()) == 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:                    //按下的时候请求父类不要拦截我的touch事件
                // Talks to the view two levels up, so this view must be nested at least that deep.
                getParent().getParent().requestDisallowInterceptTouchEvent(true);
                touchDownY = ev.getY();
                touchDownX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                float moveY = ev.getY() - touchDownY;
                float moveX = ev.getX() - touchDownX;
                // A sideways drift of more than 120 px from the press point lets an ancestor that
                // handles horizontal swipes take over.
                if (Math.abs(moveX) > 120) {
                    getParent().getParent().requestDisallowInterceptTouchEvent(false);
                }
                // Pulling down while already at the top lets the ancestor intercept, so the outer
                // layout can slide back to the previous page.
                if (moveY > 0 && currentScrollY == 0) {  //向下滑 并且 到头的时候请求父类拦截
                    getParent().getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_UP: //抬起的时候继续请求父类不要拦截我的touch事件
                // Restores the block when the finger lifts, so the next gesture starts with this
                // view owning the events.
                getParent().getParent().requestDisallowInterceptTouchEvent(true);
                break;
        }
        return super.onTouchEvent(ev);
    }
}
