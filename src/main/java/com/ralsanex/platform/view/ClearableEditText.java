/*
 * Text field that shows a clear icon in its right-hand compound drawable slot while it is focused
 * and holds text, and empties itself when a touch is released over that icon. Focus changes and
 * text changes both decide whether the icon shows, and clearing the text goes back through
 * onTextChanged, which hides the icon again.
 */
package com.ralsanex.platform.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import cn.com.dradafen.R;

/**
 * ClearableEditText 右边带删除的自定义控件
 */
public class ClearableEditText extends AppCompatEditText {

    private Drawable clearIcon;

    public ClearableEditText(Context context) {
        super(context);
        init();
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearableEditText(Context context, AttributeSet attrs,
                             int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        clearIcon = getResources().getDrawable(R.mipmap.btn_delsearch);
    }

    /**
     * Replaces only the right slot (index 2) and keeps the left, top and bottom drawables;
     * intrinsic bounds give the icon the width that onTouchEvent uses for hit testing.
     */
    private void setClearIconVisible(boolean visible) {
        setCompoundDrawablesWithIntrinsicBounds(getCompoundDrawables()[0],
                getCompoundDrawables()[1],
                visible ? clearIcon : null,
                getCompoundDrawables()[3]);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction,
                                  Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);

        if (hasFocus()) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text,
                                 int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        setClearIconVisible(hasFocus() && text.length() > 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit area is the icon strip just inside the right padding. With width 500, right
        // padding 20 and a 40 px icon, a release at x from 440 to 480 clears the text. A null
        // right slot means the icon is hidden, so nothing is cleared.
        if ((event.getAction() == MotionEvent.ACTION_UP)
                && (getCompoundDrawables()[2] != null)
                && (event.getX() <= getWidth()
                - getPaddingRight())
                && ((event.getX() >= (getWidth()
                - getPaddingRight() - getCompoundDrawables()[2]
                .getBounds().width())))) {
            setText("");
        }
        // The event still goes to the base class, so cursor and focus handling keep working.
        return super.onTouchEvent(event);
    }
}
