/*
 * EditText that stops its ancestors from intercepting touches while its own text can scroll, so a
 * drag inside it scrolls the text instead of an enclosing container. onTouchEvent sets
 * requestDisallowInterceptTouchEvent on the parent based on isScrollable, then passes the event to
 * EditText.
 */
package com.ralsanex.platform.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

@SuppressLint("AppCompatCustomView")
public class ScrollEditText extends EditText {

    public ScrollEditText(Context context) {
        super(context);
    }

    public ScrollEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ScrollEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 判断是否可以滚动
     *
     * @return true 可以滚动 false 不可以滚动
     */
    private boolean isScrollable(EditText editText) {
        int offset = editText.getScrollY();
        // Overflow of the laid-out text over the visible area inside the compound padding. For
        // example, text 500 px tall in a 300 px area gives 200.
        int height = editText.getLayout().getHeight()
                - (editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom());
        if (height == 0) {
            return false;// 内容高度与可见高度相同时不可以滚动
        }
        // With an overflow of 200, offset 0 passes 0 < 199, and any offset above 0 passes too.
        // With a negative overflow and offset 0, both tests fail.
        if (offset > 0 || offset < height - 1) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        ev.getY();
        int action = ev.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Claims the gesture from its start; the request is passed up the whole parent
                // chain.
                this.getParent().requestDisallowInterceptTouchEvent(true);// 请求其父布局或祖父布局等不要拦截触摸事件
                break;
            case MotionEvent.ACTION_MOVE:
                if (isScrollable(this)) {// 判断是否可以滚动
                    this.getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    this.getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Releases the ancestors at the end of the gesture.
                this.getParent().requestDisallowInterceptTouchEvent(false);
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }
}
