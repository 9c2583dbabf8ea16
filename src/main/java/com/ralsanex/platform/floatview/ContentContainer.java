/*
 * A LinearLayout whose touch handling can be switched at run time. setAllowTouch(true) makes it
 * take touches away from its children. Its own touch events then go to a plugged-in
 * TouchEventHandler when one is set, or else to the normal LinearLayout handling.
 */
package com.ralsanex.platform.floatview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * 可拦截触摸事件并交给处理器处理的容器
 */

public class ContentContainer extends LinearLayout {
    private Context context;
    public TouchEventHandler touchEventHandler;
    private boolean allowTouch = false;
    
    /**
     * Unlike the other two constructors, this one does not call initContext, so the context field
     * stays null when the view is built in code.
     */
    public ContentContainer(Context context) {
        super(context);
    }

    public ContentContainer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initContext(context);
    }

    public ContentContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initContext(context);
    }

    private void initContext(Context context) {
        this.context = context;
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true takes the gesture from the children and sends it to this view's
        // onTouchEvent. The default false lets children get touches as usual.
        return this.allowTouch;
    }

    /**
     * 处理触摸事件, 有处理器时交给处理器
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The handler's return value decides whether this view consumes the gesture.
        // super.onTouchEvent is skipped entirely while a handler is set.
        if (touchEventHandler!=null){
            return touchEventHandler.handleTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    public void setAllowTouch(boolean allowTouch){
        this.allowTouch = allowTouch;
    }

    public void setTouchEventHandler(TouchEventHandler touchEventHandler) {
        this.touchEventHandler = touchEventHandler;
    }

    public interface TouchEventHandler{
        boolean handleTouchEvent(MotionEvent event);
    }

}
