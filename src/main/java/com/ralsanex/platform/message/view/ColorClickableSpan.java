package com.ralsanex.platform.message.view;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A tappable stretch of text in its own colour, without underline. The colours are the normal and
 * the pressed one; the paddings are the extra touch area around the link in px, kept for callers
 * that measure it. A tap goes to onSpanClick.
 */
public abstract class ColorClickableSpan extends ClickableSpan {

    private final int normalColor;
    private final int pressedColor;
    private final int paddingHorizontal;
    private final int paddingVertical;
    private boolean pressed;

    public ColorClickableSpan(int normalColor, int pressedColor, int paddingHorizontal, int paddingVertical) {
        this.normalColor = normalColor;
        this.pressedColor = pressedColor;
        this.paddingHorizontal = paddingHorizontal;
        this.paddingVertical = paddingVertical;
    }

    public void setPressed(boolean pressed) {
        this.pressed = pressed;
    }

    public int getPaddingHorizontal() {
        return paddingHorizontal;
    }

    public int getPaddingVertical() {
        return paddingVertical;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(pressed ? pressedColor : normalColor);
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {
        onSpanClick(widget);
    }

    public abstract void onSpanClick(View widget);
}
