/*
 * A ScrollView that declines to intercept a touch move when it is more horizontal than vertical,
 * so children that scroll sideways keep those gestures. Each later move is compared against the
 * position stored on ACTION_DOWN.
 */
package com.ralsanex.platform.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 垂直滑动的scrollview
 */
public class VerticalScrollView extends ScrollView {
    //上次down事件的坐标 用于判断滑动的方向
    private float downX = 0;
    private float downY = 0;

    public VerticalScrollView(Context context) {
        super(context);
    }

    public VerticalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //记录上次触圧的位置
                downX = x;
                downY = y;
                break;

            case MotionEvent.ACTION_MOVE:
                // 判断move的X、Y谁的变化幅度更大，如果是水平滑动，则不处理事件
                if (Math.abs(x - downX) > Math.abs(y - downY)) {
                    return false;
                }
                break;
        }
        // Down events and vertical moves still reach ScrollView's own interception, so it can
        // track the gesture and start scrolling.
        return super.onInterceptTouchEvent(ev);
    }
}
