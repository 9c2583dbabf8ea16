/*
 * A LinearLayout that takes every touch and reports a downward fling. Each event goes to a
 * VelocityTracker, and when the finger lifts moving down faster than SNAP_VELOCITY pixels per
 * second, the close listener is called. computeScroll moves the content to the Scroller's current
 * position on each frame while a scroll running on it is unfinished.
 */
package cn.com.dradafen.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.Scroller;

public class MyLinearLayout extends LinearLayout {
    /**
     * 滚动对象
     */
    private final Scroller mScroller;
    /**
     * 上次触摸的坐标
     */
    private float mLastMotionY;
    /**
     * 计算拖动的速度
     */
    private VelocityTracker mVelocityTracker;
    /**
     * 甩动时的关闭回调
     */
    private CloseListener closeListener;
    /**
     * 当手指滑动速度达到这个值时，我们将松开手指的动作当做甩动操作
     */
    private static final int SNAP_VELOCITY = 600;

    public MyLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // A decelerate factor of 2 makes scroll animations slow more sharply toward their end.
        mScroller = new Scroller(context, new DecelerateInterpolator(2.0F));
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            // postInvalidate keeps requesting frames until computeScrollOffset reports that the
            // animation has finished.
            postInvalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                final VelocityTracker velocityTracker = mVelocityTracker;
                // Units of 1000 give pixels per second. Positive Y velocity means the finger moved
                // down, so only downward flings faster than 600 px/s reach close.
                velocityTracker.computeCurrentVelocity(1000);
                int velocityY = (int) velocityTracker.getYVelocity();
                if (velocityY > SNAP_VELOCITY) {
                    closeListener.close();
                }
                if (mVelocityTracker != null) {
                    // The tracker is released after each gesture and obtained again on the next
                    // event.
                    mVelocityTracker.recycle();
                    mVelocityTracker = null;
                }
                break;

            default:
                break;
        }
        // Returning true for every event, including ACTION_DOWN, keeps the whole gesture routed to
        // this view.
        return true;
    }

    public void setCloseListener(
            CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    public interface CloseListener {
        void close();
    }

}
