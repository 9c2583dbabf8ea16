package com.ralsanex.platform.message.view;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 可点击的文字片段：常态/按下各有文字色与背景色，点击时回调 onSpanClick
 */
public abstract class ColorClickableSpan extends ClickableSpan {
    private final int normalTextColor;
    private final int pressedTextColor;
    private final int normalBackgroundColor;
    private final int pressedBackgroundColor;
    private boolean pressed;

    public ColorClickableSpan(int normalTextColor, int pressedTextColor,
                              int normalBackgroundColor, int pressedBackgroundColor) {
        this.normalTextColor = normalTextColor;
        this.pressedTextColor = pressedTextColor;
        this.normalBackgroundColor = normalBackgroundColor;
        this.pressedBackgroundColor = pressedBackgroundColor;
    }

    public void setPressed(boolean pressed) {
        this.pressed = pressed;
    }

    public boolean isPressed() {
        return pressed;
    }

    @Override
    public void onClick(View widget) {
        onSpanClick(widget);
    }

    /**
     * 点击回调；未覆盖时交给 onLinkClick
     */
    public void onSpanClick(View widget) {
        onLinkClick(widget);
    }

    public void onLinkClick(View widget) {
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(pressed ? pressedTextColor : normalTextColor);
        ds.bgColor = pressed ? pressedBackgroundColor : normalBackgroundColor;
        ds.setUnderlineText(false);
    }
}
