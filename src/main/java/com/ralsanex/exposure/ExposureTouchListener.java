/*
 * Turns taps and long presses on a RecyclerView into ExposureListener callbacks that receive the
 * item view under the finger, while leaving all touch handling to the list itself. Each event seen
 * in onInterceptTouchEvent is fed to a gesture detector, whose callbacks find the child view under
 * the touch point.
 */
package com.ralsanex.exposure;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsanex.exposure.support.ExposureListener;

public class ExposureTouchListener extends RecyclerView.SimpleOnItemTouchListener {
    private GestureDetectorCompat gestureDetector;
    private ExposureListener listener;
    public ExposureTouchListener(RecyclerView recyclerView, ExposureListener listener) {
        this.listener = listener;
        gestureDetector = new GestureDetectorCompat(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                // findChildViewUnder gives null when the press lands between or outside items, and
                // then no callback fires.
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null && ExposureTouchListener.this.listener != null) {
                    ExposureTouchListener.this.listener.onItemLongPress(child);
                }
            }
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null && ExposureTouchListener.this.listener != null) {
                    ExposureTouchListener.this.listener.onItemClick(child);
                }
                // Returning false reports the tap as unconsumed to the detector.
                return false;
            }
        });
    }
    // 只用于识别点击和长按，不拦截触摸事件
    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
        return false;
    }
}
