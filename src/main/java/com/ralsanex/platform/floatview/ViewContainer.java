/*
 * A LinearLayout that lets its owner take over key input, touch input and orientation changes
 * through three optional handlers. With a key handler set, every key event goes to it and is
 * reported as consumed. With a touch handler set, touches that reach this layout go to it.
 * setAllowTouch decides whether touches are taken from the children, and configuration changes are
 * forwarded as portrait or landscape calls.
 */
package com.ralsanex.platform.floatview;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 传入的的布局必须为包含FloatVDVideoView控件的布局
 */
public class ViewContainer extends LinearLayout {

    public void setKeyEventHandler(KeyEventHandler keyEventHandler) {
        this.keyEventHandler = keyEventHandler;
    }

    public void setTouchEventHandler(TouchEventHandler touchEventHandler) {
        this.touchEventHandler = touchEventHandler;
    }

    public void setConfigurationChanged(ConfigurationListener configurationChanged) {
        this.configurationListener = configurationChanged;
    }

    public void setAllowTouch(boolean allowTouch) {
        this.allowTouch = allowTouch;
    }

    /**
     * 设置浮动播放的窗体大小
     */
    public void setMyLayoutParams(ViewGroup.LayoutParams layoutParams) {
        // Searches only two levels, direct children and their children, and gives the same params
        // object to every FloatVDVideoView found; nothing happens if none matches.
        if (this.getChildCount() > 0) {
            for (int i = 0; i < this.getChildCount(); i++) {
                if (this.getChildAt(i) instanceof ViewGroup) {
                    ViewGroup vg = (ViewGroup) this.getChildAt(i);
                    if (vg.getChildCount() > 0) {
                        for (int j = 0; j < vg.getChildCount(); j++) {
                            if (vg.getChildAt(j) instanceof FloatVDVideoView) {
                                vg.getChildAt(j).setLayoutParams(layoutParams);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The handler has no return value, so the event is always reported as handled and never
        // reaches the children or the default dispatch.
        if (keyEventHandler != null) {
            keyEventHandler.handleKey(event);
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (configurationListener != null) {
            switch (newConfig.orientation) {
                case Configuration.ORIENTATION_PORTRAIT:
                    configurationListener.onPortrait();
                    break;
                case Configuration.ORIENTATION_LANDSCAPE:
                    configurationListener.onLandscape();
                    break;
                // Undefined or any other orientation calls neither listener method.
                case Configuration.ORIENTATION_UNDEFINED:
                  break;
            }
        }
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When allowTouch is true, every touch is taken from the children and delivered to
        // onTouchEvent here; when false, children handle touches first.
        return allowTouch;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a handler the default LinearLayout handling applies.
        if (touchEventHandler != null) {
            return touchEventHandler.handleTouch(event);
        }
        return super.onTouchEvent(event);
    }

    public boolean isAllowTouch() {
        return allowTouch;
    }

    public ViewContainer(Context context) {
        super(context);
    }

    public ViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ViewContainer.KeyEventHandler keyEventHandler;
    public TouchEventHandler touchEventHandler;
    public ConfigurationListener configurationListener;
    /**
     * Starts false, so children receive touches until setAllowTouch(true) is called.
     */
    private boolean allowTouch = false;

    public interface KeyEventHandler {
        void handleKey(KeyEvent event);
    }

    public interface TouchEventHandler {
        boolean handleTouch(MotionEvent event);
    }

    public interface ConfigurationListener {
        void onLandscape();
        void onPortrait();
    }

}
