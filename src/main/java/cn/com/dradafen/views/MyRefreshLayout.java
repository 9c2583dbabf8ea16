/*
 * A RefreshLayout with a red color scheme that lets horizontal drags pass through. During a
 * gesture it sums the absolute X and Y movement since ACTION_DOWN. On any move where the
 * horizontal total is larger, it declines to intercept and leaves the event to the child;
 * otherwise the parent class decides.
 */
package cn.com.dradafen.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import cn.com.dradafen.R;

public class MyRefreshLayout extends RefreshLayout {

    private float xDistance, yDistance, xLast, yLast;

    public MyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColorSchemeResources(R.color.title_red);
    }

    public MyRefreshLayout(Context context) {
        super(context);
        setColorSchemeResources(R.color.title_red);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The totals reset on each new gesture so earlier swipes do not bias the
                // comparison.
                xDistance = yDistance = 0f;
                xLast = ev.getX();
                yLast = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                final float curX = ev.getX();
                final float curY = ev.getY();
                xDistance += Math.abs(curX - xLast);
                yDistance += Math.abs(curY - yLast);
                xLast = curX;
                yLast = curY;
                // The comparison uses running totals, so a drag that starts sideways but turns
                // vertical reaches the parent again once vertical movement catches up.
                if (xDistance > yDistance) {
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }


}
